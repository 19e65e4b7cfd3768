/*
 * Requests OAuth tokens by building a form-encoded POST to the token endpoint. The POST carries
 * the device's client credentials and a mag-identifier header, and goes through the plain HTTP
 * call. If that request fails with a network response error, the device state manager validates
 * the response. When it answers RETRY_REQUEST, the request is sent once more with freshly read
 * client credentials. A successful body is decoded as JSON into Response and accepted only if its
 * token type is Bearer.
 */
package nl.bratero.mag.internal.network.calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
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

/**
 * Requests tokens from the token endpoint for the given grant, with the device's client credentials.
 */
internal interface GetTokenCall : Call<GetTokenCall.Response, GetTokenCall.Request> {

    /**
     * Each non-null optional field becomes one form parameter in the request body, and null fields
     * are left out. For example, a Request with only grantType and refreshToken yields client_id,
     * client_secret, grant_type and refresh_token.
     */
    data class Request(
        val grantType: GrantType,
        val scope: String? = null,
        val code: String? = null,
        val codeVerifier: String? = null,
        val redirectUri: String? = null,
        val refreshToken: String? = null,
        val assertion: String? = null,
        val samlArt: String? = null,
        val relayState: String? = null,
    )

    /**
     * Decoded from the token endpoint's JSON using the snake_case keys. The optional fields become
     * null when their keys are absent, while the three required keys must be present or decoding
     * throws.
     */
    @Serializable
    data class Response(
        @SerialName("token_type") val tokenType: String,
        @SerialName("access_token") val accessToken: String,
        @SerialName("expires_in") val expiresIn: Int,
        @SerialName("refresh_token") val refreshToken: String? = null,
        @SerialName("refresh_token_expires_in") val refreshTokenExpiresIn: Int? = null,
        @SerialName("id_token") val idToken: String? = null,
    )

    /**
     * The OAuth grant_type values; [Custom] carries one that the caller names.
     */
    sealed class GrantType {
        object ClientCredentials : GrantType()
        object AuthorizationCode : GrantType()
        object RefreshToken : GrantType()
        object JwtBearer : GrantType()
        class Custom(val value: String) : GrantType()

        /**
         * Gives the string sent as grant_type, and a Custom value is passed through unchanged.
         */
        fun getStringValue(): String = when (this) {
            ClientCredentials -> "client_credentials"
            AuthorizationCode -> "authorization_code"
            RefreshToken -> "refresh_token"
            JwtBearer -> "urn:ietf:params:oauth:grant-type:jwt-bearer"
            is Custom -> value
        }
    }
}

@Suppress("FunctionName")
internal fun GetTokenCall(di: DependencyContainer): GetTokenCall = object : GetTokenCall {
    // These lazy delegates resolve the dependencies from the container on the first execute rather
    // than when the object is created.
    private val deviceStateManager by lazy { di.deviceStateManager }
    private val plainHttpCall by lazy { di.plainHttpCall }
    private val json by lazy { di.json }

    override suspend fun execute(requestData: GetTokenCall.Request): ResultOf<GetTokenCall.Response, ErrorCause> {
        // A failure reading either the identifier or the credentials ends the call before any
        // network request is made.
        val magIdentifier = deviceStateManager.getMagIdentifier()
            .getOrElse { return Failure(ErrorCause.Exception(it)) }

        val clientCredentials = deviceStateManager.getClientCredentials()
            .getOrElse { return Failure(ErrorCause.Exception(it)) }

        val firstAttempt = plainHttpCall.execute(
            createRequest(requestData, clientCredentials, magIdentifier)
        )

        // At most one retry happens. It needs a NetworkResponseError on the first attempt and a
        // RETRY_REQUEST verdict. Whatever the retry returns, success or failure, is used as is,
        // and every other outcome keeps the first attempt.
        val response: ResultOf<PlainHttpCall.Response, ErrorCause> = if (firstAttempt is Failure) {
            val errorCause = firstAttempt.failure
            if (errorCause is ErrorCause.NetworkResponseError) {
                val result = deviceStateManager.validateNetworkResponse(
                    errorCause.networkResponse,
                    clientCredentials, // compare to the ClientCredentials that were actually used
                )

                if (result == ValidationResult.RETRY_REQUEST) {
                    // Credentials are read again so the retry uses what the manager holds after
                    // validation, not the ones that just failed.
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
            is Failure -> Failure(response.failure)
            is Success -> try {
                // A null body makes the non-null assertion throw, and malformed JSON makes
                // decoding throw. The catch below turns both into a Failure.
                val parsedResponse: GetTokenCall.Response = json.decodeFromString(response.success.data!!)
                // The comparison is exact and case-sensitive, so a token type of "bearer" is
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
                // Catches every Throwable from decoding and the checks above.
                Failure(ErrorCause.Exception(t))
            }
        }
    }

    // Parameters appear in a fixed order: client_id, client_secret, grant_type, then any optional
    // ones that are set. For example, a ClientCredentials grant with no scope produces
    // client_id=…&client_secret=…&grant_type=client_credentials.
    private fun createRequest(
        requestData: GetTokenCall.Request,
        clientCredentials: ClientCredentials,
        magIdentifier: String,
    ) = PlainHttpCall.Request(
        endpoint = "/auth/oauth/v2/token",
        method = "POST",
        headers = mapOf(
            "mag-identifier" to magIdentifier,
        ),
        payload = NetworkRequest.Payload(
            body = buildString {
                append("client_id=").append(clientCredentials.clientId.urlEncoded())
                append("&client_secret=").append(clientCredentials.clientSecret.urlEncoded())
                append("&grant_type=").append(requestData.grantType.getStringValue().urlEncoded())
                requestData.scope?.let { append("&scope=").append(it.urlEncoded()) }
                requestData.code?.let { append("&code=").append(it.urlEncoded()) }
                requestData.codeVerifier?.let { append("&code_verifier=").append(it) }
                requestData.redirectUri?.let { append("&redirect_uri=").append(it.urlEncoded()) }
                requestData.refreshToken?.let { append("&refresh_token=").append(it.urlEncoded()) }
                requestData.assertion?.let { append("&assertion=").append(it.urlEncoded()) }
                requestData.samlArt?.let { append("&samlArt=").append(it.urlEncoded()) }
                requestData.relayState?.let { append("&relayState=").append(it.urlEncoded()) }
            },
            contentType = "application",
            contentSubType = "x-www-form-urlencoded",
        )
    )
}
