/*
 * Drives the SDK the way an app does. GalleroSDKInitializer stores the licence key, the error
 * handler and the storage options, then GalleroSDK builds scanners, blob access, page storage and
 * file IO from the graph held in the static GalleroSDK.sdkComponent. With an invalid or missing
 * key every scanner returns nothing, and most of them report the refused feature to the registered
 * handler. A later initialisation changes the licence seen by objects built earlier, blobs are
 * copied in the background, and file encryption changes what reaches the disk. The graph is
 * cleared before and after each test so no test inherits another's settings.
 */
package io.gallero.sdk.core

import android.graphics.Bitmap
import android.graphics.Color
import io.gallero.sap.IGalleroSDKLicenseErrorHandler
import io.gallero.sap.SdkFeature
import io.gallero.sap.SdkLicenseInfo
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.barcode.DefaultBarcodeScanner
import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.check.DefaultCheckScanner
import io.gallero.sdk.creditcard.DefaultCreditCardScanner
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.documentdata.DefaultDocumentDataExtractor
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.files.blobManager.BlobsException
import io.gallero.sdk.documentdata.DocumentDataExtractionMode
import io.gallero.sdk.documentdata.DocumentDataExtractionStatus
import io.gallero.sdk.hicscanner.DefaultHealthInsuranceCardScanner
import io.gallero.sdk.mc.DefaultMedicalCertificateScanner
import io.gallero.sdk.mc.MedicalCertificateScanningParameters
import io.gallero.sdk.mrz.DefaultMrzScanner
import io.gallero.sdk.persistence.FileStorageSettings
import io.gallero.sdk.persistence.fileio.EncryptedFileIOProcessor
import io.gallero.sdk.persistence.page.PageFileType
import io.gallero.sdk.textpattern.DefaultTextPatternScanner
import io.gallero.sdk.vin.DefaultVinScanner
import io.gallero.stubs.keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.security.Security

/**
 * The SDK as a caller starts it: GalleroSDKInitializer, then GalleroSDK and its createXxx().
 */
