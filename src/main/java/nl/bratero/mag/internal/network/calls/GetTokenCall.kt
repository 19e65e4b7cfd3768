package nl.bratero.mag.internal.network.calls

import kotlinx.serialization.decodeFromString
import nl.bratero.mag.core.ClientCredentials
import nl.bratero.mag.core.ValidationResult
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.ResultOf
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.internal.util.urlEncoded
import nl.bratero.mag.network.NetworkRequest

@Suppress("FunctionName")
internal fun GetTokenCall(di: DependencyContainer): GetTokenCall = object : GetTokenCall {
    // These are lazy, so the dependencies are resolved from the container on first use rather than
    // when the object is created.
    private val deviceStateManager by lazy { di.deviceStateManager }
    private val plainHttpCall by lazy { di.plainHttpCall }
    private val json by lazy { di.json }

    override suspend fun execute(requestData: GetTokenCall.Request): ResultOf<GetTokenCall.Response, ErrorCause> {
        // If either stored value cannot be read, the call fails before any network request is
        // made.
        val magIdentifier = deviceStateManager.getMagIdentifier()
            .getOrElse { return Failure(ErrorCause.Exception(it)) }

        val clientCredentials = deviceStateManager.getClientCredentials()
            .getOrElse { return Failure(ErrorCause.Exception(it)) }

        val firstAttempt = plainHttpCall.execute(
            createRequest(requestData, clientCredentials, magIdentifier)
        )

        val response = if (firstAttempt is Failure) {
            val errorCause = firstAttempt.failure
            if (errorCause is ErrorCause.NetworkResponseError) {
                // Only a server response error is checked for a possible retry. Other failures,
                // and responses judged not retryable, are returned unchanged.
                val result = deviceStateManager.validateNetworkResponse(
                    errorCause.networkResponse,
                    clientCredentials, // compare to the ClientCredentials that were actually used
                )

                if (result == ValidationResult.RETRY_REQUEST) {
                    // Validation may have replaced the stored credentials, so they are read again
                    // rather than reusing the ones that failed. Only one retry is made; its result
                    // is returned as is.
                    val credentialsForRetry =
                        deviceStateManager.getClientCredentials()
                            .getOrElse { return Failure(ErrorCause.Exception(it)) }

                    plainHttpCall.execute(createRequest(requestData, credentialsForRetry, magIdentifier))
                } else {
                    firstAttempt
                }
            } else {
                firstAttempt
            }
        } else {
            firstAttempt
        }

        return when (response) {
            is Failure -> response
            is Success -> try {
                // A success with null data throws here and is turned into a Failure by the catch
                // below, as is any decoding error.
                val parsedResponse: GetTokenCall.Response = json.decodeFromString(response.success.data!!)
                // The comparison is exact and case-sensitive, so a response of "bearer" is
                // rejected.
                if (parsedResponse.tokenType != "Bearer") {
                    Failure(
                        ErrorCause.Exception(
                            IllegalArgumentException("token_type should be Bearer but was ${parsedResponse.tokenType}")
                        )
                    )
                } else {
                    Success(parsedResponse)
                }
            } catch (t: Throwable) {
                Failure(ErrorCause.Exception(t))
            }
        }
    }

    private fun createRequest(
        requestData: GetTokenCall.Request,
        clientCredentials: ClientCredentials,
        magIdentifier: String,
    ) = PlainHttpCall.Request(
        endpoint = "/auth/oauth/v2/token",
        httpMethod = "POST",
        headers = mapOf(
            "mag-identifier" to magIdentifier,
        ),
        payload = NetworkRequest.Payload(
            string = buildString {
                // This builds a form-encoded body. The credentials and grant_type are always sent.
                // Each optional field is added only when it is non-null, so a grant sends just the
                // parameters it sets.
                append("client_id=").append(urlEncoded(clientCredentials.clientId))
                append("&client_secret=").append(urlEncoded(clientCredentials.clientSecret))
                append("&grant_type=").append(urlEncoded(requestData.grantType.getStringValue()))
                requestData.scope?.let { append("&scope=").append(urlEncoded(it)) }
                requestData.code?.let { append("&code=").append(urlEncoded(it)) }
                requestData.codeVerifier?.let { append("&code_verifier=").append(it) }
                requestData.redirectUri?.let { append("&redirect_uri=").append(urlEncoded(it)) }
                requestData.refreshToken?.let { append("&refresh_token=").append(urlEncoded(it)) }
                requestData.assertion?.let { append("&assertion=").append(urlEncoded(it)) }
                requestData.samlArt?.let { append("&samlArt=").append(urlEncoded(it)) }
                requestData.relayState?.let { append("&relayState=").append(urlEncoded(it)) }
            },
            type = "application",
            subtype = "x-www-form-urlencoded",
        )
    )
}
