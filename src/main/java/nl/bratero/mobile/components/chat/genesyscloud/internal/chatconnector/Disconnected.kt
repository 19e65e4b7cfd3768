/*
 * Keeps the chat connector idle until reconnect() completes a job, after which enter() hands back
 * a transition to OdsSynchronization built with the same dependency container.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatStartedDependencyContainer
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class Disconnected(private val di: ChatStartedDependencyContainer) : ChatConnectorState() {
    override val name = "Disconnected"

    // Completed by reconnect(); enter() waits on it before moving to OdsSynchronization.
    private val reconnectRequested: CompletableJob = Job()

    /**
     * Suspends on the job; if reconnect() already ran, join() returns at once, so reconnect() may
     * come before or after enter().
     */
    override suspend fun enter(): Transition<ChatConnectorState> {
        reconnectRequested.join()
        return Transition(OdsSynchronization(di))
    }

    /**
     * A repeated call finds the job already completed, so complete() has no further effect.
     */
    suspend fun reconnect() {
        reconnectRequested.complete()
        awaitTransition()
    }
}
