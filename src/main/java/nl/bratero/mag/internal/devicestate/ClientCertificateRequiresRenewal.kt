/*
 * Declares the state that waits for an explicit renewal request, raised through
 * renewClientCertificate.
 */
package nl.bratero.mag.internal.devicestate

internal interface ClientCertificateRequiresRenewal : DeviceState {
    companion object {
        const val NAME = "ClientCertificateRequiresRenewal"
    }

    fun renewClientCertificate()
}
