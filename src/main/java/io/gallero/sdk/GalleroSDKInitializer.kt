/*
 * Configures and starts the SDK. Most builder-style setters store one option on this instance and
 * return it, and initialize() later applies those options. A few setters write to shared
 * preferences or SdkStorageModule as soon as they are called. initialize() installs the logger,
 * drops a stale license key, loads native libraries, sets up the license manager and marks the SDK
 * as initialized. It then queues blob preparation and optional GPU precompilation on one shared
 * background thread, publishes settings to GalleroSdkModule and returns the license status.
 * Options held only in fields must be set before initialize() runs.
 */
package io.gallero.sdk

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.PerformanceHintManager
import android.preference.PreferenceManager
import android.util.Log

import io.gallero.common.util.NativeLogger
import io.gallero.common.util.PerformanceHintSessionAdapter
import io.gallero.common.util.TensorFlowUtils
import io.gallero.sap.IGalleroSDKLicenseErrorHandler
import io.gallero.sap.SdkLicenseInfo
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.di.GalleroSdkModule
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.document.DocumentScannerEngineMode
import io.gallero.sdk.entity.Blob
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.pdf.PdfImagesExtractorSettings
import io.gallero.sdk.persistence.FileStorageSettings
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageStorageSettings
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.util.log.DebugLog
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.log.StubLogger

