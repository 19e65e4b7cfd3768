/*
 * Turns the client's message events into send results for one pending message. Inserted or updated
 * messages with the pending id have their state mapped to SEND_SUCCEEDED, RETRY_LATER or
 * SEND_IMPOSSIBLE, and error states are also reported through the wrapper's monitoring client.
 * Events that decide nothing emit nothing downstream.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.ErrorCode
import com.genesys.cloud.messenger.transport.core.Message
import com.genesys.cloud.messenger.transport.core.MessageEvent

import kotlinx.coroutines.flow.FlowCollector

import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper.SendMessageResult
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper.SendMessageResult.RETRY_LATER
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper.SendMessageResult.SEND_IMPOSSIBLE
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper.SendMessageResult.SEND_SUCCEEDED
import nl.bratero.mobile.components.monitoring.common.MonitoringEvent

internal class PendingMessageEventCollector(
    private val collector: FlowCollector<SendMessageResult>,
    private val pendingMessageId: String,
    private val wrapper: MessagingClientWrapper,
) : FlowCollector<MessageEvent> {
    override suspend fun emit(value: MessageEvent) {
        // Attachment, history and quick-reply events carry no single message to check, so they map
        // to null and emit nothing.
        val message = when (value) {
            is MessageEvent.MessageInserted -> value.message
            is MessageEvent.MessageUpdated -> value.message
            is MessageEvent.AttachmentUpdated,
            is MessageEvent.HistoryFetched,
            is MessageEvent.QuickReplyReceived -> null
        }
        val sendResult = when {
            // A null message or another id falls to the else branch; comparing with the non-null
            // pendingMessageId also smart casts message to non-null here.
            message?.id == pendingMessageId -> {
                // The state is cast to Message.State.Error again in each branch, since Kotlin does
                // not smart cast a property declared in another module.
                when (message.state) {
                    is Message.State.Error -> when ((message.state as Message.State.Error).code) {
                        // Shares the ImpossibleToSendMessageErrorState event name and the
                        // SEND_IMPOSSIBLE outcome with MessageTooLong below.
                        ErrorCode.CustomAttributeSizeTooLarge -> {
                            wrapper.monitoringClient.trackEvent(
                                MonitoringEvent(
                                    "GenesysChatService",
                                    "ImpossibleToSendMessageErrorState",
                                    mapOf(
                                        "Error" to "errorCode: ${(message.state as Message.State.Error).code.code}, message: ${(message.state as Message.State.Error).message}"
                                    )
                                )
                            )
                            SEND_IMPOSSIBLE
                        }

                        // The only error code mapped to RETRY_LATER, tracked under its own event
                        // name.
                        ErrorCode.RequestRateTooHigh -> {
                            wrapper.monitoringClient.trackEvent(
                                MonitoringEvent(
                                    "GenesysChatService",
                                    "RequestRateTooHigh",
                                    mapOf(
                                        "Error" to "errorCode: ${(message.state as Message.State.Error).code.code}, message: ${(message.state as Message.State.Error).message}"
                                    )
                                )
                            )
                            RETRY_LATER
                        }

                        ErrorCode.MessageTooLong -> {
                            wrapper.monitoringClient.trackEvent(
                                MonitoringEvent(
                                    "GenesysChatService",
                                    "ImpossibleToSendMessageErrorState",
                                    mapOf(
                                        "Error" to "errorCode: ${(message.state as Message.State.Error).code.code}, message: ${(message.state as Message.State.Error).message}"
                                    )
                                )
                            )
                            SEND_IMPOSSIBLE
                        }

                        else -> {
                            // Any other error code is tracked as UnexpectedMessageErrorState, yet
                            // the send still ends as SEND_IMPOSSIBLE.
                            wrapper.monitoringClient.trackEvent(
                                MonitoringEvent(
                                    "GenesysChatService",
                                    "UnexpectedMessageErrorState",
                                    mapOf(
                                        "Error" to "errorCode: ${(message.state as Message.State.Error).code.code}, message: ${(message.state as Message.State.Error).message}"
                                    )
                                )
                            )
                            SEND_IMPOSSIBLE
                        }
                    }

                    // Idle and Sending are not final, so collection continues until a later update
                    // of the same message.
                    Message.State.Idle, Message.State.Sending -> null

                    // Example: an insert with state Sending emits nothing, then an update with
                    // state Sent for the same id emits SEND_SUCCEEDED.
                    Message.State.Sent -> SEND_SUCCEEDED
                }
            }

            else -> null
        }

        // Only decisive results are forwarded, so a caller using first() waits past non-final
        // states.
        if (sendResult != null) {
            collector.emit(sendResult)
        }
    }
}
