/*
 * Draws the document-scanning camera screen from the view model's state flows and asks for the
 * camera permission. Once the permission is granted, it lays out a top bar, the camera preview
 * with a polygon AR overlay and guidance hints, and a bottom bar that sits below or beside the
 * preview depending on the available width and height. When the camera reports ready,
 * initUiOnCameraReady attaches an auto-snapping controller and keeps it in composition state. Two
 * effects then set the controller's enabled flag whenever auto-snapping or progress changes, and
 * disposal detaches it. The snap-feedback overlay is chosen once from the configuration and drawn
 * last, shifted to the preview's position on screen.
 */
package io.gallero.sdk.ui_v2.document.screen.camera

import android.Manifest
import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.document.DocumentAutoSnappingController
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.common.NavigationBarMode
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StatusBarMode
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCamera
import io.gallero.sdk.ui_v2.common.components.ArComposeView
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.common.components.GalleroCameraPermissionView
import io.gallero.sdk.ui_v2.common.components.safeContentArea
import io.gallero.sdk.ui_v2.common.components.galleroSystemBar
import io.gallero.sdk.ui_v2.common.components.toFinder
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.document.R
import io.gallero.sdk.ui_v2.document.components.camera.CheckMarkLayoutAnimation
import io.gallero.sdk.ui_v2.document.components.camera.DocumentPreviewAnimation
import io.gallero.sdk.ui_v2.document.components.camera.CameraIntroductionDialog
import io.gallero.sdk.ui_v2.document.components.camera.MockLayoutAnimation
import io.gallero.sdk.ui_v2.document.components.camera.PolygonOverlayExtension
import io.gallero.sdk.ui_v2.document.components.camera.ProgressPolygonAnimation
import io.gallero.sdk.ui_v2.document.components.camera.GalleroPolygonArOverlay
import io.gallero.sdk.ui_v2.document.configuration.CameraScreenConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentPolygonConfiguration
import io.gallero.sdk.ui_v2.document.configuration.PageSnapCheckMarkAnimation
import io.gallero.sdk.ui_v2.document.configuration.PageSnapFunnelAnimation
import io.gallero.sdk.ui_v2.document.configuration.GalleroLocalTopBar
import io.gallero.sdk.ui_v2.document.configuration.TopBar
import io.gallero.sdk.ui_v2.document.configuration.UserGuidanceVisibility
import io.gallero.sdk.ui_v2.document.configuration.registerKeyCodeHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Entry composable of the screen. Each collected flow is read in composition, so a change in any
 * of them recomposes the parts that read it. The function emits two root children: the constrained
 * layout and, after it, the full-size snap preview overlay.
 */
