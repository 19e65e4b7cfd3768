/*
 * Defines the request and response shapes for raw HTTP calls, and an implementation that prefixes
 * the endpoint with the configured server address, hands the request to the network engine and
 * maps the outcome into a result. On success the headers and body are carried over unchanged.
 * Callers such as the initialize call then parse the body themselves.
 */
package nl.bratero.mag.internal.network.calls

import kotlinx.coroutines.CancellationException
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.ResultOf
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.network.NetworkRequest

internal interface PlainHttpCall : Call<PlainHttpCall.Response, PlainHttpCall.Request> {

    /**
     * The endpoint is joined to the server endpoint by plain concatenation with no separator
     * added, so "/connect/client/initialize" is appended exactly as given.
     */
    data class Request(
        val endpoint: String,
        val method: String,
        val headers: Map<String, String>,
        val payload: NetworkRequest.Payload?
    )

    /**
     * The data is null whenever the engine's response has no body.
     */
    data class Response(
        val headers: Map<String, String>,
        val data: String?
    )
}

/**
 * Sends the request to the configured server endpoint. A 2xx answer is a success; any other answer
 * is a [ErrorCause.NetworkResponseError] and a thrown exception an [ErrorCause.Exception].
 */
internal fun PlainHttpCall(di: DependencyContainer): PlainHttpCall = object : PlainHttpCall {
    private val networkEngine by lazy { di.networkEngine }
    private val configuration by lazy { di.configuration }

    override suspend fun execute(requestData: PlainHttpCall.Request): ResultOf<PlainHttpCall.Response, ErrorCause> {
        val networkResponse = try {
            networkEngine.httpRequest(
                NetworkRequest(
                    url = configuration.serverEndpoint + requestData.endpoint,
                    method = requestData.method,
                    headers = requestData.headers,
                    payload = requestData.payload,
                )
            )
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets coroutine cancellation propagate. This clause must stay
            // above the Throwable catch, which would otherwise turn cancellation into a Failure.
            throw e
        } catch (t: Throwable) {
            return Failure(ErrorCause.Exception(t))
        }
        // The range is inclusive, so 200 and 299 succeed, while 199, 301 or 404 fail with the
        // whole response attached.
        return if (networkResponse.statusCode in 200..299) {
            Success(PlainHttpCall.Response(networkResponse.headers, networkResponse.body))
        } else {
            Failure(ErrorCause.NetworkResponseError(networkResponse))
        }
    }
}
