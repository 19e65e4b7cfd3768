package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.awaitCancellation

/**
 * This is the fallback condition when we can't refresh a customer session with Genesys
 */
internal class FailedRefreshingCustomerSession : GenesysConnectionState() {
    /**
     * Used as the state's identifier, so it must stay unique among connection states.
     */
    override val name = "FailedRefreshingCustomerSession"

    /**
     * awaitCancellation never returns normally, so no transition is ever produced; the state is
     * left only when the surrounding coroutine is cancelled.
     */
    override suspend fun enter(): Transition<GenesysConnectionState> {
        //We can only stay here, we can't recover without manual help
        awaitCancellation()
    }
}
