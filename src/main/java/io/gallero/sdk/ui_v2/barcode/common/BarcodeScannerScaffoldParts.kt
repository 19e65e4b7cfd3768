/*
 * Builds the shared parts of the barcode scanner screen's scaffold: the top bar, the list sheet,
 * the camera action bar and the camera area with its optional AR overlay. ScaffoldFab measures the
 * action bar and writes its height into a shared topSafeArea state. ScaffoldContent reads that
 * state to keep the finder and the hint above the bar. Frame results reach the AR overlay through
 * two shared flows: the barcodesAr handlers fill them, and the AR views read them. Back presses
 * pass through backNavigation, which asks the view model first.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.DefaultBarcodeScanner
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui_v2.barcode.components.FindAndPickBottomSheet
import io.gallero.sdk.ui_v2.barcode.components.MultipleBarcodesBottomSheet
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCamera
import io.gallero.sdk.ui_v2.common.components.ArComposeView
import io.gallero.sdk.ui_v2.common.components.BottomSheetState
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.components.GalleroCameraActionBar
import io.gallero.sdk.ui_v2.common.components.toFinder
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The screen's body: the [BarcodeScannerViewInternalBoxContent] of the configuration, inside the
 * caller's box.
 */
@Composable
internal fun BoxWithConstraintsScope.BarcodeScannerContent(
    enableBackNavigation: Boolean,
    config: BarcodeScannerScreenConfiguration,
    isInsPreview: Boolean,
    viewModel: BaseBarcodeViewModel,
    modifier: Modifier,
    onBarcodeScannerClosed: (CloseReason) -> Unit,
    context: Context,
) {
    // Keyed only on the view model, so the content object and every argument it captured are kept
    // across recompositions. A changed config, modifier or callback reaches it only together with
    // a new view model.
    val content = remember(viewModel) {
        BarcodeScannerViewInternalBoxContent(enableBackNavigation, config, isInsPreview, viewModel, modifier, onBarcodeScannerClosed, context)
    }
    with(content) { invoke() }
}

/**
 * Back first lets the view model close its dialog, then collapses an expanded list sheet, and only
 * then closes the screen as cancelled by the user.
 */
internal fun CoroutineScope.backNavigation(
    viewModel: BaseBarcodeViewModel,
    bottomSheetState: BottomSheetState,
    onBarcodeScannerClosed: (CloseReason) -> Unit,
) {
    // goBack returns false when the view model consumed the press itself; the single mode does
    // this by closing its dialog. Then neither the sheet nor the screen reacts.
    if (!viewModel.goBack()) return
    if (bottomSheetState.isExpanded) {
        // Collapsing runs in a coroutine launched from this scope, so the function returns before
        // the sheet has finished moving.
        launch { bottomSheetState.collapse() }
    } else {
        // Reached only when the view model let the press through and the sheet is already
        // collapsed.
        onBarcodeScannerClosed(CanceledByUser)
    }
}

/** Hands a frame's barcodes and the frame itself to the AR overlay. */
internal suspend fun MutableSharedFlow<BarcodeScannerResult>.barcodesArResultHandlerSuccess(
    result: FrameHandlerResult.Success<BarcodeScannerResult?>,
    frameFlow: MutableSharedFlow<FrameHandler.Frame>,
) {
    // The frame goes out first, then the barcodes found in it, on two separate flows that the AR
    // views collect.
    frameFlow.emit(result.frame)
    // A success without a result is sent as an empty list, so the overlay drops the barcodes of
    // the previous frame instead of keeping them.
    emit(result.value ?: BarcodeScannerResult(emptyList(), false))
}

/** A refused frame clears the AR overlay. */
internal suspend fun MutableSharedFlow<BarcodeScannerResult>.barcodesArResultHandlerFailure() {
    // Same empty result as a success without value, so boxes never linger after a failed frame.
    emit(BarcodeScannerResult(emptyList(), false))
}

/** The top bar: the cancel button and the title, unless the bar is hidden. */
@Composable
internal fun ScaffoldTopBar(
    configuration: BarcodeScannerScreenConfiguration,
    onBarcodeScannerClosed: (CloseReason) -> Unit,
) {
    val topBar = configuration.topBar
    // A hidden bar composes nothing and takes no height.
    if (topBar.mode == TopBarMode.HIDDEN) return
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (topBar.mode == TopBarMode.SOLID) topBar.backgroundColor.colorOrPalette() else Color.Transparent)
            .padding(top = io.gallero.sdk.ui_v2.common.components.getSaveAreaPadding().calculateTopPadding())
            .height(56.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        if (topBar.title.visible) {
            // The title fills the whole width and is centred there, so it stays centred on screen
            // whatever the cancel button's width.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = topBar.title.textValue(),
                color = topBar.title.color.colorOrPalette(),
                textAlign = TextAlign.Center,
                style = LocalGalleroTheme.current.typography.subtitle1.withShadow(topBar.title)
            )
        }
        // Drawn after the title, so it sits on top of it at the start edge given by CenterStart.
        GalleroButton(config = topBar.cancelButton, onClick = { onBarcodeScannerClosed(CanceledByUser) })
    }
}

