package nl.bratero.mobile.components.network.common

/**
 * Interface that represents management facility for the shared HTTP clients.
 */
interface HttpClientManager {
    /**
     * Gets an HTTP client to execute authenticated requests.
     */
    val authenticatedHttpClient: HttpClient

    /**
     * Gets an HTTP client to execute anonymous requests, i.e., public requests without authentication data.
     */
    val anonymousHttpClient: HttpClient
}
