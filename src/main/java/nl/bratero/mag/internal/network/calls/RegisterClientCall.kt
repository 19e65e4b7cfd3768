/*
 * Sends the device registration as one POST through PlainHttpCall and maps the reply into a
 * Response or a Failure. Credentials and device data travel Base64 encoded in headers, the CSR is
 * the body with type application/pkcs10, and cert-format is pem. Transport failures pass through
 * unchanged, and a success that lacks either part becomes a Failure.
 */
package nl.bratero.mag.internal.network.calls

import io.ktor.util.encodeBase64
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.ResultOf
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.network.NetworkRequest

/**
 * Registers the device with its certificate signing request; the server answers with the signed
 * client certificate (PEM) and the device's MAG identifier.
 */
internal interface RegisterClientCall : Call<RegisterClientCall.Response, RegisterClientCall.Request> {

    /**
     * The client credentials are the ones of the initialize call; the csr is in PEM format.
     */
    data class Request(
        val clientId: String,
        val clientSecret: String,
        val deviceId: String,
        val csr: String,
        val deviceName: String,
    )

    data class Response(
        val clientCertificate: String,
        val magIdentifier: String,
    )
}

internal fun RegisterClientCall(di: DependencyContainer): RegisterClientCall = object : RegisterClientCall {

    // Resolved on the first execute, not when the call object is built.
    private val plainHttpCall: PlainHttpCall by lazy { di.plainHttpCall }

    override suspend fun execute(requestData: RegisterClientCall.Request): ResultOf<RegisterClientCall.Response, ErrorCause> {
        // E.g. clientId app and secret s3 give client-authorization "Basic " followed by the
        // Base64 of "app:s3".
        val request = PlainHttpCall.Request(
            endpoint = "/connect/device/register/client",
            method = "POST",
            headers = mapOf(
                "client-authorization" to "Basic " + "${requestData.clientId}:${requestData.clientSecret}".encodeBase64(),
                "device-id" to requestData.deviceId.encodeBase64(),
                "device-name" to requestData.deviceName.encodeBase64(),
                "cert-format" to "pem",
            ),
            payload = NetworkRequest.Payload(requestData.csr, "application", "pkcs10")
        )
        // The Failure is rebuilt to change its success type; its cause is kept.
        return when (val response = plainHttpCall.execute(request)) {
            is Failure -> Failure(response.failure)
            is Success -> {
                // The certificate is the body, the identifier comes in the mag-identifier header.
                val certificate = response.success.data
                val magIdentifier = response.success.headers["mag-identifier"]
                // An empty body counts as missing, while the header only has to be present and may
                // be empty.
                if (certificate.isNullOrEmpty() || magIdentifier == null) {
                    Failure(ErrorCause.Exception(IllegalStateException("Register response without certificate or mag-identifier")))
                } else {
                    Success(RegisterClientCall.Response(certificate, magIdentifier))
                }
            }
        }
    }
}
