/*
 * Holds scanner options; continuous scanning stays off unless set.
 */
package io.gallero.sdk.ui_v2.mrz.configuration

data class MrzNativeConfiguration(
    val enableContinuousScanning: Boolean = false
)
