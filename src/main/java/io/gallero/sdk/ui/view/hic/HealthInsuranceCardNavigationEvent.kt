/*
 * Defines the single navigation event of the card camera screen, raised with the recognition
 * result once a frame reports status SUCCESS.
 */
package io.gallero.sdk.ui.view.hic

import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.ui.utils.Event

/**
 * Navigation events raised by the health insurance card camera screen through its Router.
 */
sealed class HealthInsuranceCardNavigationEvent : Event {
    data class HealthInsuranceCardScanned(val rtuResult: EuropeanHealthInsuranceCardRecognitionResult) : HealthInsuranceCardNavigationEvent()
}
