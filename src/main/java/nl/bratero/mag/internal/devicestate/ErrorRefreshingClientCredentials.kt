/*
 * Registered substate for a failed client credentials refresh, exposing the failure cause and a
 * retry trigger.
 */
package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.internal.util.ErrorCause

internal interface ErrorRefreshingClientCredentials : Registered {
    companion object {
        const val NAME = "Registered.ErrorRefreshingClientCredentials"
    }

    val errorCause: ErrorCause
    fun retry()
}
