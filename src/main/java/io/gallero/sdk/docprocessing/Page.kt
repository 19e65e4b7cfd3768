/*
 * Page keeps one page's PageData in a state flow and regenerates its stored image files when
 * rotation, polygon or filters change. Changes to pageState are made inside the injected
 * processAndSave runner: plain setters only copy the new value into the state, while the rotation,
 * polygon and filters setters call apply. apply rotates the original file in place, crops it into
 * the unfiltered document image, then filters and, if needed, resizes that into the document
 * image. Only after all three files are written does it update pageState and publish to
 * rotationFlow and polygonFlow. The URI and Bitmap getters look files up in PageFileStorage by
 * page uuid and document uuid, and read them through FileIOProcessor on every access.
 */
package io.gallero.sdk.docprocessing

import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import androidx.core.net.toFile
import io.gallero.page.DocumentData
import io.gallero.page.PageData
import io.gallero.page.PageImageSource
import io.gallero.sap.SdkFeature
import io.gallero.sdk.core.ImageRotation
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileStorage
import io.gallero.sdk.persistence.page.PageFileType
import io.gallero.sdk.process.DocumentQuality
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.isDefault
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

class Page(
    processAndSave: (() -> Unit) -> Unit,
    private val documentData: DocumentData,
    pageData: PageData,
    private val fileIOProcessor: FileIOProcessor,
    private val pageFileStorage: PageFileStorage
) {

    /**
     * Every change to pageState in this class is passed to this runner as a lambda; the runner
     * decides how that lambda is executed.
     */
    private val actionRunner: (() -> Unit) -> Unit = processAndSave

    /**
     * This is the single source of truth for the page; getters read pageState.value directly, so
     * they reflect the most recent copy.
     */
    private val pageState = MutableStateFlow(pageData)

    var documentDetectionStatus: DocumentDetectionStatus?
        get() = pageState.value.documentDetectionStatus
        set(value) {
            // Only the state is copied here; no image files are regenerated for detection status,
            // quality or source.
            actionRunner {
                pageState.value = pageState.value.copy(
                    documentDetectionStatus = value
                )
            }
        }

    var documentQuality: DocumentQuality?
        get() = pageState.value.documentQuality
        set(value) {
            actionRunner {
                pageState.value = pageState.value.copy(
                    documentQuality = value
                )
            }
        }

    var source: PageImageSource?
        get() = pageState.value.source
        set(value) {
            actionRunner {
                pageState.value = pageState.value.copy(
                    source = value
                )
            }
        }

    /**
     * The getter always reports NONE and nothing stores the value, so each assignment is a
     * relative turn applied to the already saved original. For example, assigning CLOCKWISE_90
     * twice rotates the original file by 180 degrees in total.
     */
    var rotation: ImageRotation
        get() = ImageRotation.NONE
        set(value) {
            apply(newImageRotation = value)
        }

    /**
     * With extraBufferCapacity of 1, the non-suspending tryEmit in apply can buffer one event for
     * a slow collector. Events emitted while nobody is collecting are not replayed later.
     */
    private val rotationEvents = MutableSharedFlow<ImageRotation>(extraBufferCapacity = 1)
    val rotationFlow: SharedFlow<ImageRotation> = rotationEvents


    /**
     * This flow starts with the initial polygon and is written only by apply. Plain pageState
     * copies made by the other setters do not reach it.
     */
    private val polygonState = MutableStateFlow(pageState.value.polygon)
    val polygonFlow: Flow<List<PointF>> = polygonState

    var polygon: List<PointF>
        get() = pageState.value.polygon
        set(value) {
            // An empty list fails here with IllegalStateException before any processing is
            // scheduled.
            check(value.isNotEmpty()) { "Polygon must not be empty" }
            apply(polygon = value)
        }


    private val filtersState = MutableStateFlow(pageState.value.filters)
    /**
     * The flow is derived from pageState, so it emits on every new pageState value, including
     * changes unrelated to filters.
     */
    val filtersFlow: Flow<List<ParametricFilter>?> = pageState.map { it.filters }

    var filters: List<ParametricFilter>
        get() = pageState.value.filters ?: emptyList()
        set(value) {
            apply(filters = value)
        }

    
    /**
     * The URI of the current full size unfiltered document image on this page.
     */
    val unfilteredDocumentFileUri: Uri
        get() =
            pageFileStorage.getImageURI(
                pageState.value.uuid,
                documentData.uuid,
                PageFileType.UNFILTERED_DOCUMENT
            )

    /**
     * The image of the current full size unfiltered document image on this page.
     */
    val unfilteredDocumentImage: Bitmap?
        get() =
            unfilteredDocumentFileUri?.let {
                // Each access reads and decodes the file again; the caller receives a new Bitmap
                // every time.
                fileIOProcessor.readImage(it)
            }

    /**
     * The URI of the current full size document image on this page.
     */
    val documentFileUri: Uri?
        get() =
            pageFileStorage.getImageURI(
                pageState.value.uuid,
                documentData.uuid,
                PageFileType.DOCUMENT
            )

    /**
     * The image of the current full size document image on this page.
     */
    val documentImage: Bitmap?
        get() =
            documentFileUri?.let { fileIOProcessor.readImage(it) }

    /**
     * The URI of the current preview document image on this page.
     */
    val documentPreviewFileUri: Uri?
        get() =
            pageFileStorage.getPreviewImageURI(
                pageState.value.uuid,
                documentData.uuid,
                PageFileType.DOCUMENT
            )

    /**
     * The image of the current preview document image on this page.
     */
    val documentPreviewImage: Bitmap?
        get() =
            documentPreviewFileUri?.let { fileIOProcessor.readImage(it) }

    /**
     * The URI of the original, unprocessed page image.
     */
    val originalFileUri: Uri
        get() =
            pageFileStorage.getImageURI(
                pageState.value.uuid,
                documentData.uuid,
                PageFileType.ORIGINAL
            )

    /**
     * The original, unprocessed page image.
     */
    val originalImage: Bitmap?
        get() = fileIOProcessor.readImage(originalFileUri)

    /**
     * The Uuid of this page.
     */
    val uuid: String
        get() = pageState.value.uuid

    /**
     * The PageData of this page with all image Uris updated.
     */
    internal val pageData: PageData
        get() = pageState.value.copy(
            originalImageURI = originalFileUri.toString(),
            documentImageURI = documentFileUri.toString(),
            unfilteredDocumentImageURI = unfilteredDocumentFileUri.toString(),
            documentImagePreviewURI = documentPreviewFileUri.toString()
        )

    /**
     * Apply changes by running image processing
     */
    fun apply(
        newImageRotation: ImageRotation = ImageRotation.NONE,
        polygon: List<PointF>? = null,
        filters: List<ParametricFilter>? = null,
    ) {
        // The steps below must run in this order. The crop reads the original file only after the
        // rotated version has been written back, and the filter step reads the unfiltered file the
        // crop has just saved.
        actionRunner {

            // With an invalid ImageProcessing license, the block returns without touching files or
            // state and without an error.
            if (!SapSingleton.getInstance().checkLicenseStatus(SdkFeature.ImageProcessing)) {
                //this means our license is currently invalid, fail gracefully
                return@actionRunner
            }

            // The degrees come from rotationToDegrees; COUNTERCLOCKWISE_90 is turned into 270.
            val rotationToApply = rotationToDegrees(newImageRotation)
            var polygonToApply = polygon ?: pageState.value.polygon
            if (polygonToApply.isNotEmpty()) {
                // The polygon is rotated by the same angle as the image so the crop is aligned
                // with the rotated original file.
                polygonToApply = PolygonHelper.rotatePolygon(polygonToApply, rotationToApply.toFloat())
            }

            val originalImageUri =
                pageFileStorage.getImageURI(
                    pageState.value.uuid,
                    documentData.uuid,
                    PageFileType.ORIGINAL
                )

            // Check if original image exists
            val originalPath = originalImageUri.path
            // A missing original file, or a URI without a path, aborts processing before anything
            // is written.
            if (originalPath == null || !File(originalPath).exists()) {
                throw FileAccessException("Original image does not exists for this page.")
            }

            // Start processing
            createImageProcessor(originalImageUri)?.also { originalFileProcessor ->
                processImage(
                    imageProcessor = originalFileProcessor,
                    rotationDegree = rotationToApply
                )
                // save the rotated file to the original again
                originalFileProcessor.processedBitmap()?.let {
                    // The original file is rewritten even when the rotation is 0 degrees.
                    pageFileStorage.setImageForId(
                        image = it,
                        existingPageId = pageState.value.uuid,
                        documentId = documentData.uuid,
                        type = PageFileType.ORIGINAL
                    )
                    // The bitmap is recycled right after saving and must not be used past this
                    // point.
                    it.recycle()
                } ?: throw BitmapAccessException("Unable to process the page")
            } ?: throw BitmapAccessException("Unable to process the page")

            // Apply polygon to get unfiltered document image even without rotation
            var imageSize: Int = 0
            // now create unfiltered document image after rotation and without any filters
            createImageProcessor(originalImageUri)?.also { originalFileProcessor ->
                // crop
                processImage(
                    imageProcessor = originalFileProcessor,
                    polygon = polygonToApply
                )
                // save the unfiltered document image
                originalFileProcessor.processedBitmap()?.let {
                    it.apply {
                        // The larger side of the cropped image drives the resize check below; a
                        // 3000x2000 crop gives 3000.
                        imageSize = Math.max(it.width, it.height)
                    }
                    // This file is the input that the filter step reads back through
                    // unfilteredDocumentFileUri.
                    pageFileStorage.setImageForId(
                        image = it,
                        existingPageId = pageState.value.uuid,
                        documentId = documentData.uuid,
                        type = PageFileType.UNFILTERED_DOCUMENT
                    )
                    it.recycle()
                } ?: throw BitmapAccessException("Unable to process the page")
            } ?: throw BitmapAccessException("Unable to process the page")

            // Create the filtered image
            createImageProcessor(unfilteredDocumentFileUri)?.also { filteredFileProcessor ->
                processImage(
                    imageProcessor = filteredFileProcessor,
                    filters = filters ?: pageState.value.filters
                )
                filteredFileProcessor.processedBitmap()?.let {
                    // If documentImageSizeLimit is 2000 and imageSize is 3000, the filtered bitmap
                    // is passed to a new processor and resized with a limit of 2000. It is
                    // recycled before the resized result replaces it. A limit or imageSize of 0
                    // skips the resize.
                    var filteredBmp = it
                    // Resize your final image
                    // if size limit is there then apply resize
                    if (documentData.documentImageSizeLimit != 0 && imageSize != 0 &&
                        imageSize > documentData.documentImageSizeLimit
                    ) {
                        // recreate a processor with the filtered image
                        val imageProcessor = createImageProcessor(it)
                        // recycle the previous bmp
                        it.recycle()
                        // then resize the image
                        processImage(
                            imageProcessor = imageProcessor,
                            imageSizeLimit = documentData.documentImageSizeLimit,
                            imageSize = imageSize
                        )
                        // set the resized bmp
                        filteredBmp = imageProcessor.processedBitmap() ?: throw BitmapAccessException("Unable to process the page")
                    }
                    // Either the filtered bitmap or its resized replacement is stored as the
                    // document image.
                    pageFileStorage.setImageForId(
                        image = filteredBmp,
                        existingPageId = pageState.value.uuid,
                        documentId = documentData.uuid,
                        type = PageFileType.DOCUMENT
                    )
                    filteredBmp.recycle()
                } ?: throw BitmapAccessException("Unable to process the page")

            } ?: throw BitmapAccessException("Unable to process the page")

            // pageState changes only once all three files have been written; an exception from any
            // earlier step leaves it as it was.
            pageState.value = pageState.value.copy(
                filters = filters ?: pageState.value.filters,
                polygon = polygonToApply,
            )
            // Rotation listeners are notified only for a real turn. In that case the rotated
            // polygon is also published, as long as it is non-empty.
            if (newImageRotation != ImageRotation.NONE) {
                rotationEvents.tryEmit(newImageRotation)
                if (polygonToApply.isNotEmpty()) {
                    polygonState.value = polygonToApply
                }
            } else if (polygon != null) {
                // Without a rotation, polygonFlow changes only when the caller passed a polygon
                // explicitly.
                polygonState.value = polygonToApply
            }
            if (filters != null) {
                // Only filters passed explicitly by the caller are stored here; null leaves this
                // state unchanged.
                filtersState.value = filters
            }
        }
    }

    private fun createImageProcessor(bitmap: Bitmap): ImageProcessor =
        ImageProcessor(bitmap)

    /**
     * With encryption enabled, the file is decrypted into memory through fileIOProcessor.read.
     * Otherwise the processor is built from the plain file path. A null result makes the callers
     * throw BitmapAccessException.
     */
    private fun createImageProcessor(imageURI: Uri) =
        if (fileIOProcessor.useEncryption) {
            fileIOProcessor.read(source = imageURI.toFile())?.let {
                ImageProcessor(it)
            }
        } else {
            imageURI.path?.let {
                ImageProcessor(it)
            }
        }

    /**
     * The steps run in a fixed order: rotate, crop, filter, resize. Each step is skipped when its
     * argument is left at the default, so apply uses one step per call.
     */
    private fun processImage(
        imageProcessor: ImageProcessor,
        polygon: List<PointF>? = emptyList(),
        rotationDegree: Int = 0,
        filters: List<ParametricFilter>? = emptyList(),
        imageSizeLimit: Int = 0,
        imageSize: Int = 0
    ): ImageProcessor {

        if (rotationDegree != 0) {
            imageProcessor.rotate(rotationDegree)
        }

        // A null, empty or default polygon leaves the image uncropped.
        if (polygon?.isNotEmpty() == true && polygon.isDefault().not()) {
            imageProcessor.crop(polygon)
        }

        // The filters are applied one after another in list order, each on the result of the
        // previous one.
        filters?.let { filters ->
            filters.forEach { filter ->
                imageProcessor.applyFilter(filter)
            }
        }

        
        // Resizing needs both values to be non-zero and imageSize to exceed the limit. An image
        // exactly at the limit is left as it is.
        if (imageSizeLimit != 0 && imageSize != 0) {
            if (imageSize > imageSizeLimit) {
                imageProcessor.resize(imageSizeLimit)
            }
        }
        return imageProcessor
    }

    /**
     * Each rotation is expressed as a clockwise angle in degrees, which is what
     * ImageProcessor.rotate and PolygonHelper.rotatePolygon receive.
     */
    private fun rotationToDegrees(imageRotation: ImageRotation): Int {
        return when (imageRotation) {
            ImageRotation.NONE -> 0
            ImageRotation.CLOCKWISE_90 -> 90
            ImageRotation.CLOCKWISE_180 -> 180
            ImageRotation.COUNTERCLOCKWISE_90 -> 270
        }
    }

    /****************************************************
     *
     *                   Utility Functions
     *
     ********************************************************/

    /**
     * Serializes this page to its JSON representation with all image Uris updated.
     */
    fun toJson(): String = pageState.value.copy(
        originalImageURI = originalFileUri.toString(),
        documentImageURI = documentFileUri.toString(),
        unfilteredDocumentImageURI = unfilteredDocumentFileUri.toString(),
        documentImagePreviewURI = documentPreviewFileUri.toString()
    ).toJson().toString()
}
