package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.first

import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper.SendMessageResult

/**
 * Waits for the first send result of the pending message from the pending message events.
 * */
internal class PendingMessageSendResultBlock(private val wrapper: MessagingClientWrapper, private val pendingMessageId: String) {
    suspend fun run(): SendMessageResult {
        // receiveAsFlow takes events out of the channel, so events consumed while waiting are no
        // longer available to other receivers.
        val pendingMessageEventsFlow = wrapper.pendingMessageEvents.receiveAsFlow()
        // first() cancels collection after the first result, and suspends until one arrives or the
        // channel closes.
        return PendingMessageSendResultFlow(pendingMessageEventsFlow, pendingMessageId, wrapper).first()
    }
}
