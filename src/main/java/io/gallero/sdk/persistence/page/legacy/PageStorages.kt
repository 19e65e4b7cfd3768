/*
 * Supplies the two legacy page storages. They share everything from PageStorageBase and differ
 * only in the root: snapping_pages under the internal SDK folder, or under the configurable SDK
 * files directory, which is looked up in the default shared preferences on every call.
 */
package io.gallero.sdk.persistence.page.legacy

import android.content.Context
import android.preference.PreferenceManager
import io.gallero.sdk.persistence.internalSdkFilesDirectory
import io.gallero.sdk.persistence.page.PageStorageSettings
import io.gallero.sdk.persistence.sdkFilesDirectory
import java.io.File

/**
 * Legacy pages in the app's internal files directory.
 */
@Suppress("DEPRECATION")
class InternalPageStorage(private val context: Context, pageStorageSettings: PageStorageSettings) :
    PageStorageBase(pageStorageSettings) {
    override fun getPagesDirectory(): File = File(internalSdkFilesDirectory(context), "snapping_pages")
}

/**
 * Legacy pages in the directory given with `GalleroSDKInitializer.sdkFilesDirectory()`.
 */
@Suppress("DEPRECATION")
class CustomPageStorage(private val context: Context, pageStorageSettings: PageStorageSettings) :
    PageStorageBase(pageStorageSettings) {
    override fun getPagesDirectory(): File =
        File(sdkFilesDirectory(context, PreferenceManager.getDefaultSharedPreferences(context)), "snapping_pages")
}