@Suppress("DEPRECATION")
@SuppressLint("PermissionLaunchedDuringComposition")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun DocumentCameraScreenView(
    modifier: Modifier = Modifier,
    viewModel: DocumentCameraViewModel,
    paddingValues: PaddingValues,
    onBackClicked: () -> Unit = {},
) {
    // The configuration is read once and kept for the lifetime of this composition, so every use
    // below sees the same object.
    val config = remember { viewModel.config }

    val context = LocalContext.current
    // True inside Android Studio previews and inspection, where there is no camera. This flag
    // skips the permission request and the controller setup.
    val previewMode = LocalInspectionMode.current

    // This scope is bound to this composition and is handed to the preview animations, so their
    // coroutines are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    val autoSnappingEnabled = viewModel.autoSnappingEnabled.collectAsState()
    val uiSteps = viewModel.uiSteps.collectAsState()

    val flashButtonEnabled = viewModel.flashButtonEnabled.collectAsState()
    val flashEnabled = viewModel.flashEnabled.collectAsState()

    val showProgress = viewModel.showProgress.collectAsState()

    val pagesCount = viewModel.pagesCount.collectAsState()
    val lastPreviewUri = viewModel.lastPreviewUriToDisplay.collectAsState()
    val showPagesCounter = viewModel.showPagePreviewCounter.collectAsState()

    // The top bar object is built once. Title and back button are given as lambdas so they are
    // read from config when the bar draws. The intro button's enabled flag is collected inside the
    // actions composable, so only that part recomposes when it changes.
    val bar = remember {
        GalleroLocalTopBar(
            { config.topBarTitle },
            { config.topBarBackButton },
            background = viewModel.appearance.topBarBackgroundColor,

            actions = {
                if (config.topBarIntroButton.visible) {
                    // The icon itself has no content description, so this text, set through
                    // semantics on the button, is what accessibility services read.
                    val description = config.topBarIntroButton.accessibilityDescription.textValue()
                    IconButton(
                        onClick = viewModel::onIntroDialogButtonClick,
                        modifier = Modifier.semantics {
                            contentDescription = description
                        },
                        enabled = viewModel.introDialogButtonEnabled.collectAsState().value,
                    ) {
                        config.topBarIntroButton.icon()
                    }
                }
            }
        )
    }

    // Only the funnel animation carries an overlay colour. Every other snap feedback mode gets a
    // transparent colour, which no animation below uses.
    val captureAnimationOverlayColor = with(config.captureFeedback.snapFeedbackMode) {
        if (this is PageSnapFunnelAnimation) overlayColor
        else GalleroColor(Color.Transparent)
    }.colorOrPalette()

    // Exactly one of three animation objects is created, once, depending on the snap feedback
    // mode. All of them show viewModel.snapPreviewBitmap and call onResultShown when they finish.
    // The same object is passed to the polygon overlay as an extension and drawn in the full-size
    // box at the end of this function.
    val previewOverlay = remember {
        with(config.captureFeedback.snapFeedbackMode) {
            if (this is PageSnapFunnelAnimation) {
                DocumentPreviewAnimation(
                    overlayColor = captureAnimationOverlayColor,
                    preview = viewModel.snapPreviewBitmap,
                    coroutineScope = coroutineScope,
                    onPreviewEnded = viewModel::onResultShown
                )
            } else if (this is PageSnapCheckMarkAnimation) {
                CheckMarkLayoutAnimation(
                    coroutineScope = coroutineScope,
                    config = this,
                    preview = viewModel.snapPreviewBitmap,
                    onPreviewEnded = viewModel::onResultShown,
                )
            } else {
                MockLayoutAnimation(
                    preview = viewModel.snapPreviewBitmap,
                    onPreviewEnded = viewModel::onResultShown
                )
            }
        }
    }


    // Top-left corner of the camera box in root coordinates, in pixels, written by onPlaced. The
    // final overlay box is offset by it so the preview animation lines up with the camera area.
    // For example, 168 px at density 3 becomes an offset of 56 dp.
    var previewOverlayOffset by remember { mutableStateOf(Offset.Zero) }
    val density = LocalDensity.current

    // Key codes that reach this layout are forwarded to viewModel.onKeyCode through the handler
    // registered under the given key name.
    BoxWithConstraints(
        modifier = modifier
            .registerKeyCodeHandler(
                key = "Camera Key Handler",
                onKeyCode = viewModel::onKeyCode
            )
            .background(color = viewModel.config.backgroundColor.colorOrPalette())
    ) {

        // These are pixel constraints. Comparing them decides which bottom bar is shown.
        val maxWidth = constraints.maxWidth
        val maxHeight = constraints.maxHeight
        Box(
            modifier = Modifier.fillMaxSize()
        ) {

            // Stays null in preview mode, where no permission state can be remembered.
            val permissionState: PermissionState?
            val cameraPermissionGranted: Boolean

            if (previewMode) {
                permissionState = null
                cameraPermissionGranted = true

            } else {
                permissionState = rememberPermissionState(Manifest.permission.CAMERA)
                val permissionGrantedCallback: CoroutineScope.() -> Unit = {
                    viewModel.onCameraPermissionGranted(permissionState)
                }

                // This effect runs on first composition and again each time the granted flag
                // flips. The view model therefore receives the current permission state whether or
                // not access is granted.
                LaunchedEffect(permissionState.status.isGranted) {
                    permissionGrantedCallback()
                }

                // The request is launched automatically only while the status is Denied without a
                // rationale. Once the system asks for a rationale, the request goes through
                // GalleroCameraPermissionView and onPermissionRequest instead.
                if (permissionState.status == PermissionStatus.Denied(shouldShowRationale = false)) {
                    if (!LocalInspectionMode.current) {
                        // A SideEffect runs after every composition that reaches this branch, so
                        // the request is launched after the composition is applied rather than
                        // while it is running.
                        SideEffect {
                            permissionState.launchPermissionRequest()
                        }
                    }
                }

                // Outside preview mode, this flag alone chooses between the camera content and the
                // permission view.
                cameraPermissionGranted = permissionState.status.isGranted
            }


            // Holds the controller from camera-ready until disposal. It is null before that, so
            // the effects below use ?. and do nothing until the camera is ready.
            val documentAutosnappingController = remember { mutableStateOf<DocumentAutoSnappingController?>(null) }

            // The enabled rule is auto-snapping on and no progress shown. For example, auto true
            // and progress true gives false, so snapping pauses while progress is displayed. There
            // are two effects, each keyed by one of the two values, so a change in either one
            // re-applies the rule.
            LaunchedEffect(autoSnappingEnabled.value) {
                documentAutosnappingController.value?.setEnabled(autoSnappingEnabled.value && !showProgress.value)
            }

            LaunchedEffect(showProgress.value) {
                documentAutosnappingController.value?.setEnabled(autoSnappingEnabled.value && !showProgress.value)
            }


            // Keyed on Unit, so this runs only when the screen leaves composition. It detaches the
            // controller and clears the holder so that no later code reaches a detached
            // controller.
            DisposableEffect(Unit) {
                onDispose {
                    documentAutosnappingController.value?.detach()
                    documentAutosnappingController.value = null
                }
            }

            if (cameraPermissionGranted) {

                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {

                    // The top bar is disabled while progress is shown.
                    TopBar(
                        topBar = bar,
                        enabled = !showProgress.value,
                        onBackClicked = onBackClicked
                    )


                    // Takes all height left under the top bar. In landscape it also holds the side
                    // bottom bar next to the camera box.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        // The camera area. clipToBounds keeps the preview and its overlays inside
                        // this box.
                        Box(
                            modifier = Modifier
                                .clipToBounds()
                                .weight(1f)
                                .onPlaced {
                                    // positionInRoot gives pixels relative to the root, which the
                                    // final overlay box converts to dp.
                                    previewOverlayOffset = it.positionInRoot()
                                }
                                .fillMaxWidth()
                                .weight(1f)
                                .galleroSystemBar(
                                    statusBarDarkIcons = viewModel.appearance.statusBarMode == StatusBarMode.DARK,
                                    navBarDarkIcons = viewModel.appearance.navigationBarMode == NavigationBarMode.DARK,
                                    isNavigationBarVisible = viewModel.appearance.navigationBarMode != NavigationBarMode.HIDDEN,
                                    isStatusBarVisible = viewModel.appearance.statusBarMode != StatusBarMode.HIDDEN,
                                )
                        ) {
                            val polygonConfiguration = config.polygon
                            // These colours are resolved here and passed to initUiOnCameraReady as
                            // plain Color values for the auto-snap progress polygon style.
                            val autoProgressStrokeColor = polygonConfiguration.autoSnapProgress.strokeColor.colorOrPalette()
                            val autoProgressFillColor = polygonConfiguration.autoSnapProgress.fillColor.colorOrPalette()

                            // Set by initUiOnCameraReady and read by PolygonOverlay. While it is
                            // null, listOfNotNull leaves it out of the overlay extensions.
                            val progressPolygon = remember { mutableStateOf<ProgressPolygonAnimation?>(null) }

                            // Height of the top hint, starting at 40 dp to match the hint's
                            // minimum height and updated whenever the hint is placed. It becomes
                            // the finder's top padding and the guidance padding, so neither is
                            // drawn under the hint.
                            val lastProgressSize = remember {
                                mutableStateOf(40.dp)
                            }

                            // The camera composable hosts the preview. onPictureTaken goes to the
                            // view model, and onCameraReady hands over the camera view so the
                            // controller can be attached.
                            GalleroComposeCamera(
                                modifier = Modifier.fillMaxHeight(),
                                viewModel = viewModel,
                                background = config.backgroundColor.colorOrPalette(),
                                onPictureTaken = viewModel::onPictureTaken,
                                view = ArComposeView(context).apply {
                                    // The polygon overlay is drawn through a Compose-hosting view
                                    // passed to the camera as its AR layer.
                                    setContent {
                                        PolygonOverlay(
                                            configuration = polygonConfiguration,
                                            viewModel = viewModel,
                                            progressPolygon = progressPolygon,
                                            previewOverlay = previewOverlay,
                                            density = density,
                                        )
                                    }
                                },
                                finderConfiguration = config.viewFinder.toFinder(
                                    topPadding = lastProgressSize.value,
                                    bottomPadding = 0.dp,
                                    topInfo = {},
                                    bottomInfo = {},
                                ),
                                onCameraReady = {
                                    initUiOnCameraReady(
                                        previewMode = previewMode,
                                        viewModel = viewModel,
                                        camera = it,
                                        documentAutosnappingController = documentAutosnappingController,
                                        autoCapture = autoSnappingEnabled,
                                        config = config,
                                        progressPolygon = progressPolygon,
                                        density = density,
                                        polygons = polygonConfiguration,
                                        strokeCaptureColor = autoProgressStrokeColor,
                                        fillCaptureColor = autoProgressFillColor
                                    )
                                })

                            // Placed after the camera so the guidance is drawn above the preview.
                            UserGuidance(
                                state = uiSteps,
                                configuration = config,
                                model = viewModel,
                                topHintSize = lastProgressSize.value,
                            )

                            // Show this always above other components
                            Box(modifier = Modifier.fillMaxSize()) {
                                // The top hint is measured on placement. Its height feeds
                                // lastProgressSize, which then pads the finder and the other
                                // hints.
                                GalleroCameraHint(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .defaultMinSize(minHeight = 40.dp)
                                        .align(Alignment.TopCenter)
                                        .onPlaced { info ->
                                            lastProgressSize.value = with(density) {
                                                // Converts measured pixels to dp. For example, 120
                                                // px at density 3 stores 40 dp.
                                                info.size.height.toDp()
                                            }
                                        },
                                    visible = config.topUserGuidance.visible,
                                    userGuidanceBackground = config.topUserGuidance.background,
                                    text = config.topUserGuidance.title,
                                    singleLine = true,
                                    shape = RoundedCornerShape(0.dp)
                                )
                            }
                        }

                        // In landscape the bottom bar sits to the side of the camera inside the
                        // same Row. A square layout uses the portrait bar below.
                        if (maxWidth > maxHeight) {

                            // Import and snap-mode buttons are active only while Scanning or
                            // ShowGuidance and no progress is shown. The torch button depends on
                            // progress alone. During Delay or Capturing, for example, only the
                            // torch stays active.
                            val showButtons = uiSteps.value is Scanning || uiSteps.value is ShowGuidance

                            // The side bar fills the row height. Its safe-area padding is applied
                            // without start padding.
                            CameraBottomBarHorizontal(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .background(viewModel.appearance.bottomBarBackgroundColor.colorOrPalette())
                                    .safeContentArea(false, startPadding = false)
                                    .wrapContentWidth(),
                                config = config.bottomBar,
                                autosnapping = autoSnappingEnabled.value,
                                progress = showProgress.value,
                                torch = flashEnabled.value,
                                importEnabled = !showProgress.value && showButtons,
                                autoSnappingEnabled = !showProgress.value && showButtons,
                                torchEnabled = !showProgress.value,
                                torchButtonVisible = flashButtonEnabled.value,
                                onImportClicked = viewModel::onBottomBarA,
                                onSnapModeClicked = viewModel::onBottomBarB,
                                onSnapClicked = viewModel::onBottomBarC,
                                onTorchClicked = viewModel::onBottomBarD,
                                onPagesPreviewClicked = viewModel::onBottomBarE,

                                pagesCount = pagesCount.value,
                                previewUri = lastPreviewUri.value,
                                showPageCounter = showPagesCounter.value,
                            )
                        }
                    }

                    // This test is the exact complement of the landscape test inside the Row, so
                    // exactly one of the two bars is composed.
                    if (maxHeight >= maxWidth) {

                        val showButtons = uiSteps.value is Scanning || uiSteps.value is ShowGuidance

                        // Takes the same state and callbacks as the horizontal bar but fills the
                        // width below the camera row.
                        CameraBottomBar(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(viewModel.appearance.bottomBarBackgroundColor.colorOrPalette())
                                .safeContentArea(false)
                                .wrapContentHeight(),
                            config = config.bottomBar,
                            autosnapping = autoSnappingEnabled.value,
                            progress = showProgress.value,
                            torch = flashEnabled.value,
                            importEnabled = !showProgress.value && showButtons,
                            autoSnappingEnabled = !showProgress.value && showButtons,
                            torchEnabled = !showProgress.value,
                            torchButtonVisible = flashButtonEnabled.value,
                            onImportClicked = viewModel::onBottomBarA,
                            onSnapModeClicked = viewModel::onBottomBarB,
                            onSnapClicked = viewModel::onBottomBarC,
                            onTorchClicked = viewModel::onBottomBarD,
                            onPagesPreviewClicked = viewModel::onBottomBarE,

                            pagesCount = pagesCount.value,
                            previewUri = lastPreviewUri.value,
                            showPageCounter = showPagesCounter.value,
                        )
                    }
                }

                // The intro dialog exists only in the granted branch, so it never appears over the
                // permission view.
                CameraIntroductionDialog(
                    showIntroDialog = viewModel.showIntroDialog.collectAsState(),
                    config = viewModel.config.introduction,
                    onIntroDialogDismiss = { viewModel.onIntroductionDismissed() }
                )
            } else {
                // Shown while access is not granted. A request made from here goes through
                // viewModel.onPermissionRequest. Its top bar height is 0 because this branch draws
                // no top bar.
                GalleroCameraPermissionView(
                    modifier = Modifier.fillMaxSize(),
                    permissionAlertConfiguration = config.cameraPermission,
                    topBarHeight = 0.dp,
                    onRequestPermission = viewModel::onPermissionRequest
                )
            }
        }
    }


    // Composed after the main layout, so the snap preview animation draws above the top bar, the
    // camera and the bottom bars. It is shifted so its origin matches the camera box's origin.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .offset(
                x = with(density) { previewOverlayOffset.x.toDp() },
                y = with(density) { previewOverlayOffset.y.toDp() },
            ),
    ) {
        previewOverlay.PreviewOverlay()
    }
}


