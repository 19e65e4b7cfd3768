package io.github.ralroza.susstatemachine

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first

/**
 * A state as the machine sees it: a name and the work done on entering it. States written as
 * interfaces (and anonymous objects) implement this directly.
 */
public interface SimpleState<T: SimpleState<T>> {
    public val name: String

    public suspend fun enter(): Transition<T>
}

public abstract class State<T: SimpleState<T>> : SimpleState<T> {

    /**
     * Completed once by becameActive; a second complete is ignored, so the first machine to
     * activate this state stays its owner.
     */
    private val stateMachine = CompletableDeferred<StateMachine<*>?>()

    public override val name: String
        get() = this::class.simpleName.toString()

    public abstract override suspend fun enter(): Transition<T>

    // Suspends until the owning state machine has moved on to a different state.
    protected suspend fun awaitTransition() {
        // Suspends until this state has been activated by a machine; awaits the first emitted
        // state that is not this instance.
        stateMachine.await()?.stateFlow?.first { it != this }
    }

    internal fun becameActive(stateMachine: StateMachine<*>?) {
        this.stateMachine.complete(stateMachine)
    }
}
