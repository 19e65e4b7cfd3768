/*
 * Turns a picked Uri into a readable file path: content Uris are streamed into a new cache file
 * through the FileIOProcessor, file Uris and Uris without a scheme return their path, and any
 * other scheme gives null.
 */
package io.gallero.sdk.util

import android.content.Context
import android.net.Uri
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Resolves the Uris that a caller picked (files or content) to file paths the SDK can read.
 */
object FileChooserUtils {

    /**
     * The file path of [uri]. A "content" Uri is copied into a temporary file in the app's cache
     * directory, written through [fileIOProcessor] (so it is encrypted when file encryption is on);
     * the caller deletes that copy when done. Null when the Uri cannot be resolved.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri, fileIOProcessor: FileIOProcessor): String? {
        return when (uri.scheme) {
            "content" -> try {
                // A null stream returns before any cache file is created.
                val input = context.contentResolver.openInputStream(uri) ?: return null
                // A random UUID name keeps picks made one after another or at the same time from
                // overwriting each other's copies.
                val copy = File(context.cacheDir, "picked-" + UUID.randomUUID())
                input.use { source -> fileIOProcessor.openFileOutputStream(copy).use { source.copyTo(it) } }
                copy.path
            } catch (e: IOException) {
                null
            }
            "file", null -> uri.path
            else -> null
        }
    }
}
