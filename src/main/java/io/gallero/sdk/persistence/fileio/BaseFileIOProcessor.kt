package io.gallero.sdk.persistence.fileio

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException

/**
 * Base class for processing files.
 */
interface BaseFileIOProcessor : CoreStreamProvider {

    /**
     * Whether file encryption is enabled.
     * If `true`, all files are encrypted with AES256.
     */
    val useEncryption: Boolean

    /**
     * Copy a file from source to destination.
     * If useEncryption is true, then file will be read decrypted and re-encrypted at the copy destination.
     * @throws java.io.IOException if source is not a file or does not exist.
     * @throws SourceFileDoesNotExistException if source does not exist
     * @param source File
     * @param destination File
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun copy(source: File, destination: File)
    /**
     * Copy a file from source to destination without encryption/decryption. Files will be copied over as-is.
     * @throws java.io.IOException if source is not a file or does not exist.
     * @throws SourceFileDoesNotExistException if source does not exist
     * @param source File
     * @param destination File
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun copyRaw(source: File, destination: File)
    /**
     * Move a file from source to destination path, and the erase the original file.
     * If useEncryption is true, then encrypted files will be read and re-encrypted if needed.
     * @throws java.io.IOException if source is not a file or does not exist.
     * @throws SourceFileDoesNotExistException if source does not exist
     * @param source File
     * @param destination File
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun move(source: File, destination: File)
    /**
     * Writes file to the specified target path.
     * @param byteArray the data to write
     * @param destination target path
     */
    @Throws(IOException::class)
    fun write(byteArray: ByteArray, destination: File)
    /**
     * Return the data from the file
     * @param source the file
     * @return ByteArray of file contents
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun read(source: File): ByteArray

    /**
     * Implementations decide whether the returned stream decrypts, so callers must not assume the
     * bytes on disk match the bytes read. A missing or unreadable file surfaces as an exception
     * rather than an empty stream.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun openFileInputStream(sourceFile: File): InputStream

    /**
     * Implementations decide whether the returned stream encrypts, so callers must close it to
     * finish the file. The file is created if absent, and an existing one is replaced.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun openFileOutputStream(destinationFile: File): OutputStream

}
