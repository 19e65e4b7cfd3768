package io.gallero.sdk.connectivity

import android.content.SharedPreferences
import io.gallero.sdk.blob.BlobType

/**
 * Where the SDK's blobs are found in the app's assets.
 */
class BlobsStorage(private val preferences: SharedPreferences) {

    /**
     * The asset folder of the OCR language data: the one given with
     * `GalleroSDKInitializer.ocrBlobsPath()`, else [BlobType.OCR_BLOBS]'s folder.
     */
    fun ocrBlobsPath(): String =
        preferences.getString(OCR_BLOBS_PATH_KEY, null) ?: BlobType.OCR_BLOBS.filename

    private companion object {
        /** Written by `GalleroSDKInitializer.ocrBlobsPath()`. */
        const val OCR_BLOBS_PATH_KEY = "GALLERO_SDK_OCR_BLOBS_PATH"
    }
}
