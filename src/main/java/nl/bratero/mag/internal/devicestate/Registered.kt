package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select
import nl.bratero.mag.internal.statemachine.Transition
import nl.bratero.mag.internal.util.ProtectedMethod
import nl.bratero.mag.network.NetworkResponse

internal interface Registered : DeviceState {
    companion object {
        const val NAME = "Registered"
    }

    /**
     * Response defaults to null when no network reply caused the notification.
     */
    fun notifyExpiredClientCertificate(response: NetworkResponse? = null)

    fun notifyDeviceNotRegistered(response: NetworkResponse? = null)

    suspend fun getMagIdentifier(): Result<String>
    suspend fun isClientCertificateExpired(): Boolean

    /**
     * Runs this state's own [enter] alongside [childEnter]; the first transition
     * to complete is returned and the other one is cancelled.
     */
    @ProtectedMethod
    suspend fun withParentTransition(childEnter: suspend () -> Transition<DeviceState>): Transition<DeviceState> {
        // coroutineScope waits for both children, so the loser must be cancelled here or this call
        // would not return until it finished too. An exception in either enter cancels both and is
        // rethrown.
        return coroutineScope {
            val superTransition = async { enter() }
            val childTransition = async { childEnter() }

            select {
                // If both complete at once, select takes the first clause, so the parent's
                // transition wins the tie.
                superTransition.onAwait {
                    childTransition.cancel()
                    it
                }
                childTransition.onAwait {
                    superTransition.cancel()
                    it
                }
            }
        }
    }
}