@RunWith(RobolectricTestRunner::class)
class GalleroSdkTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Records the feature of each refusal in call order, so a test can assert both which scanners
     * reported and how often.
     */
    private class Refusals : IGalleroSDKLicenseErrorHandler {
        val features = mutableListOf<SdkFeature>()
        override fun handleLicenceStatusError(status: SdkLicenseInfo.Status, feature: SdkFeature, statusMessage: String) {
            features += feature
        }
    }

    @Before
    fun freshGraph() {
        // Clearing the static component forces GalleroSDK to build a new graph from the settings
        // of this test's own initialisation.
        GalleroSDK.sdkComponent = null
    }

    @After
    fun encryptionOff() {
        // File storage settings are set on SdkStorageModule apart from the graph, so they are
        // reset to unencrypted here as well as dropping the component.
        SdkStorageModule.setFileStorageSettings(FileStorageSettings.Builder().useFileEncryption(false).build())
        GalleroSDK.sdkComponent = null
    }

    @Test
    fun initialisingWithAKeyThatIsNotValidGivesAnInvalidLicenceAndNoFeature() {
        val refusals = Refusals()
        val info = GalleroSDKInitializer().license(app, "<licence key>").licenceErrorHandler(refusals).initialize(app)

        assertTrue(GalleroSDKInitializer.isInitialized())
        assertEquals(SdkLicenseInfo.Status.Invalid, info.status)
        val sdk = GalleroSDK(app)
        assertFalse(sdk.getLicenseInfo().isValid)
        // The result is null, and this single call gives the handler exactly one Barcode refusal.
        assertNull(sdk.createBarcodeScanner().scanFromBitmap(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888), 0))
        assertEquals(listOf(SdkFeature.Barcode), refusals.features)

        // without license() the stored key is dropped
        assertEquals(SdkLicenseInfo.Status.NotSet, GalleroSDKInitializer().initialize(app).status)

        // a later initialisation reaches the licence of what the SDK built before it
        val mrz = sdk.createMrzScanner()
        val second = Refusals()
        GalleroSDKInitializer().license(app, "").licenceErrorHandler(second).initialize(app)
        assertEquals(SdkLicenseInfo.Status.NotSet, sdk.getLicenseInfo().status)
        // The MRZ scanner built under the first licence now reports to the second handler, while
        // the first handler's list keeps its single Barcode entry.
        assertFalse(mrz.scanFromBitmap(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888), 0).success)
        assertEquals(listOf(SdkFeature.Barcode), refusals.features)
        assertEquals(listOf(SdkFeature.MRZRecognition), second.features)
    }

    @Test
    fun theScannersOfBarcodeAndRecognizersAreTheirEnginesBehindTheLicence() {
        val refusals = Refusals()
        GalleroSDKInitializer().licenceErrorHandler(refusals).initialize(app)
        val sdk = GalleroSDK(app)
        val image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        // An NV21 buffer for 64x48 holds 3072 luminance bytes plus 1536 chroma bytes, 4608 in all,
        // every one of them zero.
        val nv21 = ByteArray(64 * 48 * 3 / 2)

        val barcode = sdk.createBarcodeScanner()
        assertTrue(barcode is DefaultBarcodeScanner)
        assertNull(barcode.scanFromBitmap(image, 0))
        // The barcode document parser counts as the Barcode feature too, which is why Barcode
        // appears twice in the expected list below.
        assertNull(sdk.createBarcodeDocumentParser().parseDocument("@\n\u001e\rANSI 636000090002DL00410278ZV03190008DLDCAD"))

        val mrz = sdk.createMrzScanner()
        assertTrue(mrz is DefaultMrzScanner)
        assertFalse(mrz.scanFromBitmap(image, 0).success)
        val mc = sdk.createMedicalCertificateScanner()
        assertTrue(mc is DefaultMedicalCertificateScanner)
        assertNull(mc.scanFromBitmap(image, 0, MedicalCertificateScanningParameters()))
        val ehic = sdk.createHealthInsuranceCardScanner()
        assertTrue(ehic is DefaultHealthInsuranceCardScanner)
        assertNull(ehic.recognizeBitmap(image, 0))
        val textPattern = sdk.createTextPatternScanner()
        assertTrue(textPattern is DefaultTextPatternScanner)
        // The text pattern and VIN scanners both report TextLineRecognition, giving that feature
        // two entries.
        assertNull(textPattern.scan(nv21, 64, 48, 0, null))
        val vin = sdk.createVinScanner()
        assertTrue(vin is DefaultVinScanner)
        assertNull(vin.scan(nv21, 64, 48, 0, null))
        // a light sheet on a dark desk, which the scanner behind the check finds
        val sheet = Bitmap.createBitmap(IntArray(400 * 300) { if (it % 400 in 60..339 && it / 400 in 40..259) Color.WHITE else Color.DKGRAY },
            400, 300, Bitmap.Config.ARGB_8888)
        // A pixel is white where its column it % 400 lies in 60..339 and its row it / 400 in
        // 40..259, a 280x220 rectangle on a dark grey 400x300 image. The scanner built directly
        // finds it with status OK, while the one from GalleroSDK returns null and records an
        // EdgeDetection refusal.
        assertEquals(DocumentDetectionStatus.OK, DefaultDocumentScanner(DocumentScannerConfiguration()).scanFromBitmap(sheet)?.status)
        assertNull(sdk.createDocumentScanner().scanFromBitmap(sheet))
        assertEquals(
            listOf(SdkFeature.Barcode, SdkFeature.Barcode, SdkFeature.MRZRecognition, SdkFeature.MedicalCertRecognition,
                SdkFeature.EHICRecognition, SdkFeature.TextLineRecognition, SdkFeature.TextLineRecognition, SdkFeature.EdgeDetection),
            refusals.features
        )

        // these refuse without reporting
        val check = sdk.createCheckScanner()
        assertTrue(check is DefaultCheckScanner)
        assertNull(check.scanFromBitmap(image, 0).check)
        val card = sdk.createCreditCardScanner()
        assertTrue(card is DefaultCreditCardScanner)
        assertNull(card.scanFromBitmap(image, 0).creditCard)
        val data = sdk.createDocumentDataExtractor()
        assertTrue(data is DefaultDocumentDataExtractor)
        assertEquals(DocumentDataExtractionStatus.ERROR_NOTHING_FOUND,
            data.extractFromBitmap(image, 0, DocumentDataExtractionMode.SINGLE_SHOT)?.status)
        // The count is still eight because the cheque, credit card and data extraction paths
        // return empty results without calling the handler.
        assertEquals(8, refusals.features.size)
    }

    @Test
    fun theInitializerCopiesTheBlobsInTheBackgroundAndTakesTheOcrBlobsPath() {
        // The OCR blobs path set here is returned as given, File("custom_ocr"), not resolved
        // against the files directory.
        GalleroSDKInitializer().ocrBlobsPath(app, "custom_ocr").prepareOCRLanguagesBlobs(true).initialize(app)
        val sdk = GalleroSDK(app)
        val factory = sdk.createBlobFactory()
        val manager = sdk.createBlobManager()
        assertEquals(File("custom_ocr"), factory.getBlobFile(BlobType.OCR_BLOBS))

        val fonts = factory.getBlobsForType(BlobType.PDF_FONT)
        val until = System.currentTimeMillis() + 10_000
        // Blob copying runs in the background, so the test polls every 50 ms for up to 10 seconds
        // until the PDF font blobs are available.
        while (!manager.allBlobsAvailable(fonts) && System.currentTimeMillis() < until) Thread.sleep(50)
        val local = manager.requireLocalFile(BlobType.PDF_FONT)
        assertEquals(File(app.filesDir, "gallero_sdk/blobs/pdf_font.ttf"), local)
        // The copied font must have the same length as the bundled asset.
        assertEquals(app.assets.open("pdf_font.ttf").use { it.readBytes().size.toLong() }, local.length())

        // OCR languages are those whose data file is in the OCR blobs folder
        File(manager.ocrBlobsDirectory, "deu.traineddata").writeText("data")
        // A file named deu.traineddata in the OCR folder is enough for DEU to be listed, whatever
        // the file contains.
        assertEquals(setOf(Language.DEU), manager.allLanguagesWithAvailableOcrBlobs)
    }

    @Test(expected = BlobsException::class)
    fun aBlobThatWasNeverFetchedIsMissing() {
        // No initialisation or blob preparation precedes this call, so requireLocalFile throws for
        // a blob that was never copied.
        GalleroSDK(app).createBlobManager().requireLocalFile(BlobType.MRZ_TRAINEDDATA)
    }

    @Test
    fun withFileEncryptionPagesAreStoredEncryptedAndReadBack() {
        // The key store provider is added only when no provider of that name is installed yet, so
        // repeated runs in one JVM do not add it twice.
        if (Security.getProvider(AndroidKeyStoreStandIn.NAME) == null) Security.addProvider(AndroidKeyStoreStandIn())
        GalleroSDKInitializer().useFileEncryption(true).initialize(app)
        val sdk = GalleroSDK(app)
        val fileIO = sdk.fileIOProcessor()
        assertTrue(fileIO is EncryptedFileIOProcessor)

        val pages = sdk.createPageFileStorage()
        val pageId = pages.add(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888))
        assertNotNull(pages.getImage(pageId, PageFileType.ORIGINAL))
        // Any regular file in the page's folder serves here, and reading it twice through the
        // processor must give the same bytes.
        val stored = File(app.filesDir, "gallero_sdk/snapping_pages/$pageId").listFiles()!!.first { it.isFile }
        assertArrayEquals(fileIO.read(stored), fileIO.read(stored))

        val plain = "page bytes".toByteArray()
        val file = File(stored.parentFile, "extra.bin")
        fileIO.write(plain, file)
        // The bytes on disk differ from the plain text, yet read() returns the original content.
        assertFalse(file.readBytes().contentEquals(plain))
        assertArrayEquals(plain, fileIO.read(file))
    }

    @Test
    fun diskSpaceFiguresComeFromTheFileSystem() {
        val sdk = GalleroSDK(app)
        val total = app.filesDir.totalSpace
        assertEquals(total, sdk.getTotalDiskSpace())
        // Available space must be positive and no larger than the total, while used space may be
        // zero.
        assertTrue(sdk.getAvailableDiskSpace() in 1..total)
        assertTrue(sdk.getUsedDiskSpace() in 0..total)
    }
}
