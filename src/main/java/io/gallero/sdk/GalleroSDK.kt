package io.gallero.sdk

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context

import io.gallero.sap.SdkLicenseInfo
import io.gallero.sdk.analytics.IGalleroAnalyticsManager
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScanningSdk
import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.creditcard.CreditCardScanner
import io.gallero.sdk.di.AndroidModule
import io.gallero.sdk.di.DaggerSdkComponent
import io.gallero.sdk.di.GalleroSdkModule
import io.gallero.sdk.di.SdkComponent
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.docprocessing.DocumentApi
import io.gallero.sdk.docprocessing.PdfPagesExtractor
import io.gallero.sdk.docprocessing.legacy.PageProcessor
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.documentdata.DocumentDataExtractor
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.ocr.OcrEngine
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.StorageSpaceAware
import io.gallero.sdk.persistence.StorageSpaceAwareImpl
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.process.DocumentQualityAnalyzer
import io.gallero.sdk.process.PdfGenerator
import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.tiff.TiffGenerator
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.vin.VinScanner

import kotlin.ReplaceWith

/**
 * Entry-point to the Gallero SDK.
 *
 * Provides methods to create barcode, check, credit card, VIN, OCR and other scanners etc.
 */
class GalleroSDK(
    context: Context
) : StorageSpaceAware, LicensableSdk, BarcodeScanningSdk {

    /**
     * SDK constructor. Initializes SAP, Components etc.
     *
     * @param activity - any Activity instance
     */
    constructor(activity: Activity) : this(activity as Context)

    /**
     * SDK constructor. Initializes SAP, Components etc.
     */
    constructor(service: Service) : this(service as Context)

    /**
     * SDK constructor. Initializes SAP, Components etc.
     *
     * @param application - the Android Application instance
     */
    constructor(application: Application) : this(application as Context)

    /**
     * Built per instance from the given context, unlike sdkComponent, so disk space figures come
     * from this instance's own helper.
     */
    private val storageSpaceAware: StorageSpaceAwareImpl = StorageSpaceAwareImpl(context)

    init {
        // The check-then-assign is not synchronized, so two instances built at once on different
        // threads can each build a component and the last assignment wins.
        if (sdkComponent == null) {
            // The cast throws ClassCastException if applicationContext is not an Application; the
            // Activity, Service and Application constructors all reach an Application here, a bare
            // Context may not.
            val app: Application = context.applicationContext as Application
            GalleroSDK.sdkComponent = DaggerSdkComponent.builder()
                .androidModule(AndroidModule(app))
                .sdkStorageModule(SdkStorageModule(app))
                .galleroSdkModule(GalleroSdkModule())
                .build()
        }

        // let's make sure, that the SAP is properly configured and initialized (by accessing it).
        sdkComponent!!.sapManager()
    }

    /**
     * Creates a barcode scanner instance.
     */
    override fun createBarcodeScanner(): BarcodeScanner = sdkComponent!!.barcodeScanner()

    /**
     * Factory method to create BarcodeFileStorage instance.
     */
    override fun createBarcodeFileStorage(): BarcodeFileStorage = sdkComponent!!.provideBarcodeFileStorage()

    /**
     * Factory method to create BarcodeDocumentParser instance.
     */
    override fun createBarcodeDocumentParser(): BarcodeDocumentParser = sdkComponent!!.barcodeDocumentParser()

    /**
     * Blob management methods.
     */
    fun createBlobFactory(): BlobFactory = sdkComponent!!.blobFactory()
    /**
     * The component accessor is spelled blobManger; it must stay as is to match the SdkComponent
     * interface.
     */
    fun createBlobManager(): BlobManager = sdkComponent!!.blobManger()

    /**
     * Factory method to create Cleaner instance.
     */
    fun createCleaner(): Cleaner = sdkComponent!!.cleaner()

    /**
     * Returns a check scanner instance.
     */
    fun createCheckScanner(): CheckScanner = sdkComponent!!.checkScanner()

    /**
     * Creates a Credit Card recognizer instance.
     */
    fun createCreditCardScanner(): CreditCardScanner = sdkComponent!!.creditCardScanner()

    /**
     * Factory method to create DocumentScanner instance.
     */
    fun createDocumentScanner(): DocumentScanner = sdkComponent!!.documentScanner()

    /**
     * Kept for callers of the legacy page pipeline; getDocumentApi is the non-deprecated route.
     */
    @Deprecated("Use new DOcument API instead.")
    fun createPageProcessor(): PageProcessor = sdkComponent!!.pageProcessor()

    /**
     * Factory method to create DocumentDataExtractor instance.
     */
    fun createDocumentDataExtractor(): DocumentDataExtractor = sdkComponent!!.documentDataExtractor()

    /**
     * Factory method to create DocumentQualityAnalyzer instance.
     */
    fun createDocumentQualityAnalyzer(): DocumentQualityAnalyzer = sdkComponent!!.documentQualityAnalyzer()

    /**
     * Named without the create prefix yet obtained from the component the same way as the
     * factories.
     */
    fun fileIOProcessor(): FileIOProcessor = sdkComponent!!.provideFileIOProcessor()

    /**
     * Factory method to create HealthInsuranceCardScanner instance.
     */
    @Deprecated("Use DocumentDataExtractor instead.")
    fun createHealthInsuranceCardScanner(): HealthInsuranceCardScanner = sdkComponent!!.hicScanner()

    /**
     * Obtained from the shared component, so all instances of this class see the same provider.
     */
    fun getAnalyticsManager(): IGalleroAnalyticsManager = sdkComponent!!.provideAnalyticsManager()

    /**
     * Obtained from the shared component, so it is tied to the application captured on first
     * construction.
     */
    fun getDocumentApi(): DocumentApi = sdkComponent!!.provideDocumentApi()

    /**
     * Returns a ResultRepository instance for a given result class.
     */
    fun <T> resultRepositoryForClass(clazz: Class<T>): ResultRepository<T> {
        // first throws NoSuchElementException when no registered repository has exactly this
        // acceptedType; subclasses or supertypes do not match. The cast is unchecked and relies on
        // acceptedType matching T.
        return sdkComponent!!.resultRepositories().first { clazz == it.acceptedType } as ResultRepository<T>
    }

    /**
     * Returns a Mrz recognizer instance.
     */
    fun createMrzScanner(): MrzScanner = sdkComponent!!.mrzScanner()

    /**
     * Returns a Medical Certificate recognizer instance.
     */
    fun createMedicalCertificateScanner(): MedicalCertificateScanner = sdkComponent!!.mcScanner()

    /**
     * Returns a PdfGenerator instance.
     */
    fun createPdfGenerator(): PdfGenerator = sdkComponent!!.pdfGenerator()

    /**
     * Returns a PdfImagesExtractor instance.
     */
    fun createPdfImagesExtractor(): PdfImagesExtractor = sdkComponent!!.pdfImagesExtractor()

    /**
     * Returns a PdfPagesExtractor instance.
     */
    fun createPdfPagesExtractor(): PdfPagesExtractor = sdkComponent!!.pdfPagesExtractor()

    /**
     * Returns a text pattern (RegEx) scanner instance.
     */
    fun createTextPatternScanner(): TextPatternScanner = sdkComponent!!.textPatternScanner()

    /**
     * Returns a TIFF generator instance.
     */
    fun createTiffGenerator(): TiffGenerator = sdkComponent!!.tiffGenerator()

    /**
     * Returns a VIN recognizer instance.
     */
    fun createVinScanner(): VinScanner = sdkComponent!!.vinScanner()

    /**
     * Creates a legacy PageFileStorage instance.
     */
    @Deprecated("Use new Document API instead.")
    fun createPageFileStorage(): PageFileStorage  = sdkComponent!!.provideLegacyPageFileStorage()

    /**
     * Returns a OCR engine instance.
     */
    fun createOcrEngine(): OcrEngine = sdkComponent!!.ocrEngine()

    /**
     * Will be filled with values if the license was found and successfully verified.
     */
    override fun getLicenseInfo(): SdkLicenseInfo {
        // Reads the status from the same SAP manager the init block touched, so it reflects
        // whatever license state that manager holds at call time.
        return sdkComponent!!.sapManager().licenseStatus
    }

    /**
     * Delegates to the per-instance helper; the value is a Long byte count as reported by it.
     */
    override fun getUsedDiskSpace(): Long {
        return storageSpaceAware.usedDiskSpace
    }

    override fun getAvailableDiskSpace(): Long {
        return storageSpaceAware.availableDiskSpace
    }

    override fun getTotalDiskSpace(): Long {
        return storageSpaceAware.totalDiskSpace
    }

    /**
     * Returns the PageFileStorage instance.
     */
    @Deprecated(
        "Use GalleroSDK.createPageFileStorage()",
        ReplaceWith("createPageFileStorage()")
    )
    /**
     * Returns the non-legacy page.PageFileStorage, while createPageFileStorage returns the legacy
     * type, so the suggested replacement changes the return type.
     */
    fun getPageFileStorage(): io.gallero.sdk.persistence.page.PageFileStorage {
        return sdkComponent!!.providePageFileStorage()
    }

    /**
     * May be null only before the first GalleroSDK is constructed; after any constructor returns
     * it is set.
     */
    val sdkComponent: SdkComponent?
        get() = GalleroSDK.sdkComponent

    /**
     * sdkComponent is process-wide: every GalleroSDK instance shares it, and once set it is never
     * rebuilt by the constructor, so the first context's application decides the graph for the
     * rest of the process.
     */
    companion object {
        /**
         * Public and mutable: assigning null makes the next constructor build a fresh component,
         * and every factory method here dereferences it with !! and throws NullPointerException
         * while it is null.
         */
        var sdkComponent: SdkComponent? = null
    }
}
