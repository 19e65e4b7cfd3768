package nl.bratero.mobile.components.network.common

/**
 * Interface that allows to execute an HTTP request.
 */
interface HttpClient {
    /**
     * Executes an HTTP request and returns an associated HTTP response.
     *
     * @param requestData  Necessary data to execute an HTTP request.
     *
     * @return  HTTP response to the given `requestData`.
     */
    @Throws(Exception::class)
    suspend fun request(requestData: RequestData): ResponseData
}
