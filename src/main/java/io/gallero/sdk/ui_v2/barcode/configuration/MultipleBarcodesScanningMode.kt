package io.gallero.sdk.ui_v2.barcode.configuration

import kotlin.jvm.JvmStatic

/**
 * Defines the operation mode of scanning of multiple barcodes in the single scanning session.
 */
enum class MultipleBarcodesScanningMode {
    /**
     * In this "counting" mode the scanning of the identical barcodes is merged into the single scanning
     * result with a counted number of occurrences. This is useful for quantities counting for example.
     */
    COUNTING,

    /**
     * In this "unique" mode only one barcode with a certain content will be scanned.
     * The identical barcodes will be ignored.
     */
    UNIQUE;

    /**
     * Serialized as the constant's name, such as "COUNTING". Renaming a constant changes the JSON
     * and breaks reading of earlier saved values.
     */
    fun toJson(): String {
        return name
    }

    companion object {
        /**
         * Uses valueOf, so matching is exact and case-sensitive. Any other string throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromJson(json: String): MultipleBarcodesScanningMode =
            MultipleBarcodesScanningMode.valueOf(json)
    }
}
