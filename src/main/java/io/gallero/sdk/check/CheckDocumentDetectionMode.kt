package io.gallero.sdk.check

/**
 * Specifies the mode for detecting checks, when scanning checks from files.
 */
enum class CheckDocumentDetectionMode {
    /**
     * Disables checks detection, recognition will be performed as by the [scanFromBgr] method.
     */
    DISABLED,
    /**
     * Detection of a check's location on an image. Result will contain a detected check polygon.
     */
    DETECT_DOCUMENT,
    /**
     * Detects a check's location and crops a detection result from an input image. The original input image will be used for a cropping.
     * Does not apply additional image filters for the input image.
     */
    DETECT_AND_CROP_DOCUMENT
    /**
     * The enum names are the wire format, so renaming a constant breaks stored JSON and parcels.
     */
    ;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): CheckDocumentDetectionMode {
            // Throws IllegalArgumentException for any string that is not an exact, case-sensitive
            // constant name.
            return valueOf(json)
        }
    }
}
