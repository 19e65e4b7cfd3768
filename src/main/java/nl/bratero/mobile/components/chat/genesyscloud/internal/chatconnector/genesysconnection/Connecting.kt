/*
 * Connects the authenticated messaging session and maps the outcome to the next state. If
 * Authorizing has not set SessionStorage.hasAuthorized, it goes back there before trying. An
 * expired authorization also returns there, an error leads to FailedConnecting, and success leads
 * to SyncWithGenesys.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.Transition
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.SessionStorage
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.GenesysConnectionDependencyContainer
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class Connecting(private val di: GenesysConnectionDependencyContainer) :
	GenesysConnectionState() {

	override val name: String = "Connecting"

	private val messagingClientWrapper: MessagingClientWrapper by lazy { di.messagingClientWrapper }

	private val sessionStorage: SessionStorage by lazy { di.chatStartedDependencyContainer.chatServiceDependencyContainer.sessionStorage }

	override suspend fun enter(): Transition<GenesysConnectionState> {
		// No connect call is made without authorization, and Authorizing returns here once it
		// succeeds.
		if (!sessionStorage.hasAuthorized) {
			return Transition(
				toState = Authorizing(di),
				reason = "No authentication available, need to authorize"
			)
		}

		val result = messagingClientWrapper.connectAuthenticatedSession()

		return when (result) {
			// Expired authorization is recoverable: Authorizing clears the flag, gets a fresh code
			// and comes back here.
			MessagingClientWrapper.ConnectResult.AuthorizationExpired -> Transition(
				toState = Authorizing(di),
				reason = "Reauthorization required"
			)

			is MessagingClientWrapper.ConnectResult.Error -> Transition(
				toState = FailedConnecting(),
				reason = when (result.throwable) {
					is ConnectSessionTimeoutException -> SESSION_TIMEOUT_REASON
					else -> CONNECTING_FAILED_REASON
				},
				cause = result.throwable
			)

			is MessagingClientWrapper.ConnectResult.Success -> Transition(
				toState = SyncWithGenesys(di)
			)
		}
	}

	/**
	 * These are the reason texts for FailedConnecting. A ConnectSessionTimeoutException cause
	 * selects the timeout text, and any other throwable selects the generic one.
	 */
	companion object {
		const val CONNECTING_FAILED_REASON = "Connecting failed"
		const val SESSION_TIMEOUT_REASON =
			"Connecting to authenticated session exceeded timeout. Potentially due to exceeding of rate limit."
	}
}
