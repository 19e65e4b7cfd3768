/*
 * Adapts a Java-style source of notices that returns a CompletableFuture into the suspending
 * NoticesRequest interface, where each getNotices call starts the wrapper's future and suspends
 * until it completes.
 */
package nl.bratero.mobile.components.notices

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.await
import nl.bratero.mobile.components.notices.common.Notice
import nl.bratero.mobile.components.notices.common.NoticesRequest

interface FutureNoticesRequestJavaWrapper {
    @Throws(Exception::class)
    fun getNotices(): CompletableFuture<List<Notice>>

    companion object {
        /**
         * Wraps a ``FutureNoticesRequestJavaWrapper`` into the ``NoticesRequest`` interface.
         */
        fun FutureNoticesRequestJavaWrapper.toNoticesRequest(): NoticesRequest {
            return object : NoticesRequest {
                override suspend fun getNotices(): List<Notice> {
                    // await suspends without blocking the thread and rethrows the future's
                    // exception if it completes exceptionally.
                    return this@toNoticesRequest.getNotices().await()
                }
            }
        }
    }
}
