/*
 * Holds one decoded barcode in val properties with empty defaults: its text, raw bytes, location
 * points, format, an optional parsed document, an optional image and metadata. The aliases format,
 * barcodeFormat and sourceImage read the same type and image. quad turns the location points into
 * integer Points. upcEanExtension and textWithExtension read the extension from metadata.
 */
package io.gallero.sdk.barcode

import android.graphics.Point
import io.gallero.sdk.barcode.entity.BarcodeMetadataKey
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * A barcode found in an image.
 *
 * [locationPoints] are the corners (or, for 1D codes, the ends) the decoder found, in the
 * coordinates of the upright image. [formattedResult] holds the parsed document when the payload
 * is one of the [BarcodeDocumentFormat]s.
 */
class BarcodeItem @JvmOverloads constructor(
        val text: String = "",
        val rawBytes: ByteArray = ByteArray(0),
        val locationPoints: Array<ResultPoint> = emptyArray(),
        val type: BarcodeFormat = BarcodeFormat.NONE,
        val formattedResult: BarcodeFormattedResult? = null,
        val warnings: List<String>? = null,
        val image: ImageRef? = null,
        val metadata: Map<BarcodeMetadataKey, String> = emptyMap(),
) {
    /**
     * format and barcodeFormat both just return type and hold no value of their own.
     */
    val format: BarcodeFormat get() = type

    val barcodeFormat: BarcodeFormat get() = type

    val sourceImage: ImageRef? get() = image

    /** The extension of an EAN / UPC code, empty for every other barcode. */
    val upcEanExtension: String get() = metadata[BarcodeMetadataKey.UPC_EAN_EXTENSION] ?: ""

    /**
     * Recomputed on every call; toInt truncates toward zero, so a point at (12.7, 3.9) becomes
     * (12, 3).
     */
    val quad: List<Point> get() = locationPoints.map { Point(it.x.toInt(), it.y.toInt()) }

    /**
     * Prints only the format and the text; bytes, points and metadata are left out.
     */
    override fun toString(): String = "BarcodeItem(format=$type, text=$text)"
}

/**
 * The document that a barcode's payload was parsed into; [documentFormat] is the
 * [BarcodeDocumentFormat.stringId] of its type.
 */
class BarcodeFormattedResult(val documentFormat: String, val parsedDocument: GenericDocument)

/**
 * The text with the EAN / UPC extension appended after a space, when there is one.
 */
val BarcodeItem.textWithExtension: String
    get() = if (upcEanExtension.isEmpty()) text else "$text $upcEanExtension"
