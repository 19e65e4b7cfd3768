package io.gallero.sdk.persistence.fileio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Utility class, for processing files.
 * @param context the application context
 *
 */
class DefaultFileIOProcessor(val context: Context): FileIOProcessor {
    /**
     * Whether file encryption is enabled. Always `false` for this processor.
     */
    override val useEncryption: Boolean = false
    private val logger: Logger = LoggerProvider.getLogger()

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
    @Throws(FileNotFoundException::class)
    override fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File) {
        // The existing file is removed first, so a failed compress leaves the destination missing
        // or partial rather than holding the old image.
        if (destination.exists()) {
            destination.delete()
        }
        // The stream is closed by use even if compress throws; a false result from compress is not
        // checked, so a failed encode still leaves a file behind.
        FileOutputStream(destination).use { stream ->
            bitmap.compress(compressFormat, quality, stream)
        }
    }

    /**
     * Copy a file from source to destination.
     * @throws java.io.IOException if source is not a file or does not exist.
     * @param source File
     * @param destination File
     */
    @Throws(IOException::class)
    override fun copy(source: File, destination: File) {
        // Without encryption a copy and a raw copy give the same bytes, so both paths share one
        // implementation.
        copyRaw(source, destination)
    }

    /**
     * Copy a file from source to destination without encryption/decryption. Files will be copied over as-is.
     * @throws java.io.IOException if source is not a file or does not exist.
     * @throws SourceFileDoesNotExistException if source does not exist
     * @param source File
     * @param destination File
     */
    @Throws(IOException::class)
    override fun copyRaw(source: File, destination: File) {
        // This check turns a missing source into the dedicated exception before copyTo raises its
        // own NoSuchFileException.
        if (!source.exists()) throw SourceFileDoesNotExistException()
        // Overwrite is true, so an existing destination is replaced instead of failing.
        source.copyTo(destination, true)
    }

    /**
     * Move a file from source to destination path, and the erase the original file.
     * @throws java.io.IOException if source is not a file or does not exist.
     * @throws SourceFileDoesNotExistException if source does not exist
     * @param source File
     * @param destination File
     */
    @Throws(IOException::class)
    override fun move(source: File, destination: File) {
        // The source is deleted only after copy returns normally; if copy throws, the original
        // stays in place. The result of delete is ignored.
        copy(source, destination)
        source.delete()
    }

    /**
     * Processes the given image [File] into a [Bitmap].
     * @throws SourceFileDoesNotExistException if source does not exist
     * @param source the image source
     * @param options Some options for the decoder
     *
     * @return the created Bitmap
     */
    @Throws(SourceFileDoesNotExistException::class)
    override fun readImage(source: File, options: BitmapFactory.Options?): Bitmap? {
        // The path goes through a file Uri so both overloads share one existence check and decode
        // path.
        val src = Uri.fromFile(source)
        return readImage(src, options)
    }

    /**
     * Processes the image at the given Uri into a [Bitmap].
     * @throws SourceFileDoesNotExistException if source does not exist
     *
     * @param sourceUri the source file uri
     * @param options Some options for the decoder
     *
     * @return the created Bitmap
     */
    @Throws(SourceFileDoesNotExistException::class)
    override fun readImage(sourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        // decodeFile returns null rather than throwing for a missing file, so this check is what
        // tells "absent" apart from "undecodable".
        if (!File(sourceUri.path).exists()) throw SourceFileDoesNotExistException()
        return BitmapFactory.decodeFile(sourceUri.path,options)
    }

    /**
     * Writes file to the specified target path.
     * @param byteArray the data to write
     * @param destination target path
     */
    override fun write(byteArray: ByteArray, destination: File) {
        // A fresh File is built from the path, but it points to the same location as destination.
        val destinationFile = File(destination.path)
        if (destinationFile.exists()) {
            destinationFile.delete()
        }
        // writeBytes creates or truncates the file, so the delete above only matters for replacing
        // a file the process cannot truncate.
        destinationFile.writeBytes(byteArray)
    }

    /**
     * Return the data from the file
     * @param  source the file
     * @return ByteArray of file contents
     */
    @Throws(IOException::class)
    override fun read(source: File): ByteArray {
        // Missing files raise the dedicated exception rather than a FileNotFoundException from
        // readBytes.
        if (!source.exists()) throw SourceFileDoesNotExistException()
        return source.readBytes()
    }

    /**
     * This stream is plain file access with no decryption.
     */
    @Throws(FileNotFoundException::class)
    override fun openFileInputStream(sourceFile: File) : InputStream {
        return FileInputStream(sourceFile)
    }

    /**
     * This truncates any existing file.
     */
    @Throws(FileNotFoundException::class)
    override fun openFileOutputStream(destinationFile: File) : OutputStream {
        return FileOutputStream(destinationFile)
    }

}
