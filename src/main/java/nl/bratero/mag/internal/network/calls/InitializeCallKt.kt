/*
 * Builds a form-encoded POST to the client initialize endpoint with the configured client id and
 * the request's nonce. It sends the request through the shared plain HTTP call and decodes a
 * successful body as JSON into the credentials response. HTTP-layer failures pass through with
 * their original cause.
 */
package nl.bratero.mag.internal.network.calls

import io.ktor.util.encodeBase64
import kotlinx.serialization.json.Json
import nl.bratero.mag.core.MagConfiguration
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.ResultOf
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.internal.util.urlEncoded
import nl.bratero.mag.network.NetworkRequest

/**
 * Initializes this client at the backend and returns the issued client credentials.
 */
internal fun InitializeCall(di: DependencyContainer): InitializeCall = object : InitializeCall {

    // With lazy, the container is read only when execute first runs, not when this object is
    // built.
    private val plainHttpCall: PlainHttpCall by lazy { di.plainHttpCall }
    private val configuration: MagConfiguration by lazy { di.configuration }
    private val json: Json by lazy { di.json }

    override suspend fun execute(requestData: InitializeCall.Request): ResultOf<InitializeCall.Response, ErrorCause> {

        val request = PlainHttpCall.Request(
            endpoint = "/connect/client/initialize",
            method = "POST",
            payload = NetworkRequest.Payload("client_id=${configuration.magClientId.urlEncoded()}&nonce=${requestData.nonce.urlEncoded()}", "application", "x-www-form-urlencoded"),
            headers = buildMap {
                // The device id is Base64-encoded for the header. The identifier on the next line
                // is sent as-is and left out entirely when it is null.
                put("device-id", requestData.deviceId.encodeBase64())
                requestData.magIdentifier?.let { put("mag-identifier", it) }
            }
        )

        return when (val response = plainHttpCall.execute(request)) {
            is Failure -> @Suppress("UNCHECKED_CAST") (response as ResultOf<InitializeCall.Response, ErrorCause>)

            is Success -> {

                runCatching {
                    // A null body makes `!!` throw, and that exception, like a JSON decoding
                    // error, becomes an ErrorCause.Exception failure.
                    json.decodeFromString<InitializeCall.Response>(response.success.data!!)
                }.fold(
                    onSuccess = { Success(it) },
                    onFailure = { Failure(ErrorCause.Exception(it)) }
                )
            }
        }
    }
}