/**
 * Draws the detected document polygon on the AR layer. It uses ok or not-ok styles from
 * configuration and adds the auto-snap progress polygon and the snap preview overlay as
 * extensions.
 */
@Composable
internal fun PolygonOverlay(
    configuration: DocumentPolygonConfiguration,
    viewModel: DocumentCameraViewModel,
    progressPolygon: MutableState<ProgressPolygonAnimation?>,
    previewOverlay: PolygonOverlayExtension?,
    density: Density,
) {
    // The colours are resolved once per composition and captured by the style lambdas below.
    val cornerNotOkColor = configuration.documentNotOk.strokeColor.colorOrPalette()
    val cornerOkColor = configuration.documentOk.strokeColor.colorOrPalette()
    val fillNotOkColor = configuration.documentNotOk.fillColor.colorOrPalette()
    val fillOkColor = configuration.documentOk.fillColor.colorOrPalette()

    val autoSnappingEnabled = viewModel.autoSnappingEnabled.collectAsState()
    val drawPolygon = viewModel.drawPolygon.collectAsState()

    val polygons = viewModel.config.polygon


    // The overlay reads detection results and frames from the two view model flows. It calls the
    // style lambdas with a base style and draws the returned copy. Each copy reads
    // isPolygonEnabled at call time and turns configured dp sizes into pixels. For example, a
    // stroke width of 3 at density 2.75 gives 8.25 px.
    GalleroPolygonArOverlay(
        resultFlow = viewModel.scanningResultFlow,
        frameFlow = viewModel.frameFlow,
        drawPolygon = drawPolygon.value,
        getOkPolygonStyle = { style ->
            style.copy(
                drawPolygon = viewModel.isPolygonEnabled.value,
                useFill = true,
                cornerRadius = with(density) { configuration.documentOk.cornerRadius.dp.toPx() },
                strokeWidth = with(density) { configuration.documentOk.strokeWidth.dp.toPx() },
                strokeColor = cornerOkColor,
                fillColor = fillOkColor,
                false,
            )
        },
        getNotOkPolygonStyle = { style ->
            style.copy(
                drawPolygon = viewModel.isPolygonEnabled.value,
                useFill = true,
                cornerRadius = with(density) { configuration.documentNotOk.cornerRadius.dp.toPx() },
                strokeWidth = with(density) { configuration.documentNotOk.strokeWidth.dp.toPx() },
                strokeColor = cornerNotOkColor,
                fillColor = fillNotOkColor,
                false,
            )
        },
        polygonOverlayExtension = listOfNotNull(
            progressPolygon.value,
            previewOverlay
        )
    )
}

