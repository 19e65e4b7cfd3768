package io.gallero.pdf.model

/**
 * For configuring the fit options of pages in PDF.
 */
enum class PageFit {

    /**
     * Fit image to PDF page size with preserving the aspect ratio.
     * The image is scaled to the maximum size so it fits within the bounds of the page's printable area.
     */
    FIT_IN,

    /**
     * Fill image to PDF page size with preserving the aspect ratio. It means, that the image can overlay the printable area of the page.
     * As a result, the full page is filled with the image and the image is centered.
     */
    FILL_IN,

    /**
     * Stretch image to PDF page size ignoring the aspect ratio.
     */
    STRETCH,

    /**
     * For saving the image with the size of 72px * 1 pt/px.
     */
    NONE;

    /**
     * The JSON form is the constant name, matching what fromJson expects back.
     */
    fun toJson(): String = name

    companion object {
        /**
         * Throws IllegalArgumentException for unknown or differently cased names.
         */
        @JvmStatic fun fromJson(json: String): PageFit {
            return PageFit.valueOf(json)
        }
    }
}
