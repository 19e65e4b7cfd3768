/*
 * State contract for a failed client certificate refresh, exposing the failure cause and a way to
 * retry it.
 */
package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.internal.util.ErrorCause

internal interface ErrorRefreshingClientCertificate : DeviceState {
    companion object {
        const val NAME = "ErrorRefreshingClientCertificate"
    }

    val errorCause: ErrorCause
    fun retry()
}
