/*
 * State contract for a failed registration, exposing the failure cause and a retry trigger.
 */
package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.internal.util.ErrorCause

internal interface ErrorRegistering : DeviceState {
    companion object {
        const val NAME = "ErrorRegistering"
    }

    val errorCause: ErrorCause
    fun retry()
}
