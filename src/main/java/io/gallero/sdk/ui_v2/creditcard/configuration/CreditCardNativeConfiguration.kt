package io.gallero.sdk.ui_v2.creditcard.configuration

/**
 * Represents native Gallero Credit Card Scanner configuration parameters
 *
 * @param enableContinuousScanning Defines whether the scanner will continue to run after a credit card has been scanned successfully
 */
data class CreditCardNativeConfiguration @JvmOverloads constructor(
    val enableContinuousScanning: Boolean = false
)
