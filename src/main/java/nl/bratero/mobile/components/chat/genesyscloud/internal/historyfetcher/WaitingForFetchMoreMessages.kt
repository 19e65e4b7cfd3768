/*
 * Idle history state that holds the machine until a caller asks for more messages, then moves to
 * FetchingHistory. fetchMoreMessages completes a one-shot job that enter() is waiting on, then
 * suspends until the machine has left this state.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.historyfetcher

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatStartedDependencyContainer
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class WaitingForFetchMoreMessages(private val chatStartedDependencyContainer: ChatStartedDependencyContainer) : HistoryFetcherState() {

    override val name: String = "WaitingForFetchMoreMessages"

    /**
     * One-shot signal per instance; completing it a second time has no effect.
     */
    private val fetchMoreMessagesRequested: CompletableJob = Job()

    override suspend fun enter(): Transition<HistoryFetcherState> {
        fetchMoreMessagesRequested.join()
        return Transition(FetchingHistory(chatStartedDependencyContainer))
    }

    suspend fun fetchMoreMessages() {
        fetchMoreMessagesRequested.complete()
        awaitTransition()
    }

}
