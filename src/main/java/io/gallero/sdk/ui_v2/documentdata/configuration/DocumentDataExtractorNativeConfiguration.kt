/*
 * Holds one switch for continuous scanning, which defaults to off.
 */
package io.gallero.sdk.ui_v2.documentdata.configuration

data class DocumentDataExtractorNativeConfiguration(val enableContinuousScanning: Boolean = false)
