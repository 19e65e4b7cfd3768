package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.awaitCancellation

/**
 * This is the state reached when creating a new Genesys session failed.
 */
internal class FailedStartingCustomerSession : GenesysConnectionState() {
    /**
     * Identifier string for this state; keep it distinct from the other states.
     */
    override val name = "FailedStartingCustomerSession"

    /**
     * Suspends until cancelled and never yields a transition, so this state stays terminal for the
     * machine.
     */
    override suspend fun enter(): Transition<GenesysConnectionState> {
        //Only manual intervention can get us out of this.
        awaitCancellation()
    }
}
