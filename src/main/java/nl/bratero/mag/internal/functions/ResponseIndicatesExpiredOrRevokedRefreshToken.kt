/*
 * Reports whether a response's x-ca-err header ends in 113, treated as an expired or revoked
 * refresh token; a missing header gives false.
 */
package nl.bratero.mag.internal.functions

import nl.bratero.mag.network.NetworkResponse

internal fun interface ResponseIndicatesExpiredOrRevokedRefreshToken {
    operator fun invoke(response: NetworkResponse): Boolean

    companion object {
        operator fun invoke() =
            ResponseIndicatesExpiredOrRevokedRefreshToken { response ->
                response.headers["x-ca-err"]?.endsWith("113") == true
            }
    }
}
