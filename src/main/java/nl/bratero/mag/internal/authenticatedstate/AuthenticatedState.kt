package nl.bratero.mag.internal.authenticatedstate

import nl.bratero.mag.internal.statemachine.State

/**
 * State within [AuthenticatedState] [StateMachine] of library.
 */
internal interface AuthenticatedState: State<AuthenticatedState>
