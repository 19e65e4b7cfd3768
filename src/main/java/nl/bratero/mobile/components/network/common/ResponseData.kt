package nl.bratero.mobile.components.network.common

/**
 * Data object that represents a response from an HTTP client call.
 *
 * @property statusCode     Status code of the HTTP response.
 * @property headers        Headers of the HTTP response.
 * @property body           String representation of the body of the HTTP response.
 */
data class ResponseData(
    val statusCode: Int,
    val headers: Map<String, String>,
    val body: String?
)
