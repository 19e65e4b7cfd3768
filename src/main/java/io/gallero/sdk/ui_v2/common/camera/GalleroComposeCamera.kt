/*
 * Wires a scanning screen's camera. GalleroComposeCamera takes the first non-null value of each
 * group of alias parameters. It collects the view model's flash, module and zoom flows and passes
 * them, with the model's fixed settings, to the camera view. It then stacks the finder on top.
 * FinderLayer computes the finder's hole in pixels from the available size and both paddings, cuts
 * that hole out of the overlay and places the content and info slots around the resulting
 * rectangle. The model's previewEnabled turns true when the camera opens and false when this
 * composable leaves.
 */
package io.gallero.sdk.ui_v2.common.camera

import android.view.View
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.camera.IGalleroCameraView
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The camera of a scanning screen: a [GalleroComposeCameraView] run by the camera state of the
 * [viewModel] (camera module, flash, zoom, focus, orientation, preview mode, picture requests),
 * with the [finderConfiguration] drawn over the preview and the AR [view] laid over it.
 *
 * @param background The colour behind the preview.
 * @param onPictureTaken Gets each picture taken; by default the view model's [GalleroComposeCameraViewModel.onPictureTaken].
 * @param onCameraReady Called with the camera once it is open (the screens add their frame handlers here).
 * @param onCameraViewCreated Called with the camera view as soon as it is created.
 *
 * The screens name the parameters in several ways; each group below is one parameter:
 * [viewModel] = [cameraViewModel]; [background] = [backgroundColor];
 * [view] = [arView], [cameraView], [arComposeView], [arAnimation];
 * [finderConfiguration] = [viewFinder], [viewFinderConfiguration], [finderOverlay];
 * [onCameraReady] = [onCameraOpened], [cameraCallback], [previewCallback], [callback], [onPreviewModeChanged].
 */
@Composable
fun GalleroComposeCamera(
    modifier: Modifier = Modifier,
    viewModel: GalleroComposeCameraViewModel? = null,
    background: Color? = null,
    view: View? = null,
    finderConfiguration: FinderConfiguration? = null,
    onPictureTaken: ((ByteArray, CaptureInfo) -> Unit)? = null,
    onCameraReady: ((IGalleroCameraView) -> Unit)? = null,
    onCameraViewCreated: (IGalleroCameraView) -> Unit = {},
    cameraViewModel: GalleroComposeCameraViewModel? = null,
    backgroundColor: Color? = null,
    arView: View? = null,
    cameraView: View? = null,
    arComposeView: View? = null,
    arAnimation: View? = null,
    viewFinder: FinderConfiguration? = null,
    viewFinderConfiguration: FinderConfiguration? = null,
    finderOverlay: FinderConfiguration? = null,
    onCameraOpened: ((IGalleroCameraView) -> Unit)? = null,
    cameraCallback: ((IGalleroCameraView) -> Unit)? = null,
    previewCallback: ((IGalleroCameraView) -> Unit)? = null,
    callback: ((IGalleroCameraView) -> Unit)? = null,
    onPreviewModeChanged: ((IGalleroCameraView) -> Unit)? = null,
) {
    // Aliases resolve left to right, so the first non-null wins. With neither model given,
    // composition throws IllegalArgumentException.
    val model = requireNotNull(viewModel ?: cameraViewModel) { "GalleroComposeCamera needs the camera view model" }
    // A null finder means no finder layer is drawn at all.
    val finder = finderConfiguration ?: viewFinder ?: viewFinderConfiguration ?: finderOverlay
    // rememberUpdatedState means a lambda kept from an earlier composition still calls the newest
    // ready callback. It may be null, in which case the open event only enables the preview.
    val cameraReady by rememberUpdatedState(
        onCameraReady ?: onCameraOpened ?: cameraCallback ?: previewCallback ?: callback ?: onPreviewModeChanged
    )
    // Falls back to the model's own onPictureTaken, which does nothing unless a subclass overrides
    // it.
    val pictureTaken by rememberUpdatedState(onPictureTaken ?: model::onPictureTaken)
    val flashEnabled by model.flashEnabled.collectAsState()
    val cameraModule by model.cameraModule.collectAsState()
    // The zoom value carries applyValue, so a pinch's own factor comes back marked as already
    // applied.
    val zoom by model.zoomState.collectAsState()

    // The preview runs from the camera's opening until the camera leaves the screen.
    DisposableEffect(model) {
        // Runs when the composable leaves or when the model changes. It pairs with the true set in
        // onCameraOpened.
        onDispose { model.previewEnabled.value = false }
    }

    Box(modifier = modifier) {
        // Fills the Box first, so everything composed after it inside the Box draws over the
        // preview.
        GalleroComposeCameraView(
            modifier = Modifier.fillMaxSize(),
            cameraArOverlayView = view ?: arView ?: cameraView ?: arComposeView ?: arAnimation,
            cameraModule = cameraModule,
            cameraPreviewMode = model.cameraPreviewMode,
            flashEnabled = flashEnabled,
            fpsLimit = model.fpsLimit,
            minFocusDistanceLock = model.minFocusDistanceLock,
            orientationLockMode = model.orientationLockMode,
            pinchToZoomEnabled = model.pinchToZoomEnabled,
            previewBackgroundColor = background ?: backgroundColor ?: Color.Black,
            takePictureAction = model.takePictureAction,
            touchToFocusEnabled = model.touchToFocusEnabled,
            zoomFactor = zoom,
            onViewCreated = onCameraViewCreated,
            onCameraOpened = { camera ->
                model.previewEnabled.value = true
                cameraReady?.invoke(camera)
            },
            onPinchToZoom = model::onPinchToZoom,
            onPictureSnapped = { image, captureInfo -> pictureTaken(image, captureInfo) },
        )
        // Drawn after the camera view, so the overlay, slots and overlays sit above both the
        // preview and the AR view.
        finder?.let { FinderLayer(it) }
    }
}

