/*
 * Fixes the base file name of each image kind in a page's folder; DocumentPageStorageImpl appends
 * the format extension to these names when the settings ask for it.
 */
package io.gallero.sdk.persistence.page

/**
 * Names of the files stored in a page's folder.
 */
interface PageStorage {

    enum class ImageType(val fileName: String) {
        ORIGINAL_IMAGE("original"),
        ORIGINAL_IMAGE_PREVIEW("original_preview"),
        UNFILTERED_DOCUMENT_IMAGE("unfiltered_document"),
        UNFILTERED_DOCUMENT_IMAGE_PREVIEW("unfiltered_document_preview"),
        DOCUMENT_IMAGE("document"),
        DOCUMENT_IMAGE_PREVIEW("document_preview"),

        /** Prefix of the cached filtered previews; the filter's name follows it. */
        FILTERED_PREVIEW("filtered_preview_")
    }
}
