/*
 * Stores files encrypted and hands back plaintext when they are read. Every read and write ends in
 * openFileInputStream or openFileOutputStream, which wrap the file in an EncryptedFile bound to
 * the shared mainKey and the AES256_GCM_HKDF_4KB scheme. Image methods turn a Bitmap into
 * compressed bytes before write, or decode a Bitmap straight from the decrypting stream. Most
 * methods are @Synchronized, so those calls on one instance run one at a time.
 */
package io.gallero.sdk.persistence.fileio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.util.copyToFileAndClose
import io.gallero.sdk.util.log.LoggerProvider
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException

/**
 * File processor that encrypts all written data and decrypts all read data
 * using an AES256-GCM master key.
 */
class EncryptedFileIOProcessor(val context: Context): FileIOProcessor {
    override val useEncryption: Boolean = true
    /**
     * Built once per instance and reused for every file, so data written by any of these methods
     * can be read back by any other.
     */
    private val mainKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

    @Synchronized
    @Throws(IOException::class)
    override fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int,destination: File) {
        // The whole compressed image is collected in memory first, because write takes a complete
        // byte array.
        ByteArrayOutputStream().use { baos ->
            bitmap.compress(compressFormat, quality, baos)
            val byteArray = baos.toByteArray()
            write(byteArray,destination)
        }
    }

    @Synchronized
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun readImage(source: File, options: BitmapFactory.Options?): Bitmap? {
        val src = Uri.fromFile(source)
        // The File form only wraps the path in a Uri and uses the Uri overload, so both forms
        // check existence and decode the same way.
        return readImage(src, options)
    }

    @Synchronized
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun readImage(sourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        if (!File(sourceUri.path).exists()) throw SourceFileDoesNotExistException()
        // BitmapFactory.decodeStream returns null when the decrypted bytes are not a decodable
        // image, which is why the result is nullable.
        openFileInputStream(File(sourceUri.path)).use { inputStream -> return BitmapFactory.decodeStream(inputStream, null, options) }
    }

    @Synchronized
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun read(source: File): ByteArray {
        if (!source.exists()) throw SourceFileDoesNotExistException()
        // Reads the whole decrypted content into memory, so the array holds plaintext, not the
        // bytes stored on disk.
        openFileInputStream(File(source.path)).use { inputStream -> return inputStream.readBytes() }
    }

    @Synchronized
    @Throws(IOException::class)
    override fun write(byteArray: ByteArray, destination: File) {
        // The old file is removed first so that opening the encrypted output does not fail on an
        // existing destination.
        if (destination.exists()) destination.delete()
        openFileOutputStream(destination).apply {
            write(byteArray)
            flush()
            close()
        }
    }

    @Synchronized
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun copyRaw(encryptedSource: File, destination: File) {
        if (!encryptedSource.exists()) throw SourceFileDoesNotExistException()
        val inputStream = openFileInputStream(encryptedSource)
        val outputFile = destination
        // The stream passed on is the decrypting one, so the bytes it yields are plaintext rather
        // than the stored ciphertext.
        inputStream.copyToFileAndClose(outputFile)
    }

    /**
     * Decrypts and re-encrypts with the same key. If the destination already exists, opening the
     * output fails. A NoSuchAlgorithmException is logged and then rethrown to the caller.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun copy(source: File, destination: File) {
        if (!source.exists()) throw IOException("Source file does not exist")
        try{
            openFileInputStream(source).use { input ->
                openFileOutputStream(destination) .use { output ->
                    input.copyTo(output)
                }
            }
        } catch (e: NoSuchAlgorithmException){
            // Only NoSuchAlgorithmException is logged; other IO and security errors reach the
            // caller without logging.
            LoggerProvider.getLogger().logException(e)
            throw e
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    override fun move(source: File, destination: File) {
        // The source is deleted only after copy returns normally.
        copy(source, destination)
        source.delete()
    }

    @Synchronized
    @Throws(IOException::class)
    override fun openFileOutputStream(destinationFile: File) : OutputStream {
        val encryptedImage = EncryptedFile.Builder(
            context,
            destinationFile,
            mainKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        // Each call builds a fresh EncryptedFile; the caller owns the returned stream and must
        // close it.
        return encryptedImage.openFileOutput()
    }

    @Synchronized
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun openFileInputStream(sourceFile: File): InputStream {
        val encryptedImage = EncryptedFile.Builder(
            context,
            sourceFile,
            mainKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        // Buffering wraps the decrypting stream, so reads like readBytes and decodeStream pull
        // decrypted data in blocks.
        return BufferedInputStream(encryptedImage.openFileInput())
    }
}
