package io.gallero.sdk.ui_v2.document.screen.camera

import android.graphics.Bitmap

/**
 * The step of the camera screen that the user guidance shows.
 */
internal sealed class ScanningState

/** The camera is not running yet, or the introduction is open */
internal data object Initial : ScanningState()

/** The camera looks for a document; the hint follows the detection status */
internal data object Scanning : ScanningState()

/** Scan assistance before the first document is found; the flag selects full or reduced guidance */
internal data class ShowGuidance(val showFullGuidance: Boolean) : ScanningState()

/** The quality of the captured page is analyzed */
internal data object QualityAnalyze : ScanningState()

/** The captured page is saved to the document */
internal data object Saving : ScanningState()

/**
 * The cropped page that the capture feedback animation shows.
 */
data class PreviewBitmap(val bitmap: Bitmap)
