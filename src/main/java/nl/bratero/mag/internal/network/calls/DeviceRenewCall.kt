package nl.bratero.mag.internal.network.calls

/**
 * Renew the client certificate.
 *
 * The renewed certificate is requested in PEM format and returned as plain text.
 */
internal interface DeviceRenewCall : Call<DeviceRenewCall.Response, DeviceRenewCall.Request> {
    /**
     * The identifier goes into the mag-identifier header.
     */
    data class Request(val magIdentifier: String)
    /**
     * Holds the certificate text exactly as the server returned it.
     */
    data class Response(val clientCertificate: String)
}
