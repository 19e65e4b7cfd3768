/*
 * Reports whether a response's x-ca-err header ends in 990; a missing header gives false.
 */
package nl.bratero.mag.internal.functions

import nl.bratero.mag.network.NetworkResponse

internal fun interface ResponseIndicatesExpiredAccessToken {
    operator fun invoke(response: NetworkResponse): Boolean

    companion object {
        operator fun invoke() =
            ResponseIndicatesExpiredAccessToken { response ->
                response.headers["x-ca-err"]?.endsWith("990") == true
            }
    }
}
