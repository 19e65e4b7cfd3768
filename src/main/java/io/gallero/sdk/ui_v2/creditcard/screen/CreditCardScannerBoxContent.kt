/*
 * Renders the credit card scanner inside a BoxWithConstraints scope and chooses between the
 * scanning UI and a camera permission view. Outside preview mode it remembers the camera
 * permission and relaunches a PermissionEffect whenever the grant flips. While the permission is
 * denied with no rationale, a PermissionSideEffect also runs. In preview mode the permission
 * simply counts as granted. The scanning UI is a GalleroScaffold whose top bar text, camera
 * preview, background animation and action bar are driven by the view model, with a success
 * overlay and the introduction dialog composed after it. Camera frame size reports feed local
 * state that sizes the card background.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import android.Manifest
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.GalleroCameraPermissionView
import io.gallero.sdk.ui_v2.common.components.GalleroScaffold
import io.gallero.sdk.ui_v2.creditcard.components.CreditCardIntroductionDialog
import io.gallero.sdk.ui_v2.common.ScanCompletionOverlay as SuccesOverlay
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration

@Composable
internal fun CreditCardScannerBoxContent(
    boxScope: BoxWithConstraintsScope,
    enableBackNavigation: Boolean,
    config: CreditCardScannerScreenConfiguration,
    viewModel: BaseCreditCardViewModel,
    scanningState: State<BaseCreditCardViewModel.CreditCardScanningState>,
    modifier: Modifier,
    onCreditCardScannerClosed: (CloseReason) -> Unit,
    previewMode: Boolean,
    context: Context,
) {
    with(boxScope) {
        val coroutineScope = rememberCoroutineScope()

        // Back presses go to CreditCardBackNavigation only while enableBackNavigation is true;
        // otherwise the system default handling applies.
        BackHandler(enableBackNavigation, CreditCardBackNavigation(viewModel))

        val background = config.backgroundColor.colorOrPalette()
        // A transparent top bar colour or any non-SOLID mode counts as semi-transparent, and this
        // flag selects the dark system bar style on the scaffold.
        val isTopBarSemiTransparent =
            config.topBar.backgroundColor.isTransparent() || config.topBar.mode != TopBarMode.SOLID

        // Stays true in preview mode, so previews render the scanner UI without asking for the
        // camera permission.
        var cameraPermissionStateIsGranted = true

        if (!previewMode) {
            val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

            // Keyed on the granted flag, so the effect is cancelled and started again each time
            // the permission changes between granted and not granted.
            LaunchedEffect(
                cameraPermissionState.status.isGranted,
                PermissionEffect(
                    viewModel,
                    cameraPermissionState
                )
            )

            // Denied(false) means denied with shouldShowRationale false. While that holds outside
            // inspection mode, the side effect runs after every successful recomposition.
            if (cameraPermissionState.status == PermissionStatus.Denied(false) &&
                !LocalInspectionMode.current
            ) {
                SideEffect(PermissionSideEffect(cameraPermissionState))
            }

            // Reading the permission status here makes this composable recompose when the user
            // answers, which switches between the two branches below.
            cameraPermissionStateIsGranted = cameraPermissionState.status.isGranted
        }

        if (cameraPermissionStateIsGranted) {
            val bitmap = viewModel.bitmap
                .collectAsState()

            // The screen is blurred while a captured frame is shown
            val animatedBlur by animateFloatAsState(
                if (bitmap.value == null) 0F else 20F,
                label = "animatedBlur"
            )

            // Starts at 40 dp until the camera reports a frame size in onFrameSizeChanged.
            val fullCardState = remember {
                mutableStateOf(40.dp)
            }

            // Starts at 40 dp and is then replaced by whatever width CreditCardLottieBackground
            // reports through its callback.
            val widget = remember { mutableStateOf(40.0.dp) }
            val density = LocalDensity.current
            GalleroScaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(background)
                    .blur(animatedBlur.dp),
                useDarkSystemBar = isTopBarSemiTransparent,
                topBar = {
                    BaseCreditCardScreenTopLevelBar(config.titles) {
                        // Maps the scanning state to the top bar hint. Start and Success show no
                        // text, Progress shows the configured message, and Failed shows the
                        // message extracted from its reason.
                        when (it) {
                            is BaseCreditCardViewModel.CreditCardScanningState.Start -> ""
                            is BaseCreditCardViewModel.CreditCardScanningState.Progress -> config.textHints.progressMessage
                            is BaseCreditCardViewModel.CreditCardScanningState.Failed ->
                                extractErrorMessage(it.reason)
                            is BaseCreditCardViewModel.CreditCardScanningState.Success -> ""
                        }
                    }
                },
                content = {
                    CameraPreview(
                        modifier = Modifier
                            .fillMaxSize(),
                        frameConfig = config.frame,
                        frameHintTextConfig = config.frameHintText,
                        visible = true,
                        onCameraOpened = { viewModel.reportingCameraOpened() },
                        onCameraClosed = { viewModel.reportingCameraClosed() },
                        onFrameSizeChanged = {
                            viewModel.onFrameSizeChanged(it)
                            fullCardState.value =
                                minOf(
                                    padding / backgroundFactor,
                                    max((it.height / with(density) { 1.dp.toPx() } / backgroundFactor).dp, 50.0.dp)
                                )
                        },
                        previewContent = viewModel.cameraPreview
                    )
                    CreditCardLottieBackground(
                        bitmap.value,
                        padding,
                        widget.value,
                        minOf(padding / backgroundFactor, fullCardState.value),
                    ) {
                        widget.value = it.dp
                    }
                },
                bottomAction = {
                    ActionBar(
                        viewModel.snapHandler.flashEnabled,
                        config.snapButton.snappingAvailableColor.colorOrPalette(),
                        flashAvailable = viewModel.snapHandler.flashAvailable,
                        madeByGallero = config.snapButton.galleroSymbolVisible,
                        flashButtonVisible = true,
                        toggleFlash = { viewModel.toggleFlash() }
                    ) { viewModel.takingPictureRequested() }
                },
                fabPosition = FabPosition.Center,
                fabOffset = 0.dp,
                bottomActionPadding = calculateActionBarBottomPadding(),
                contentPadding = 0.dp,
                backgroundColor = background,
            )
            // Composed after the scaffold so that it is drawn above it in the box. Only the
            // Success state shows an overlay, and showWarning chooses the incomplete data
            // configuration over the normal success one.
            when (val state = scanningState.value) {
                is BaseCreditCardViewModel.CreditCardScanningState.Success ->
                    if (state.showWarning) {
                        SuccesOverlay(
                            config = config.incompleteDataOverlay,
                            showWarning = true,
                        )
                    } else {
                        SuccesOverlay(
                            config = config.successOverlay,
                            showWarning = false,
                        )
                    }

                else -> {
                    // Do nothing
                }
            }
            // Visibility comes from the view model's showIntroDialog flow, collected as State, and
            // dismissal is handed to CreditCardIntroDismiss.
            CreditCardIntroductionDialog(
                visible = viewModel.showIntroDialog.collectAsState(),
                config = config.introScreen,
                onDone = CreditCardIntroDismiss(viewModel),
            )
        } else {
            // Shown whenever the permission is not granted; its close action ends the scanner with
            // CloseReason.Close.
            GalleroCameraPermissionView(
                modifier = modifier,
                config = config.cameraPermission,
                topPadding = 0.dp,
            ) {
                onCreditCardScannerClosed(CloseReason.Close)
            }
        }
    }
}
