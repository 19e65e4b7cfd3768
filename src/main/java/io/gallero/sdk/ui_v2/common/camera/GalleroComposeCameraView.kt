/*
 * Hosts a native camera view inside Compose and keeps it in step with the composable's parameters.
 * The AndroidView factory builds the camera view once and stores it in cameraLayout. That state
 * write causes a recomposition in which applyGalleroCameraParams starts one keyed LaunchedEffect
 * per non-null setting, so each setting reaches the view only when its value changes. The update
 * lambda adds or removes a native FinderOverlayView and an AR overlay view by id. A placeholder
 * inside the finder overlay reports its bounds through finderCoordinates, and FinderOverlayContent
 * uses them to draw the overlay and stroke and to place the caller's Compose content around the
 * finder.
 */
package io.gallero.sdk.ui_v2.common.camera

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.Insets
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.CameraPreviewMode
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Provides a customizable Live Camera view in your app.
 *
 * @param modifier An optional [Modifier] for this View.
 * @param cameraArOverlayView An optional [View] that is added on top of the camera preview.
 * @param cameraModule The [CameraModule] to set and control the device used to capture the images.
 * @param cameraPreviewEnabled Use this parameter if you need to turn on/turn off the camera preview dynamically.
 * @param cameraPreviewMode The [CameraPreviewMode] parameter defines the resizing behaviour of the preview within the container.
 * @param captureQualityPrioritization The [CapturePhotoQualityPrioritization].
 * You can use this to set the prioritization of the camera resolution and the speed of the camera capturing.
 * @param finderConfiguration [IFinderConfiguration] allows to customize the finder view and its size.
 * @param flashEnabled A boolean flag that indicates whether the flash should be enabled.
 * @param fpsLimit The Int value that allows you to set the desired analyzer FPS.
 * @param minFocusDistanceLock A boolean flag that allows you to lock and unlock the camera focus.
 * @param orientationLockMode The [OrientationLockMode].
 * @param pinchToZoomEnabled A boolean flag that allows you to enable and disable pinch to zoom
 * @param previewBackgroundColor The [Color] which will be set as native view's background.
 * @param snapAnimationEnabled A boolean flag that allows you to enable and disable the snap animation.
 * @param takePictureAction Allows you to capture images with picture callbacks.
 * @param touchToFocusEnabled A boolean flag that allows you to enable and disable touch to focus.
 * @param zoomFactor The [ZoomCameraValue] contains Camera Physical Zoom value and allows you to set camera physical zoom factor via the applyValue flag.
 * @param zoomRange Allows you to set zoom range for camera.
 * @param onViewCreated A callback that gets the created [IGalleroCameraView].
 * @param onPinchToZoom Allows to get the zoom value after a pinch.
 * @param onCameraOpened Allows to get access to the camera view once the camera is opened.
 * @param onPictureSnapped Allows to get the ByteArray and the [CaptureInfo] of a snapped picture.
 */
