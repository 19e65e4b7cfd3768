package io.gallero.sdk.exceptions.files

import java.io.IOException

/**
 * Thrown when a file the SDK needs cannot be read or written.
 */
class FileAccessException(message: String) : IOException(message)
