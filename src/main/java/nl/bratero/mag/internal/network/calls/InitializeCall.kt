/*
 * Describes the data for the client initialize call: the request carries a device id, an optional
 * identifier and a nonce, and the response maps snake_case JSON keys to client credentials.
 */
package nl.bratero.mag.internal.network.calls

import io.ktor.util.generateNonce
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal interface InitializeCall : Call<InitializeCall.Response, InitializeCall.Request> {

    data class Request(
        val deviceId: String,
        val magIdentifier: String? = null,
        val nonce: String = generateNonce()
    )

    @Serializable
    data class Response(
        @SerialName("client_id") val clientId: String,
        @SerialName("client_secret") val clientSecret: String,
        @SerialName("client_expiration") val clientExpiration: Long
    )
}