@Composable
fun GalleroComposeCameraView(
    modifier: Modifier = Modifier,
    cameraArOverlayView: View? = null,
    cameraModule: CameraModule? = null,
    cameraPreviewEnabled: Boolean? = null,
    cameraPreviewMode: CameraPreviewMode? = null,
    captureQualityPrioritization: CapturePhotoQualityPrioritization? = null,
    finderConfiguration: IFinderConfiguration? = null,
    flashEnabled: Boolean? = null,
    fpsLimit: Int? = null,
    minFocusDistanceLock: Boolean? = null,
    orientationLockMode: OrientationLockMode? = null,
    pinchToZoomEnabled: Boolean? = null,
    previewBackgroundColor: Color,
    snapAnimationEnabled: Boolean? = null,
    takePictureAction: MutableSharedFlow<TakePictureClickAction>? = null,
    touchToFocusEnabled: Boolean? = null,
    zoomFactor: ZoomCameraValue? = null,
    zoomRange: ZoomRange? = null,
    onViewCreated: (IGalleroCameraView) -> Unit = {},
    onCameraOpened: (IGalleroCameraView) -> Unit = {},
    onPinchToZoom: (Float) -> Unit = {},
    onPictureSnapped: (ByteArray, CaptureInfo) -> Unit = { _, _ -> }
) {
    // The constraints here give maxPreviewSize, which only the Compose Preview finder uses.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // Only the camera-open callback in initCameraView sets this to true; until then
        // cameraAlpha is 0 and the native view is invisible, after which it animates to fully
        // opaque.
        val cameraOpened = remember { mutableStateOf(false) }
        val cameraAlpha = animateFloatAsState(if (cameraOpened.value) 1.0f else 0.0f)

        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current

        val finderId = io.gallero.sdk.base.R.id.finder_override
        // These ids let update find views it added on an earlier pass, so it can remove them or
        // skip adding them a second time.
        val finderViewId = io.gallero.sdk.base.R.id.finder_overlay
        val cameraOverlayViewId = io.gallero.sdk.ui_v2.common.R.id.camera_overlay_view
        val arOverlayViewId = io.gallero.sdk.ui_v2.common.R.id.camera_ar_overlay_view

        val layoutEditorMode = LocalInspectionMode.current

        // Maximum size in pixels from the incoming constraints, e.g. a 1080 by 2400 px slot gives
        // IntSize(1080, 2400).
        val maxPreviewSize = IntSize(constraints.maxWidth, constraints.maxHeight)
        // Filled by the factory and null until the AndroidView is first created, so no camera
        // parameters are applied on the first composition.
        val cameraLayout = remember { mutableStateOf<FrameLayout?>(null) }
        // Written in pixels by the finder placeholder's layout listener; it starts at
        // IntRect.Zero, so the Compose finder content has zero size until the placeholder is laid
        // out.
        val finderCoordinates = remember { mutableStateOf(IntRect.Zero) }
        // Set in update once the native overlay is added and cleared when the finder is removed;
        // the state change makes the next recomposition run applyFinderConfiguration against it.
        val finderImportOverlay = remember { mutableStateOf<FinderOverlayView?>(null) }

        // Runs on every recomposition once the view exists, but each setting inside is wrapped in
        // a LaunchedEffect keyed on its value, so the view is called again only when that value
        // changes.
        cameraLayout.value?.let { cameraXView ->
            applyGalleroCameraParams(
                cameraXView,
                flashEnabled = flashEnabled,
                snapAnimationEnabled = snapAnimationEnabled,
                minFocusDistanceLock = minFocusDistanceLock,
                zoomFactor = zoomFactor,
                zoomRange = zoomRange,
                pinchToZoomEnabled = pinchToZoomEnabled,
                touchToFocusEnabled = touchToFocusEnabled,
                fpsLimit = fpsLimit,
                orientationLockMode = orientationLockMode,
                previewBackgroundColor = previewBackgroundColor,
                captureQualityPrioritization = captureQualityPrioritization,
                cameraPreviewEnabled = cameraPreviewEnabled,
                takePictureAction = takePictureAction,
                cameraModule = cameraModule,
                cameraPreviewMode = cameraPreviewMode
            )
        }

        // Each composition passes the current configuration, and the keyed effect inside
        // re-applies it only when a different configuration object arrives.
        finderImportOverlay.value?.let { finderOverlayView ->
            applyFinderConfiguration(finderConfiguration, finderOverlayView)
        }

        // Compose Preview gets a plain FrameLayout instead of the camera view
        val factory: (Context) -> View = { _ ->
            val cameraView: FrameLayout = if (layoutEditorMode) {
                // This FrameLayout is not an IGalleroCameraView, so the camera settings are
                // skipped for it and only the background colour applies.
                FrameLayout(context)
            } else {
                // The factory runs once, so the flash, zoom, pinch and focus values captured here
                // come from the first composition; later changes arrive through
                // applyGalleroCameraParams.
                initCameraView(
                    context,
                    onPinchToZoom,
                    cameraOpened,
                    flashEnabled,
                    zoomFactor,
                    pinchToZoomEnabled,
                    minFocusDistanceLock,
                    onCameraOpened,
                    onPictureSnapped,
                    lifecycleOwner,
                    onViewCreated
                )
            }
            cameraView.setBackgroundColor(previewBackgroundColor.toArgb())
            cameraLayout.value = cameraView
            cameraView
        }

        // Runs after the factory and again on later recompositions; it only acts on a FrameLayout,
        // which both branches of the factory produce.
        val update: (View) -> Unit = { view ->
            view.castOrNull(FrameLayout::class.java)?.let { rootView ->
                if (finderConfiguration == null) {
                    // With no configuration, an overlay added earlier is found by id, detached,
                    // and its state cleared, so a later non-null configuration builds a fresh one.
                    view.findViewById<View>(finderViewId)?.let { originFinder ->
                        rootView.removeView(originFinder)
                        finderImportOverlay.value = null
                    }
                } else {
                    // initIfNonExist keeps an existing overlay, so the view is built and added
                    // only once; later configuration changes reach it through
                    // applyFinderConfiguration rather than by rebuilding.
                    finderImportOverlay.value = finderImportOverlay.value.initIfNonExist {
                        val finderOverlayView = initFinderView(
                            context,
                            finderViewId,
                            finderCoordinates,
                            layoutEditorMode,
                            maxPreviewSize
                        )
                        // addView appends, so the overlay draws above the children added to the
                        // camera layout before it.
                        rootView.addView(finderOverlayView)
                        finderOverlayView
                    }
                }
                if (cameraArOverlayView == null) {
                    // Removing by id means that passing null later detaches whichever AR view was
                    // added before.
                    view.findViewById<View>(arOverlayViewId)?.let { originOverlayView ->
                        rootView.removeView(originOverlayView)
                    }

                } else {
                    // The lookup is by id only: if a view with arOverlayViewId is already in the
                    // layout, it is kept as it is and the block does not run.
                    view.findViewById<View>(arOverlayViewId).initIfNonExist {
                        cameraArOverlayView.also { arOverlayView ->
                            cameraArOverlayView.id = arOverlayViewId
                            rootView.addView(arOverlayView)
                        }
                    }
                }
            }
        }

        // cameraAlpha keeps the native view transparent until the camera opens.
        AndroidView(
            factory = factory,
            modifier = Modifier
                .fillMaxSize()
                .alpha(cameraAlpha.value),
            update = update
        )

        // Declared after the AndroidView, so the Compose finder drawing and content lie on top of
        // the native views.
        if (finderConfiguration != null) {
            FinderOverlayContent(finderConfiguration, finderCoordinates.value)
        }
    }
}

