package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.events.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Emits `true` for the duration of the agent's typing event and `false` afterwards; `false` right away when there is none.
 */
internal suspend fun FlowCollector<Boolean>.emitAgentTyping(typing: Event.AgentTyping?) = emitAll(
    typing
        ?.run {
            // A cold flow, so each collection emits true and restarts the full typing delay.
            flow {
                emit(true)
                // Suspends this collector for the whole typing duration; a cancellation here skips
                // the trailing false.
                delay(durationInMilliseconds.toDuration(DurationUnit.MILLISECONDS))
                emit(false)
            }
        } ?: flowOf(false)
)
