/*
 * Terminal state after a failed connect: entering it suspends until cancellation, because
 * awaitCancellation only ends by throwing, so no next state follows.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.awaitCancellation
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class FailedConnecting : GenesysConnectionState() {

	override val name: String = "FailedConnecting"

	override suspend fun enter(): Transition<GenesysConnectionState> {
		return awaitCancellation()
	}
}
