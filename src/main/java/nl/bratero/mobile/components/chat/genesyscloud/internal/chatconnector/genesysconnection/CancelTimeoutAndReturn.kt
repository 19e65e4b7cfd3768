package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import kotlinx.coroutines.Deferred

/**
 * Cancels the task that awaits the timeout, and simply returns the [result].
 */
internal suspend fun cancelTimeoutAndReturn(timeoutResult: Deferred<MessagingClientWrapper.ConnectResult.Error>, result: MessagingClientWrapper.ConnectResult): MessagingClientWrapper.ConnectResult {
    // Cancelling is a no-op when the timeout has already completed, so calling it after either
    // outcome is harmless.
    timeoutResult.cancel()
    return result
}