/**
 * Runs when the camera is ready and does nothing in preview mode. It registers the view model's
 * frame handlers, attaches an auto-snapping controller to the camera with viewModel.frameHandler,
 * configures it, stores it in the shared holder, and builds the progress polygon from it.
 */
private fun initUiOnCameraReady(
    previewMode: Boolean,
    viewModel: DocumentCameraViewModel,
    camera: IGalleroCameraView,
    documentAutosnappingController: MutableState<DocumentAutoSnappingController?>,
    autoCapture: State<Boolean>,
    config: CameraScreenConfiguration,
    progressPolygon: MutableState<ProgressPolygonAnimation?>,
    density: Density,
    polygons: DocumentPolygonConfiguration,
    strokeCaptureColor: Color,
    fillCaptureColor: Color,
) {
    if (!previewMode) {
        viewModel.registerFrameHandlers(camera)

        val controller = DocumentAutoSnappingController.attach(camera, viewModel.frameHandler)

        // When autoCapture is on, the callback calls onAutoSnappingTriggered and returns true, so
        // the view model takes the picture. When it is off, it returns false.
        controller.setAutoSnappingCallback(object : IAutoSnappingController.Callback {
            // The callback reads autoCapture at the moment of the trigger, so toggling
            // auto-snapping takes effect without reattaching the controller.
            override fun onAutoSnapping(): Boolean {
                val disableShutter = autoCapture.value
                if (disableShutter) viewModel.onAutoSnappingTriggered()
                return disableShutter
            }
        })
        // Autofocus before a snap is not forced, and shake detection is switched on.
        controller.setForceAutofocusBeforeSnap(false)
        controller.setShakeDetectionEnabled(true)
        // The configured sensitivity is converted to Float for the controller.
        controller.setSensitivity(config.cameraConfiguration.autoSnappingSensitivity.toFloat())
        // The starting enabled flag comes from auto-capture alone. The screen's effects combine it
        // with showProgress when either of those values changes.
        controller.setEnabled(autoCapture.value)
        // Storing the controller makes it reachable by the screen's enable effects and by its
        // dispose step.
        documentAutosnappingController.value = controller

        // The controller was just stored, so let always receives it here. The progress animation
        // follows the same controller and reads autoCapture to decide whether to show progress.
        progressPolygon.value = documentAutosnappingController.value?.let { controller ->
            ProgressPolygonAnimation(
                controller = controller,
                getPolygonStyle = { style ->
                    style.copy(
                        drawPolygon = viewModel.isPolygonEnabled.value,
                        useFill = true,
                        cornerRadius = with(density) { polygons.autoSnapProgress.cornerRadius.dp.toPx() },
                        strokeWidth = with(density) { polygons.autoSnapProgress.strokeWidth.dp.toPx() },
                        strokeColor = strokeCaptureColor,
                        fillColor = fillCaptureColor,
                        false,
                    )
                },
                autoSnapProgressEnabled = autoCapture,
            )
        }
    }
}

