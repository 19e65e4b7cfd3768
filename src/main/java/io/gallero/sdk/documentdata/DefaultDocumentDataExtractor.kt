/*
 * Routes every extraction call through a licence check to a native engine and keeps the
 * configuration that engine was built with. The configuration is cloned both on the way in and on
 * the way out, so no caller ever holds the instance the engine was made from. Replacing the
 * configuration builds a new engine, so whatever the old engine had accumulated is no longer used.
 * clear acts only on the current engine.
 */
package io.gallero.sdk.documentdata

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.documentdata.JniDocumentDataExtractor
import io.gallero.sap.SapManager
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.document.DocumentDetectionScores
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * [DocumentDataExtractor] over the engine ([JniDocumentDataExtractor]); [verifyDocument] applies the
 * rules of [DocumentVerifier]. Extraction and verification need a valid licence: without one,
 * extraction finds nothing and verification gives null. (The frame handler also checks the
 * feature of each accepted document type.)
 */
class DefaultDocumentDataExtractor(private val sapManager: SapManager) : DocumentDataExtractor {

    /**
     * Cloned so that changes made through this instance never reach the shared default.
     */
    private var configuration = DocumentDataExtractorConfigurationBuilder.defaultConfiguration.clone()
    private var extractor = JniDocumentDataExtractor(configuration)

    override fun copyCurrentConfiguration(): DocumentDataExtractorConfiguration = configuration.clone()

    /** The engine takes its configuration when it is made, so a new one is made. */
    override fun setConfiguration(configuration: DocumentDataExtractorConfiguration) {
        this.configuration = configuration.clone()
        extractor = JniDocumentDataExtractor(this.configuration)
    }

    override fun clear() = extractor.clear()

    /**
     * licenseStatus is read on every call, so the status at the time of the call decides the
     * result. Without a valid licence the engine is not called, and the result is
     * ERROR_NOTHING_FOUND with no document and an empty detection: eight zero scores, empty point
     * and line lists, and aspect ratio 0.
     */
    private fun licensed(block: () -> DocumentDataExtractionResult): DocumentDataExtractionResult =
        if (sapManager.licenseStatus.isValid) block() else DocumentDataExtractionResult(
            DocumentDataExtractionStatus.ERROR_NOTHING_FOUND, null,
            DocumentDetectionResult(detectionScores = DocumentDetectionScores(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
                points = listOf(), horizontalLines = listOf(), verticalLines = listOf(), pointsNormalized = listOf(),
                horizontalLinesNormalized = listOf(), verticalLinesNormalized = listOf(), aspectRatio = 0.0)
        )

    /**
     * areaRect may be null and is passed to the engine as given.
     */
    override fun extractFromNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int,
                                 documentDataExtractionMode: DocumentDataExtractionMode, areaRect: Rect?) =
        licensed { extractor.extractFromNv21(nv21, width, height, orientation, documentDataExtractionMode, areaRect) }

    override fun extractFromBitmap(bitmap: Bitmap, orientation: Int, documentDataExtractionMode: DocumentDataExtractionMode) =
        licensed { extractor.extractFromBitmap(bitmap, orientation, documentDataExtractionMode) }

    override fun extractFromJpeg(jpeg: ByteArray, orientation: Int, documentDataExtractionMode: DocumentDataExtractionMode) =
        licensed { extractor.extractFromJpeg(jpeg, orientation, documentDataExtractionMode) }

    /**
     * An unlicensed call returns null instead of a report, so callers must tell null apart from a
     * report whose status is NOT_AVAILABLE.
     */
    override fun verifyDocument(documentParts: List<GenericDocument>): DocumentVerificationReport? =
        if (sapManager.licenseStatus.isValid) DocumentVerifier.verify(documentParts) else null
}
