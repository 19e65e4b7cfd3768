/*
 * Holds the status code, headers and optional body text of an HTTP response.
 */
package nl.bratero.mag.network

public data class NetworkResponse(
    val statusCode: Int,
    val headers: Map<String, String>,
    val body: String?,
)
