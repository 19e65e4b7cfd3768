/*
 * Lets a caller ask for older chat messages and suspend until the history state machine settles on
 * an outcome. run() drives the machine and must be active in another coroutine for any state to
 * advance. fetchMoreMessages reads the current state, pushes it forward, then maps the next
 * settled state to a result.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.historyfetcher

import io.github.ralroza.susstatemachine.StateMachine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import nl.bratero.mobile.components.chat.common.FetchMoreMessagesResult
import nl.bratero.mobile.components.chat.common.FetchMoreMessagesResult.FAILED
import nl.bratero.mobile.components.chat.common.FetchMoreMessagesResult.NO_MORE_MESSAGES
import nl.bratero.mobile.components.chat.common.FetchMoreMessagesResult.SUCCEEDED
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatStartedDependencyContainer
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
class HistoryFetcher internal constructor(di: ChatStartedDependencyContainer) {

    private val historyFetcherStateMachine: StateMachine<HistoryFetcherState> by lazy { di.historyFetcherStateMachine }

    suspend fun run() {
        historyFetcherStateMachine.run()
    }

    suspend fun fetchMoreMessages(): FetchMoreMessagesResult {
        // Only the current state is read. A fetch already in progress is waited on rather than
        // started again.
        when (val state = historyFetcherStateMachine.stateFlow.first()) {
            is WaitingForFetchMoreMessages -> state.fetchMoreMessages()
            is FetchFailed -> state.retry()
            is FetchingHistory -> {}
            is NoMoreMessagesAvailable -> return NO_MORE_MESSAGES
        }

        // Skips FetchingHistory. Landing in NoMoreMessagesAvailable after this request still
        // counts as success, so only a later call returns NO_MORE_MESSAGES.
        return historyFetcherStateMachine.stateFlow.mapNotNull {
            when(it) {
                is FetchingHistory -> null
                is WaitingForFetchMoreMessages -> SUCCEEDED
                is FetchFailed -> FAILED
                is NoMoreMessagesAvailable -> SUCCEEDED
            }
        }.first()
    }

}
