/*
 * Runs the cropping screen for one page: it looks the page up from the screen arguments, loads the
 * page's original bitmap, runs document detection on it and records the user's polygon and
 * rotation in croppingState. When the user confirms, it writes those edits back to the page,
 * re-runs the quality check and tells the scan session. croppingState, detectedPolygonState and
 * imageState are shared by the coroutines here. Detection reads imageState.value, so it finds
 * nothing to scan until init has loaded the bitmap.
 */
package io.gallero.sdk.ui_v2.document.screen.crop

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sap.SdkFeature
import io.gallero.sdk.core.ImageRotation
import io.gallero.sdk.docprocessing.Page
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.process.DocumentQualityAnalyzer
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.utils.rotationDegreesToImageRotation
import io.gallero.sdk.ui_v2.document.configuration.CroppingScreenConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentAnalysisMode
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.isDefault
import io.gallero.sdk.util.isSimilarWithThreshold
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class CroppingViewModel(
        val config: CroppingScreenConfiguration,
        val scanSession: ICroppingViewModel,
        val documentScanner: DocumentScanner,
        val documentAnalysisMode: DocumentAnalysisMode,
        val documentQualityAnalyzer: DocumentQualityAnalyzer,
        val bottomBarBackground: GalleroColor,
        val topBarBackground: GalleroColor,
        val ioDispatcher: CoroutineContext,
        val backgroundDispatcher: CoroutineContext,
        arguments: Bundle
) : ViewModel() {
    /**
     * A missing id is reported to the session asynchronously, and page then becomes null. With a
     * null page, init loads nothing and applyCrop returns at once.
     */
    private val pageId = arguments.getString("pageIdArg").also {
        if (it == null)
            this@CroppingViewModel.viewModelScope.launch {
                scanSession.documentError("Page id not found!")
            }
    }
    /**
     * The lookup runs only when an id exists. A null result, including the missing-id case,
     * launches a second error report.
     */
    private val page = this@CroppingViewModel.pageId?.let {
        scanSession.document.pageWithId(it)
    }.also {
        if (it == null)
            this@CroppingViewModel.viewModelScope.launch() {
                scanSession.documentError("Page with ${this@CroppingViewModel.pageId} not found!")
            }
    }

    val progress = MutableStateFlow(false)
    val imageState = MutableStateFlow<Bitmap?>(null)

    /**
     * Starts from the page's saved polygon, or from the full-image polygon when the page could not
     * be found.
     */
    val croppingState = CroppingState(page?.polygon ?: PolygonHelper.getFullPolygon())
    /**
     * Holds the latest usable detection. It stays null until detection has run, and is null again
     * whenever the scanner reports nothing detected.
     */
    private val detectedPolygonState = MutableStateFlow<List<PointF>?>(null)

    /**
     * Detect is offered only when there is a detection result and the current polygon did not come
     * from detection. The polygon must also be empty or differ from the detected one beyond the
     * 0.02 threshold. For example, a manually moved polygon still within 0.02 of the detected
     * points gives false. The value is true until the first combination is emitted.
     */
    val detectEnabled = combine(croppingState.polygonType, croppingState.polygon, detectedPolygonState) { type, poly, detected -> Triple(type, poly, detected) }.map { (type, poly, detected) ->
        val enable: Boolean
        if(detected == null)
            enable = false
        else
            enable =
                type != CroppingState.PolygonType.DETECTION && (!poly.isSimilarWithThreshold(detected, 0.02f) || poly.isEmpty())
        enable
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /**
     * Reset is offered unless the polygon came from a reset or already equals the default polygon.
     */
    val resetEnabled = combine(croppingState.polygonType, croppingState.polygon, { type, poly -> Pair(type, poly) }).map {  (type, poly) ->
        type != CroppingState.PolygonType.RESET && !poly.isDefault()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * On a license failure it only reports an error, and no image or polygon is loaded. The bitmap
     * is read on ioDispatcher. A page with no polygon gets full detection, which replaces the
     * polygon. Otherwise the saved polygon is kept and only the snapping lines and detected
     * polygon are refreshed.
     */
    init {  // load image
        viewModelScope.launch {
            page?.let { page ->
                if (!SapSingleton.getInstance().checkLicenseStatus(SdkFeature.EdgeDetectionUI)) {
                    scanSession.documentError("Feature SdkFeature.EdgeDetectionUI not licensed!")
                    return@let
                }
                imageState.value = withContext(ioDispatcher) {
                    page.originalImage
                }
                if (page.polygon.isEmpty()) {
                    detectPolygon()
                } else {
                    updateMagneticLines()
                }
            }
        }
    }

    private val rotationChanged: Boolean
        get() = page?.rotation != croppingState.rotation.value.rotationDegreesToImageRotation()
    /**
     * Without a page this is false.
     */
    private val polygonChanged: Boolean
        get() = page?.let { p ->
            !p.polygon.isSimilarWithThreshold(croppingState.polygon.value)
        }?:false
    private val shouldApply: Boolean
        get() {
            return rotationChanged || polygonChanged
        }

    /**
     * Does nothing if no bitmap is loaded or the scanner returns null. When nothing is detected,
     * the polygon falls back to the full image and detectedPolygonState is cleared, which disables
     * detect. The line states are then left as they were.
     */
    fun detectPolygon() {
        viewModelScope.launch {
            withContext(backgroundDispatcher) {
                imageState.value?.let { bmp ->
                    documentScanner.scanFromBitmap(bmp)?.let { detected ->
                        if (detected.status == DocumentDetectionStatus.ERROR_NOTHING_DETECTED) {
                            detectedPolygonState.value = null
                            croppingState.onPolygonChanged(
                                PolygonHelper.getFullPolygon(),
                                detected.status, CroppingState.PolygonType.DETECTION
                            )
                        } else {
                            detectedPolygonState.value = detected.pointsNormalized
                            croppingState.onPolygonChanged(
                                detected.pointsNormalized,
                                detected.status, CroppingState.PolygonType.DETECTION
                            )
                            croppingState.verticalLines.value = detected.verticalLinesNormalized
                            croppingState.horizontalLines.value = detected.horizontalLinesNormalized
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike detectPolygon, this never changes the polygon, and it updates the lines even when
     * nothing is detected. It needs imageState already filled, as init ensures before calling it.
     */
    private suspend fun updateMagneticLines() {
        withContext(backgroundDispatcher) {
            imageState.value!!.let { bmp ->
                documentScanner.scanFromBitmap(bmp)?.let { detected ->
                    if (detected.status == DocumentDetectionStatus.ERROR_NOTHING_DETECTED) {
                        detectedPolygonState.value = null
                    } else {
                        detectedPolygonState.value = detected.pointsNormalized
                    }
                    croppingState.verticalLines.value = detected.verticalLinesNormalized
                    croppingState.horizontalLines.value = detected.horizontalLinesNormalized
                }
            }
        }
    }

    fun rotate() {
        croppingState.rotateCW()
    }

    /**
     * Only changed values are passed on: an unchanged polygon becomes null and an unchanged
     * rotation becomes NONE. For example, after a rotation with no polygon edit, page.apply
     * receives NONE-free rotation and a null polygon.
     */
    fun applyCrop() {
        val page = page ?: return
        if (shouldApply) {
            val poly = if(polygonChanged) {
                croppingState.polygon.value
            } else null
            val rotation = if(rotationChanged){
                croppingState.rotation.value.rotationDegreesToImageRotation()
            } else ImageRotation.NONE

            viewModelScope.launch {
                // progress is set before the work starts. The finally block calls croppingApplied
                // even if processing throws or the license check fails and leaves the page
                // untouched.
                progress.value = true
                try {
                    withContext(backgroundDispatcher) {
                        if (SapSingleton.getInstance().checkLicenseStatus(SdkFeature.EdgeDetectionUI)) {
                            // apply changes to the page
                            page.apply(rotation, poly)
                            page.documentDetectionStatus = croppingState.documentDetectionStatus.value
                            // Quality is recomputed only for pages that already had a quality
                            // value. A null analysis result clears that value.
                            if(page.documentQuality != null) {   // documentQuality was set before cropping
                               if (SapSingleton.getInstance().checkLicenseStatus(SdkFeature.ImageProcessing)) {
                                   val bitmapForAnalysis = getBitmapForQualityAnalysis(page)
                                   bitmapForAnalysis?.let {
                                       val result = documentQualityAnalyzer.analyzeOnBitmap(bitmapForAnalysis, 0)
                                       page.documentQuality = result?.quality
                                   }
                               }
                            }
                            scanSession.updateCurrentPreview()
                        }
                    }
                } finally {
                    scanSession.croppingApplied()
                }
            }
        } else {
            viewModelScope.launch {
                scanSession.croppingApplied()
            }
        }


    }

    fun resetPolygon() {
        croppingState.reset()
    }

    /**
     * The analysis mode chooses between the filtered and the unfiltered document image.
     */
    private fun getBitmapForQualityAnalysis(page: Page): Bitmap? {
        return if (documentAnalysisMode == DocumentAnalysisMode.FILTERED_DOCUMENT) page.documentImage
        else page.unfilteredDocumentImage
    }
}
