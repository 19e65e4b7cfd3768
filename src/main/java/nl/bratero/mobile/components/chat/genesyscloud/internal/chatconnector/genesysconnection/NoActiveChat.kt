/*
 * A connection state without a chat, whose enter suspends until its coroutine is cancelled and
 * never returns a transition itself.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.Transition

import kotlinx.coroutines.awaitCancellation

internal class NoActiveChat : GenesysConnectionState() {
    override val name: String = "NoActiveChat"

    override suspend fun enter(): Transition<GenesysConnectionState> {
        return awaitCancellation()
    }
}
