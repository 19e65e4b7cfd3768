/*
 * Marks the device state that activates the client certificate, under a fixed name.
 */
package nl.bratero.mag.internal.devicestate

internal interface ActivateClientCertificate : DeviceState {
    companion object {
        const val NAME = "ActivateClientCertificate"
    }
}