/**
 * Draws the [finder] over the camera area: the overlay with the finder's hole, the content inside
 * the hole, the info slots above and below it and the overlays over the whole area.
 *
 * The hole spans the width left by [FinderConfiguration.insetPadding] and has the finder's aspect
 * ratio (or its preferred height), within the height left by both paddings, centred in it.
 */
@Composable
private fun FinderLayer(finder: FinderConfiguration) {
    // The constraints give the available size in pixels, and the hole rectangle is computed in the
    // same pixels.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val direction = LocalLayoutDirection.current
        val width = constraints.maxWidth.toFloat()
        val height = constraints.maxHeight.toFloat()
        val rect = with(density) {
            // The top and bottom of the area subtract both paddings, but the sides subtract
            // insetPadding only. contentPadding therefore narrows the height alone.
            val areaTop = (finder.contentPadding.calculateTopPadding() + finder.insetPadding.calculateTopPadding()).toPx()
            val areaBottom = height - (finder.contentPadding.calculateBottomPadding() + finder.insetPadding.calculateBottomPadding()).toPx()
            val areaLeft = finder.insetPadding.calculateLeftPadding(direction).toPx()
            val areaRight = width - finder.insetPadding.calculateRightPadding(direction).toPx()
            // Clamped at zero, so paddings larger than the box give an empty hole instead of a
            // negative one.
            val areaWidth = (areaRight - areaLeft).coerceAtLeast(0f)
            val areaHeight = (areaBottom - areaTop).coerceAtLeast(0f)
            // Example: a 1080 by 1920 box with no padding and a 4:3 ratio gives ratio 1.333, a
            // 1080 by 810 hole, and a top of (1920 - 810) / 2 = 555.
            val ratio = (finder.aspectRatio.width / finder.aspectRatio.height).toFloat()
            var finderWidth = areaWidth
            // A preferred height replaces the ratio-derived height but keeps the full area width.
            var finderHeight = finder.preferredHeight?.toPx() ?: (areaWidth / ratio)
            // If the hole is too tall, its height shrinks to the area. Without a preferred height
            // the width shrinks with it to keep the ratio: an area of 1080 by 600 at 1.333 gives
            // 800 by 600, with left at 140. With a preferred height the width stays full.
            if (finderHeight > areaHeight) {
                finderHeight = areaHeight
                if (finder.preferredHeight == null) finderWidth = finderHeight * ratio
            }
            // Centres the hole in the padded area on both axes.
            val left = areaLeft + (areaWidth - finderWidth) / 2f
            val top = areaTop + (areaHeight - finderHeight) / 2f
            // Rounded to whole pixels. This one rectangle is cut out, handed to both overlays and
            // used to place every slot.
            IntRect(left.roundToInt(), top.roundToInt(), (left + finderWidth).roundToInt(), (top + finderHeight).roundToInt())
        }
        // The bottom info band ends above contentPadding only, so it also covers the bottom
        // insetPadding below the hole.
        val bottomInfoEnd = height - with(density) { finder.contentPadding.calculateBottomPadding().toPx() }

        Canvas(modifier = Modifier.fillMaxSize()) {
            // The radius is capped at half the shorter side so the corners can't overlap. For
            // example, a 40 dp radius on a 60 px tall hole becomes 30 px.
            val radius = min(finder.cornerRadius.toPx(), min(rect.width, rect.height) / 2f)
            val hole = Path().apply {
                addRoundRect(
                    RoundRect(
                        rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(),
                        CornerRadius(radius)
                    )
                )
            }
            // ClipOp.Difference paints the overlay everywhere except the hole, leaving the preview
            // visible through it.
            clipPath(hole, ClipOp.Difference) { drawRect(finder.overlayColor) }
        }
        // Call order sets stacking: bottomOverlay lies under the info slots and content, and
        // topOverlay comes last, over everything.
        finder.bottomOverlay(rect)
        with(density) {
            // Top info fills the whole band above the hole and sits at its bottom edge, next to
            // the finder.
            Box(
                modifier = Modifier.fillMaxWidth().height(rect.top.toDp()),
                contentAlignment = Alignment.BottomCenter
            ) { finder.topInfo() }
            // Placed by pixel offset at the hole's corner with the hole's size, so the content
            // covers exactly the cut-out.
            Box(
                modifier = Modifier
                    .offset { IntOffset(rect.left, rect.top) }
                    .size(rect.width.toDp(), rect.height.toDp())
                    .background(finder.background, RoundedCornerShape(finder.cornerRadius))
            ) { finder.content() }
            // Starts at the hole's bottom. Its height is clamped at zero when the hole reaches
            // past bottomInfoEnd.
            Box(
                modifier = Modifier
                    .offset { IntOffset(0, rect.bottom) }
                    .fillMaxWidth()
                    .height((bottomInfoEnd - rect.bottom).coerceAtLeast(0f).toDp()),
                contentAlignment = Alignment.TopCenter
            ) { finder.bottomInfo() }
        }
        finder.topOverlay(rect)
    }
}
