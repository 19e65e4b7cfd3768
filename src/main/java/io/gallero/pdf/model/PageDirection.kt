package io.gallero.pdf.model

/** For configuring the PDF page direction. */
enum class PageDirection {

    /** The standard portrait page direction. */
    PORTRAIT,

    /** The standard landscape page direction. */
    LANDSCAPE,

    /** Set the page direction automatically depending on the image's aspect ratio. */
    AUTO;

    /**
     * Serializes as the constant name, so renaming a constant changes the stored JSON.
     */
    fun toJson(): String = name

    companion object {
        /**
         * valueOf throws IllegalArgumentException for any string that is not an exact constant
         * name.
         */
        @JvmStatic fun fromJson(json: String): PageDirection {
            return valueOf(json)
        }
    }
}
