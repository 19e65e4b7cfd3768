/*
 * Holds an HTTP request as plain values, with an optional payload giving the body and its content
 * type and subtype.
 */
package nl.bratero.mag.network

public data class NetworkRequest(
    val url: String,
    val method: String,
    val headers: Map<String, String>,
    val payload: Payload?,
) {
    public data class Payload(
        val body: String,
        val contentType: String,
        val contentSubType: String,
    )
}
