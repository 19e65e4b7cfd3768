package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.awaitCancellation
import nl.bratero.mobile.components.utilities.OpenForMocking

/**
 * This is the state reached when it's not possible to connect to Genesys
 */
@OpenForMocking
internal class FailedSyncingWithGenesys : GenesysConnectionState() {
    /**
     * Fixed identifier for this terminal state, distinct from sibling state names.
     */
    override val name = "FailedSyncingWithGenesys"

    /**
     * Suspends forever rather than returning a transition; only cancelling the running coroutine
     * ends this state.
     */
    override suspend fun enter(): Transition<GenesysConnectionState> {
        //Only manual intervention can get us out of this.
        awaitCancellation()
    }

}
