/*
 * Stores an already captured picture as a draft page. When the flow is collected, it builds a
 * storage configuration from the caller's scale, size limit and aspect ratios, plus the capture's
 * orientation. It then hands the bytes to DraftPageFileStorage.add and emits the resulting Page
 * once.
 */
package io.gallero.sdk.ui.view.interactor

import io.gallero.page.PageImageSource
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class SaveTakenPictureUseCase @Inject constructor(private val draftPageFileStorage: DraftPageFileStorage) {

    fun saveTakenPicture(
        image: ByteArray,
        captureInfo: CaptureInfo,
        imageScale: Float,
        requiredAspectRatios: List<AspectRatio> = PageStorageProcessor.Configuration.DEFAULT().requiredAspectRatios,
        documentImageSizeLimit: PageStorageProcessor.Configuration.Size
    ): Flow<Page> = flow {
        // Pages are tagged AUTO_SNAP when captureInfo reports an automatic capture and MANUAL_SNAP
        // otherwise; the image bytes are passed on as given, with no format conversion.
        val pageImageSource = if (captureInfo.isCapturedAutomatically) PageImageSource.AUTO_SNAP else PageImageSource.MANUAL_SNAP
        val configuration = PageStorageProcessor.Configuration(
            documentImageSizeLimit = documentImageSizeLimit,
            imageScale = imageScale,
            imageOrientation = captureInfo.imageOrientation,
            requiredAspectRatios = requiredAspectRatios,
            pageImageSource = pageImageSource
        )
        // Only one retry follows an OutOfMemoryError; a second failure propagates to the
        // collector.
        val page = try {
            draftPageFileStorage.add(image, configuration)
        } catch (e: OutOfMemoryError) {
            // retry once after running out of memory
            draftPageFileStorage.add(image, configuration)
        }
        emit(page)
    }.take(1)
}
