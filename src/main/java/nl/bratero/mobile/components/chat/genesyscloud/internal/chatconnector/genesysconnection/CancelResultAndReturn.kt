package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import kotlinx.coroutines.Deferred

/**
 * Cancels the task that awaits the result, and simply returns the [e]
 */
internal suspend fun cancelResultAndReturn(result: Deferred<MessagingClientWrapper.ConnectResult>, e: MessagingClientWrapper.ConnectResult.Error): MessagingClientWrapper.ConnectResult.Error {
    // Stops the pending connect once the timeout has won, so it cannot complete later.
    result.cancel()
    return e
}
