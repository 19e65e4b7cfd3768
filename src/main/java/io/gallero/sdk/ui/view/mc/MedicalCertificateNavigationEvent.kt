/*
 * Wraps a finished medical certificate scanning result as the only case of this sealed navigation
 * event hierarchy.
 */
package io.gallero.sdk.ui.view.mc

import io.gallero.sdk.mc.MedicalCertificateScanningResult
import io.gallero.sdk.ui.utils.Event

/**
 * Navigation events raised by the medical certificate camera screen through its Router.
 */
sealed class MedicalCertificateNavigationEvent : Event {
    data class MedicalCertificateScanned(val rtuResult: MedicalCertificateScanningResult) : MedicalCertificateNavigationEvent()
}
