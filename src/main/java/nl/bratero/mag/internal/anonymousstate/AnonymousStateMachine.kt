/*
 * Builds the anonymous state machine. It starts in Initial, carries the ANONYMOUS_STATE_MACHINE
 * name and reports to the container's internal state observer.
 */
package nl.bratero.mag.internal.anonymousstate

import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.StateMachine

internal const val ANONYMOUS_STATE_MACHINE = "AnonymousStateMachine"
internal fun AnonymousStateMachine(di: DependencyContainer): StateMachine<AnonymousState> {
    return StateMachine(Initial(di), ANONYMOUS_STATE_MACHINE, di.internalStateObserver)
}
