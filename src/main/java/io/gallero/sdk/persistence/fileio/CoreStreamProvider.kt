/*
 * Abstracts how stored files become streams, so the image core can read and write through whatever
 * transformation an implementation applies, such as encryption.
 */
package io.gallero.sdk.persistence.fileio

import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Opens the streams through which stored files are read and written; the image core uses it to
 * read and write encrypted images (`ImageRef.CREATOR.storageCryptingProvider`).
 */
interface CoreStreamProvider {
    fun openFileInputStream(sourceFile: File): InputStream

    fun openFileOutputStream(destinationFile: File): OutputStream
}
