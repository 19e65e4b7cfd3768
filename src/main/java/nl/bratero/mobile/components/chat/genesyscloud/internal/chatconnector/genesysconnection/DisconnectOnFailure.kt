/*
 * Serves as a failure handler for a MessagingClient: it tries to disconnect, ignores any Throwable
 * thrown while doing so, then clears the client's three listeners.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.MessagingClient

/**
 * Disconnects and removes the listeners; errors while disconnecting are ignored.
 * */
internal class DisconnectOnFailure(private val messagingClient: MessagingClient) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        @Suppress("SwallowedException")
        try {
            messagingClient.disconnect()
        } catch (_: Throwable) {
        }
        // Listeners are cleared even when disconnect threw, so the client keeps no reference to
        // the old handlers.
        messagingClient.messageListener = null
        messagingClient.eventListener = null
        messagingClient.stateChangedListener = null
    }
}
