/*
 * Runs each request through OkHttp, suspending the caller until the enqueued call answers, then
 * returns what toNetworkResponse gives for that response.
 */
package nl.bratero.mag.network

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Response

public class OkHttpNetworkEngine constructor(
    private val okHttpClient: OkHttpClient,
) : NetworkEngine {
    override suspend fun httpRequest(networkRequest: NetworkRequest): NetworkResponse {
        val call = okHttpClient.newCall(networkRequest.toOkHttpRequest())
        val response = suspendCancellableCoroutine<Response> { continuation ->
            val callback = ContinuationCallback(call, continuation)
            call.enqueue(callback)
            // Registered after enqueue; if the coroutine is already cancelled, the handler runs at
            // once and cancels the call.
            continuation.invokeOnCancellation(callback)
        }

        // use closes the response once it has been read, even if reading throws.
        return response.use { it.toNetworkResponse() }
    }
}