/**
 * Pushes the finder configuration into the native FinderOverlayView inside one LaunchedEffect
 * keyed on the configuration, so the setters run again only when a different configuration is
 * passed. Dp values become whole pixels through toPx().toInt(), which truncates: 1.5.dp at density
 * 2.75 is 4.125 px and becomes 4.
 */
@Composable
private fun applyFinderConfiguration(finderConfiguration: IFinderConfiguration?, finderOverlayView: FinderOverlayView) {
    // any change in finderConfig will trigger its block
    // but applying modifier requires density and direction
    val density = LocalDensity.current
    // Start and end paddings of the insets resolve to left and right through this direction, so in
    // a right-to-left layout the start padding lands on the right edge.
    val direction = LocalLayoutDirection.current
    LaunchedEffect(finderConfiguration) {
        // A null configuration leaves the overlay as it was last configured.
        if (finderConfiguration == null) return@LaunchedEffect

        finderConfiguration.strokeColor?.let {
            // Whenever a stroke colour is given, the native stroke is made transparent because
            // FinderOverlayContent's Canvas draws that colour; the native view still receives
            // width and corner radius so its finder shape matches.
            finderOverlayView.setStrokeColor(Color.Transparent.toArgb())
        }

        // The same holds for the overlay colour: the Canvas fills outside the finder with it, so
        // the native fill is cleared.
        finderConfiguration.overlayColor?.let {
            finderOverlayView.setOverlayColor(Color.Transparent.toArgb())
        }

        finderConfiguration.strokeWidth?.let {
            finderOverlayView.setStrokeWidth(
                with(density) { it.toPx().toInt() }
            )
        }

        finderConfiguration.cornerRadius?.let {
            finderOverlayView.setCornerRadius(
                with(density) { it.toPx().toInt() }
            )
        }

        // Exactly one required aspect ratio is passed, built from the configuration's width and
        // height.
        finderConfiguration.aspectRatio?.let { aspectRatio ->
            finderOverlayView.setRequiredAspectRatios(listOf(AspectRatio(aspectRatio.width, aspectRatio.height)))
        }

        finderConfiguration.previewInsets?.let { previewInsets ->
            val insets = with(density) {
                // Insets.of takes left, top, right and bottom in pixels; e.g. a 16.dp start
                // padding at density 2 in a left-to-right layout gives left 32.
                Insets.of(
                    previewInsets.calculateLeftPadding(direction).toPx().toInt(),
                    previewInsets.calculateTopPadding().toPx().toInt(),
                    previewInsets.calculateRightPadding(direction).toPx().toInt(),
                    previewInsets.calculateBottomPadding().toPx().toInt()
                )
            }
            finderOverlayView.setFinderInsets(insets)
        }

        finderConfiguration.preferredMaxWidth?.let { preferredMaxWidth ->
            finderOverlayView.setTargetMaxWidth(
                with(density) { preferredMaxWidth.toPx().toInt() }
            )
        }

        finderConfiguration.preferredMaxHeight?.let { preferredMaxHeight ->
            finderOverlayView.setTargetMaxHeight(
                with(density) { preferredMaxHeight.toPx().toInt() }
            )
        }

        finderConfiguration.safeAreaInsets?.let { safeAreaInsets ->
            val insets = with(density) {
                Insets.of(
                    safeAreaInsets.calculateLeftPadding(direction).toPx().toInt(),
                    safeAreaInsets.calculateTopPadding().toPx().toInt(),
                    safeAreaInsets.calculateRightPadding(direction).toPx().toInt(),
                    safeAreaInsets.calculateBottomPadding().toPx().toInt()
                )
            }
            finderOverlayView.setSafeAreaInsets(insets)
        }

        // Requests a redraw so the values set above are shown.
        finderOverlayView.invalidate()
    }

}

