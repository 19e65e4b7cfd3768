package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper.ConnectResult

/**
 * Skips the current value of [MessagingClientWrapper.states] and returns the first [ConnectResult]
 * derived from the states that follow. Idle, Connecting and Connected states are ignored.
 */
internal suspend fun MessagingClientWrapper.firstConnectResultAfterStateChange(): ConnectResult {
    val wrapper = this
    // Dropping the first value skips the state already held before the change; first() then
    // suspends until a terminal state arrives.
    return StateToConnectResultFlow(wrapper.states.drop(1)).first()
}
