package nl.bratero.mag.internal.functions

import nl.bratero.mag.network.NetworkResponse

/**
 * Tells whether a response indicates an invalid ID token,
 * i.e. whether its x-ca-err header ends with the error code 120 or 202.
 */
internal fun interface ResponseIndicatesInvalidIDToken {

    /**
     * Returns true if the x-ca-err header of [response] ends with 120 or 202.
     */
    public operator fun invoke(response: NetworkResponse): Boolean

    /**
     * Calling the companion with no arguments yields the default check, so callers can write
     * ResponseIndicatesInvalidIDToken() and still pass another lambda in tests.
     */
    public companion object {
        public operator fun invoke(): ResponseIndicatesInvalidIDToken = ResponseIndicatesInvalidIDToken { response ->
            val errorCode = response.headers["x-ca-err"]
            // A missing header gives null, which the == true comparison turns into false.
            errorCode?.endsWith("120") == true
                    ||
                    errorCode?.endsWith("202") == true
        }
    }
}