/**
 * Builds the native overlay sized to its parent and tagged with finderViewId, so update can find
 * it again. Its finder placeholder is a bare FrameLayout whose layout-change listener writes its
 * bounds into finderCoordinates, which is how the native finder position reaches
 * FinderOverlayContent.
 */
private fun initFinderView(
    context: Context,
    finderViewId: Int,
    finderCoordinates: MutableState<IntRect>,
    layoutEditorMode: Boolean,
    maxPreviewSize: IntSize
): FinderOverlayView {
    val finderOverlayView = FinderOverlayView(context, null)
    finderOverlayView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    finderOverlayView.id = finderViewId
    FrameLayout(context)
        .apply { addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            finderCoordinates.value = IntRect(left, top, right, bottom)
        } }
        .let(finderOverlayView::setFinderPlaceholder)

    // Without a camera the overlay has no preview size to place the finder in, so in Compose
    // Preview it gets the full constraint size with FILL_IN.
    if (layoutEditorMode) { // show screen elements on Compose Preview
        finderOverlayView.setCameraParameters(
            maxPreviewSize.width,
            maxPreviewSize.height,
            io.gallero.sdk.camera.CameraPreviewMode.FILL_IN
        )

    }
    return finderOverlayView
}

/**
 * Creates the camera view and wires its callbacks to the composable's lambdas and state.
 * onViewCreated is called before this function returns, while onCameraOpened fires later from the
 * camera-open callback. The callbacks are registered before setLifecycleOwner, so they are in
 * place before the view is tied to the lifecycle.
 */