/**
 * Chooses the guidance layer from the scanning state and cross-fades over 300 ms. ShowGuidance and
 * Delay show the assistance overlay. Scanning shows the live detection hint. Capturing,
 * QualityAnalyze and Saving show the fixed capturing text. Any other state shows an empty box.
 */
@Composable
private fun UserGuidance(
    state: State<ScanningState>,
    configuration: CameraScreenConfiguration,
    model: DocumentCameraViewModel,
    topHintSize: Dp
) {

    val autoSnappingEnabled = model.autoSnappingEnabled.collectAsState()
    val documentDetection = model.scanningResultFlow.collectAsState()

    AnimatedContent(
        modifier = Modifier.fillMaxSize(),
        targetState = state.value,
        label = "user_guidance_content",
        transitionSpec = {
            fadeIn(animationSpec = tween(300)) togetherWith fadeOut(
                animationSpec = tween(
                    300
                )
            )
        }
    ) {
        // The branch uses the animated target it, not state.value, so the outgoing content keeps
        // showing its own state while it fades out.
        when (it) {
            is ShowGuidance -> AssistanceOverlay(
                modifier = Modifier.fillMaxSize(),
                showFullVersion = it.showFullGuidance,
                autoSnappingEnabled = autoSnappingEnabled.value,
                configuration = configuration,
                topHintSize = topHintSize,
            )

            is Scanning -> DetectionStatusHint(
                detectionStatus = documentDetection.value?.detectionStatus,
                customText = null,
                autoSnappingEnabled = autoSnappingEnabled.value,
                configuration = configuration,
                topHintSize = topHintSize,
            )

            is Capturing, is QualityAnalyze, is Saving -> DetectionStatusHint(
                detectionStatus = null,
                customText = configuration.userGuidance.statesTitles.capturing.textValue(),
                autoSnappingEnabled = autoSnappingEnabled.value,
                configuration = configuration,
                topHintSize = topHintSize,
            )

            is Delay -> AssistanceOverlay(
                modifier = Modifier.fillMaxSize(),
                showFullVersion = it.showFullGuidance,
                autoSnappingEnabled = autoSnappingEnabled.value,
                configuration = configuration,
                topHintSize = topHintSize,
            )

            else -> Box(modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * Shows one centred hint below the top hint. The content animates whenever the detection status
 * changes, and customText, when given, replaces the text derived from the status.
 */
@Composable
private fun DetectionStatusHint(
    detectionStatus: DocumentDetectionStatus?,
    customText: String?,
    autoSnappingEnabled: Boolean,
    configuration: CameraScreenConfiguration,
    topHintSize: Dp,
) {

    // Visibility is decided once here and passed as the hint's visible flag.
    val enabled = configuration.userHintEnabled(autoSnappingEnabled)

    AnimatedContent(
        modifier = Modifier
            .fillMaxSize()
            .safeContentArea(false, false),
        targetState = detectionStatus,
        label = "detection_status",
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topHintSize),
        ) {
            // In the Scanning case customText is null, so the text comes from getStatusText for
            // the animated status.
            val statusText = customText ?: getStatusText(
                detectionStatus = it,
                autoSnappingEnabled = autoSnappingEnabled,
                config = configuration,
            )
            GalleroCameraHint(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.Center),
                visible = enabled,
                userGuidanceBackground = configuration.userGuidance.background,
                text = configuration.userGuidance.title.copy(text = statusText),
            )
        }
    }
}

/**
 * ENABLED always shows the hint, and AUTO_CAPTURE_ONLY shows it only while auto-snapping is on.
 * Any other visibility value hides it. For example, AUTO_CAPTURE_ONLY with manual snapping returns
 * false.
 */
private fun CameraScreenConfiguration.userHintEnabled(autoSnappingEnabled: Boolean): Boolean {
    val visible = userGuidance.visibility == UserGuidanceVisibility.ENABLED
            || (autoSnappingEnabled && userGuidance.visibility == UserGuidanceVisibility.AUTO_CAPTURE_ONLY)
    return visible
}

/**
 * Maps a detection status to its configured text. A null status and NOT_ACQUIRED both fall back to
 * the plain guidance title. OK gives the ready-to-capture text when auto-snapping is on and the
 * manual-capture text otherwise. OK_BUT_TOO_DARK and ERROR_TOO_DARK share the same text.
 */
private fun getStatusText(
    detectionStatus: DocumentDetectionStatus?,
    autoSnappingEnabled: Boolean,
    config: CameraScreenConfiguration,
): String {
    return when (detectionStatus) {

        DocumentDetectionStatus.OK -> {
            if (autoSnappingEnabled)
                config.userGuidance.statesTitles.readyToCapture
            else
                config.userGuidance.statesTitles.captureManual
        }

        DocumentDetectionStatus.OK_BUT_TOO_SMALL -> config.userGuidance.statesTitles.tooSmall
        DocumentDetectionStatus.OK_BUT_BAD_ANGLES -> config.userGuidance.statesTitles.badAngles
        DocumentDetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> config.userGuidance.statesTitles.badAspectRatio
        DocumentDetectionStatus.OK_BUT_ORIENTATION_MISMATCH -> config.userGuidance.statesTitles.orientationMismatch
        DocumentDetectionStatus.ERROR_NOTHING_DETECTED -> config.userGuidance.statesTitles.noDocumentFound
        DocumentDetectionStatus.ERROR_TOO_DARK -> config.userGuidance.statesTitles.tooDark
        DocumentDetectionStatus.ERROR_TOO_NOISY -> config.userGuidance.statesTitles.tooNoisy
        DocumentDetectionStatus.NOT_ACQUIRED -> config.userGuidance.title.text
        DocumentDetectionStatus.OK_BUT_TOO_DARK -> config.userGuidance.statesTitles.tooDark

        null -> config.userGuidance.title.text
        DocumentDetectionStatus.OK_BUT_OFF_CENTER -> config.userGuidance.statesTitles.textHintOffCenter
    }
}

/**
 * The full version covers the area with the assistance background and a tinted guidance image,
 * with the hint at the bottom. The short version stays transparent and centres the hint below the
 * top hint.
 */
@Composable
private fun AssistanceOverlay(
    modifier: Modifier = Modifier,
    showFullVersion: Boolean,
    autoSnappingEnabled: Boolean, configuration: CameraScreenConfiguration,
    topHintSize: Dp,
) {
    Box(
        modifier = modifier
            .composed {
                if (showFullVersion) {
                    background(color = configuration.scanAssistanceOverlay.backgroundColor.colorOrPalette())
                } else {
                    background(color = Color.Transparent)
                }
            }
            .safeContentArea(false, false)
            .padding(horizontal = 24.dp)
            .composed {
                if (showFullVersion) {
                    padding(top = 40.dp, bottom = 24.dp)
                } else {
                    padding(top = topHintSize)
                }
            }
    ) {

        if (showFullVersion) {
            // The image is decorative. Its semantics are cleared, so screen readers skip it.
            Image(
                modifier = Modifier
                    .defaultMinSize(minWidth = 228.dp)
                    .align(Alignment.Center)
                    .clearAndSetSemantics { },
                painter = painterResource(R.drawable.user_guidance),
                contentDescription = "",
                colorFilter = ColorFilter.tint(configuration.scanAssistanceOverlay.foregroundColor.colorOrPalette()),
            )
        }

        // The hint is left out of composition entirely when disabled, rather than passed a visible
        // flag of false.
        if (configuration.userHintEnabled(autoSnappingEnabled)) {
            GalleroCameraHint(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(if (showFullVersion) Alignment.BottomCenter else Alignment.Center),
                visible = true,
                userGuidanceBackground = configuration.userGuidance.background,
                text = configuration.userGuidance.title
            )
        }
    }
}

/**
 * The icon of the top bar's introduction button, in the button's colour.
 */
@Composable
private fun io.gallero.sdk.ui_v2.common.IconButton.icon() {
    // The description is null because the enclosing button already carries its accessibility
    // description through semantics.
    androidx.compose.material.Icon(
        painter = painterResource(R.drawable.ic_help_outline_24),
        contentDescription = null,
        tint = color.colorOrPalette(),
    )
}
