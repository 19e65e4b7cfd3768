package io.gallero.sdk.ui_v2.vin.screen

import android.Manifest
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroAlert
import io.gallero.sdk.ui_v2.common.components.GalleroCameraPermissionView
import io.gallero.sdk.ui_v2.common.components.GalleroModalDialog
import io.gallero.sdk.ui_v2.common.components.GalleroScaffold
import io.gallero.sdk.ui_v2.vin.components.ScanCompletionOverlay
import io.gallero.sdk.ui_v2.vin.components.VinIntroductionDialog
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration

/**
 * The screen's body: without the camera permission the permission view, else the top bar, the
 * camera with its finder, hints and word boxes, the action bar, the success overlay, the
 * confirmation dialog and the intro dialog.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun BoxWithConstraintsScope.vinScannerContent(
    enableBackNavigation: Boolean,
    viewModel: BaseVinViewModel,
    configuration: VinScannerScreenConfiguration,
    isPreview: Boolean,
    modifier: Modifier,
    onVinScannerClosed: (CloseReason) -> Unit,
    context: Context,
    density: Density,
) {
    BackHandler(enableBackNavigation, BackPressedAction(viewModel))

    // In the IDE preview the permission counts as granted; else it is asked for once, before the
    // user has declined it.
    val permissionGranted = if (isPreview) true else {
        val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
        val permissionGrantedCheck = PermissionGrantedCheck(viewModel, cameraPermissionState)
        LaunchedEffect(cameraPermissionState.status.isGranted) {
            CheckPermissionSuspendAdapter(permissionGrantedCheck)(this)
        }
        if (cameraPermissionState.status == PermissionStatus.Denied(false)) {
            SideEffect(LaunchPermissionRequestAction(cameraPermissionState))
        }
        cameraPermissionState.status.isGranted
    }

    if (!permissionGranted) {
        GalleroCameraPermissionView(
            modifier,
            configuration.cameraPermission,
            0.dp,
            remember(onVinScannerClosed) { CanceledByUserAction(onVinScannerClosed) }
        )
        return
    }

    val backgroundColor = configuration.backgroundColor.colorOrPalette()
    val cameraHintSize = remember { mutableStateOf(0.dp) }
    val bottomHintSize = remember { mutableStateOf(0.dp) }
    val bitmap = viewModel.bitmap.collectAsState()
    GalleroScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = TopBarContent(configuration, onVinScannerClosed, viewModel),
        overlayContentWithTopBar = configuration.topBar.backgroundColor.isTransparent() ||
            configuration.topBar.mode != TopBarMode.SOLID,
        floatingActionBar = ActionBarContent(configuration, viewModel),
        floatingActionBarPosition = FabPosition.Center,
        floatingActionBarSheetPadding = calculateActionBarBottomPadding(),
        backgroundColor = backgroundColor,
    ) { paddingValues: PaddingValues ->
        VinScannerPaddingContent(
            paddingValues, modifier, context, configuration, cameraHintSize, bottomHintSize,
            viewModel, backgroundColor, bitmap, density, isPreview
        )
    }

    // The overlay stays up while the result is presented, unless the dialog asks to confirm it.
    val state = viewModel.uiSteps.collectAsState().value
    if (state is BaseVinViewModel.VinState.Presentation && !configuration.confirmationAlertDialogEnabled) {
        ScanCompletionOverlay(configuration.successOverlay)
    }

    val dialog = viewModel.confirmationDialog.collectAsState().value
    GalleroModalDialog(
        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 56.dp),
        showDialog = dialog != null,
        onDismiss = { if (dialog?.shouldLock == false) dialog.cancelButtonClick() },
    ) {
        if (dialog != null) {
            GalleroAlert(configuration = dialog.config, onDismiss = dialog.cancelButtonClick, onConfirm = dialog.okButtonClick)
        }
    }

    VinIntroductionDialog(
        viewModel.showIntroDialog.collectAsState(),
        configuration.introScreen,
        remember(viewModel) { IntroDialogDismissAction(viewModel) }
    )
}
