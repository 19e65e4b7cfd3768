/*
 * Returns a new list with one HistoryFetched event appended at the end; the given list is not
 * modified.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.MessageEvent

internal object HistoryAppender {
    operator fun invoke(
        list: List<MessageEvent.HistoryFetched>,
        historyFetched: MessageEvent.HistoryFetched,
    ) = list + historyFetched
}
