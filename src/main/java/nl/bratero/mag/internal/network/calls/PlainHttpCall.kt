package nl.bratero.mag.internal.network.calls

import nl.bratero.mag.network.NetworkRequest

internal interface PlainHttpCall : Call<PlainHttpCall.Response, PlainHttpCall.Request> {

    /**
     * A null payload means the request is sent without a body.
     */
    data class Request(
        val endpoint: String,
        val method: String,
        val headers: Map<String, String>,
        val payload: NetworkRequest.Payload?
    )

    /**
     * The data is null when the response has no body.
     */
    data class Response(
        val headers: Map<String, String>,
        val data: String?
    )
}
