/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine: it resumes the coroutine with the
 * response or the error, and cancels the call when the coroutine is cancelled.
 */
package nl.bratero.mag.network

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The class [ContinuationCallback] is the [okhttp3.Callback] and (Throwable?) -> Unit for the
 * [suspendCancellableCoroutine] inside the `OkHttpNetworkEngine::httpRequest`.
 */
class ContinuationCallback(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : Callback, (Throwable?) -> Unit {
    /**
     * Runs as the cancellation handler; any throwable from cancel is swallowed so none escapes the
     * handler.
     */
    override operator fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (throwable: Throwable) {
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure on a canceled call comes from coroutine cancellation, so the continuation,
        // already cancelled, is not resumed with the error.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }
}
