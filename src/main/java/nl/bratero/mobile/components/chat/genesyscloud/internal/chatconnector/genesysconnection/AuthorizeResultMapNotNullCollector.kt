package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.events.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each `value`, retyped to [Event] and mapped to a [MessagingClientWrapper.AuthorizeResult],
 * to the [collector]; events without a matching result are dropped.
 */
internal class AuthorizeResultMapNotNullCollector<T>(private val collector: FlowCollector<MessagingClientWrapper.AuthorizeResult>) : FlowCollector<T> {

    /**
     * The unchecked cast means any value that is not an Event throws ClassCastException here
     * instead of being skipped.
     */
    override suspend fun emit(value: T) {
        (value as Event).run {
            when (this) {
                Event.Authorized -> MessagingClientWrapper.AuthorizeResult.Success
                is Event.Error -> MessagingClientWrapper.AuthorizeResult.Error(Throwable("Error authorizing: ${errorCode.code}, $message, ${correctiveAction.message}"))
                else -> null
            }
        }?.let {
            // Only Authorized and Error reach the downstream collector, so a consumer taking the
            // first value waits until one of those two arrives.
            collector.emit(it)
        }
    }
}
