/*
 * Receives reported transitions as names, with the optional reason and cause that a Transition
 * carries.
 */
package io.github.ralroza.susstatemachine

public interface StateObserver {
    public fun stateTransition(stateMachine: String, fromState: String, toState: String, reason: String?, cause: Throwable?)
}
