package io.gallero.sdk.persistence

import android.content.Context
import android.preference.PreferenceManager
import java.io.File

/**
 * Where the barcode screens keep the images they take: the "barcodes" folder of the SDK's files
 * directory.
 */
class BarcodeFileStorage(private val context: Context) {

    /** The images folder, created when missing. */
    val barcodeImagesDirectory: File
        get() = File(sdkFilesDirectory(context, PreferenceManager.getDefaultSharedPreferences(context)), "barcodes")
            .also { it.mkdirs() }
}
