/*
 * Suspends for 15 seconds, then returns a connect Error that wraps ConnectSessionTimeoutException.
 * If the calling coroutine is cancelled during the delay, it returns nothing.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import kotlinx.coroutines.delay
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper.ConnectResult

internal suspend fun connectSessionTimeout(): ConnectResult.Error {
    delay(15_000)
    return ConnectResult.Error(ConnectSessionTimeoutException())
}
