/*
 * Builds the barcode scanner screen inside a box whose size limits it reads. It works out layout
 * sizes from those limits and the configuration, sets up back handling, and shows the scanner only
 * once camera permission is granted. The sheet, finder, fab, back handler and the effect that
 * saves values all drive or watch one shared bottom sheet state and coroutine scope. Scan results
 * from the frame handler pass through two shared flows into the scaffold content. Without
 * permission, only the permission view is shown.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.Manifest
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.components.BottomSheetValue
import io.gallero.sdk.ui_v2.common.components.GalleroCameraPermissionView
import io.gallero.sdk.ui_v2.common.components.GalleroScaffold
import io.gallero.sdk.ui_v2.common.components.rememberBottomSheetScaffoldState
import io.gallero.sdk.ui_v2.common.components.rememberBottomSheetState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking

/**
 * Holds the screen's inputs so the composable body can run as an operator extension on
 * BoxWithConstraintsScope, which gives it maxWidth and maxHeight. onBarcodeScannerClosed goes to
 * the top bar and back navigation, and the permission view calls it with CanceledByUser.
 */
internal class BarcodeScannerViewInternalBoxContent(
    private val enableBackNavigation: Boolean,
    private val configuration: BarcodeScannerScreenConfiguration,
    private val previewMode: Boolean,
    private val viewModel: BaseBarcodeViewModel,
    private val modifier: Modifier,
    private val onBarcodeScannerClosed: (CloseReason) -> Unit,
    private val context: Context,
) {

    /**
     * Must be invoked from within a BoxWithConstraints content lambda, since the layout sizes
     * below come from that scope's constraints.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Remembered without keys, so the use case is read once and stays fixed for as long as
        // this composition lives.
        val useCase = remember { configuration.useCase }
        // The when is used as an expression and has no else, so it must cover every subtype of the
        // use case type; a new scanning mode will not compile until a branch is added here.
        val isArOverlayVisible = remember {
            when (useCase) {
                is SingleScanningMode -> useCase.arOverlay.visible
                is MultipleScanningMode -> useCase.arOverlay.visible
                is FindAndPickScanningMode -> useCase.arOverlay.visible
            }
        }
        // Handed to the fab and the scaffold content, which convert between dp and pixels.
        val density = LocalDensity.current

        // -----------------------------------------------------------
        //    Bottom Sheet Logic
        val coroutineScope = rememberCoroutineScope()
        // The sheet starts collapsed, which also makes the collapsed-sheet effect below run on
        // first composition.
        val bottomSheetStartStateWithItems = BottomSheetValue.Collapsed
        val bottomSheetState =
            rememberBottomSheetState(initialValue = bottomSheetStartStateWithItems)

        // When enableBackNavigation is false this handler is disabled and back presses fall
        // through to other handlers.
        BackHandler(enableBackNavigation) {
            coroutineScope.backNavigation(
                viewModel, bottomSheetState, onBarcodeScannerClosed
            )
        }

        // -----------------------------------------------------------

        val backgroundColor = configuration.backgroundColor.colorOrPalette()

        // -----------------------------------------------------------
        //    Compute some UI parameters/constraints here that will be used within the content
        //
        // content is drawn behind the top bar unless the top bar is solid and not transparent
        val isContentBehindTopBar =
            configuration.topBar.backgroundColor.isTransparent() || configuration.topBar.mode != TopBarMode.SOLID
        // With a solid, opaque top bar the bar's height is taken off the content box: for example,
        // maxHeight 800.dp and an action bar height of 56.dp would give 744.dp.
        val boxHeight =
            if (!isContentBehindTopBar) maxHeight - Constants.Ui.actionBarHeight else maxHeight
        val boxWidth = maxWidth

        // get area reserved by components below the scanner, so it does not overlap the viewfinder
        val bottomSafeArea = calculateFinderBottomSafeArea(
            screenWidth = boxWidth,
            screenHeight = boxHeight,
            useCase = useCase,
            disableHint = !configuration.userGuidance.visible
        )

        // top safe area, updated from within the scaffold
        val topSafeArea = remember { mutableStateOf(0.dp) }
        // The same pick height is later added to bottomSafeArea, so the finder avoids both the
        // sheet peek and the components below it.
        val sheetPickHeight = calculateSheetPickHeight(
            boxWidth, boxHeight, configuration
        )

        // In preview mode the camera permission counts as granted.
        // Otherwise an initial permission request is started if it has not been asked for yet.
        val permissionGranted = if (previewMode) true else {
            // Remembered permission state whose status is Compose state, so a grant or denial
            // recomposes this block.
            val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
            // Keyed on the granted flag, so the view model is told the status on first composition
            // and again each time it flips.
            LaunchedEffect(cameraPermissionState.status.isGranted) {
                viewModel.barcodePermissionGranted(cameraPermissionState.status.isGranted)
            }
            // Denied with shouldShowRationale false is the status before any request has been made
            // (and also after a permanent denial), which is when the request is started.
            if (cameraPermissionState.status == PermissionStatus.Denied(false)) {
                // SideEffect runs after every successful composition while this status holds. It
                // is skipped in inspection mode, where no activity can show the system dialog.
                if (!LocalInspectionMode.current) SideEffect {
                    cameraPermissionState.launchPermissionRequest()
                }
            }
            cameraPermissionState.status.isGranted
        }

        // Only the granted branch sets up the sheet, the result flows, the scaffold and the
        // dialogs for each view model type.
        if (permissionGranted) {
            // Restarts whenever the expanded flag changes, so uncommitted values are saved each
            // time the sheet leaves the expanded state, as well as once at start because it begins
            // collapsed.
            LaunchedEffect(bottomSheetState.isExpanded) {
                if (!bottomSheetState.isExpanded) {
                    viewModel.saveUncommittedValues()
                }
            }
            // Wraps the same bottomSheetState used by the back handler, the sheet and the content,
            // so they all see one expansion state.
            val bottomSheetScaffoldState =
                rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState)

            // used to communicate results from the scanner use case (arOverlay) to the view
            val singleUseCaseResultSharedFlow =
                remember { MutableSharedFlow<BarcodeScannerResult>(extraBufferCapacity = Int.MAX_VALUE) }
            // A second flow carries the frames of those results, for placing the AR overlay.
            val singleUseCaseResultArAutoSelectedSharedFlow =
                remember { MutableSharedFlow<FrameHandler.Frame>(extraBufferCapacity = Int.MAX_VALUE) }

            // -----------------------------------------------------------
            //    Handle results from the scanner use cases
            val barcodesArResultHandler = remember {
                // Remembered so a single handler instance is kept across recompositions.
                // Successful results go to both flows and failures only to the result flow.
                BarcodeScannerFrameHandler.ResultHandler { result ->
                    if (result is FrameHandlerResult.Success) {
                        // runBlocking lets this non-suspending callback call the suspending flow
                        // helpers, blocking the thread that delivers the result until they return.
                        // Because the flows have unbounded extra buffers, an emit to an active
                        // collector never waits for it.
                        runBlocking {
                            singleUseCaseResultSharedFlow.barcodesArResultHandlerSuccess(
                                result,
                                singleUseCaseResultArAutoSelectedSharedFlow
                            )
                        }
                    } else {
                        // On failure the auto-selected frame flow is not passed, so only the
                        // result flow is informed.
                        runBlocking {
                            singleUseCaseResultSharedFlow.barcodesArResultHandlerFailure()
                        }
                    }
                    // Both branches end by returning false to the frame handler.
                    false
                }
            }
            // The background is painted across the full box, including behind the top bar when
            // content overlaps it.
            val contentModifier = Modifier.fillMaxSize().background(backgroundColor)

            // The finder keeps clear of the sheet peek, the space below the scanner and the top
            // safe area measured by the fab.
            GalleroScaffold(
                modifier = contentModifier,
                scaffoldState = bottomSheetScaffoldState,
                overlayContentWithTopBar = isContentBehindTopBar,
                floatingActionBarSheetPadding = getActionBarBottomPadding(
                    maxWidth,
                    boxHeight,
                    useCase
                ),
                floatingActionBarScrollBottom = calculateFabScreenBottomPadding(
                    maxWidth,
                    boxHeight,
                    useCase
                ),
                floatingActionBarPosition = FabPosition.Center,
                sheetShape = RoundedCornerShape(
                    topStart = Constants.Ui.bottomSheetCornerRadius,
                    topEnd = Constants.Ui.bottomSheetCornerRadius
                ),
                sheetPickHeight = sheetPickHeight,
                backgroundColor = backgroundColor,

                // sheet content, for the modes that list their barcodes
                sheetContent = if (useCase is SingleScanningMode) null else {
                    {
                        // Only the multiple and find-and-pick modes get sheet content; single mode
                        // passes null and so has no sheet. The sheet gets the shared state and
                        // scope so it can expand or collapse itself.
                        ScaffoldSheet(
                            viewModel = viewModel,
                            bottomSheetScaffoldState = bottomSheetState,
                            coroutineScope = coroutineScope,
                            useCase = useCase
                        )
                    }
                },
                // top bar
                topBar = { ScaffoldTopBar(configuration, onBarcodeScannerClosed) },
                floatingActionBar = { ScaffoldFab(density, boxHeight, configuration, topSafeArea, viewModel) },
                sheetBackgroundColor = when (useCase) {
                    is MultipleScanningMode -> useCase.sheetContent.sheetColor.colorOrPalette()
                    is FindAndPickScanningMode -> useCase.sheetContent.sheetColor.colorOrPalette()
                    else -> configuration.palette.sbColorSurface.colorOrPalette()
                }
            ) { paddingValues ->
                ScaffoldContent(
                    modifier = modifier,
                    isArOverlayVisible = isArOverlayVisible,
                    context = context,
                    configuration = configuration,
                    bottomSafeArea = sheetPickHeight + bottomSafeArea,
                    topSafeArea = topSafeArea,
                    viewModel = viewModel,
                    backgroundColor = backgroundColor,
                    useCase = useCase,
                    singleUseCaseResultSharedFlow = singleUseCaseResultSharedFlow,
                    singleUseCaseResultArAutoSelectedSharedFlow = singleUseCaseResultArAutoSelectedSharedFlow,
                    density = density,
                    paddingValues = paddingValues,
                    previewMode = previewMode,
                    barcodesArResultHandler = barcodesArResultHandler,
                    coroutineScope = coroutineScope,
                    bottomSheetScaffoldState = bottomSheetState,
                )
            }

            // use case specific dialogs
            when (viewModel) {
                is SingleScanningUseCaseViewModel -> SingleUseCaseDialogs(viewModel, configuration)
                is MultipleScanningUseCaseViewModel -> MultipleUseCaseDialogs(viewModel, configuration)
                is FindAndPickUseCaseViewModel -> FindAndPickUseCaseDialogs(viewModel, configuration)
                else -> {}
            }
        } else {
            // Without the permission only the permission view is shown, with zero extra top
            // padding; closing it reports CanceledByUser.
            GalleroCameraPermissionView(
                modifier,
                configuration.cameraPermission,
                0.dp,
                { onBarcodeScannerClosed(CanceledByUser) }
            )
        }
    }
}
