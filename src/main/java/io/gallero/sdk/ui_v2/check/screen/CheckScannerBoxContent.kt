/*
 * Builds the check-scanning screen in Compose. CheckScannerContent chooses between the
 * camera-permission view and the scanner. Once camera access is granted, or always in preview
 * mode, it lays out a scaffold with a top bar, an action bar, dialogs and a success overlay.
 * CheckScannerBoxContent fills the scaffold body with the camera, the viewfinder and a top hint.
 * The measured heights of the hints flow back through shared MutableState<Dp> values into the
 * viewfinder's top and bottom padding, so the finder moves when a hint resizes. The view model
 * supplies the preview bitmap, scanning state, dialogs and permission flag.
 */
package io.gallero.sdk.ui_v2.check.screen

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.ui_v2.check.components.CheckIntroductionDialog
import io.gallero.sdk.ui_v2.check.components.ScanCompletionOverlay
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCamera
import io.gallero.sdk.ui_v2.common.components.ArComposeView
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.common.components.GalleroCameraPermissionView
import io.gallero.sdk.ui_v2.common.components.GalleroDialogWrapper
import io.gallero.sdk.ui_v2.common.components.GalleroScaffold
import io.gallero.sdk.ui_v2.common.components.safeContentArea
import io.gallero.sdk.ui_v2.common.components.toFinder

/**
 * Holds values captured from CheckScannerContent for one scaffold body. cameraHintSize and
 * bottomHintSize are shared states. invoke reads them during composition, so a new measured height
 * recomposes this body and shifts the viewfinder.
 */
internal class CheckScannerBoxContent(
    private val context: Context,
    private val config: CheckScannerScreenConfiguration,
    private val cameraHintSize: MutableState<Dp>,
    private val viewModel: BaseCheckScannerViewModel,
    private val bottomHintSize: MutableState<Dp>,
    private val backgroundColor: Color,
    private val bitmap: State<Bitmap?>,
    private val state: State<BaseCheckScannerViewModel.CheckScanningState>,
    private val density: Density,
    private val previewMode: Boolean
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        BoxWithConstraints(
            modifier = Modifier,
        ) {
            // Gives the space the viewfinder must leave for the action bar and the bottom
            // guidance. For example, with the initial 40.dp bottom hint this is actionBarHeight +
            // 40.dp.
            val height = Constants.Ui.actionBarHeight + bottomHintSize.value

            // Added to height below to form the finder's bottom padding, so the finder clears the
            // action bar's extra bottom space as well as the bar and the hint.
            val safeArea = calculateActionBarBottomPadding()

            // The camera takes only the scaffold's end and bottom padding, so it can extend under
            // the top bar. The top offset goes into the finder's topPadding instead. For example,
            // a 56.dp scaffold top padding and a 40.dp hint give a topPadding of 96.dp.
            GalleroComposeCamera(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        end = paddingValues.calculateEndPadding(
                            layoutDirection = LocalLayoutDirection.current
                        ),
                        bottom = paddingValues.calculateBottomPadding()
                    ),
                viewModel = viewModel,
                background = backgroundColor,
                finderConfiguration = config.viewFinder.toFinder(
                    bottomPadding = safeArea + height,
                    topPadding = paddingValues.calculateTopPadding() + cameraHintSize.value,
                    aspectRatio = viewModel.aspectRatio,
                    finderContent = { CardLayoutContent(viewModel)() },
                    topOverlay = { finder -> ProgressAnimationContent(viewModel, config)(finder) },
                    bottomInfo = { UserGuidanceBoxContent(state, config, density, bottomHintSize)() }
                ),
                view = ArComposeView(context).apply {
                    // The AR view draws the view model's captured bitmap through
                    // PreviewAnimatedContent, so the frozen frame is shown over the camera once a
                    // bitmap exists.
                    setContent {
                        PreviewAnimatedContent(bitmap)
                    }
                },
                onCameraReady = FrameHandlerRegistration(previewMode, viewModel))

            // This overlay layer holds the top hint. Status-bar padding applies only when the top
            // bar is HIDDEN. Otherwise the scaffold's top padding already clears it, and every
            // other inset is switched off.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .safeContentArea(
                        statusBarPadding = config.topBar.mode == TopBarMode.HIDDEN,
                        navigationBarPadding = false,
                        startPadding = false,
                        endPadding = false
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The 40.dp minimum matches the 40.dp initial value of the state this hint reports
                // into, so the finder padding starts close to the real size.
                GalleroCameraHint(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 40.dp)
                        .align(Alignment.TopCenter)
                        .onPlaced(remember(density) {
                            // The callback is keyed on density so it is rebuilt only when density
                            // changes, not on every recomposition. It receives cameraHintSize, the
                            // state that is read above in topPadding.
                            CameraHintSizeOnPlaced(density, cameraHintSize)
                        }),
                    visible = config.topUserGuidance.visible,
                    background = config.topUserGuidance.background,
                    text = config.topUserGuidance.title,
                    shape = RoundedCornerShape(0.dp)
                )
            }
        }
    }
}

