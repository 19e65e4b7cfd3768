/*
 * Two collapsed sheet heights that round-trip through JSON as their exact constant names.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

/**
 * How much of the collapsed sheet shows.
 */
enum class CollapsedVisibleHeight {
    SMALL,
    LARGE,
    ;

    /** Serializes as the constant name. */
    fun toJson() = name

    companion object {
        /**
         * Unknown names, or names in a different case, throw IllegalArgumentException.
         */
        @JvmStatic
        fun fromJson(json: String): CollapsedVisibleHeight = CollapsedVisibleHeight.valueOf(json)
    }
}
