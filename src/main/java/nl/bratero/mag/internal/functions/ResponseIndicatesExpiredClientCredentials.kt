/*
 * Reports whether a response's x-ca-err header ends in 127 or 201, the two codes treated as
 * expired client credentials; a missing header gives false.
 */
package nl.bratero.mag.internal.functions

import nl.bratero.mag.network.NetworkResponse

internal fun interface ResponseIndicatesExpiredClientCredentials {
    operator fun invoke(response: NetworkResponse): Boolean

    companion object {
        operator fun invoke() =
            ResponseIndicatesExpiredClientCredentials { response ->
                response.headers["x-ca-err"]?.endsWith("127") == true ||
                    response.headers["x-ca-err"]?.endsWith("201") == true
            }
    }
}