/**
 * The list sheet of the multiple and find-and-pick modes; while it is expanded the camera counts
 * as covered, so no frames are counted.
 */
@Composable
internal fun ScaffoldSheet(
    viewModel: BaseBarcodeViewModel,
    bottomSheetScaffoldState: BottomSheetState,
    coroutineScope: CoroutineScope,
    useCase: BarcodeUseCase,
) {
    // Reruns on every expand and collapse. cameraHovered is true only while the sheet is
    // collapsed, and the single mode counts frames only while it is true.
    LaunchedEffect(bottomSheetScaffoldState.isExpanded) {
        viewModel.cameraHovered.value = !bottomSheetScaffoldState.isExpanded
    }
    // Used by the sheets' start-scanning button; collapse needs a coroutine, hence the launch in
    // the caller's scope.
    val collapse: () -> Unit = { coroutineScope.launch { bottomSheetScaffoldState.collapse() } }
    when {
        // Both the view model type and the use case type must match. On any other pairing the when
        // has no branch, and no sheet is drawn.
        viewModel is MultipleScanningUseCaseViewModel && useCase is MultipleScanningMode -> MultipleBarcodesBottomSheet(
            config = useCase,
            items = viewModel.barcodes.collectAsState().value,
            barcodesCount = viewModel.count.collectAsState().value,
            isLoading = viewModel.isLoading.collectAsState().value,
            submitEnabled = viewModel.submitEnabled.collectAsState().value,
            onStartScanning = collapse,
            onClearClick = viewModel::onClearClick,
            onSubmitClick = viewModel::onSubmitClick,
            onItemDelete = viewModel::onItemDelete,
            onCounterPlus = viewModel::onCounterPlus,
            onCounterMinus = viewModel::onCounterMinus,
            onCounterManual = viewModel::onCounterManual,
        )
        viewModel is FindAndPickUseCaseViewModel && useCase is FindAndPickScanningMode -> FindAndPickBottomSheet(
            config = useCase,
            items = viewModel.barcodes.collectAsState(),
            count = viewModel.count.collectAsState(),
            submitButtonEnabled = viewModel.submitButtonEnabled.collectAsState(),
            requestedCount = viewModel.requestedCount.collectAsState(),
            onResetClick = viewModel::onResetClick,
            onSubmitClick = viewModel::onSubmitClick,
            onStartScanning = collapse,
            onItemReset = viewModel::onItemReset,
            onCounterPlus = viewModel::onCounterPlus,
            onCounterMinus = viewModel::onCounterMinus,
            onCounterManual = viewModel::onCounterManual,
        )
    }
}

/** The camera's action bar (flash, zoom, camera); its height is the top of the area it covers. */
@Composable
internal fun ScaffoldFab(
    density: Density,
    boxHeight: Dp,
    configuration: BarcodeScannerScreenConfiguration,
    topSafeArea: MutableState<Dp>,
    viewModel: BaseBarcodeViewModel,
) {
    // Remembered so the same scope serves every recomposition; emitting to actions suspends, so
    // each click launches into it.
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    Row(modifier = Modifier.onGloballyPositioned {
        // Runs after each layout. The bar's pixel height is turned into dp and capped at the box
        // height: 168px at density 3 gives 56dp, and in a 40dp box it is cut to 40dp.
        // ScaffoldContent adds this value to its bottom insets.
        topSafeArea.value = with(density) { it.size.height.toDp() }.coerceAtMost(boxHeight)
    }) {
        GalleroCameraActionBar(
            config = configuration.actionBar,
            flashEnabled = viewModel.flashEnabled.collectAsState(),
            cameraModule = viewModel.cameraModule.collectAsState(),
            flashButtonEnabled = viewModel.flashButtonEnabled.collectAsState(),
            zoomState = viewModel.zoomFactorUi.collectAsState(),
            onAction = { action -> scope.launch { viewModel.actions.emit(action) } }
        )
    }
}

/**
 * The camera with the finder and the user guidance; the frame handler of the use case is attached
 * once the camera is ready (not in previews), and with the AR overlay its results also go to the
 * overlay.
 */
