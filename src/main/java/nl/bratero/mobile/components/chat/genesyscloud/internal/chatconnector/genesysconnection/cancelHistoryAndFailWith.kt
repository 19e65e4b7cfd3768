/*
 * Creates a failed Result from the given error, then cancels the pending history fetch and returns
 * the failure for the caller to pass on.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.Message
import kotlinx.coroutines.Deferred

internal fun cancelHistoryAndFailWith(
    history: Deferred<Result<List<Message>>>,
    e: Throwable
) =
    Result.failure<List<Message>>(e)
        .also {
            history.cancel()
        }
