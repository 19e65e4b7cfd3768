/*
 * Checks the barcode license on every call and only then hands the text to
 * BarcodeDocumentParsers.parse, which tries the accepted formats in order.
 */
package io.gallero.sdk.barcode.document

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Parses the text of a decoded barcode into a [GenericDocument] of one of the
 * [BarcodeDocumentFormat]s; [io.gallero.sdk.barcode.entity.BarcodeDocumentLibrary] wraps the
 * result in its typed wrapper.
 */
class BarcodeDocumentParser(private val sapManager: SapManager) {

    /**
     * The document that [rawText] holds, trying [acceptedFormats] in order. Null when the license
     * doesn't allow barcode scanning or when the text is none of the formats.
     */
    @JvmOverloads
    fun parseDocument(
            rawText: String,
            acceptedFormats: List<BarcodeDocumentFormat> = BarcodeDocumentFormat.values().toList()
    ): GenericDocument? {
        // The license is checked before any parsing, so an unlicensed call does no parsing work
        // and gives the same null as text that matches no format.
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) return null
        // Exceptions thrown inside a format's parser come back as null, and the next format is
        // tried.
        return BarcodeDocumentParsers.parse(rawText, acceptedFormats)
    }
}
