/*
 * Turns a stream of device states into a stream of results carrying only usable Registered states.
 * A Registered state with a valid certificate passes as success, in-progress states are dropped,
 * and every other state becomes a failure. RegisteredStateFlow creates one collector per
 * collection and routes each upstream emission through emit.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.flow.FlowCollector
import nl.bratero.mag.internal.util.toException

internal class RegisteredStateCollector(
    private val downstream: FlowCollector<Result<Registered>>,
) : FlowCollector<DeviceState> {
    override suspend fun emit(value: DeviceState) {
        // Error states keep their cause: Corrupt wraps its cause in an IllegalStateException, and
        // registration or refresh errors convert errorCause through toException.
        when (value) {
            // Just process the Registered state
            is Registered -> {
                // An expired certificate is reported through the state itself with a null
                // argument, and nothing is emitted, so collectors never receive an expired
                // registration.
                if (value.isClientCertificateExpired()) {
                    value.notifyExpiredClientCertificate(null)
                    // Do not notify downstream
                } else {
                    downstream.emit(Result.success(value))
                }
            }

            // Ignore results during registration
            is Registering,
            is ActivateClientCertificate,
            is RefreshingClientCertificate,
            -> {
                // Do not notify downstream
            }

            // Notify downstream of errors
            is Corrupt -> downstream.emit(Result.failure(IllegalStateException("Corrupt device state", value.cause)))
            is ErrorRegistering -> downstream.emit(Result.failure(value.errorCause.toException()))
            is ErrorRefreshingClientCertificate -> downstream.emit(Result.failure(value.errorCause.toException()))

            // These are not supposed to appear in this context, notify downstream accordingly
            is New -> downstream.emit(Result.failure(IllegalStateException("DeviceState should never be New in this context")))
            is Initial -> downstream.emit(Result.failure(IllegalStateException("DeviceState should never be Initial in this context")))
            is Removing -> downstream.emit(Result.failure(IllegalStateException("DeviceState should never be Removing in this context")))
            is Removed -> downstream.emit(Result.failure(IllegalStateException("DeviceState should never be Removed in this context")))
            is ClientCertificateRequiresRenewal -> downstream.emit(Result.failure(IllegalStateException("DeviceState should never be ClientCertificateRequiresRenewal in this context")))
        }
    }
}
