/*
 * Builds the authenticated StateMachine, which starts in Initial(di), is named
 * AUTHENTICATED_STATE_MACHINE and receives the container's internalStateObserver.
 */
package nl.bratero.mag.internal.authenticatedstate

import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.StateMachine

internal const val AUTHENTICATED_STATE_MACHINE = "AuthenticatedStateMachine"
internal fun AuthenticatedStateMachine(di: DependencyContainer): StateMachine<AuthenticatedState> {
    return StateMachine(Initial(di), AUTHENTICATED_STATE_MACHINE, di.internalStateObserver)
}
