package io.gallero.sdk.persistence.page

/**
 * The stored images of a page.
 */
enum class PageFileType {
    /** The image as taken. */
    ORIGINAL,

    /** The cropped document image, with the page's filters applied. */
    DOCUMENT,

    /** The cropped document image without filters. */
    UNFILTERED_DOCUMENT
}
