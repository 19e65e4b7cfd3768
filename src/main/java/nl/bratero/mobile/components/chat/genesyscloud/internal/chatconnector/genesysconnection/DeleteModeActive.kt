package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DataSource
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.GenesysConnectionDependencyContainer

/**
 * The [DeleteModeActive] state can be used as a separate waiting state, to prevent actions during delete mode.
 *
 * @param customerSessionId the customer session ID to return back to
 * @param customerSessionExpiration the expiration time of the customer session to return back to
 */
internal class DeleteModeActive(
	private val di: GenesysConnectionDependencyContainer,
	internal val customerSessionId: String,
	private val customerSessionExpiration: Long
) : GenesysConnectionState() {

	override val name: String = "DeleteModeActive"

	private val dataSource: DataSource by lazy { di.chatStartedDependencyContainer.chatServiceDependencyContainer.dataSource }

	override suspend fun enter(): Transition<GenesysConnectionState> {
		// Suspends until the data source reports that delete mode is off. If delete mode is
		// already off, the first emission passes and it returns at once. The machine stays in this
		// state while it suspends.
		dataSource.isInDeleteMode.filterNot { it }.first()
		// Returns to Connected with the same session id and expiration it was built with, so the
		// session is resumed, not rebuilt.
		return Transition(
			toState = Connected(
				di = di,
				customerSessionId = customerSessionId,
				customerSessionExpiration = customerSessionExpiration
			)
		)
	}
}
