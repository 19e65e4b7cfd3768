/*
 * A scanning state named Delay whose single flag, showFullGuidance, decides equality between
 * instances.
 */
package io.gallero.sdk.ui_v2.document.screen.camera

internal data class Delay(val showFullGuidance: Boolean) : ScanningState()
