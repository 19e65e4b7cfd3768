/*
 * Keeps draft pages in their own draft_pages folder and reuses the legacy page classes for them.
 * DraftPageStorage is a separate base type, so the draft processor and the draft file storage
 * accept only a draft storage and never the main one. DraftPageStorageProcessor writes into the
 * draft storage and also carries mainPageStorage, the storage that kept pages belong to.
 * DraftPageFileStorage pairs that processor with the same draft storage.
 */
package io.gallero.sdk.persistence.page.legacy.draft

import android.content.Context
import android.preference.PreferenceManager
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.persistence.internalSdkFilesDirectory
import io.gallero.sdk.persistence.page.PageStorageSettings
import io.gallero.sdk.persistence.page.legacy.LegacyPageStorage
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.persistence.page.legacy.PageStorageBase
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.sdk.persistence.sdkFilesDirectory
import java.io.File

/**
 * Where draft pages (taken by the scanner screens, not yet kept) are stored, apart from the pages.
 */
@Suppress("DEPRECATION")
abstract class DraftPageStorage(pageStorageSettings: PageStorageSettings) : PageStorageBase(pageStorageSettings)

/**
 * Draft pages in the app's internal files directory.
 */
class InternalDraftPageStorage(private val context: Context, pageStorageSettings: PageStorageSettings) :
    DraftPageStorage(pageStorageSettings) {
    /**
     * Sits beside snapping_pages under the same internal SDK folder, but with its own folder name.
     */
    override fun getPagesDirectory(): File = File(internalSdkFilesDirectory(context), "draft_pages")
}

/**
 * Draft pages in the directory given with `GalleroSDKInitializer.sdkFilesDirectory()`.
 */
class CustomDraftPageStorage(private val context: Context, pageStorageSettings: PageStorageSettings) :
    DraftPageStorage(pageStorageSettings) {
    /**
     * The preferences are fetched anew on each call rather than held by the storage.
     */
    override fun getPagesDirectory(): File =
        File(sdkFilesDirectory(context, PreferenceManager.getDefaultSharedPreferences(context)), "draft_pages")
}

/**
 * Creates draft pages; [mainPageStorage] is the storage that kept pages belong to.
 */
@Suppress("DEPRECATION")
class DraftPageStorageProcessor(
    documentScanner: DocumentScanner,
    draftPageStorage: DraftPageStorage,
    val mainPageStorage: LegacyPageStorage,
    pageStorageSettings: PageStorageSettings,
    imageFileIOProcessor: ImageFileIOProcessor
) : PageStorageProcessor(documentScanner, draftPageStorage, pageStorageSettings, imageFileIOProcessor)

/**
 * The page file storage of the draft pages.
 */
@Suppress("DEPRECATION")
class DraftPageFileStorage(
    draftPageStorageProcessor: DraftPageStorageProcessor,
    draftPageStorage: DraftPageStorage,
    fileIOProcessor: FileIOProcessor
) : PageFileStorage(draftPageStorageProcessor, draftPageStorage, fileIOProcessor)