import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleroSDKInitializer : SdkInitializer, GalleroSdkInitializerCommonApi<GalleroSDKInitializer>{
    /**
     * Explicit logger set through logger() or withLogging(false); when null, initialize() picks
     * DebugLog or StubLogger according to useLog.
     */
    protected var logger : Logger? = null

    protected var useLog = false
    private var enableNativeLogging = false
    private var allowXnnpackAcceleration = true
    private var allowGpuAcceleration = true

    /**
     * Checked in initialize() together with the platform version; when false the performance hint
     * manager is left untouched.
     */
    private var enablePerformanceHintApi = true

    /**
     * Copied into GalleroSdkModule by initialize(), so the module gets null there if
     * documentDraftExtractor() was never called.
     */
    private var documentDraftExtractor: DocumentDraftExtractor? = null
    private var licenseErrorHandler: IGalleroSDKLicenseErrorHandler? = null
    private var documentScannerEngineMode = DocumentScannerEngineMode.ML
    private var ocrSettings = OcrSettings.Builder().build()

    private var pdfImagesExtractorSettings: PdfImagesExtractorSettings =
        PdfImagesExtractorSettings(PdfImagesExtractor.Type.ANDROID_PDF_WRITER)

    /**
     * Only useFileEncryption() pushes storage settings to SdkStorageModule; this default value
     * stays local to the initializer.
     */
    private var fileStorageSettings: FileStorageSettings = FileStorageSettings.Builder().useFileEncryption(false).build()

    /**
     * Used only to launch background work; each launch overrides the Main dispatcher with
     * singleThreadDispatcher, and Main is re-entered only for the precompile callback.
     */
    private val mainScope = MainScope()

    /**
     * Set by license(); if it is still false when initialize() runs, any stored license key is
     * removed, so license() must be called on the same instance first.
     */
    private var licenseSet = false
    private var prepareOCRLanguagesBlobs = false

    private var precompileGpuMlModels = false

    /**
     * Run on the main thread after GPU programs are precompiled, and only when
     * precompileGpuMlModels is true.
     */
    internal var precompilingGpuMlModelsCallback: (() -> Unit)? = null

    companion object : Initializable {
        /**
         * Lives in the companion, so it is shared by every initializer instance and stays true
         * once any initialize() call reaches that point.
         */
        private var initialized = false
        /**
         * One thread serves the background work of every instance, so blob preparation and GPU
         * precompilation run one after another rather than in parallel.
         */
        private val singleThreadDispatcher =
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        @JvmStatic
        override fun isInitialized(): Boolean {
            return initialized
        }
    }

    private fun loadNativeLibraries() {
        // The engine's libraries are not shipped in this build (its work is done by the
        // replacements in stubs/), so a missing library is logged and initialisation goes on.
        try {
            System.loadLibrary("tflite")
            System.loadLibrary("scanbotsdk")
        } catch (e: UnsatisfiedLinkError) {
            LoggerProvider.getLogger().logException(e)
        }
    }

    inner class PrepareBlobsTask(val application: Application) {

        /**
         * The type list is empty unless prepareOCRLanguagesBlobs is true, in which case it holds
         * OCR_BLOBS and PDF_FONT; deprecated files are deleted afterwards whether or not any fetch
         * succeeded.
         */
        fun prepareBlobs() {
            val galleroSdk = GalleroSDK(application)
            val blobManager = galleroSdk.createBlobManager()
            val blobFactory = galleroSdk.createBlobFactory()
            val logger: Logger = LoggerProvider.getLogger()
            val blobTypesToPrepare: MutableList<BlobType> = mutableListOf()

            if (prepareOCRLanguagesBlobs) {
                blobTypesToPrepare.add(BlobType.OCR_BLOBS)
                blobTypesToPrepare.add(BlobType.PDF_FONT)
            }

            fetchBlobs(blobTypesToPrepare, blobFactory, blobManager, logger)
            cleanupDeprecatedBlobs(blobManager)
        }

        private fun fetchBlobs(
            types: List<BlobType>,
            blobFactory: BlobFactory,
            blobManager: BlobManager,
            logger: Logger
        ) {
            val blobs = mutableListOf<Blob>()
            // First pass resolves every type into its blobs; a type whose lookup throws
            // IOException is logged and skipped, and the blobs collected so far still go to the
            // fetching overload below.
            types.forEach { type ->
                try {
                    blobs.addAll(blobFactory.getBlobsForType(type))
                } catch (e: IOException) {
                    logger.logException(e)
                    logger.e("PrepareBlobsTask", "Could not fetch $type blobs!")
                }
            }
            fetchBlobs(blobs, blobManager, logger)
        }

        private fun fetchBlobs(blobs: Collection<Blob>, blobManager: BlobManager, logger: Logger) {
            // Each blob is fetched on its own; an IOException on one is logged with both of its
            // paths and the loop moves on to the next blob.
            for (blob in blobs) {
                try {
                    blobManager.fetch(blob)
                } catch (e: IOException) {
                    logger.logException(e)
                    logger.e(
                        "PrepareBlobsTask", "Could not fetch blob! /n" +
                                " Blob local path: " + blob.localPath +
                                " /n Blob remote path: " + blob.remotePath
                    )
                }
            }
        }

        /**
         * Nine single files are removed with delete() and four model folders with
         * deleteRecursively(); each getter is a bound reference, so the path is only computed
         * inside cleanupBlob's try block.
         */
        private fun cleanupDeprecatedBlobs(blobManager: BlobManager) {
            cleanupBlob(blobManager::documentDetectorModelFile, false)
            cleanupBlob(blobManager::barcodeBinarizationModelFile, false)
            cleanupBlob(blobManager::filterPredictionModelFile, false)
            cleanupBlob(blobManager::barcodeScanningModelFile, false)
            cleanupBlob(blobManager::mrzCascadeFile, false)
            cleanupBlob(blobManager::mrzTrainedDataFile, false)

            cleanupBlob(blobManager::idCardScannerModelsFolderFile, true)
            cleanupBlob(blobManager::textPatternScannerModelsFolderFile, true)
            cleanupBlob(blobManager::dcModelsFolderFile, true)

            cleanupBlob(blobManager::blurEstimatorModelFile, false)
            cleanupBlob(blobManager::checkDigitPredictionModelFile, false)
            cleanupBlob(blobManager::banksDataFile, false)

            cleanupBlob(blobManager::imageProcessorModelsFolderFile, true)
        }

        private fun cleanupBlob(blobLazySafeGetter: () -> File, isDirectory: Boolean) {
            // If the file doesn't exist, deleteRecursively() will complete successfully.
            try {
                // Folders need deleteRecursively(), since File.delete() does not remove a
                // non-empty directory.
                if (isDirectory) blobLazySafeGetter().deleteRecursively() else blobLazySafeGetter().delete()
            } catch (e: IOException) {
                // Failures while deleting are ignored.
            }
        }
    }

    private fun prepareBlobs(application: Application) {
        // launching as coroutine, so it is running in the background not related to the main thread
        mainScope.launch(singleThreadDispatcher) {
            // A new task is built per launch; as an inner class it reads prepareOCRLanguagesBlobs
            // from this initializer when it runs, not when it is queued.
            PrepareBlobsTask(application).prepareBlobs()
        }
    }

    private fun prepareTensorFlow(application: Application) {
        // Acceleration flags are applied synchronously on the calling thread before any
        // precompilation is queued.
        TensorFlowUtils.prepareTensorFlow(allowXnnpackAcceleration, allowGpuAcceleration)

        if (precompileGpuMlModels) {
            // Queued on the same single thread as the blob preparation launched just before, so
            // precompilation starts only after that task has finished.
            mainScope.launch(singleThreadDispatcher) {
                TensorFlowUtils.precompilePrograms(application.codeCacheDir.absolutePath)
                // Switches to Main so the callback can touch the UI; a null callback is skipped.
                withContext(Dispatchers.Main) {
                    precompilingGpuMlModelsCallback?.invoke()
                }
            }
        }
    }

    fun allowGpuAcceleration(enable: Boolean): GalleroSDKInitializer {
        allowGpuAcceleration = enable
        return this
    }

    fun allowXnnpackAcceleration(enable: Boolean): GalleroSDKInitializer {
        allowXnnpackAcceleration = enable
        return this
    }

    fun documentDraftExtractor(extractor: DocumentDraftExtractor): GalleroSDKInitializer {
        this.documentDraftExtractor = extractor
        return this
    }

    fun documentScannerEngineMode(type: DocumentScannerEngineMode): GalleroSDKInitializer {
        this.documentScannerEngineMode = type
        return this
    }

    override fun initialize(application: Application): SdkLicenseInfo {
        // A logger from logger() wins; otherwise useLog picks DebugLog or StubLogger. Since
        // withLogging(false) stores a StubLogger, calling it after logger() discards the custom
        // logger.
        val logger = this.logger ?: if (useLog) DebugLog(application) else StubLogger()

        // Installed before loadNativeLibraries() so that a link error there is reported through
        // this logger.
        LoggerProvider.setLogger(logger)
        // Without a license() call on this instance, the previously stored key is dropped rather
        // than reused.
        if (!licenseSet) {
            //Remove old license key.
            PreferenceManager.getDefaultSharedPreferences(application)
                .edit()
                .remove("GALLERO_SDK_LICENSE_KEY")
                .apply()
        }

        loadNativeLibraries()

        val loggerInstance = LoggerProvider.getLogger()
        if (enableNativeLogging) {
            NativeLogger.setNativeLogger(loggerInstance)
        }

        // The manager must be initialized before getInstance(); its error handler wraps the app's
        // handler, which is null if licenceErrorHandler() was not called, together with the
        // logger.
        SapSingleton.initializeSapManager(application)
        val sapManager = SapSingleton.getInstance()
        sapManager.licenceErrorHandler = SDKLicenseErrorHandlerImpl(
            licenseErrorHandler,
            loggerInstance
        )

        // Set before the background work below starts, so isInitialized() already returns true
        // while blobs and GPU programs may still be in progress.
        initialized = true

        prepareBlobs(application)
        prepareTensorFlow(application)

        // Read without waiting for the queued background tasks; the status message is logged at
        // info level and the same object is returned.
        val sdkLicenseInfo = sapManager.licenseStatus
        loggerInstance.i("GalleroSDKInitializer", sdkLicenseInfo.licenseStatusMessage)
        // The performance hint service exists from API level S onward; the as? cast stores null if
        // the service is not a PerformanceHintManager.
        if (enablePerformanceHintApi && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PerformanceHintSessionAdapter.performanceHintManager =
                application.getSystemService(Context.PERFORMANCE_HINT_SERVICE) as? PerformanceHintManager
        }

        GalleroSdkModule.documentDraftExtractor = this.documentDraftExtractor
        GalleroSdkModule.ocrSettings = ocrSettings
        // Only engineMode is overridden; all other fields come from the default configuration, and
        // engineMode is ML unless documentScannerEngineMode() changed it.
        val defaultDocumentScannerConfig = DocumentScannerConfiguration.default()
        GalleroSdkModule.documentScannerConfiguration = defaultDocumentScannerConfig.copy(engineMode = documentScannerEngineMode)
        GalleroSdkModule.pdfImagesExtractorSettings = pdfImagesExtractorSettings

        val fileIoProcessor = GalleroSDK(application).fileIOProcessor()
        // The processor comes from a fresh GalleroSDK; ImageRef's creator receives it only when it
        // encrypts, otherwise the creator's current provider is left unchanged.
        if (fileIoProcessor.useEncryption) {
            ImageRef.CREATOR.storageCryptingProvider = fileIoProcessor
        }

        return sdkLicenseInfo
    }

    fun licenceErrorHandler(licenseErrorHandler: IGalleroSDKLicenseErrorHandler): GalleroSDKInitializer {
        this.licenseErrorHandler = licenseErrorHandler
        return this
    }

    /**
     * Written to preferences immediately; it also sets licenseSet so that initialize() keeps the
     * key instead of removing it.
     */
    fun license(application: Application, license: String): GalleroSDKInitializer {
        PreferenceManager
            .getDefaultSharedPreferences(application)
            .edit()
            .putString("GALLERO_SDK_LICENSE_KEY", license)
            .apply()
        licenseSet = true

        return this
    }

    /**
     * Written to preferences immediately; nothing here checks that the path exists.
     */
    fun ocrBlobsPath(application: Application, ocrBlobsPath: String): GalleroSDKInitializer {
        PreferenceManager
            .getDefaultSharedPreferences(application)
            .edit()
            .putString("GALLERO_SDK_OCR_BLOBS_PATH", ocrBlobsPath)
            .apply()
        return this
    }

    fun pdfImagesExtractorType(type: PdfImagesExtractor.Type): GalleroSDKInitializer {
        // copy replaces only the extractor type, starting from ANDROID_PDF_WRITER when the type
        // was never set.
        pdfImagesExtractorSettings = pdfImagesExtractorSettings.copy(type)
        return this
    }

    /**
     * Call this method to activate precompilation of GPU programs for TensorFlow models
     * during initialization. The callback will be run on the UI thread, so you can perform
     * additional UI tasks from there.
     */
    fun precompileGpuMlModels(precompilingCallback: () -> Unit = {}): GalleroSDKInitializer {
        // Also turns precompilation on; the default empty lambda is still invoked on Main once
        // precompiling ends.
        precompilingGpuMlModelsCallback = precompilingCallback
        precompileGpuMlModels = true
        return this
    }

    /**
     * Read when the background task runs, which decides whether OCR_BLOBS and PDF_FONT are
     * fetched.
     */
    fun prepareOCRLanguagesBlobs(prepareOCRLanguagesBlobs: Boolean): GalleroSDKInitializer {
        this.prepareOCRLanguagesBlobs = prepareOCRLanguagesBlobs
        return this
    }

    /**
     * Provide a custom path to the SDK files that will be used by SDK further to store and load any persistent files.
     * The path should be absolute. Specifically:
     * - Pass `sdkFilesDirectory = File(filesDir, "custom_dir/path")` if you want the files directory to be located in your app internal storage (/data).
     * - Pass `sdkFilesDirectory = File(getExternalFilesDir(null), "custom_dir/path")` if you want the files directory to be located on the device's external storage.
     *
     * @param sdkFilesDirectory [File] absolute path to the directory where the SDK files will be saved.
     */
    @Throws(IOException::class)
    fun sdkFilesDirectory(application: Application, sdkFilesDirectory: File): GalleroSDKInitializer {
        // An existing path is accepted as it is; a missing one is created with all its parents,
        // and a failed mkdirs() throws before anything is stored.
        if (!sdkFilesDirectory.exists()) {
            val dirSuccessfullyCreated = sdkFilesDirectory.mkdirs()
            if (!dirSuccessfullyCreated) {
                throw IOException("Can't create custom SDK files directory, please provide the absolute path by using either the File(getFilesDir(), \"custom_dir/path\") " +
                        "or File(getExternalFilesDir(null), \"custom_dir/path\"")
            }
        }

        // The path is saved exactly as passed (File.path), without being turned into an absolute
        // path.
        PreferenceManager
            .getDefaultSharedPreferences(application)
            .edit()
            .putString(
                /* key = */ "CUSTOM_SDK_FILES_PATH",
                /* value = */ sdkFilesDirectory.path
            )
            .apply()

        return this
    }

    fun useFileEncryption(
        enableFileEncryption: Boolean,
        fileIOProcessor: FileIOProcessor? = null
    ): GalleroSDKInitializer {
        // Settings are built from scratch, so each call replaces earlier storage settings instead
        // of merging with them; a custom processor is added only when one is passed.
        val fileStorageSettingsBuilder = FileStorageSettings.Builder().useFileEncryption(enableFileEncryption)

        if (fileIOProcessor != null) {
            fileStorageSettingsBuilder.useCustomFileIOProcessor(fileIOProcessor)
        }

        fileStorageSettings = fileStorageSettingsBuilder.build()
        // Applied to SdkStorageModule right away, not in initialize().
        SdkStorageModule.setFileStorageSettings(fileStorageSettings)
        return this
    }

    fun useOcrSettings(ocrSettings: OcrSettings): GalleroSDKInitializer {
        this.ocrSettings = ocrSettings
        return this
    }

    fun usePageStorageSettings(pageStorageSettings: PageStorageSettings): GalleroSDKInitializer {
        // Stored straight into SdkStorageModule when called, not in initialize().
        SdkStorageModule.setPageStorageSettings(pageStorageSettings)
        return this
    }

    /**
     * A later withLogging(false) replaces this logger with a StubLogger.
     */
    override fun logger(logger: Logger) = apply { this.logger = logger }

    /**
     * Has effect only on Android S and later, as checked in initialize().
     */
    override fun setPerformanceHintApiEnabled(enabled: Boolean) = apply {
        enablePerformanceHintApi = enabled
    }

    override fun withLogging(
        useLog: Boolean,
        enableNativeLogging: Boolean
    ): GalleroSDKInitializer {
        // Logged through android.util.Log because the SDK logger is not installed until
        // initialize() runs.
        if (useLog) {
            // Show a big warning that something is suspicious here:
            Log.w("Gallero SDK", "Logging enabled in non-debug build, consider switching it off")
        }

        this.useLog = useLog
        this.enableNativeLogging = enableNativeLogging

        // With logging off, a StubLogger is stored and overrides any earlier logger() call; with
        // logging on, a previously set logger is kept and still takes precedence over DebugLog.
        if (!useLog) {
            this.logger = StubLogger()
        }
        return this
    }
}
