package nl.bratero.mag.network

/**
 * Abstraction over the HTTP client so callers don't depend on OkHttp.
 */
public interface NetworkEngine {
    /**
     * Perform the given [networkRequest].
     */
    public suspend fun httpRequest(networkRequest: NetworkRequest): NetworkResponse
}
