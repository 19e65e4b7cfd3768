/*
 * Fetches an authorization code with one GET over the authenticated HTTP client, checks for a 2xx
 * status and decodes the code field from the JSON body, wrapping any thrown error in a failed
 * Result.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.network.common.HttpClient
import nl.bratero.mobile.components.network.common.RequestData
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class GetAuthCode(
    di: ChatServiceDependencyContainer,
) {
    /**
     * Resolved lazily on first use, so the container is not read at construction.
     */
    private val httpClient: HttpClient by lazy { di.authenticatedHttpClient }

    private val json: Json by lazy { di.json }

    suspend operator fun invoke(): Result<String> {
        return runCatching {
            val response = httpClient.request(
                RequestData(
                    endPoint = "/Achmea/DIS/GenerateAuthorizationCodeFlow/v1",
                    method = "GET",
                    headers = emptyMap(),
                    payload = null,
                ),
            )

            // A non-2xx status such as 401 throws with the status and body, which runCatching
            // turns into a failed Result.
            require(response.statusCode in 200..299) {
                "Unsuccessful response, statusCode: ${response.statusCode}, message: ${response.body}"
            }

            // A null body also fails, and a body without a code field makes decoding throw.
            response.body?.let { body ->
                json.decodeFromString<AuthCodeResponse>(body).code
            } ?: throw IllegalArgumentException("No response body")
        }
    }

    @Serializable
    private data class AuthCodeResponse(val code: String)
}
