/*
 * Adapts two configured OkHttp clients to the library's HttpClient interface; both wrappers share
 * serverEndpoint and differ only in which OkHttpClient makes the call. A RequestData becomes an
 * OkHttp Request, is run as a blocking call, and the response is read fully into ResponseData
 * before it is closed.
 */
package nl.bratero.mobile.components.network.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * [HttpClientManager] over OkHttp. Both clients send [RequestData.endPoint] relative to [serverEndpoint];
 * the authentication data comes from the interceptors of [authenticatedOkHttpClient].
 */
class OkHttpClientManager(
    private val serverEndpoint: String,
    authenticatedOkHttpClient: OkHttpClient,
    anonymousOkHttpClient: OkHttpClient,
) : HttpClientManager {
    override val authenticatedHttpClient: HttpClient = OkHttpHttpClient(authenticatedOkHttpClient)
    override val anonymousHttpClient: HttpClient = OkHttpHttpClient(anonymousOkHttpClient)

    private inner class OkHttpHttpClient(private val okHttpClient: OkHttpClient) : HttpClient {
        override suspend fun request(requestData: RequestData): ResponseData {
            // The URL is plain concatenation with no separator added, so exactly one of
            // serverEndpoint and endPoint must supply the slash between them.
            val builder = Request.Builder()
                .url(serverEndpoint + requestData.endPoint)
                .method(
                    requestData.method,
                    requestData.payload?.run { body.toRequestBody("$contentType/$contentSubType".toMediaType()) }
                )
            // addHeader keeps repeated names as separate headers rather than replacing them.
            requestData.headers.forEach { (name, value) -> builder.addHeader(name, value) }

            // The blocking call runs on the IO dispatcher; cancelling the coroutine interrupts it.
            return runInterruptible(Dispatchers.IO) {
                // associate keeps only the last value of a header name that appears more than
                // once.
                okHttpClient.newCall(builder.build()).execute().use { response ->
                    ResponseData(response.code, response.headers.associate { it }, response.body.string())
                }
            }
        }
    }
}
