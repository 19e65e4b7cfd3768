package nl.bratero.mobile.components.network.common

/**
 * Data object that represents a request for an HTTP client call.
 *
 * @property endPoint   Endpoint of the HTTP request.
 * @property method     Method of the HTTP request.
 * @property headers    Headers of the HTTP request.
 * @property payload     Body of the HTTP request.
 */
data class RequestData(
    val endPoint: String,
    val method: String,
    val headers: Map<String, String>,
    val payload: Payload?
) {

    /**
     * Data object that represents the payload part of the request.
     *
     * @property body               String representation of the body of the HTTP request.
     * @property contentType        Content type of the HTTP request.
     * @property contentSubType     Content sub type of the HTTP request.
     */
    data class Payload(
        val body: String,
        val contentType: String,
        val contentSubType: String
    )
}
