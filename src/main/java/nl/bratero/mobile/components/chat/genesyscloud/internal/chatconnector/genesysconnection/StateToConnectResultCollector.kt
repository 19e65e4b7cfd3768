/*
 * Turns each messaging client state into a connection outcome and passes it on to the wrapped
 * ConnectResult collector. Idle, Connecting and Connected produce nothing. Configured becomes
 * Success. The authentication error codes become AuthorizationExpired. Every other state becomes
 * an Error whose message carries the state's details.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.ErrorCode
import com.genesys.cloud.messenger.transport.core.MessagingClient.State
import com.genesys.cloud.messenger.transport.core.MessagingClient.State.Closed
import com.genesys.cloud.messenger.transport.core.MessagingClient.State.Closing
import com.genesys.cloud.messenger.transport.core.MessagingClient.State.Configured
import com.genesys.cloud.messenger.transport.core.MessagingClient.State.Connected
import com.genesys.cloud.messenger.transport.core.MessagingClient.State.Connecting
import com.genesys.cloud.messenger.transport.core.MessagingClient.State.Error
import com.genesys.cloud.messenger.transport.core.MessagingClient.State.Idle
import com.genesys.cloud.messenger.transport.core.MessagingClient.State.ReadOnly
import com.genesys.cloud.messenger.transport.core.MessagingClient.State.Reconnecting
import kotlinx.coroutines.flow.FlowCollector
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper.ConnectResult

internal class StateToConnectResultCollector<in T>(
    private val collector: FlowCollector<ConnectResult>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Accepts any T, but every value is cast to State, so a non-State value throws
        // ClassCastException here before anything is emitted.
        val state = value as State
        val connectResult = when (state) {
            // These states give null and are dropped below, so a caller waiting for the first
            // result keeps waiting through them.
            Idle, Connecting, Connected -> {
                null
            }
            is Configured -> {
                // Passes the negation of newSession, so a Configured state with newSession = true
                // gives Success(false).
                ConnectResult.Success(!state.newSession)
            }
            is Closing -> {
                ConnectResult.Error(Throwable("Closing state: ${state.code}, ${state.reason}"))
            }
            is Closed -> {
                ConnectResult.Error(Throwable("Closed state: ${state.code}, ${state.reason}"))
            }
            // ReadOnly and Reconnecting are matched as single objects and reported as failures of
            // the connect.
            ReadOnly -> {
                ConnectResult.Error(Throwable("Unexpected ReadOnly state"))
            }
            Reconnecting -> {
                ConnectResult.Error(Throwable("Unexpected Reconnecting state"))
            }
            is Error -> {
                // Only the error code picks between AuthorizationExpired and Error, and the
                // message only goes into the error text.
                when (state.code) {
                    // Authentication errors are reported as an expired authorization.
                    ErrorCode.AuthFailed, ErrorCode.RefreshAuthTokenFailure -> {
                        ConnectResult.AuthorizationExpired
                    }
                    else -> {
                        ConnectResult.Error(
                            Throwable("Error state: ${state.code.code}, ${state.message}")
                        )
                    }
                }
            }
        }
        if (connectResult != null) {
            collector.emit(connectResult)
        }
    }
}
