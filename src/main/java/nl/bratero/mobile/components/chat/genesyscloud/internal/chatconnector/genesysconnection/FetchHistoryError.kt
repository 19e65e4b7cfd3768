/*
 * Waits for the first history-fetch failure on the wrapper's events, returns it, then stops
 * collecting.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import kotlinx.coroutines.flow.first

internal class FetchHistoryError(
    val wrapper: MessagingClientWrapper,
) {
    suspend operator fun invoke(): Throwable = HistoryErrorFlow(wrapper.events, wrapper).first()
}
