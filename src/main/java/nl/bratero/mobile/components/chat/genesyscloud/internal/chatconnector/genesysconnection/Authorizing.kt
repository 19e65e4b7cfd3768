/*
 * Runs the authorization step of the connection state machine. It fetches an auth code, passes it
 * to the messaging client wrapper, and picks the next state from the outcome. Either failure leads
 * to FailedAuthorizing, and success leads to Connecting. SessionStorage.hasAuthorized is the
 * shared flag that Connecting checks, so this step clears it first and sets it only on success.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.Transition
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.SessionStorage
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.GenesysConnectionDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.GetAuthCode
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class Authorizing(private val di: GenesysConnectionDependencyContainer) :
	GenesysConnectionState() {

	override val name: String = "Authorizing"

	private val getAuthCode: GetAuthCode by lazy { di.chatStartedDependencyContainer.chatServiceDependencyContainer.getAuthCode }

	private val messagingClientWrapper: MessagingClientWrapper by lazy { di.messagingClientWrapper }

	private val sessionStorage: SessionStorage by lazy { di.chatStartedDependencyContainer.chatServiceDependencyContainer.sessionStorage }

	override suspend fun enter(): Transition<GenesysConnectionState> {
		// Cleared first so that a failed attempt never leaves a stale true flag for Connecting to
		// trust.
		sessionStorage.hasAuthorized = false

		val authCodeResult = getAuthCode()

		authCodeResult.exceptionOrNull()?.let { exception ->
			return Transition(
				toState = FailedAuthorizing(),
				reason = "Error getting auth code",
				cause = exception
			)
		}

		// This cannot throw, because the failure case has already returned above.
		val authCode = authCodeResult.getOrThrow()

		val result = messagingClientWrapper.authorize(authCode = authCode)

		return if (result is MessagingClientWrapper.AuthorizeResult.Error) {
			Transition(
				toState = FailedAuthorizing(),
				reason = "Error authorizing with genesys",
				cause = result.throwable
			)
		} else {
			// Set before the transition, because Connecting reads this flag first and would
			// otherwise send the machine straight back here.
			sessionStorage.hasAuthorized = true
			Transition(
				toState = Connecting(di)
			)
		}
	}
}