internal fun initCameraView(
    context: Context,
    onPinchToZoom: (Float) -> Unit,
    cameraOpened: MutableState<Boolean>,
    flashEnabled: Boolean?,
    zoomFactor: ZoomCameraValue?,
    pinchToZoomEnabled: Boolean?,
    minFocusDistanceLock: Boolean?,
    onCameraOpened: (GalleroCameraXView) -> Unit,
    onPictureSnapped: (ByteArray, CaptureInfo) -> Unit,
    lifecycleOwner: LifecycleOwner,
    onViewCreated: (GalleroCameraXView) -> Unit
): GalleroCameraXView =
    GalleroCameraXView(context, null).also { cameraXView ->
        cameraXView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        // Each pinch zoom ratio is forwarded unchanged to onPinchToZoom.
        cameraXView.setPinchToZoomListener(object : GalleroCameraXView.PinchToZoomCallback() {
            override fun onPinchedToValue(zoomRatio: Float) {
                onPinchToZoom(zoomRatio)
            }
        })

        cameraXView.setCameraOpenCallback {
            // This drives the fade-in in the composable through cameraAlpha.
            cameraOpened.value = true
            // Continuous focus is set before the initial parameters, so a minimum focus distance
            // lock among them is applied after it.
            cameraXView.continuousFocus()
            // Zoom is applied here even when applyValue is false, unlike the keyed effect in
            // applyGalleroCameraParams.
            setInitialCameraParams(
                cameraXView,
                flashEnabled,
                zoomFactor,
                pinchToZoomEnabled,
                minFocusDistanceLock
            )
            // Called last, so the callback sees the initial parameters already applied.
            onCameraOpened(cameraXView)
        }

        // The bytes and CaptureInfo of every snapped picture go straight to onPictureSnapped.
        cameraXView.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                onPictureSnapped(image, captureInfo)
            }
        })

        cameraXView.setLifecycleOwner(lifecycleOwner)

        onViewCreated(cameraXView)
    }

/**
 * Draws the finder overlay and places the content of the [IFinderConfiguration] above, inside and below
 * the finder rectangle given by [finderCoordinates].
 */
