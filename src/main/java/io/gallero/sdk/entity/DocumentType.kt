/*
 * Lists the file types a generated document can have, with UNKNOWN for none of them.
 */
package io.gallero.sdk.entity

/**
 * The file type of a generated [Document].
 */
enum class DocumentType {
    UNKNOWN,
    PDF,
    TIFF,
    JPEG
}
