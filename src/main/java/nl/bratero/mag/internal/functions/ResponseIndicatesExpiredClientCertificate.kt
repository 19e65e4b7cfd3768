/*
 * Reports whether a response's x-ca-err header ends in 205 or 206, the two codes treated as an
 * expired client certificate; a missing header gives false.
 */
package nl.bratero.mag.internal.functions

import nl.bratero.mag.network.NetworkResponse

internal fun interface ResponseIndicatesExpiredClientCertificate {
    operator fun invoke(response: NetworkResponse): Boolean

    companion object {
        operator fun invoke() =
            ResponseIndicatesExpiredClientCertificate { response ->
                response.headers["x-ca-err"]?.endsWith("205") == true ||
                    response.headers["x-ca-err"]?.endsWith("206") == true
            }
    }
}
