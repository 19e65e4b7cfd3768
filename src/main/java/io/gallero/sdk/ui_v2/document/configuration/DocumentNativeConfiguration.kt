package io.gallero.sdk.ui_v2.document.configuration

/**
 * A data class with one defaulted flag, so an instance can be created with no arguments.
 */
public data class DocumentNativeConfiguration(
  val testField: Boolean = false
)

/**
 * The native configuration that the document screens' activities provide to their views.
 */
val LocalDocumentNativeConfiguration = androidx.compose.runtime.staticCompositionLocalOf { DocumentNativeConfiguration() }
