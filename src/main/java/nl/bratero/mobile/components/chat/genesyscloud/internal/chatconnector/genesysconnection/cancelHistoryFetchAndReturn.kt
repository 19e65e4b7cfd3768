/*
 * Cancels the pending wait for a history fetch error and returns the given result unchanged,
 * whether it is a success or a failure.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.Message
import kotlinx.coroutines.Deferred

internal fun cancelHistoryFetchAndReturn(
    fetchHistoryError: Deferred<Throwable>,
    result: Result<List<Message>>
): Result<List<Message>> {
    fetchHistoryError.cancel()
    return result
}
