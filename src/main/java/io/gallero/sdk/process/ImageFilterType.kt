/*
 * Maps each legacy filter to a fixed integer code and a lowercase name, and turns a code back into
 * its filter through a lookup table built once from all entries. It also names a fixed subset of
 * the filters as binarization filters.
 */
package io.gallero.sdk.process

import android.util.SparseArray

/**
 * Type of image filter that can be used to enhance/process your image.
 */
@Deprecated(
    message = "Use io.gallero.imagefilters.ParametricFilter instead."
)
/**
 * code is the value that getByCode looks up; filterName is the lowercase name of the filter.
 */
public enum class ImageFilterType(public val code: Int, public val filterName: String) {
    NONE(FilterCodes.NONE, "none"),

    /**
     * Color enhancement.
     */
    COLOR_ENHANCED(FilterCodes.COLOR_ENHANCED, "color_enhanced"),

    /**
     * Conversion to grayscale.
     */
    GRAYSCALE(FilterCodes.GRAYSCALE, "grayscale"),

    PURE_GRAYSCALE(FilterCodes.PURE_GRAYSCALE, "pure_grayscale"),

    BINARIZED(FilterCodes.BINARIZED, "binarized"),

    COLOR_DOCUMENT(FilterCodes.COLOR_DOCUMENT, "color_document"),

    PURE_BINARIZED(FilterCodes.PURE_BINARIZED, "pure_binarized"),

    BACKGROUND_CLEAN(FilterCodes.BACKGROUND_CLEAN, "background_clean"),

    BLACK_AND_WHITE(FilterCodes.BLACK_AND_WHITE, "black_and_white"),

    /**
     * Document binarization using Otsu thresholding.
     */
    OTSU_BINARIZATION(FilterCodes.OTSU_BINARIZATION, "otsu_binarization"),

    DEEP_BINARIZATION(FilterCodes.DEEP_BINARIZATION, "deep_binarization"),

    /**
     * Edge highlighting.
     */
    EDGE_HIGHLIGHT(FilterCodes.EDGE_HIGHLIGHT, "edge_highlight"),

    LOW_LIGHT_BINARIZATION(FilterCodes.LOW_LIGHT_BINARIZATION, "low_light_binarization"),

    LOW_LIGHT_BINARIZATION_2(
        FilterCodes.LOW_LIGHT_BINARIZATION_2,
        "low_light_binarization_2"
    ),

    SENSITIVE_BINARIZATION(FilterCodes.SENSITIVE_BINARIZATION, "sensitive_binarization");

    /**
     * The codes are not contiguous: nothing here uses 0x5 to 0xa or 0xc, and PURE_GRAYSCALE has
     * the highest code although it is listed fourth.
     */
    internal object FilterCodes {
        const val NONE = 0x0
        const val COLOR_ENHANCED = 0x1
        const val GRAYSCALE = 0x2
        const val BINARIZED = 0x3
        const val COLOR_DOCUMENT = 0x4
        const val PURE_BINARIZED = 0xb
        const val BACKGROUND_CLEAN = 0xd
        const val BLACK_AND_WHITE = 0xe
        const val OTSU_BINARIZATION = 0xf
        const val DEEP_BINARIZATION = 0x10
        const val EDGE_HIGHLIGHT = 0x11
        const val LOW_LIGHT_BINARIZATION = 0x12
        const val LOW_LIGHT_BINARIZATION_2 = 0x13
        const val SENSITIVE_BINARIZATION = 0x14
        const val PURE_GRAYSCALE = 0x15
    }

    public companion object Companion {
        /**
         * Looks the code up in code2Type; an unused code such as 5 has no entry, so error() throws
         * an IllegalStateException instead of returning null.
         */
        @JvmStatic
        public fun getByCode(code: Int): ImageFilterType =
            (code2Type[code] ?: error("No Optimization type for code: $code"))

        /**
         * A new list is built on each call; SENSITIVE_BINARIZATION and BLACK_AND_WHITE are not in
         * it.
         */
        @JvmStatic
        public fun getBinarizationFilters(): List<ImageFilterType> =
            listOf(
                BINARIZED, DEEP_BINARIZATION, PURE_BINARIZED, LOW_LIGHT_BINARIZATION,
                LOW_LIGHT_BINARIZATION_2, OTSU_BINARIZATION
            )

        /**
         * Filled once, when the companion is first used, by putting every entry under its code; if
         * two entries ever shared a code, the later one would replace the earlier in the table.
         */
        private val code2Type =
            SparseArray<ImageFilterType>().apply { values().forEach { put(it.code, it) } }
    }
}
