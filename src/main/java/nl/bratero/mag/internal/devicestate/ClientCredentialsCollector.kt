/*
 * Turns a stream of Result<Registered> device states into a stream of Result<ClientCredentials>.
 * Failures pass through as failures. A valid state emits its credentials, or starts a refresh and
 * emits nothing. Refreshing states are skipped.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.flow.FlowCollector
import nl.bratero.mag.core.ClientCredentials
import nl.bratero.mag.internal.util.toException

internal class ClientCredentialsCollector(
    private val collector: FlowCollector<Result<ClientCredentials>>,
) : FlowCollector<Result<Registered>> {

    override suspend fun emit(value: Result<Registered>) {
        val exception = value.exceptionOrNull()

        // Every branch that yields null reaches the elvis return, so emit returns without calling
        // the downstream collector for that value.
        collector.emit(
            when {
                exception != null ->
                    Result.failure(exception)
                else -> {
                    // getOrThrow cannot throw here, because a failed Result was already handled by
                    // the branch above.
                    val deviceState = value.getOrThrow()
                    when (deviceState) {
                        is ValidClientCredentials -> {
                            // A credential that needs a refresh starts the refresh, and this value
                            // yields null, so nothing is emitted for it.
                            if (deviceState.clientCredentialsNeedsRefresh()) {
                                deviceState.refreshClientCredentials()
                                null
                            } else {
                                deviceState.getClientCredentials()
                            }
                        }
                        is RefreshingClientCredentials ->
                            // Ignore any refreshing state
                            null
                        is ErrorRefreshingClientCredentials ->
                            Result.failure(deviceState.errorCause.toException())
                        else ->
                            Result.failure(
                                IllegalStateException(
                                    "DeviceState should never be ${deviceState.name} in this " +
                                        "context. All of its subtypes should have been checked " +
                                        "earlier."
                                )
                            )
                    }
                }}
            ?: return
        )
    }
}
