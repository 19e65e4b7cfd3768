/*
 * Drives a state machine in a coroutine. run collects the current entry, lets its state enter, and
 * hands the returned transition to moveOn, which sets and publishes the next entry. Overrides go
 * through the same moveOn from any thread under the instance lock, and collectLatest cancels the
 * enter that was still running. stateFlow replays the newest state to late subscribers.
 */
package io.github.ralroza.susstatemachine

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs one state at a time: enters it and moves on to the state its transition names. An
 * override cancels the state being entered and moves on at once.
 */
internal class StateMachineImpl<T: SimpleState<T>>(
    initialState: T,
    private val stateMachineName: String,
    private val stateObserver: StateObserver?
) : StateMachine<T> {

    // One entry per activation, so entering the same state again is still a change.
    private class Entry<T>(val state: T)

    private val current = MutableStateFlow(Entry(initialState))

    /**
     * Replay 1 with drop-oldest overflow lets tryEmit always succeed, so emitting inside the lock
     * never suspends; a slow collector may miss intermediate states.
     */
    private val mutableStateFlow = MutableSharedFlow<T>(replay = 1, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .apply { tryEmit(initialState) }

    override val stateFlow: SharedFlow<T> = mutableStateFlow.asSharedFlow()

    override fun overrideState(stateTransition: Transition<T>) {
        moveOn(null, stateTransition)
    }

    // Suspends for as long as the machine runs; a new entry cancels the enter() of the previous one.
    override suspend fun run() {
        current.collectLatest { entry ->
            (entry.state as? State<*>)?.becameActive(this)
            moveOn(entry, entry.state.enter())
        }
    }

    // Moves from `from` (any state when null) to the transition's state; a transition of a state
    // that is no longer current is dropped.
    private fun moveOn(from: Entry<T>?, transition: Transition<T>) {
        val fromState = synchronized(this) {
            val active = current.value
            // E.g. an override sets B while A's enter is returning: A's transition finds entry B
            // active and is ignored.
            if (from != null && from !== active) return
            current.value = Entry(transition.toState)
            mutableStateFlow.tryEmit(transition.toState)
            active.state
        }
        stateObserver?.stateTransition(
            stateMachineName, fromState.name, transition.toState.name, transition.reason, transition.cause
        )
    }
}
