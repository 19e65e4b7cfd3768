/*
 * Lets callers pass a lambda as a StateObserver, receiving the machine name, both states, a reason
 * and a cause.
 */
package nl.bratero.mag.core

import io.github.ralroza.susstatemachine.StateObserver

fun interface InternalStateObserver : StateObserver {
    override fun stateTransition(
        stateMachine: String,
        fromState: String,
        toState: String,
        reason: String?,
        cause: Throwable?,
    )
}
