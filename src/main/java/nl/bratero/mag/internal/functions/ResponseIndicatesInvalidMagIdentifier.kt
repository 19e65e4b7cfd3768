package nl.bratero.mag.internal.functions

import nl.bratero.mag.network.NetworkResponse

/**
 * Tells whether a response indicates an invalid MAG identifier,
 * i.e. whether its x-ca-err header ends with the error code 107.
 */
internal fun interface ResponseIndicatesInvalidMagIdentifier {

    /**
     * Returns true if the x-ca-err header of [response] ends with 107.
     */
    public operator fun invoke(response: NetworkResponse): Boolean

    /**
     * The default check only looks at the suffix, so any code ending in 107 counts.
     */
    public companion object {
        public operator fun invoke(): ResponseIndicatesInvalidMagIdentifier = ResponseIndicatesInvalidMagIdentifier { response ->
            response.headers["x-ca-err"]?.endsWith("107") == true
        }
    }
}
