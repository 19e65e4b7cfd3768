package nl.bratero.mag.network

import android.util.Base64
import java.io.IOException
import kotlinx.coroutines.runBlocking
import nl.bratero.mag.core.ClientCredentials
import nl.bratero.mag.core.MagClient
import nl.bratero.mag.core.ValidationResult
import okhttp3.Request
import okhttp3.Response

/**
 * Contains all the implementations of an authentication type which a request should be enriched with.
 * The type has an instance of [MagClient] to use.
 */
sealed class Authentication {
    abstract val magClient: MagClient

    /**
     * When an [Anonymous] instance of the [Authentication] is used, we will make sure that the request will be send
     * with the following data in it:
     * - `Authorization` header with a value of `Bearer ...`
     *  -- which will use the acccess token
     * - `mag-identifier` header with the [MagClient] identifier value.
     */
    class Anonymous(override val magClient: MagClient) : Authentication() {

        @Throws(IOException::class)
        override fun enrichRequest(request: Request): Request {
            // runBlocking blocks the calling thread until the identifier is available, so this
            // must not run on the main thread. Any failure is rethrown as IOException, which the
            // OkHttp call reports as a failed request.
            val magIdentifier = runBlocking { magClient.getMagIdentifier() }.getOrElse { throw it.toIOException() }
            val accessToken = runBlocking { magClient.getAnonymousAccessToken() }.getOrElse { throw it.toIOException() }
            // Add the authorization header to the request.
            return request.newBuilder()
                .addHeader("Authorization", "Bearer $accessToken")
                .addHeader("mag-identifier", magIdentifier)
                .tag(UsedAccessToken::class.java, UsedAccessToken(accessToken))
                .build()
        }

        override fun validateResponse(request: Request, response: Response): ValidationResult {
            // Retrieve `UsedAccessToken` tags from the request to get the accessToken which was used.
            val accessToken = request.tag(UsedAccessToken::class.java)?.accessToken
            // The token that was sent goes in the third argument; it is null when the request
            // never went through enrichRequest and so has no tag.
            return runBlocking { magClient.validateNetworkResponse(response.toNetworkResponse(), null, accessToken, null) }
        }

        /**
         * Tag value that carries the anonymous token from enrichRequest to validateResponse, so
         * validation uses the token that was actually sent rather than one read again later.
         */
        private data class UsedAccessToken(val accessToken: String)
    }

    /**
     * When an [Authenticated] instance of the [Authentication] is used, we will make sure that the request will be send
     * with the following data in it:
     * - `Authorization` header with a value of `Bearer ...`
     *  -- which will use the access token
     * - `mag-identifier` header with the [MagClient] identifier value.
     */
    class Authenticated(override val magClient: MagClient) : Authentication() {

        @Throws(IOException::class)
        override fun enrichRequest(request: Request): Request {
            val magIdentifier = runBlocking { magClient.getMagIdentifier() }.getOrElse { throw it.toIOException() }
            // Same order as Anonymous: the identifier is fetched first, so a failure there stops
            // the request before any token is requested.
            val accessToken = runBlocking { magClient.getAuthenticatedAccessToken() }.getOrElse { throw it.toIOException() }
            // Add the authorization header to the request.
            return request.newBuilder()
                .addHeader("Authorization", "Bearer $accessToken")
                .addHeader("mag-identifier", magIdentifier)
                .tag(UsedAccessToken::class.java, UsedAccessToken(accessToken))

                .build()
        }

        override fun validateResponse(request: Request, response: Response): ValidationResult {
            // Retrieve `UsedAccessToken` tags from the request to get the accessToken which was used.
            val accessToken = request.tag(UsedAccessToken::class.java)?.accessToken
            // Unlike Anonymous, the token is passed in the fourth argument, so the client can tell
            // which kind of token a response applies to.
            return runBlocking { magClient.validateNetworkResponse(response.toNetworkResponse(), null, null, accessToken) }
        }

        private data class UsedAccessToken(val accessToken: String)
    }

    /**
     * When a [Client] instance of the [Authentication] is used, we will make sure that the request will be send
     * with the following data in it:
     * - `client-authorization` header with a value of `Basic <base64-encoded clientId and clientSecret>`
     *  -- which will use the client id and secret
     * - `mag-identifier` header with the [MagClient] identifier value.
     */
    class Client(override val magClient: MagClient) : Authentication() {

        @Throws(IOException::class)
        override fun enrichRequest(request: Request): Request {
            val magIdentifier = runBlocking { magClient.getMagIdentifier() }.getOrElse { throw it.toIOException() }
            val clientCredentials = runBlocking { magClient.getClientCredentials() }.getOrElse { throw it.toIOException() }
            // A clientId "app" with secret "s3" gives "app:s3" before encoding.
            val authorizationValue = "${clientCredentials.clientId}:${clientCredentials.clientSecret}"
            // NO_WRAP keeps the value on one line, since a line break is not allowed inside a
            // header value. URL_SAFE writes '-' and '_' in place of '+' and '/', so the receiving
            // side has to decode with the same alphabet.
            val authorizationValueBase64 = Base64.encodeToString(authorizationValue.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)

            // Add the authorization header to the request.
            return request.newBuilder()
                .addHeader("client-authorization", "Basic $authorizationValueBase64")
                .addHeader("mag-identifier", magIdentifier)
                .tag(UsedClientCredentials::class.java, UsedClientCredentials(clientCredentials))
                .build()
        }

        override fun validateResponse(request: Request, response: Response): ValidationResult {
            // Retrieve `UsedClientCredentials` tags from the request to get the clientcredentials which were used.
            val clientCredentials = request.tag(UsedClientCredentials::class.java)?.clientCredentials
            // Only the credentials argument is filled here; both token arguments are null.
            return runBlocking { magClient.validateNetworkResponse(response.toNetworkResponse(), clientCredentials, null, null) }
        }
        /**
         * Request tag key; one private class per subtype, so a request enriched by one subtype has
         * no tag that another subtype's validateResponse would find.
         */
        private data class UsedClientCredentials(val clientCredentials: ClientCredentials)
    }

    /**
     * Returns a new request; the request passed in is not changed. Failures are thrown as
     * IOException.
     */
    @Throws(IOException::class)
    abstract fun enrichRequest(request: Request): Request
    /**
     * Expects the request returned by enrichRequest, since only that one carries the tag.
     */
    abstract fun validateResponse(request: Request, response: Response): ValidationResult
}
