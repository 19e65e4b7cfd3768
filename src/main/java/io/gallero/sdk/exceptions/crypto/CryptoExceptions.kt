package io.gallero.sdk.exceptions.crypto

import java.io.IOException

/**
 * Thrown when the encrypted file storage cannot be set up.
 */
class EncryptionInitException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

/**
 * Thrown when a file that should be read, copied or encrypted does not exist.
 */
class SourceFileDoesNotExistException(message: String = "Source file does not exist") : IOException(message)
