/*
 * Implements DocumentDataExtractor with no behaviour: every extraction and the verification return
 * null, and clear and setConfiguration do nothing. The configuration copy is a freshly constructed
 * default each time.
 */
package io.gallero.sdk.documentdata

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sdk.genericdocument.entity.GenericDocument

// Stub implementation: extracts and verifies nothing, ignores configuration
internal class StubDocumentDataExtractor : DocumentDataExtractor {

    /**
     * Because setConfiguration keeps nothing, a configuration that was set is never reflected
     * here, and each call yields a new object.
     */
    override fun copyCurrentConfiguration(): DocumentDataExtractorConfiguration {
        return DocumentDataExtractorConfiguration()
    }

    override fun clear() {
    }

    override fun extractFromBitmap(
        bitmap: Bitmap,
        orientation: Int,
        documentDataExtractionMode: DocumentDataExtractionMode
    ): DocumentDataExtractionResult? {
        // Callers must handle a null result, which this class returns for every input, including
        // NV21 frames with or without an area rectangle.
        return null
    }

    override fun extractFromJpeg(
        jpeg: ByteArray,
        orientation: Int,
        documentDataExtractionMode: DocumentDataExtractionMode
    ): DocumentDataExtractionResult? {
        return null
    }

    override fun extractFromNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        documentDataExtractionMode: DocumentDataExtractionMode,
        areaRect: Rect?
    ): DocumentDataExtractionResult? {
        return null
    }

    override fun setConfiguration(configuration: DocumentDataExtractorConfiguration) {
    }

    override fun verifyDocument(documentParts: List<GenericDocument>): DocumentVerificationReport? {
        return null
    }
}
