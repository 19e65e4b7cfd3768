/*
 * Copies bundled asset blobs to local storage and reports whether the local copies are present and
 * complete. A blob counts as available when its local file exists and matches the asset's reported
 * length. fetch skips such blobs; otherwise it creates the parent directory and copies the asset.
 * forceFetch expands a BlobType through BlobFactory and fetches each resulting blob, and the
 * remaining getters resolve local paths through BlobStoreStrategy, creating the OCR directory on
 * demand.
 */
package io.gallero.sdk.blob

import android.content.res.AssetManager
import android.net.Uri

import io.gallero.sdk.entity.Blob
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.files.blobManager.BlobsDirectoryException
import io.gallero.sdk.exceptions.files.blobManager.BlobsException
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.util.copyToFileAndClose
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import java.io.File
import java.io.IOException
import java.util.EnumSet

class BlobManager(
    private val blobStoreStrategy: BlobStoreStrategy,
    private val assetManager: AssetManager,
    private val blobFactory: BlobFactory
    ) {
    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Throws BlobsException when the strategy's file for this type does not exist yet, instead of
     * returning a path to a missing file.
     */
    @Throws(IOException::class)
    fun requireLocalFile(blobType: BlobType): File {
        val localFile = blobStoreStrategy.getLocalFileFor(blobType)
        if (!localFile.exists()) throw BlobsException("Can't get file for blob type: " + blobType)
        return localFile
    }

    /**
     * Stops at the first unavailable blob, and an empty collection gives true. An asset that
     * cannot be opened propagates IOException.
     */
    @Throws(IOException::class)
    fun allBlobsAvailable(blobs: Collection<Blob>): Boolean {
        return blobs.all { isBlobAvailable(it) }
    }

    @Throws(IOException::class)
    fun fetch(blob: Blob) {
        // Skipping complete copies leaves existing local files untouched on repeated calls.
        if (isBlobAvailable(blob)) return
        ensureParentDirectory(blob)
        // remotePath is parsed so that copyAssetToLocal can read its path component as the asset
        // name.
        val Uri = Uri.parse(blob.remotePath)!!
        copyAssetToLocal(blob, Uri)
    }

    /**
     * Each blob goes through fetch, so blobs whose local copy already matches the asset are not
     * copied again.
     */
    @Throws(IOException::class)
    fun forceFetch(blobType: BlobType) {
        val blobs = blobFactory.getBlobsForType(blobType)
        for (blob: Blob in blobs) {
            fetch(blob)
        }
    }

    @get:Throws(IOException::class)
    val allLanguagesWithAvailableOcrBlobs: Set<Language>
        get() {
        val result: MutableSet<Language> = EnumSet.noneOf(Language::class.java)
        // A missing or unreadable directory makes listFiles return null, which yields an empty
        // set.
        val ocrFiles = blobStoreStrategy.getOcrDataDirectory().listFiles() ?: return result
        for (file in ocrFiles) {
            // Subdirectories are skipped. A file such as deu.traineddata contributes the tag deu,
            // and its language is added only if languageByTessTag returns non-null.
            if (!file.isDirectory) {
                val fileName = file.nameWithoutExtension
                val language = Language.languageByTessTag(fileName)
                if (language != null) result.add(language)
            }
        }
        return result
    }

    /**
     * These deprecated getters only resolve a path through the strategy; unlike requireLocalFile,
     * they do not check that the file exists.
     */
    @Deprecated("barcodeBinarizationModel is outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val barcodeBinarizationModelFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.BARCODE_BINARIZATION_MODEL)
        }

    @Deprecated("barcodeScanningModel is outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val barcodeScanningModelFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.BARCODE_SCANNING_MODEL)
        }

    @Deprecated("banksDataFile is outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val banksDataFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.BANKS_DATA)
        }


    @Deprecated("blurEstimatorModel file is outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val blurEstimatorModelFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.BLUR_ESTIMATOR_MODEL)
        }


    @Deprecated("check_digit_model files are outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val checkDigitPredictionModelFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.CHECK_DIGIT_RECOGNITION_MODEL)
        }

    @Deprecated("dc_forms_models files are outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val dcModelsFolderFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.DC_FORM_MODELS)
        }

    @Deprecated("documentDetectorModelFile is outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val documentDetectorModelFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.DOC_DETECTOR_MODEL)
        }

    @Deprecated("filterPredictionModelFile is outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val filterPredictionModelFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.FILTER_PREDICTION_MODEL)
        }

    @Deprecated("idCardScannerModelsFolderFile is outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val idCardScannerModelsFolderFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.IDCARD_SCANNER_MODELS)
        }

    @Deprecated("imageProcessorModelsFolderFile is outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val imageProcessorModelsFolderFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.IMAGE_PROCESSOR_MODELS)
        }

    @Deprecated("cascadeFile is outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val mrzCascadeFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.MRZ_CASCADE)
        }

    @Deprecated("mrzTrainedData is outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val mrzTrainedDataFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.MRZ_TRAINEDDATA)
        }

    @get:Throws(IOException::class)
    val ocrBlobsDirectory: File
        get() {
        val ocrDataDir: File = blobStoreStrategy.getOcrDataDirectory()
        // exists is checked first because mkdirs returns false for a directory that already
        // exists, which would otherwise throw.
        if (!ocrDataDir.exists() && !ocrDataDir.mkdirs())
            throw BlobsDirectoryException("Can't get OCR blobs directory")
        return ocrDataDir
    }

    @Deprecated("textPatternScannerModelsFolderFile is outdated and removed from the library assets.")
    @get:Throws(IOException::class)
    val textPatternScannerModelsFolderFile: File
        get() {
            return blobStoreStrategy.getLocalFileFor(BlobType.TEXT_PATTERN_SCANNER_MODELS)
        }

    @Throws(IOException::class)
    fun isBlobAvailable(blob: Blob): Boolean {
        val localBlobFile = File(blob.localPath)
        // open throws IOException when the asset is missing, so a blob with no asset is an error
        // rather than simply unavailable. use still closes the stream even though the lambda
        // returns from the function.
        return assetManager.open(blob.remotePath).use {
            // The asset stream's available() count is compared with the local file size, so a
            // local file of equal size counts as complete and a shorter one gets copied again by
            // fetch.
            return localBlobFile.exists() && it.available().toLong() == localBlobFile.length()
        }
    }

    @Throws(IOException::class)
    fun copyAssetToLocal(blob: Blob, blobUri: Uri) {
        // A Uri without a path copies nothing and returns silently.
        blobUri.path?.let {
            val inputStream = assetManager.open(it)
            inputStream.copyToFileAndClose(File(blob.localPath))
        }
    }

    @Throws(IOException::class)
    fun ensureParentDirectory(blob: Blob) {
        val parentDir = File(blob.localPath).parentFile

        // Uses the same exists-before-mkdirs check as ocrBlobsDirectory, so an existing parent
        // directory is accepted.
        if (!parentDir.exists() && !parentDir.mkdirs()) {
            throw BlobsDirectoryException("Can't create destination directory")
        }
    }
}
