/*
 * Turns and rescales one pager page's image in step with that page's rotation flow, through two
 * public animatables. onPositioned must run first: it records the box size, reads the image size
 * once and starts the single collector. That collector adds each emitted turn to turnedDegrees and
 * replays onRotate. onRotate acts only for the current pager page.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import android.graphics.BitmapFactory
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import io.gallero.sdk.docprocessing.Page
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The turn and scale at which the review screen shows the image of [page], the page at
 * [pagerIndex]. The image stays as it was loaded; each rotation of the page's stored image turns
 * it further, scaled to fit the box it is laid out in.
 */
internal class PageReviewRotationState(
    private val scope: CoroutineScope,
    private val pagerIndex: Int = 0,
    private val page: Page,
    private val fileIOProcessor: FileIOProcessor,
) {
    val rotation = Animatable(0f)
    val scale = Animatable(1f)

    private var boxSize = IntSize.Zero
    private var imageSize: IntSize? = null
    private var turnedDegrees = 0f
    /**
     * Non-null after the first layout, so later layouts only update boxSize and never start a
     * second collector that would count each turn twice.
     */
    private var following: Job? = null

    /**
     * Keeps the size of the box the image is laid out in. The first time, reads the size of the
     * image as it was loaded and starts following the page's rotations.
     */
    fun onPositioned(layoutCoordinates: LayoutCoordinates) {
        boxSize = layoutCoordinates.size
        if (following != null) return
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        page.documentPreviewFileUri?.let { fileIOProcessor.readImage(it, bounds) }
        // If the bounds stay at zero (no preview uri, or nothing decoded), imageSize stays null
        // and fitScale keeps the scale at 1.
        if (bounds.outWidth > 0 && bounds.outHeight > 0) imageSize = IntSize(bounds.outWidth, bounds.outHeight)
        following = scope.launch {
            page.rotationFlow.collect {
                turnedDegrees += it.degrees
                onRotate()
            }
        }
    }

    /**
     * Turns the shown image to the rotations of the page so far, when [currentPage] (the pager's
     * current page) is this page.
     */
    suspend fun onRotate(currentPage: Int = pagerIndex) {
        if (currentPage != pagerIndex) return
        val degrees = turnedDegrees
        // Rotation is launched on its own, so it runs alongside the scale animation this call
        // waits for.
        scope.launch { rotation.animateTo(degrees) }
        scale.animateTo(fitScale(degrees))
    }

    /**
     * The scale at which the image, fitted into the box and turned by [degrees], fits it again.
     */
    private fun fitScale(degrees: Float): Float {
        val image = imageSize ?: return 1f
        // Even quarter turns (0, 180, 360) keep the original orientation, and an empty box cannot
        // be fitted, so both keep scale 1.
        if ((degrees / 90f).toInt() % 2 == 0 || boxSize.width == 0 || boxSize.height == 0) return 1f
        val fit = minOf(boxSize.width.toFloat() / image.width, boxSize.height.toFloat() / image.height)
        // Example: a 1000x2000 box and a 1000x2000 image give fit 1. Turned 90 degrees, the image
        // is 2000 wide by 1000 high, so the scale is min(1000/2000, 2000/1000) = 0.5.
        return minOf(boxSize.width / (image.height * fit), boxSize.height / (image.width * fit))
    }
}
