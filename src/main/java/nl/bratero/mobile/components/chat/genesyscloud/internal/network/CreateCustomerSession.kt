/*
 * Creates a customer chat session by POSTing the current epoch time as JSON through the
 * authenticated HTTP client, then decodes the session id and token expiry from the reply.
 * Dependencies are read lazily from the container on first use, not at construction. Any failure,
 * including a non-2xx status or a missing body, comes back as a failed Result instead of being
 * thrown.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.network

import kotlinx.datetime.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.network.common.HttpClient
import nl.bratero.mobile.components.network.common.RequestData
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class CreateCustomerSession(di: ChatServiceDependencyContainer) {

    private val clock: Clock by lazy { di.clock }
    private val httpClient: HttpClient by lazy { di.authenticatedHttpClient }
    private val json: Json by lazy { di.json }

    suspend operator fun invoke(): Result<CreateCustomerSessionResponse> {
        return runCatching {
            // Milliseconds since the Unix epoch, sent under the key "epoch".
            val currentEpochTime = clock.now().toEpochMilliseconds()
            val requestBody = json.encodeToString(CreateCustomerSessionRequest(currentEpochTime))
            val requestData = RequestData(
                endPoint = "/dis/customersessionchat/v1/CreateCustSession",
                method = "POST",
                headers = emptyMap(),
                payload = RequestData.Payload(
                    body = requestBody,
                    contentType = "application",
                    contentSubType = "json"
                )
            )
            val response = httpClient.request(requestData)
            // Only statuses 200 through 299 pass; for example, 404 fails here with the body in the
            // message.
            require(response.statusCode in 200..299) { "Unsuccessful response, statusCode: ${response.statusCode}, message: ${response.body}" }
            val body = response.body
            // A successful status with a null body still fails here.
            require(body != null) { "No response body" }
            json.decodeFromString<CreateCustomerSessionResponse>(body)
        }
    }

    /**
     * Both keys must appear in the reply, since neither property has a default.
     */
    @Serializable
    internal data class CreateCustomerSessionResponse(
        @SerialName("custSessionID") val customerSessionId: String,
        @SerialName("tokenExpirationTime") val tokenExpirationInSeconds: Long,
    )

    @Serializable
    private data class CreateCustomerSessionRequest(
        @SerialName("epoch") val epochInMilliseconds: Long,
    )
}
