package io.gallero.sdk.check

/**
 * Specifies possible result statuses of a check magnetic ink strip recognition.
 */
enum class CheckMagneticInkStripScanningStatus {
    /**
     * Success validation.
     */
    SUCCESS,
    /**
     * Data were recognized from a check, but there is no complete validation and checksum.
     */
    INCOMPLETE_VALIDATION,
    /**
     * Nothing found in area or magnetic ink strip.
     * Usually this result is getting if there are no checks in a preview area or in an input image or no magnetic ink strip in a check.
     */
    ERROR_NOTHING_FOUND
    /**
     * The enum names are the JSON form, so renaming a constant breaks parsing of existing data.
     */
    ;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): CheckMagneticInkStripScanningStatus {
            // An unknown or differently cased status string throws IllegalArgumentException.
            return valueOf(json)
        }
    }
}
