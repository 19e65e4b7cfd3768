package io.gallero.sdk.exceptions.files.blobManager

import java.io.IOException

/**
 * Thrown when a blob (a model or data file of the SDK) is not available.
 */
open class BlobsException(message: String) : IOException(message)

/**
 * Thrown when a blobs directory cannot be found or created.
 */
class BlobsDirectoryException(message: String) : BlobsException(message)
