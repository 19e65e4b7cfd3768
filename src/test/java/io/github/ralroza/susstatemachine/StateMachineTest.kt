/*
 * Runs a coroutine state machine with small test states and checks the states it reaches and the
 * transitions it reports. Green leaves for Red once its deferred completes, Red parks in
 * awaitTransition, and step builds anonymous states that chain lazily. Each test starts run() in a
 * child coroutine of runBlocking and waits on stateFlow, with a five-second timeout, for a state
 * matched by identity or by name. It then cancels the job so runBlocking can return. Recorder
 * stores every report as machine:from>to:reason, so the tests can check both order and reasons.
 */
package io.github.ralroza.susstatemachine

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class StateMachineTest {

    private sealed class Light : State<Light>()

    /**
     * The deferred lets the test choose when Green leaves: enter suspends until the deferred is
     * completed, then returns Red with "timer" as the reason.
     */
    private class Green(val next: CompletableDeferred<Unit>) : Light() {
        override suspend fun enter(): Transition<Light> {
            next.await()
            return Transition(Red, "timer")
        }
    }

    private object Red : Light() {
        override suspend fun enter(): Transition<Light> {
            // Red never moves on by itself, so it leaves only when overrideState replaces it; the
            // second test expects that override to end this wait.
            awaitTransition()
            return Transition(this)
        }
    }

    private interface Step : SimpleState<Step>

    private fun step(name: String, next: (() -> Step)? = null): Step = object : Step {
        override val name = name
        /**
         * With no next factory the state suspends until cancelled, so the last step of a chain
         * stays current. Otherwise the factory runs on entry, not when the step is built, and its
         * result becomes a transition with reason "go".
         */
        override suspend fun enter(): Transition<Step> = next?.invoke()?.toTransition("go") ?: awaitCancellation()
    }

    private class Recorder : StateObserver {
        val seen = mutableListOf<String>()
        override fun stateTransition(stateMachine: String, fromState: String, toState: String, reason: String?, cause: Throwable?) {
            // Appends take the list's lock so that reports coming from the machine's coroutine
            // cannot interleave while being added.
            synchronized(seen) { seen += "$stateMachine:$fromState>$toState:$reason" }
        }
    }

    @Test
    fun runsEachStatesTransitionAndReportsIt() = runBlocking {
        val observer = Recorder()
        val green = CompletableDeferred<Unit>()
        val machine = StateMachine<Light>(Green(green), "Light", observer)
        // Before run starts, the flow already holds the initial state, so first() returns at once.
        assertEquals("Green", machine.stateFlow.first().name)
        val job = launch { machine.run() }
        green.complete(Unit)
        withTimeout(5_000) { machine.stateFlow.first { it === Red } }
        // The job must be cancelled because Red never leaves on its own, and run would otherwise
        // keep runBlocking alive.
        job.cancel()
        assertEquals(listOf("Light:Green>Red:timer"), observer.seen)
    }

    @Test
    fun overrideCancelsTheStateBeingEnteredAndWakesAwaitTransition() = runBlocking {
        val observer = Recorder()
        val machine = StateMachine<Light>(Red, "Light", observer)
        val job = launch { machine.run() }
        val stuck = Green(CompletableDeferred())
        // The override carries a reason and a cause, but the recorder keeps only the reason, so
        // "reset" shows in the log and the exception does not.
        machine.overrideState(Transition(stuck, "reset", IllegalStateException()))
        withTimeout(5_000) { machine.stateFlow.first { it === stuck } }
        machine.overrideState(Transition(Red))
        withTimeout(5_000) { machine.stateFlow.first { it === Red } }
        job.cancel()
        // The Green entered here has a deferred that is never completed, so only the second
        // override gets it out; that override has no reason, which is logged as null.
        assertEquals(listOf("Light:Red>Green:reset", "Light:Green>Red:null"), observer.seen)
    }

    @Test
    fun interfaceStatesChainThroughToTransition() = runBlocking {
        val last = step("C")
        // Each lambda builds the next step only when the previous one is entered, so A, B and C
        // unfold as run proceeds, and the chain stops at last, which has no successor.
        val machine = StateMachine(step("A") { step("B") { last } }, "Steps", null)
        val job = launch { machine.run() }
        // assertSame requires the current state to be the very instance built before the machine
        // started, not just one with the same name.
        assertSame(last, withTimeout(5_000) { machine.stateFlow.first { it.name == "C" } })
        job.cancel()
    }
}
