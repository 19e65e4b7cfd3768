/*
 * Turns a stream of events into history-fetch failures: rate-limited failures pause, then ask for
 * the next page again, while other failures go downstream as Throwables.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.ErrorCode
import com.genesys.cloud.messenger.transport.core.events.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

internal class HistoryErrorCollector<T>(
    val downstream: FlowCollector<Throwable>,
    val wrapper: MessagingClientWrapper,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an Event throws ClassCastException here, which ends the collection.
        val event = value as Event
        if (event is Event.Error && event.errorCode == ErrorCode.HistoryFetchFailure) {
            val historyResetMessage =
                event.message?.contains("Rate limit exceeded the maximum") == true
            // The wait runs inside emit, so the collector takes no further events until it ends.
            if (historyResetMessage) {
                // Rate limited: wait, then retry fetching the page instead of failing.
                delay(60.seconds)
                wrapper.messagingClient().fetchNextPage()
            } else {
                // A null message or corrective action appears as "null" in this text.
                downstream.emit(
                    Throwable(
                        "Error fetching history: ${event.errorCode.code}, ${event.message}, ${event.correctiveAction.message}",
                    ),
                )
            }
        }
    }

}
