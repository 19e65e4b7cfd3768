/*
 * Defines the SDK's barcode metadata keys and maps the engine's format and metadata enums onto the
 * SDK's by constant name; valueOf throws IllegalArgumentException when a name has no SDK
 * counterpart.
 */
package io.gallero.sdk.barcode.entity

import io.gallero.sdk.barcode.BarcodeFormat

/**
 * Keys of the extra facts a decoder reports about a barcode.
 */
enum class BarcodeMetadataKey {
    ERROR_CORRECTION_LEVEL,
    SYMBOLOGY_IDENTIFIER,
    UPC_EAN_EXTENSION
}

/** The engine's format under the SDK's name (both enums use the same names). */
fun io.gallero.barcodescanner.model.BarcodeType.toSdk(): BarcodeFormat = BarcodeFormat.valueOf(name)

fun io.gallero.barcodescanner.model.BarcodeMetadataKey.toSdk(): BarcodeMetadataKey = BarcodeMetadataKey.valueOf(name)
