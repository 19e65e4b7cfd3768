/*
 * Names the three placements of a barcode's info on the AR overlay, stored in JSON as the exact
 * constant name.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

/**
 * Where the info of a barcode shows on the AR overlay.
 */
enum class BarcodeItemInfoPosition {
    BELOW,
    STACKED,
    DISABLED,
    ;

    /** Serializes as the constant name. */
    fun toJson() = name

    companion object {
        /**
         * valueOf is case-sensitive and throws IllegalArgumentException for any text that is not
         * one of the three names.
         */
        @JvmStatic
        fun fromJson(json: String): BarcodeItemInfoPosition = BarcodeItemInfoPosition.valueOf(json)
    }
}