@Composable
internal fun ScaffoldContent(
    modifier: Modifier,
    isArOverlayVisible: Boolean,
    context: Context,
    configuration: BarcodeScannerScreenConfiguration,
    bottomSafeArea: Dp,
    topSafeArea: MutableState<Dp>,
    viewModel: BaseBarcodeViewModel,
    backgroundColor: Color,
    useCase: BarcodeUseCase,
    singleUseCaseResultSharedFlow: MutableSharedFlow<BarcodeScannerResult>,
    singleUseCaseResultArAutoSelectedSharedFlow: MutableSharedFlow<FrameHandler.Frame>,
    density: Density,
    paddingValues: PaddingValues,
    previewMode: Boolean,
    barcodesArResultHandler: BarcodeScannerFrameHandler.ResultHandler,
    coroutineScope: CoroutineScope,
    bottomSheetScaffoldState: BottomSheetState,
) {
    // The camera fills the box, and the fallback hint column below is stacked over it.
    Box(modifier = Modifier.fillMaxSize()) {
        GalleroComposeCamera(
            modifier = Modifier.fillMaxSize(),
            viewModel = viewModel,
            background = backgroundColor,
            view = if (isArOverlayVisible) remember {
                ArComposeView(context).apply {
                    setContent {
                        // Find-and-pick has its own AR view and every other view model gets the
                        // default one. Both read the two flows filled by barcodesArResultHandler.
                        if (viewModel is FindAndPickUseCaseViewModel) {
                            FindAndPickArView(singleUseCaseResultSharedFlow, singleUseCaseResultArAutoSelectedSharedFlow, viewModel, configuration, density)
                        } else {
                            DefaultArView(singleUseCaseResultSharedFlow, singleUseCaseResultArAutoSelectedSharedFlow, viewModel, configuration, density)
                        }
                    }
                }
            } else null,
            finderConfiguration = configuration.viewFinder.toFinder(
                bottomPadding = bottomSafeArea + topSafeArea.value,
                topPadding = paddingValues.calculateTopPadding(),
                bottomInfo = { Hint(Modifier.fillMaxWidth(), configuration) },
            ),
            onCameraReady = { camera ->
                if (!previewMode) {
                    // The use case's frame handler gets the camera frames from now on.
                    camera.addFrameHandler(viewModel.frameHandler)
                    // The AR result handler is added only with the overlay; it feeds the flows
                    // that the AR views read.
                    if (isArOverlayVisible) viewModel.frameHandler.addResultHandler(barcodesArResultHandler)
                }
            }
        )
        // Without a visible ViewFinderConfiguration, the hint is laid out here instead. It is
        // aligned to the bottom, above the same combined inset the finder uses.
        if (!configuration.viewFinder.let { it is io.gallero.sdk.ui_v2.common.ViewFinderConfiguration && it.visible }) {
            Column(Modifier.fillMaxSize().padding(bottom = bottomSafeArea + topSafeArea.value), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Bottom) {
                Hint(Modifier.fillMaxWidth(), configuration)
            }
        }
    }
}

/** The view model of the previews: the configured screen with nothing scanning behind it. */
internal class StubViewModel(override val configuration: BarcodeScannerScreenConfiguration) : BaseBarcodeViewModel(
    configuration.cameraConfiguration, BarcodeNativeConfiguration(), Dispatchers.Main, false, SilentSoundController()
) {
    /**
     * Supplies the frame handler the base class declares, built on a default scanner; nothing is
     * attached to it here.
     */
    override val frameHandler = BarcodeScannerFrameHandler(DefaultBarcodeScanner())
    /**
     * AR taps are ignored in previews.
     */
    override fun onArBarcodeItemClick(barcodeItem: io.gallero.sdk.barcode.BarcodeItem) {}
    /**
     * Submitting only closes the screen, since no result exists.
     */
    override fun submitCurrentResult() = forceClose()

    /**
     * Plays nothing and never vibrates. Each setter only stores its value, so each getter returns
     * what was last set, starting from false, false and 0.
     */
    private class SilentSoundController : SoundController {
        private var bleepEnabled = false
        private var vibrationEnabled = false
        private var bleepResId = 0
        override fun setUp() {}
        override fun playBleepSound() {}
        override fun release() {}
        override fun getBleepEnabled() = bleepEnabled
        override fun setBleepEnabled(enabled: Boolean) { bleepEnabled = enabled }
        override fun getVibrationEnabled() = vibrationEnabled
        override fun setVibrationEnabled(enabled: Boolean) { vibrationEnabled = enabled }
        override fun getBleepResId() = bleepResId
        override fun setBleepResId(resId: Int) { bleepResId = resId }
    }
}
