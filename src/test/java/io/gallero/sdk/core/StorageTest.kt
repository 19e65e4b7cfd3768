/*
 * Exercises page and document storage obtained from GalleroSDK on the application's files
 * directory. The legacy page storage keeps each page in its own folder under
 * gallero_sdk/snapping_pages. The document API stores pages under a document id and lists
 * documents through the component's document storage, and the cleaner removes pages, draft pages
 * and generated documents. Each test instance rebuilds the graph, and the test that moves the
 * files directory undoes its preference in a finally block.
 */
package io.gallero.sdk.core

import android.graphics.Bitmap
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.persistence.document.DocumentStoreStrategy
import io.gallero.sdk.persistence.page.PageFileType
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Page and document storage from GalleroSDK, on the app's files dir.
 */
@RunWith(RobolectricTestRunner::class)
class StorageTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Clearing the static component before constructing GalleroSDK gives each test instance, which
     * JUnit creates per test, a graph built from the current settings.
     */
    private val sdk = run { GalleroSDK.sdkComponent = null; GalleroSDK(app) }
    private val component = sdk.sdkComponent!!
    @Suppress("DEPRECATION")
    private val pageFileStorage = sdk.createPageFileStorage()

    private fun image() = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)

    @Test
    fun legacyPagesAreCreatedReadListedUpdatedAndDeleted() {
        val pageId = pageFileStorage.add(image())
        assertTrue(pageFileStorage.getStoredPages().contains(pageId))
        assertTrue(File(app.filesDir, "gallero_sdk/snapping_pages/$pageId").isDirectory)
        assertNotNull(pageFileStorage.getImage(pageId, PageFileType.ORIGINAL))
        assertNotNull(pageFileStorage.getPreviewImage(pageId, PageFileType.ORIGINAL))

        // Setting the DOCUMENT image adds a second file to the same page, and the ORIGINAL image
        // stays in place.
        pageFileStorage.setImageForId(image(), pageId, PageFileType.DOCUMENT)
        assertNotNull(pageFileStorage.getImage(pageId, PageFileType.DOCUMENT))

        // remove returns true, and afterwards the id no longer appears in the listing.
        assertTrue(pageFileStorage.remove(pageId))
        assertFalse(pageFileStorage.getStoredPages().contains(pageId))
    }

    @Test(expected = SourceFileDoesNotExistException::class)
    fun readingAMissingPageFails() {
        // An id with no folder makes getImage throw SourceFileDoesNotExistException rather than
        // return null.
        pageFileStorage.getImage("no-such-page", PageFileType.ORIGINAL)
    }

    @Test
    fun removingAnUnknownPageOnlyTouchesWhatIsThere() {
        val kept = pageFileStorage.add(image())
        // Removing an unknown id still returns true, and removeAll with unknown ids leaves the
        // existing page in place.
        assertTrue(pageFileStorage.remove("no-such-page"))
        pageFileStorage.removeAll(listOf("no-such-page"))
        assertTrue(pageFileStorage.getStoredPages().contains(kept))
        // An empty keep list makes removeAllExcept delete every stored page.
        pageFileStorage.removeAllExcept(emptyList())
        assertEquals(emptyList<String>(), pageFileStorage.getStoredPages())
    }

    @Test
    fun documentApiPagesLiveInTheirDocument() {
        val documentStorage = component.provideDocumentStorage()
        @Suppress("DEPRECATION")
        val storage = sdk.getPageFileStorage()

        val page = storage.add(image(), "doc-1")
        assertEquals(listOf(page.uuid), storage.getStoredPages("doc-1"))
        assertEquals(emptyList<String>(), storage.getStoredPages("doc-2"))
        assertEquals(listOf("doc-1"), documentStorage.getStoredDocuments())
        // The page's documentImageURI is the same string as the URI the storage builds for its
        // DOCUMENT image.
        assertEquals(storage.getImageURI(page.uuid, "doc-1", PageFileType.DOCUMENT).toString(), page.documentImageURI)
        assertNotNull(storage.getImage(page.uuid, "doc-1", PageFileType.UNFILTERED_DOCUMENT))

        assertTrue(storage.remove(page.uuid, "doc-1"))
        assertEquals(emptyList<String>(), storage.getStoredPages("doc-1"))
    }

    @Test
    fun documentApiPagesWithTheirImagesAreRemovedByList() {
        @Suppress("DEPRECATION")
        val storage = sdk.getPageFileStorage()
        val first = storage.add(image(), "doc-1").uuid
        val second = storage.add(image(), "doc-1").uuid
        storage.add(image(), "doc-1")

        storage.removeAllExcept(listOf(first, second), "doc-1")
        // The third page is removed because it is not in the keep list. Both lists are sorted so
        // the check does not depend on listing order.
        assertEquals(listOf(first, second).sorted(), storage.getStoredPages("doc-1").sorted())
        storage.removeAll(listOf(first), "doc-1")
        assertEquals(listOf(second), storage.getStoredPages("doc-1"))
    }

    @Test
    fun aCustomFilesDirectoryHoldsTheStorage() {
        val custom = File(app.filesDir, "custom/sdk")
        // The custom path is kept in the default preferences under CUSTOM_SDK_FILES_PATH, which
        // the finally block removes so other tests use the default folder. The component is
        // cleared first so the new graph reads the custom path.
        GalleroSDKInitializer().sdkFilesDirectory(app, custom)
        try {
            GalleroSDK.sdkComponent = null
            assertEquals(File(custom, "snapping_pages"), GalleroSDK(app).sdkComponent!!.provideLegacyPageStorage().pagesDirectory)
        } finally {
            PreferenceManager.getDefaultSharedPreferences(app).edit().remove("CUSTOM_SDK_FILES_PATH").commit()
        }
    }

    @Test
    fun theCleanerRemovesPagesDraftsAndGeneratedDocuments() {
        val drafts = component.provideDraftPageFileStorage()
        val strategy = DocumentStoreStrategy(app, PreferenceManager.getDefaultSharedPreferences(app))
        val cleaner = sdk.createCleaner()

        val first = pageFileStorage.add(image(), PageStorageProcessor.Configuration.DEFAULT())
        val second = pageFileStorage.add(image(), PageStorageProcessor.Configuration.DEFAULT())
        val draft = drafts.add(image(), PageStorageProcessor.Configuration.DEFAULT())
        // Writes a small PDF file into the document folder, creating the folders first, so cleanUp
        // has a generated document to remove.
        strategy.getDocumentFile("d", "d.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF") }

        // cleanUpPagesData removes only the listed page, leaving both the second page and the
        // draft.
        cleaner.cleanUpPagesData(listOf(first))
        assertEquals(listOf(second.pageId), pageFileStorage.getStoredPages())
        assertEquals(listOf(draft.pageId), drafts.getStoredPages())

        // cleanUp empties both page storages and deletes the documents folder itself.
        cleaner.cleanUp()
        assertEquals(emptyList<String>(), pageFileStorage.getStoredPages())
        assertEquals(emptyList<String>(), drafts.getStoredPages())
        assertFalse(strategy.getDocumentsDir().exists())
    }
}
