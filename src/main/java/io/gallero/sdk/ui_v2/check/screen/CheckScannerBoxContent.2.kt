package io.gallero.sdk.ui_v2.check.screen

import android.Manifest
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.ui_v2.check.components.CheckIntroductionDialog
import io.gallero.sdk.ui_v2.common.ScanCompletionOverlay
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCameraPermissionView
import io.gallero.sdk.ui_v2.common.components.GalleroDialogWrapper
import io.gallero.sdk.ui_v2.common.components.GalleroScaffold
import io.gallero.sdk.ui_v2.common.components.safeContentArea

/**
 * Composable content for the check scanner screen. It owns the camera permission flow and shows
 * either the scanner UI or the permission view, never both.
 */
internal class CheckScannerBoxContent(
    private val enableBackNavigation: Boolean,
    private val config: CheckScannerScreenConfiguration,
    private val previewMode: Boolean,
    private val viewModel: BaseCheckScannerViewModel,
    private val state: State<BaseCheckScannerViewModel.CheckScanningState>,
    private val modifier: Modifier,
    private val onCheckScannerClosed: (CloseReason) -> Unit,
    private val context: Context
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun BoxWithConstraintsScope.invoke() {
            val scope = rememberCoroutineScope()

            BackHandler(enabled = enableBackNavigation, onBack = CheckScannerBackAction(viewModel))

            val containerColor =
                config.backgroundColor
                    .colorOrPalette()
            val isTopBarTransparent =
                config.topBar.backgroundColor.isTransparent() ||
                    config.topBar.mode != TopBarMode.SOLID
            // In preview mode no permission state is created, so the scanner UI renders without
            // asking for the camera.
            val cameraPermissionState = when {
                previewMode -> null
                else -> {
                    val cameraPermissionState =
                        rememberPermissionState(Manifest.permission.CAMERA)

                    val onCameraPermissionsGranted = PermissionGrantedAction(viewModel, cameraPermissionState)

                    // Keyed on the granted flag, so the effect runs again each time permission
                    // flips between granted and not granted.
                    LaunchedEffect(
                        key1 = cameraPermissionState.status.isGranted,
                        block = CheckPermissionEffect(onCameraPermissionsGranted)
                    )
                    // Denied(false) means no rationale should be shown, which is the state before
                    // the first request, so the request fires only then. Once the user has
                    // declined and a rationale is due, no further request is made here.
                    if (cameraPermissionState.status == PermissionStatus.Denied(false) &&
                        /* We make sure we are not running in the preview mode (from the IDE), thus skipping the permissions request */
                        !LocalInspectionMode.current
                    ) {
                        SideEffect(CheckPermissionSideEffect(cameraPermissionState))
                    }
                    cameraPermissionState
                }
            }

            // A null permission state only happens in preview mode and counts as granted, which
            // lets the scanner UI render.
            val isGranted = (cameraPermissionState?.status ?: PermissionStatus.Granted).isGranted
            if (isGranted) {
                // Both values start at 40.dp and are handed to the scaffold content. That content
                // can write the measured sizes back into them.
                val percentageBottomSheetBottom = remember { mutableStateOf(40.dp) }
                val topBarHeight = remember { mutableStateOf(40.dp) }
                val bitmapPreview = viewModel.bitmap.collectAsState()
                // The background blurs to 20.dp while a captured bitmap is shown and animates back
                // to 0 when the bitmap is cleared.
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

                val bottomBarHeight = calculateActionBarBottomPadding()
                GalleroScaffold(
                    modifier = backgroundModifier,
                    topBar = ScaffoldTopBarContent(config, onCheckScannerClosed, viewModel),
                    topBarTransparent = isTopBarTransparent,
                    bottomBar = ScaffoldBottomBarContent(config, viewModel),
                    containerColor = containerColor,
                    floatingActionButtonPosition = FabPosition.Center,
                    floatingActionButtonPadding = 0.dp,
                    bottomBarHeight = bottomBarHeight,
                    topBarElevation = 0.dp,
                    content = ScaffoldContent(
                        context = context,
                        config = config,
                        topBarHeight = topBarHeight,
                        viewModel = viewModel,
                        percentageBottomSheetBottom = percentageBottomSheetBottom,
                        containerColor = containerColor,
                        bitmapState = bitmapPreview,
                        state = state,
                        density = density,
                        inPreviewMode = previewMode
                    )
                )
                // The state is read once here so the smart cast to Success holds for the overlay
                // check.
                val successCheckCaptureState = state.value
                // The completion overlay is drawn after the scaffold, so it sits on top of it.
                if (successCheckCaptureState is BaseCheckScannerViewModel.CheckScanningState.Success) ScanCompletionOverlay(
                    config.successOverlay, false
                )

                // The 56.dp bottom padding keeps dialogs clear of the bottom bar area inside the
                // safe content area.
                GalleroDialogWrapper(
                    message = viewModel.alertDialog.collectAsState().value,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .safeContentArea()
                        .padding(
                            bottom = 56.dp
                        )
                )
                CheckIntroductionDialog(viewModel.showIntroDialog.collectAsState(), config.introScreen, IntroDismissAction(viewModel))

            } else GalleroCameraPermissionView(
                modifier = modifier,
                config.cameraPermission,
                closeIconPadding = 0.dp,
                onClose = remember(onCheckScannerClosed) { CameraPermissionCloseAction(onCheckScannerClosed) },
            )

        }
}
