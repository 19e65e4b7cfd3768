/*
 * Final history state: entering it suspends until the machine's coroutine is cancelled, so it
 * never transitions, and HistoryFetcher answers NO_MORE_MESSAGES directly.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.historyfetcher

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.awaitCancellation
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
class NoMoreMessagesAvailable : HistoryFetcherState() {

    override val name: String = "NoMoreMessagesAvailable"

    override suspend fun enter(): Transition<HistoryFetcherState> {
        awaitCancellation()
    }

}
