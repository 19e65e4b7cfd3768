package io.gallero.sdk.persistence.fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Interface for reading and writing images.
 */
interface ImageFileIOProcessor {

    /**
     * Converts a Bitmap to a [CompressFormat] and saves it
     * to a given destination file with an optional
     * [Bitmap.CompressFormat] and quality settings.
     * @throws java.io.IOException when there is a writing error.
     *
     * @param bitmap the Bitmap to save
     * @param compressFormat the file format
     * @param quality the Bitmap quality (0 - 100)
     * @param destination the destination file
     */
    @Throws(IOException::class)
    fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File)

    /**
     * Processes the given image [File] into a [Bitmap].
     * @throws SourceFileDoesNotExistException if source does not exist
     * @param source the image source
     * @param options Some options for the decoder
     *
     * @return the created Bitmap
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun readImage(source: File, options: BitmapFactory.Options? = null): Bitmap?

    /**
     * Processes the image at the given Uri into a [Bitmap].
     * @throws java.io.IOException when an process error occurs.
     *
     * @param sourceUri the source file uri
     * @param options Some options for the decoder
     *
     * @return the created Bitmap
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun readImage(sourceUri: Uri, options: BitmapFactory.Options? = null): Bitmap?
}
