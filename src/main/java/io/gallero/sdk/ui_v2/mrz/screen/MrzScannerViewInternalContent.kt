package io.gallero.sdk.ui_v2.mrz.screen

import android.Manifest
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCameraPermissionView
import io.gallero.sdk.ui_v2.common.components.GalleroScaffold
import io.gallero.sdk.ui_v2.mrz.components.MrzIntroductionDialog
import io.gallero.sdk.ui_v2.mrz.components.ScanCompletionOverlay
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration

/**
 * The screen's body: without the camera permission the permission view, else the top bar, the
 * camera with its finder, MRZ example and hints, the action bar, the success overlay and the
 * intro dialog.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun BoxWithConstraintsScope.MrzScannerViewInternalContent(
    enableBackNavigation: Boolean,
    configuration: MrzScannerScreenConfiguration,
    isPreview: Boolean,
    viewModel: BaseMrzViewModel,
    onMrzScannerClosed: (CloseReason) -> Unit,
    context: Context,
) {
    BackHandler(enableBackNavigation, MrzBackPressedHandler(viewModel))

    // In the IDE preview the permission counts as granted; else it is asked for once, before the
    // user has declined it.
    val permissionGranted = if (isPreview) true else {
        val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
        LaunchedEffect(
            cameraPermissionState.status.isGranted,
            CameraPermissionCheck(PermissionGrantedUpdate(viewModel, cameraPermissionState))
        )
        if (cameraPermissionState.status == PermissionStatus.Denied(false)) {
            SideEffect(LaunchCameraPermissionRequest(cameraPermissionState))
        }
        cameraPermissionState.status.isGranted
    }

    if (!permissionGranted) {
        GalleroCameraPermissionView(
            Modifier,
            configuration.cameraPermission,
            0.dp,
            remember(onMrzScannerClosed) { CancelMrzClose(onMrzScannerClosed) }
        )
        return
    }

    val backgroundColor = configuration.backgroundColor.colorOrPalette()
    val cameraHintSize = remember { mutableStateOf(0.dp) }
    val bottomHintSize = remember { mutableStateOf(0.dp) }
    val bitmap = viewModel.bitmap.collectAsState()
    val topBar = remember(viewModel) { MrzScannerTopBarContent(configuration, onMrzScannerClosed, viewModel) }
    val actionBar = remember(viewModel) { MrzActionBarContent(configuration, viewModel) }
    GalleroScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { topBar() },
        overlayContentWithTopBar = configuration.topBar.backgroundColor.isTransparent() ||
            configuration.topBar.mode != TopBarMode.SOLID,
        floatingActionBar = { actionBar() },
        floatingActionBarPosition = FabPosition.Center,
        floatingActionBarSheetPadding = calculateActionBarBottomPadding(),
        backgroundColor = backgroundColor,
        content = MrzScannerBoxWithConstraints(
            context, configuration, cameraHintSize, viewModel, bottomHintSize, backgroundColor,
            bitmap, LocalDensity.current, isPreview
        )
    )

    // The overlay stays up while the read zone is presented, before it goes to the caller.
    if (viewModel.uiSteps.collectAsState().value is BaseMrzViewModel.MrzState.Presentation) {
        ScanCompletionOverlay(configuration.successOverlay)
    }

    MrzIntroductionDialog(
        viewModel.showIntroDialog.collectAsState(),
        configuration.introScreen,
        remember(viewModel) { IntroDialogDismiss(viewModel) }
    )
}
