package nl.bratero.mag.internal.authenticatedstate

import io.github.ralroza.susstatemachine.SimpleState

/**
 * State within [AuthenticatedState] [StateMachine] of library.
 */
internal sealed interface AuthenticatedState: SimpleState<AuthenticatedState>
