/*
 * Declares the machine contract: states are published on a SharedFlow, a transition can be forced
 * from outside, and run suspends, with instances built through the companion invoke.
 */
package io.github.ralroza.susstatemachine

import kotlinx.coroutines.flow.SharedFlow

public interface StateMachine<T: SimpleState<T>> {

    /**
     * State.awaitTransition collects this flow until it emits a state other than itself.
     */
    public val stateFlow: SharedFlow<T>

    public fun overrideState(stateTransition: Transition<T>)

    public suspend fun run()

    public companion object {
        public operator fun <T: SimpleState<T>> invoke(
            initialState: T,
            stateMachineName: String,
            stateObserver: StateObserver?
        ): StateMachine<T> =
            StateMachineImpl(initialState, stateMachineName, stateObserver)
    }
}