/**
 * Shows the scanner only when the camera is granted; otherwise it shows the permission view, whose
 * cancel action reports the close. In preview mode the permission handling is skipped entirely.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun BoxWithConstraintsScope.CheckScannerContent(
    enableBackNavigation: Boolean,
    config: CheckScannerScreenConfiguration,
    previewMode: Boolean,
    viewModel: BaseCheckScannerViewModel,
    state: State<BaseCheckScannerViewModel.CheckScanningState>,
    modifier: Modifier,
    onCheckScannerClosed: (CloseReason) -> Unit,
    context: Context
) {
    val scope = rememberCoroutineScope()

    // The back handler is registered only when back navigation is enabled. Otherwise the system
    // back goes to the next handler.
    BackHandler(enabled = enableBackNavigation, onBack = BackPressedAction(viewModel))

    val containerColor =
        config.backgroundColor
            .colorOrPalette()
    // Any top bar that is not SOLID, or that has a transparent colour, counts as transparent. The
    // scaffold then draws the content beneath it.
    val isTopBarTransparent =
        config.topBar.backgroundColor.isTransparent() ||
            config.topBar.mode != TopBarMode.SOLID
    // In preview mode no permission state is created. The null later falls back to Granted.
    val cameraPermissionState = when {
        previewMode -> null
        else -> {
            val cameraPermissionState =
                rememberPermissionState(Manifest.permission.CAMERA)

            val onCameraPermissionsGranted = PermissionGrantedCheck(viewModel, cameraPermissionState)

            // Keyed on the grant flag, so the effect re-runs each time the grant changes and
            // copies the new value into viewModel.permissionEnabled.
            LaunchedEffect(
                key1 = cameraPermissionState.status.isGranted,
                block = { CameraPermissionCheck(onCameraPermissionsGranted)(this) }
            )
            // Denied(false) means denied with no rationale to show. While that holds outside the
            // IDE inspector, the request is launched after each successful composition.
            if (cameraPermissionState.status == PermissionStatus.Denied(false) &&
                /* We make sure we are not running in the preview mode (from the IDE), thus skipping the permissions request */
                !LocalInspectionMode.current
            ) {
                SideEffect(CameraPermissionRequest(cameraPermissionState))
            }
            cameraPermissionState
        }
    }

    // A null state, which happens only in preview mode, is read as Granted, so the preview always
    // renders the scanner.
    val isGranted = (cameraPermissionState?.status ?: PermissionStatus.Granted).isGranted
    if (isGranted) {
        // This 40.dp placeholder becomes bottomHintSize. It is replaced once the bottom guidance
        // reports its measured height.
        val percentageBottomSheetBottom = remember { mutableStateOf(40.dp) }
        // This 40.dp placeholder becomes cameraHintSize, and the top hint's placement callback
        // updates it.
        val topBarHeight = remember { mutableStateOf(40.dp) }
        val bitmapPreview = viewModel.bitmap.collectAsState()
        // The blur animates from 0 to 20 while a preview bitmap exists and back to 0 when it is
        // cleared. It is applied to the whole scaffold background.
        val animatedBlur = animateFloatAsState(
            targetValue = if (bitmapPreview.value == null) 0f else 20f,
            label = "animatedBlur"
        )
        val density = LocalDensity.current
        val backgroundModifier =
            Modifier
                .fillMaxSize()
                .background(containerColor)
                .blur(radius = animatedBlur.value.dp)

        // Passed as floatingActionBarScrollBottom, the same bottom space that
        // CheckScannerBoxContent adds to the finder's bottom padding.
        val bottomBarHeight = calculateActionBarBottomPadding()
        GalleroScaffold(
            modifier = backgroundModifier,
            topBar = { TopBarContent(config, onCheckScannerClosed, viewModel) },
            overlayContentWithTopBar = isTopBarTransparent,
            floatingActionBar = { CheckActionBarContent(config, viewModel) },
            backgroundColor = containerColor,
            floatingActionBarPosition = FabPosition.Center,
            floatingActionBarSheetPadding = 0.dp,
            floatingActionBarScrollBottom = bottomBarHeight,
            content = { paddingValues -> CheckScannerBoxContent(
                context = context,
                config = config,
                cameraHintSize = topBarHeight,
                viewModel = viewModel,
                bottomHintSize = percentageBottomSheetBottom,
                backgroundColor = containerColor,
                bitmap = bitmapPreview,
                state = state,
                density = density,
                previewMode = previewMode
            )(paddingValues) }
        )
        // state.value is read once into a local so the smart cast to Success works. The overlay is
        // shown only in that state.
        val successCheckCaptureState = state.value
        if (successCheckCaptureState is BaseCheckScannerViewModel.CheckScanningState.Success) ScanCompletionOverlay(
            config.successOverlay, false
        )

        // The dialog state is collected from the view model. The dialog is inset 16.dp at the
        // sides and 56.dp at the bottom, inside the safe content area.
        GalleroDialogWrapper(
            dialogHandlerState = viewModel.alertDialog.collectAsState().value,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .safeContentArea()
                .padding(
                    bottom = 56.dp
                )
        )
        // Visibility comes from showIntroDialog, and dismissing the dialog calls the view model's
        // onIntroDialogDismiss.
        CheckIntroductionDialog(viewModel.showIntroDialog.collectAsState(), config.introScreen, CheckScannerIntroDismissAction(viewModel))

    } else GalleroCameraPermissionView(
        modifier = modifier,
        config.cameraPermission,
        0.dp,
        remember(onCheckScannerClosed) { CancelByUserAction(onCheckScannerClosed) },
    )

}
