package nl.bratero.mobile.components.utilities

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

/**
 * A custom implementation of SharingStarted.WhileSubscribed that will also populate the passed [activeFlows] state flow
 * with the same amount of subscriptions as a shared flow has configured.
 *
 * This implementation uses delays instead of timers, meaning that coroutine tests using `runTest` (without a
 * backgroundScope) will still be able to finish.
 */
@Suppress("detekt.MaxLineLength")
public class WhileSubscribed(private val activeFlows: MutableStateFlow<Int>,
                             private val stopTimeout: Long = 500,
                             private val replayExpiration: Long = Long.MAX_VALUE): SharingStarted {
    /**
     * transformLatest cancels pending delays when the count changes, so a new subscriber within
     * stopTimeout keeps sharing active.
     */
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
        subscriptionCount
            .transformLatest { count ->
                if (count > 0)
                    emit(SharingCommand.START)
                else {
                    delay(stopTimeout)
                    emit(SharingCommand.STOP)
                    // With replayExpiration of zero or less the cache reset follows STOP at once.
                    if (replayExpiration > 0) {
                        delay(replayExpiration)
                    }
                    emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
                }
            }
            .dropWhile { command -> command != SharingCommand.START }
            .distinctUntilChanged()
            .onEach { command ->
                if (command == SharingCommand.START) {
                    activeFlows.update { count: Int -> count + 1 }
                } else if (command == SharingCommand.STOP) {
                    // Only STOP decrements; STOP_AND_RESET_REPLAY_CACHE always follows a STOP, so
                    // it leaves the count alone.
                    activeFlows.update { count: Int -> count - 1 }
                }
            }
}
