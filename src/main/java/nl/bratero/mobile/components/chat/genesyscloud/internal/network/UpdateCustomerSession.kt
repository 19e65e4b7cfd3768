/*
 * Sends a POST with a customer session ID and the current epoch time in milliseconds through the
 * authenticated HTTP client, then returns a Result holding the decoded token expiration time. The
 * same injected Json encodes the request and decodes the response, and transport, status and
 * decoding errors all end up as a failed Result instead of being thrown.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.network

import kotlinx.datetime.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.network.common.HttpClient
import nl.bratero.mobile.components.network.common.RequestData
import nl.bratero.mobile.components.network.common.ResponseData
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class UpdateCustomerSession(di: ChatServiceDependencyContainer) {

    /**
     * These lazy delegates read the container only on first use, so constructing this class never
     * touches it.
     */
    private val clock: Clock by lazy { di.clock }
    private val httpClient: HttpClient by lazy { di.authenticatedHttpClient }
    private val json: Json by lazy { di.json }

    /**
     * mapCatching catches what its block throws, so a non-2xx status, a missing body or a decode
     * error each become Result.failure.
     */
    suspend operator fun invoke(customerSessionId: String): Result<UpdateCustomerSessionResponse> {
        return kotlin.runCatching {
            httpClient.request(
                RequestData(
                    endPoint = "/dis/customersessionchat/v1/UpdateCustSession",
                    method = "POST",
                    headers = emptyMap(),
                    payload = RequestData.Payload(
                        body = json.encodeToString(
                            UpdateCustomerSessionRequest(
                                customerSessionId = customerSessionId,
                                epochInMilliseconds = clock.now().toEpochMilliseconds(),
                            ),
                        ),
                        contentType = "application",
                        contentSubType = "json"
                    )
                )
            )
        }.mapCatching { responseData: ResponseData ->
            if (responseData.statusCode in 200..299) {
                // A 2xx reply whose body is null still fails here.
                val responseBody = responseData.body
                    ?: throw IllegalArgumentException("No response body")
                json.decodeFromString<UpdateCustomerSessionResponse>(responseBody)
            } else {
                // The body may be null, and then the message shows "null".
                throw IllegalArgumentException("Unsuccessful response, statusCode: ${responseData.statusCode}, message: ${responseData.body}")
            }
        }
    }

    /**
     * SerialName sets the wire field names to custSessionID and epoch.
     */
    @Serializable
    private data class UpdateCustomerSessionRequest(
        @SerialName(value = "custSessionID") val customerSessionId: String,
        @SerialName(value = "epoch") val epochInMilliseconds: Long,
    )

    /**
     * A reply without tokenExpirationTime fails to decode, since the field has no default.
     */
    @Serializable
    data class UpdateCustomerSessionResponse(
        @SerialName(value = "tokenExpirationTime") val tokenExpirationInSeconds: Long,
    )

}