@Composable
internal fun FinderOverlayContent(
    finderConfiguration: IFinderConfiguration?,
    finderCoordinates: IntRect
) {
    // finderCoordinates are pixels, and density converts them to Dp for offsets and sizes; at
    // density 2 a rect of (40, 200, 680, 600) gives top 100.dp, bottom 300.dp, left 20.dp, width
    // 320.dp and height 200.dp.
    val density = LocalDensity.current

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()

    ) {

        val finderTopOffset = with(density) { finderCoordinates.top.toDp() }
        val finderBottomOffset = with(density) { finderCoordinates.bottom.toDp() }

        val finderLeftOffset = with(density) { finderCoordinates.left.toDp() }
        val finderRightOffset = with(density) { finderCoordinates.right.toDp() }


        val finderWidth = with(density) { finderCoordinates.width.toDp() }
        val finderHeight = with(density) { finderCoordinates.height.toDp() }

        // Height of the whole overlay area; the bottom box spans from the finder bottom to here,
        // e.g. 800.dp minus 300.dp gives 500.dp.
        val finderWindowHeight = with(density) { constraints.maxHeight.toDp() }

        // The Canvas and bottomLayer share this first Box, so bottomLayer draws above the overlay
        // colour but below the top, finder and bottom content and the top layer.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {

            Canvas(
                modifier = Modifier.fillMaxSize(),
                onDraw = {
                    if (finderConfiguration != null) {
                        // The Dp values are turned back into pixels, so the rectangle matches
                        // finderCoordinates up to rounding; a null cornerRadius gives square
                        // corners.
                        val finderRect = with(density) {
                            RoundRect(
                                finderLeftOffset.toPx(),
                                finderTopOffset.toPx(),
                                (finderLeftOffset + finderWidth).toPx(),
                                (finderTopOffset + finderHeight).toPx(),
                                CornerRadius((finderConfiguration.cornerRadius ?: 0.dp).toPx())
                            )
                        }
                        val finderPath = Path().apply { addRoundRect(finderRect) }
                        // ClipOp.Difference limits drawing to everything outside the finder path,
                        // so the overlay colour covers the area but leaves the finder clear.
                        finderConfiguration.overlayColor?.let { overlayColor ->
                            clipPath(finderPath, ClipOp.Difference) { drawRect(overlayColor) }
                        }
                        // The stroke follows the same rounded path as the clip; a null strokeWidth
                        // becomes 0.
                        finderConfiguration.strokeColor?.let { strokeColor ->
                            val strokeWidth = with(density) { (finderConfiguration.strokeWidth ?: 0.dp).toPx() }
                            drawPath(finderPath, strokeColor, style = Stroke(strokeWidth))
                        }
                    }
                }
            )

            // This is for the finder's bottom layer
            finderConfiguration?.bottomLayer?.invoke(finderCoordinates)
        }

        /* Top Content Start */
        Box(
            modifier = Modifier.offset(
                x = 0.dp,
                y = 0.dp
            )
                .height(finderTopOffset)
                .fillMaxWidth()
                .semantics(
                    mergeDescendants = false, // Properties and semantics are _not_ combined in parent&child nodes.
                    properties = {}
                )
        ) {
            // topContent fills the full width from the top of the area down to the finder's top
            // edge.
            finderConfiguration?.topContent?.invoke()
        }
        /* Top Content End */

        /* Finder Content Start */
        Box(
            modifier = Modifier.run {
                // This box sits exactly on the finder rectangle, so finderContent is laid out
                // within the finder.
                offset(
                    x = finderLeftOffset,
                    y = finderTopOffset
                )
                    .size(
                        width = finderWidth,
                        height = finderHeight
                    )
                    .semantics(
                        mergeDescendants = false, // Properties and semantics are _not_ combined in parent&child nodes.
                        properties = {}
                    )
            }
        ) {
            finderConfiguration?.finderContent?.invoke()
        }
        /* Finder Content End */

        /* Bottom Content Start */
        Box(
            modifier = Modifier
                .offset(
                    x = 0.dp,
                    y = finderBottomOffset,
                )
                .fillMaxWidth()
                .height(finderWindowHeight - finderBottomOffset)
                .semantics(
                    mergeDescendants = false, // Properties and semantics are _not_ combined in parent&child nodes.
                    properties = {}
                )
        ) {
            // bottomContent gets the full width below the finder's bottom edge.
            finderConfiguration?.bottomContent?.invoke()
        }
        /* Bottom Content End */

        Box(modifier = Modifier.fillMaxSize()) {
            // Declared last, so topLayer draws above every other layer; like bottomLayer it
            // receives the finder rectangle in pixels.
            finderConfiguration?.topLayer?.invoke(finderCoordinates)
        }


    }
}

/**
 * Applies only the non-null values, in the order flash, zoom, pinch-to-zoom, focus lock; a null
 * leaves the camera's current setting in place.
 */
private fun setInitialCameraParams(
    cameraView: IGalleroCameraView,
    flashEnabled: Boolean?,
    zoom: ZoomCameraValue?,
    usePinchToZoom: Boolean?,
    cameraFocusLock: Boolean?
) {
    flashEnabled?.let(cameraView::useFlash)
    zoom?.let { cameraView.setPhysicalZoom(it.zoomFactor) }
    usePinchToZoom?.let(cameraView::usePinchToZoom)
    cameraFocusLock?.let(cameraView::lockMinFocusDistance)
}

/**
 * Starts one LaunchedEffect per non-null parameter, each keyed on that value, so a repeat call
 * with the same value does nothing and a changed value re-runs only its own effect. Every setting
 * except the background colour needs the view to be an IGalleroCameraView. A parameter that turns
 * back to null drops its effect from composition but does not reset the camera.
 */
