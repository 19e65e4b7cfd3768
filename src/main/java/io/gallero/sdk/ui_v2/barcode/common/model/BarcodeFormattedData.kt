package io.gallero.sdk.ui_v2.barcode.common.model

import android.graphics.Bitmap
import io.gallero.sdk.barcode.BarcodeItem

/**
 * What the barcode screens show for one scanned (or, in find-and-pick, expected) barcode.
 *
 * @property uuid The key of the barcode in the scanned list.
 * @property title The title, the barcode's text until a mapper gives another.
 * @property subtitle The subtitle, the barcode's format until a mapper gives another.
 * @property barcodeValue The expected or scanned value (find-and-pick).
 * @property symbology The format's name, empty when unknown.
 * @property barcodeImage The image's URI from the mapper, or "BARCODE_IMAGE" for the barcode's own image.
 * @property barcodeImageBitmap The barcode's own image, if the scanner returned one.
 * @property count How often it was scanned.
 * @property expectedCount How often it is expected (find-and-pick).
 * @property isLoading Whether its mapped data is being loaded.
 * @property isError Whether mapping its data failed.
 * @property timestamp When it was last counted, or null.
 * @property barcodeItem The scanned barcode, or null for an expected one not yet scanned.
 */
data class BarcodeFormattedData(
    val uuid: String = "",
    val title: String = "",
    val subtitle: String = "",
    val barcodeValue: String = "",
    val symbology: String = "",
    val barcodeImage: String = "",
    val barcodeImageBitmap: Bitmap? = null,
    val count: Int = 0,
    val expectedCount: Int = 0,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val timestamp: Long? = null,
    val barcodeItem: BarcodeItem? = null,
)

/**
 * The manual count editor's data: the barcode, its count and, in find-and-pick, its expected count.
 */
data class ManualEditDialogData(
    val uuid: String,
    val count: Int,
    val expectedCount: Int = 0,
)
