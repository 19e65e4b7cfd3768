package nl.bratero.mag.internal.anonymousstate

import nl.bratero.mag.internal.statemachine.State

/**
 * State of the anonymous token flow; each state's enter() returns the transition to the next.
 */
internal interface AnonymousState : State<AnonymousState>
