package nl.bratero.mag.internal.functions

import nl.bratero.mag.network.NetworkResponse

/**
 * Tells whether a response indicates an unauthorized client,
 * i.e. whether its x-ca-err header ends with the error code 117.
 */
internal fun interface ResponseIndicatesUnauthorizedClient {

    /**
     * Returns true only when the x-ca-err header exists and ends with 117.
     */
    public operator fun invoke(response: NetworkResponse): Boolean

    public companion object {
        public operator fun invoke(): ResponseIndicatesUnauthorizedClient = ResponseIndicatesUnauthorizedClient { response ->
            response.headers["x-ca-err"]?.endsWith("117") == true
        }
    }
}