@Composable
private fun applyGalleroCameraParams(
    cameraView: FrameLayout,
    flashEnabled: Boolean?,
    snapAnimationEnabled: Boolean?,
    minFocusDistanceLock: Boolean?,
    zoomFactor: ZoomCameraValue?,
    zoomRange: ZoomRange?,
    pinchToZoomEnabled: Boolean?,
    touchToFocusEnabled: Boolean?,
    fpsLimit: Int? = null,
    orientationLockMode: OrientationLockMode?,
    previewBackgroundColor: Color?,
    captureQualityPrioritization: CapturePhotoQualityPrioritization?,
    cameraPreviewEnabled: Boolean? = null,
    takePictureAction: MutableSharedFlow<TakePictureClickAction>? = null,
    cameraModule: CameraModule? = null,
    cameraPreviewMode: CameraPreviewMode? = null
) {
    (cameraView as? IGalleroCameraView)?.let { iGalleroCameraView ->
        cameraPreviewEnabled?.let {
            // The preview is started or stopped only when the flag changes.
            LaunchedEffect(cameraPreviewEnabled) {
                if (cameraPreviewEnabled) {
                    iGalleroCameraView.startPreview()
                } else {
                    iGalleroCameraView.stopPreview()
                }
            }
        }

        takePictureAction?.let { actionFlow ->
            LaunchedEffect(actionFlow) {
                // Each emission triggers one takePicture(false), and the emitted value itself is
                // not read; launchIn(this) ties collection to the effect, so it stops when a
                // different flow is passed or the view leaves composition.
                actionFlow.onEach {
                    iGalleroCameraView.takePicture(false)
                }.launchIn(this)
            }
        }

        cameraModule?.let {
            LaunchedEffect(cameraModule) {
                // The composable-facing module is mapped to the camera module type through toSdk
                // before it is set.
                iGalleroCameraView.setCameraModule(cameraModule.toSdk())
            }
        }

        fpsLimit?.let {
            LaunchedEffect(fpsLimit) {
                // Only a GalleroCameraXView receives the analyzer FPS limit; other
                // IGalleroCameraView types skip it.
                if (iGalleroCameraView is GalleroCameraXView) {
                    iGalleroCameraView.setAnalyzerFpsLimit(it)
                }
            }
        }

        cameraPreviewMode?.let {
            LaunchedEffect(cameraPreviewMode) {
                iGalleroCameraView.setPreviewMode(cameraPreviewMode.toSdk())
            }
        }

        flashEnabled?.let {
            LaunchedEffect(flashEnabled) {
                iGalleroCameraView.useFlash(flashEnabled)
            }
        }

        snapAnimationEnabled?.let {
            LaunchedEffect(snapAnimationEnabled) {
                iGalleroCameraView.isSnapAnimationEnabled(snapAnimationEnabled)
            }
        }

        zoomFactor?.let {
            LaunchedEffect(zoomFactor) {
                // With applyValue false the zoom factor is not pushed here even when it changes;
                // the value still keys the effect, so a later value with applyValue true is
                // applied.
                if (zoomFactor.applyValue) {
                    iGalleroCameraView.setPhysicalZoom(zoomFactor.zoomFactor)
                }
            }
        }

        zoomRange?.let {
            LaunchedEffect(zoomRange) {
                iGalleroCameraView.setPhysicalZoomRange(zoomRange)
            }
        }

        pinchToZoomEnabled?.let {
            LaunchedEffect(pinchToZoomEnabled) {
                iGalleroCameraView.usePinchToZoom(pinchToZoomEnabled)
            }
        }

        captureQualityPrioritization?.let {
            LaunchedEffect(captureQualityPrioritization) {
                when (captureQualityPrioritization) {
                    // SPEED and BALANCED are handled the same way, turning off both forced maximum
                    // quality and forced maximum size; QUALITY turns both on.
                    CapturePhotoQualityPrioritization.SPEED,
                    CapturePhotoQualityPrioritization.BALANCED -> {
                        iGalleroCameraView.setForceMaxSnappingQuality(false)
                        iGalleroCameraView.setForceMaxSnappingSize(false)
                    }
                    CapturePhotoQualityPrioritization.QUALITY -> {
                        iGalleroCameraView.setForceMaxSnappingQuality(true)
                        iGalleroCameraView.setForceMaxSnappingSize(true)
                    }

                }
            }
        }

        orientationLockMode?.let {
            LaunchedEffect(orientationLockMode) {
                // NONE unlocks, while LANDSCAPE and PORTRAIT each call their own lock method with
                // true.
                when (orientationLockMode) {
                    OrientationLockMode.LANDSCAPE -> {
                        iGalleroCameraView.lockToLandscape(true)
                    }
                    OrientationLockMode.PORTRAIT -> {
                        iGalleroCameraView.lockToPortrait(true)
                    }
                    OrientationLockMode.NONE -> iGalleroCameraView.unlockOrientation()
                }
            }
        }

        minFocusDistanceLock?.let {
            LaunchedEffect(minFocusDistanceLock) {
                iGalleroCameraView.lockMinFocusDistance(minFocusDistanceLock)
            }
        }

        touchToFocusEnabled?.let {
            LaunchedEffect(touchToFocusEnabled) {
                iGalleroCameraView.setAutoFocusOnTouch(touchToFocusEnabled)
            }
        }
    }

    // Runs for any FrameLayout, including the one used in Compose Preview, and falls back to black
    // when given null.
    LaunchedEffect(previewBackgroundColor) {
        (previewBackgroundColor ?: Color.Black).also { backgroundColor ->
            cameraView.setBackgroundColor(backgroundColor.toArgb())
        }
    }
}

