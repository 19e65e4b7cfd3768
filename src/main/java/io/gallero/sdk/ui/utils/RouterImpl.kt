/*
 * Implements Router over a shared flow with no replay and no buffer.
 */
package io.gallero.sdk.ui.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first

/**
 * A [Router] over a shared flow; an event waits until the screen collects it.
 */
class RouterImpl : Router {
    private val events = MutableSharedFlow<Event>()

    override val navEvents: SharedFlow<Event> = events

    override suspend fun <T : Event> navigate(event: T) {
        // Such a flow drops an event that is emitted with no collector, so sending waits until one
        // exists.
        events.subscriptionCount.first { it > 0 }
        events.emit(event)
    }
}
