/*
 * Holds the history fetcher in a failed state until retry() is called, then moves it back to
 * FetchingHistory with the same dependency container.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.historyfetcher

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatStartedDependencyContainer
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class FetchFailed(private val chatStartedDependencyContainer: ChatStartedDependencyContainer) : HistoryFetcherState() {
    override val name: String = "FetchFailed"
    private val retryRequested: CompletableJob = Job()

    override suspend fun enter(): Transition<HistoryFetcherState> {
        retryRequested.join()
        return Transition(FetchingHistory(chatStartedDependencyContainer))
    }

    suspend fun retry() {
        // Completing the job releases enter(), which is suspended at join(). A later call finds
        // the job already completed.
        retryRequested.complete()
        awaitTransition()
    }
}
