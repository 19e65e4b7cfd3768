/*
 * Enum of page image origins whose JSON form is the constant name: toJson returns name, and
 * fromJson reads it back with valueOf.
 */
package io.gallero.page

/**
 * Where the image of a page came from.
 */
enum class PageImageSource {
    /** Not known. */
    UNDEFINED,

    /** Taken with the shutter button. */
    MANUAL_SNAP,

    /** Taken by auto-snapping. */
    AUTO_SNAP,

    /** A camera preview frame. */
    CAMERA_FRAME,

    /** Imported from a file or the gallery. */
    IMPORTED;

    /**
     * Serializes as the constant name, for example "AUTO_SNAP".
     */
    fun toJson() = name

    companion object {
        /**
         * valueOf is case-sensitive and throws IllegalArgumentException for any other string, for
         * example "auto_snap".
         */
        @JvmStatic
        fun fromJson(json: String): PageImageSource = valueOf(json)
    }
}
