/*
 * Grades document images through the engine's analyzer in three input forms: an NV21 camera frame,
 * JPEG bytes or a Bitmap. Each analysis is gated by an image processing licence check made at call
 * time. Reading or writing the configuration goes straight through to the engine object, so a
 * change applies to the next analysis.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature

/**
 * What the document quality analyzer found.
 *
 * @param documentFound whether the image holds enough text symbols to be a document
 * @param quality the grade, or null without a document
 */
data class DocumentQualityAnalyzerResult(val documentFound: Boolean, val quality: DocumentQuality?)

/**
 * Grades document images. The image processing licence stands in front of each analysis: without
 * it the analysis gives null.
 */
interface DocumentQualityAnalyzer {
    var configuration: DocumentQualityAnalyzerConfiguration

    fun analyze(nv21: ByteArray, width: Int, height: Int, orientation: Int): DocumentQualityAnalyzerResult?

    fun analyzeOnJpeg(jpeg: ByteArray, orientation: Int): DocumentQualityAnalyzerResult?

    fun analyzeOnBitmap(bitmap: Bitmap, orientation: Int): DocumentQualityAnalyzerResult?
}

/**
 * The analyzer over the engine's [JniDocumentQualityAnalyzer].
 */
class DefaultDocumentQualityAnalyzer(private val sapManager: SapManager) : DocumentQualityAnalyzer {

    /**
     * Each instance creates its own engine analyzer; apart from it and the licence manager, no
     * state is kept.
     */
    private val analyzer = JniDocumentQualityAnalyzer()

    override var configuration: DocumentQualityAnalyzerConfiguration
        get() = analyzer.config
        set(value) {
            analyzer.config = value
        }

    override fun analyze(nv21: ByteArray, width: Int, height: Int, orientation: Int) =
        licensed { analyzer.analyze(nv21, width, height, orientation) }

    override fun analyzeOnJpeg(jpeg: ByteArray, orientation: Int) =
        licensed { analyzer.analyzeOnJpeg(jpeg, orientation) }

    override fun analyzeOnBitmap(bitmap: Bitmap, orientation: Int) =
        licensed { analyzer.analyzeOnBitmap(bitmap, orientation) }

    /**
     * The check runs before every analysis, so a change in licence status shows on the very next
     * call, as null rather than an exception.
     */
    private fun licensed(analysis: () -> DocumentQualityAnalyzerResult?): DocumentQualityAnalyzerResult? =
        if (sapManager.checkLicenseStatus(SdkFeature.ImageProcessing)) analysis() else null
}
