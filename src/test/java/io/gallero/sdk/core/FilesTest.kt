package io.gallero.sdk.core

import android.graphics.Bitmap
import android.preference.PreferenceManager
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.connectivity.BlobsStorage
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.files.blobManager.BlobsException
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.FileStorageSettings
import io.gallero.sdk.persistence.StorageSpaceAwareImpl
import io.gallero.sdk.persistence.fileio.EncryptedFileIOProcessor
import io.gallero.sdk.persistence.page.PageFileType
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.stubs.keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.security.Security

/**
 * Blobs copied from the app's assets, encrypted page files and disk space figures.
 */
@RunWith(RobolectricTestRunner::class)
class FilesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun encryptionOff() {
        SdkStorageModule.setFileStorageSettings(FileStorageSettings.Builder().useFileEncryption(false).build())
    }

    @Test
    fun blobsAreCopiedFromTheAssetsAndReported() {
        val strategy = BlobStoreStrategy(app, preferences)
        val factory = BlobFactory(strategy, BlobsStorage(preferences), app.assets)
        val manager = BlobManager(strategy, app.assets, factory)

        assertTrue(factory.isAvailableInAssets(BlobType.PDF_FONT))
        assertFalse(factory.isAvailableInAssets(BlobType.MRZ_CASCADE))
        val fonts = factory.getBlobsForType(BlobType.PDF_FONT)
        assertFalse(manager.allBlobsAvailable(fonts))
        manager.forceFetch(BlobType.PDF_FONT)
        assertTrue(manager.allBlobsAvailable(fonts))
        val local = manager.requireLocalFile(BlobType.PDF_FONT)
        assertEquals(File(app.filesDir, "gallero_sdk/blobs/pdf_font.ttf"), local)
        assertEquals(app.assets.open("pdf_font.ttf").use { it.readBytes().size.toLong() }, local.length())

        // OCR languages are those whose data file is in the OCR blobs folder
        File(manager.ocrBlobsDirectory, "deu.traineddata").writeText("data")
        assertEquals(setOf(Language.DEU), manager.allLanguagesWithAvailableOcrBlobs)
    }

    @Test(expected = BlobsException::class)
    fun aBlobThatWasNeverFetchedIsMissing() {
        val strategy = BlobStoreStrategy(app, preferences)
        BlobManager(strategy, app.assets, BlobFactory(strategy, BlobsStorage(preferences), app.assets))
            .requireLocalFile(BlobType.MRZ_TRAINEDDATA)
    }

    @Test
    fun withFileEncryptionPagesAreStoredEncryptedAndReadBack() {
        if (Security.getProvider(AndroidKeyStoreStandIn.NAME) == null) Security.addProvider(AndroidKeyStoreStandIn())
        // what GalleroSDKInitializer.useFileEncryption(true) does
        SdkStorageModule.setFileStorageSettings(FileStorageSettings.Builder().useFileEncryption(true).build())
        val module = SdkStorageModule(app)
        val fileIO = module.provideFileIOProcessor()
        assertTrue(fileIO is EncryptedFileIOProcessor)

        val settings = module.providePageStorageSettings()
        val storage = module.provideLegacyPageStorage(settings)
        val pages = module.provideLegacyPageFileStorage(
            PageStorageProcessor(DefaultDocumentScanner(DocumentScannerConfiguration.default()), storage, settings, fileIO),
            storage, fileIO
        )
        val pageId = pages.add(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888))
        assertNotNull(pages.getImage(pageId, PageFileType.ORIGINAL))

        val plain = "page bytes".toByteArray()
        val file = File(storage.getPageDir(pageId), "extra.bin")
        fileIO.write(plain, file)
        assertFalse(file.readBytes().contentEquals(plain))
        assertArrayEquals(plain, fileIO.read(file))
    }

    @Test
    fun diskSpaceFiguresComeFromTheFileSystem() {
        val space = StorageSpaceAwareImpl(app)
        val total = app.filesDir.totalSpace
        assertEquals(total, space.totalDiskSpace)
        assertTrue(space.availableDiskSpace in 1..total)
        assertTrue(space.usedDiskSpace in 0..total)
    }
}