/**
 * Converts a given [CameraPreviewMode] to the corresponding [io.gallero.sdk.camera.CameraPreviewMode].
 */
fun CameraPreviewMode.toSdk(): io.gallero.sdk.camera.CameraPreviewMode =
    when (this) {
        // Maps entries one to one by name; the when is exhaustive, so a new enum entry needs a
        // branch here.
        CameraPreviewMode.FILL_IN -> io.gallero.sdk.camera.CameraPreviewMode.FILL_IN
        CameraPreviewMode.FIT_IN -> io.gallero.sdk.camera.CameraPreviewMode.FIT_IN
    }

/**
 * Converts a given [CameraModule] to the corresponding [io.gallero.sdk.camera.CameraModule].
 */
fun CameraModule.toSdk(): io.gallero.sdk.camera.CameraModule =
    when (this) {
        // Same one-to-one mapping for camera modules, also exhaustive.
        CameraModule.FRONT -> io.gallero.sdk.camera.CameraModule.FRONT
        CameraModule.BACK -> io.gallero.sdk.camera.CameraModule.BACK
        CameraModule.BACK_WIDEST -> io.gallero.sdk.camera.CameraModule.BACK_WIDEST
    }


/**
 * Returns the receiver when it is non-null, otherwise the result of block; block runs only for
 * null.
 */
internal inline fun <reified T : View> T?.initIfNonExist(block: () -> T): T =
    this ?: block()

/**
 * Calls the composable function with the view cast to R, or does nothing when the view is not an
 * R.
 */
@Composable
private inline fun <T : View, reified R : View> cast(
    view: T,
    c: Class<R>,
    function: @Composable (castedView: R) -> Unit
) {
    view.castOrNull(c)?.run { function(this) }
}

/**
 * The check uses the reified R; the Class argument only fixes R at the call site. This overload is
 * picked for View receivers.
 */
private inline fun <T : View, reified R : View> T.castOrNull(clazz: Class<R>): R? {
    return if (this is R) this else null
}

/**
 * Same check for receivers of any type.
 */
private inline fun <T, reified R> T.castOrNull(clazz: Class<R>): R? {
    return if (this is R) this else null
}
