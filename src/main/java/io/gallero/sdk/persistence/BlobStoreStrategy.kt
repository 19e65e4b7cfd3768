/*
 * Maps blob types to files under the SDK's files directory. Paths are only computed here; no
 * folder is created.
 */
package io.gallero.sdk.persistence

import android.content.Context
import android.content.SharedPreferences
import io.gallero.sdk.blob.BlobType
import java.io.File

/**
 * Where the SDK's blobs are kept on the device: the "blobs" folder of the SDK's files directory.
 */
class BlobStoreStrategy(private val context: Context, private val preferences: SharedPreferences) {

    /**
     * This is a getter, so each call rereads the custom path from the preferences and follows a
     * change at once.
     */
    private val blobsDirectory: File
        get() = File(sdkFilesDirectory(context, preferences), "blobs")

    /** The local file (or folder) of [blobType]; it exists only once the blob was fetched. */
    fun getLocalFileFor(blobType: BlobType): File = File(blobsDirectory, blobType.filename)

    /** The folder of the OCR language data files (`<language>.traineddata`). */
    fun getOcrDataDirectory(): File = getLocalFileFor(BlobType.OCR_BLOBS)
}
