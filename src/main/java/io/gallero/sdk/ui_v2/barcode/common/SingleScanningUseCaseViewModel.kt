/*
 * Runs the single scanning mode. Frames from the frame handler are gated by scanProcessingEnabled;
 * the first accepted barcode, or one tapped in the AR overlay, enters onBarcodePicked. That method
 * moves uiSteps through loading, mapping failure or presenting, then submits. Dialog buttons and
 * AR taps arrive as UiActions on the action flow, and processAction applies them to uiSteps. The
 * dialog visibility and the scanning gate are both derived from uiSteps. A submit emits one
 * barcode with count 1 and either finishes or, with continuous scanning, returns to Scanning after
 * the initial delay.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.lifecycle.viewModelScope
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeRegexFilter
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui_v2.barcode.common.mappers.toSdk
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.viewmodel.Result
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext

/**
 * Where the single scanning mode stands: scanning, loading the mapped data of the picked barcode,
 * showing that mapping failed, presenting the barcode for confirmation, or done.
 */
sealed class SingleScanningStep {
    /**
     * The only step in which frames are turned into picks.
     */
    object Scanning : SingleScanningStep()
    /**
     * Entered only when a barcode item mapper is set.
     */
    class LoadingData(val data: BarcodeFormattedData) : SingleScanningStep()
    class MappingFailure(val data: BarcodeFormattedData) : SingleScanningStep()
    class PresentingResult(val data: BarcodeFormattedData) : SingleScanningStep()
    object Finished : SingleScanningStep()
}

/**
 * Scans one barcode: the one nearest the finder's centre (or the one tapped in the AR overlay
 * without automatic selection), mapped if a mapper is set, confirmed if the confirmation sheet is
 * enabled, then returned.
 */
internal class SingleScanningUseCaseViewModel(
    override val configuration: BarcodeScannerScreenConfiguration,
    nativeConfiguration: BarcodeNativeConfiguration,
    scanner: BarcodeScanner,
    dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    beeper: SoundController,
) : BaseBarcodeViewModel(
    configuration.cameraConfiguration,
    nativeConfiguration,
    dispatcher,
    flashAvailable,
    beeper
) {

    /**
     * A precondition: the configuration must hold a SingleScanningMode. Otherwise construction
     * throws here.
     */
    private val useCase = configuration.useCase as SingleScanningMode

    override val frameHandler: BarcodeScannerFrameHandler = BarcodeScannerFrameHandler(scanner)

    override val barcodeInfoMapping: BarcodeInfoMapping? = useCase.barcodeInfoMapping
    /**
     * Null when there is no mapping or no mapper in it. The pick then skips loading and presents
     * or submits at once.
     */
    override val barcodeItemMapper: BarcodeItemMapper? = barcodeInfoMapping?.barcodeItemMapper

    /**
     * The single source of the mode's state: the dialog visibility, the scanning gate and every
     * action handler read or write it.
     */
    val uiSteps = MutableStateFlow<SingleScanningStep>(SingleScanningStep.Scanning)

    /** The dialog shows while a picked barcode is loaded, failed or presented. */
    val showConfirmationDialog: StateFlow<Boolean> = uiSteps
        .map { it is SingleScanningStep.LoadingData || it is SingleScanningStep.MappingFailure || it is SingleScanningStep.PresentingResult }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Frames count only while scanning with the permission granted and nothing covering the camera. */
    private val scanProcessingEnabled = combine(permissionEnabled, cameraHovered, uiSteps) { permission, hovered, step ->
        permission && hovered && step == SingleScanningStep.Scanning
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Called for each processed frame.
     */
    private val resultHandler = BarcodeScannerFrameHandler.ResultHandler {
        when (it) {
            is FrameHandlerResult.Success -> {
                // A success without a value counts as no barcodes.
                val barcodes = it.value?.barcodes.orEmpty()
                // With the AR overlay but no automatic selection, the barcode is picked by a tap.
                if (scanProcessingEnabled.value && barcodes.isNotEmpty() &&
                    (!useCase.arOverlay.visible || useCase.arOverlay.automaticSelectionEnabled)
                ) {
                    // Only one barcode of the frame is taken, the one getFocusedBarcode returns
                    // for this frame. If it returns null, nothing happens.
                    barcodes.getFocusedBarcode(it.frame)?.let { item -> onBarcodePicked(item) }
                }
            }
            is FrameHandlerResult.Failure -> viewModelScope.launch { resultHandlerFailure() }
        }
        false
    }

    /**
     * Beeper and auto-cancel timeout are set up first. The scanner is configured before the result
     * handler is registered, and the initial scan delay is started last.
     */
    init {
        setupBeeper(configuration.sound, configuration.vibration.enabled)
        setUpAutoCancelTimeout()

        scanner.setConfiguration(configuration.scannerConfiguration.toSdk().also {
            // With the AR overlay visible, the scanner is told to optimise its results for
            // overlays.
            if (useCase.arOverlay.visible) it.optimizedForOverlays = true
        })
        // A blank regex means no filter is set.
        configuration.scannerConfiguration.barcodesRegexFilter.takeUnless { it.isBlank() }?.let {
            frameHandler.setBarcodeFilter(BarcodeRegexFilter(it))
        }
        frameHandler.addResultHandler(resultHandler)
        // The handler's on/off switch follows frameHandlerEnabled for the view model's lifetime.
        frameHandlerEnabled.onEach { frameHandler.setEnabled(it) }.launchIn(viewModelScope)

        setInitialScanDelay()
    }

    /**
     * Takes the barcode out of scanning: maps it when a mapper is set, then presents or returns it.
     */
    private fun onBarcodePicked(item: BarcodeItem) {
        // The item's display data is built at once and marked not loading, because this mode shows
        // loading through its step instead.
        val data = getNewBarcodeData(item).copy(isLoading = false)
        val mapper = barcodeItemMapper
        // The step leaves Scanning at once, before the coroutine runs, which closes the scanning
        // gate. Without a mapper it is set to Finished, and present then changes it to
        // PresentingResult if the sheet is enabled.
        uiSteps.value = if (mapper != null) SingleScanningStep.LoadingData(data) else SingleScanningStep.Finished
        viewModelScope.launch(dispatcher) {
            playBleepSound()
            if (mapper == null) {
                present(data)
                return@launch
            }
            val mapped = try {
                // A mapping that outlasts mappingTimeout, or throws IllegalStateException, becomes
                // null and then a MappingFailure. Other exceptions are not caught here.
                withTimeoutOrNull(mappingTimeout) { loadData(mapper, item.toV2(1)) }
            } catch (e: IllegalStateException) {
                null
            }
            // A barcode discarded while it was loading stays discarded.
            if (uiSteps.value !is SingleScanningStep.LoadingData) return@launch
            if (mapped == null) {
                uiSteps.value = SingleScanningStep.MappingFailure(data)
            } else {
                // Only title, subtitle and image come from the mapper; the rest of the scanned
                // data is kept.
                present(data.copy(title = mapped.title, subtitle = mapped.subtitle, barcodeImage = mapped.barcodeImage))
            }
        }
    }

    private suspend fun present(data: BarcodeFormattedData) {
        if (useCase.confirmationSheetEnabled) {
            uiSteps.value = SingleScanningStep.PresentingResult(data)
        } else {
            submit(data)
        }
    }

    private suspend fun submit(data: BarcodeFormattedData) {
        // Without a barcode item, nothing is emitted and the step is left unchanged.
        val item = data.barcodeItem ?: return
        uiSteps.value = SingleScanningStep.Finished
        // The result holds one item, counted once, with the current zoom factor.
        resultFlow.emit(
            Result.Success(BarcodeScannerUiResult(listOf(item.toV2(1)), zoomState.value.zoomFactor))
        )
        // With continuous scanning the screen stays open for the next barcode.
        if (enableContinuousScanning) {
            // The initial delay is restarted before the step returns to Scanning, so the same
            // barcode is not picked again at once.
            setInitialScanDelay()
            uiSteps.value = SingleScanningStep.Scanning
        }
    }

    override suspend fun processAction(action: UiAction) {
        when (action) {
            is BarcodeSubmit -> (uiSteps.value as? SingleScanningStep.PresentingResult)?.let { submit(it.data) }
            is BarcodeCancelError -> uiSteps.value = SingleScanningStep.Scanning
            is BarcodeRetryMapping -> (uiSteps.value as? SingleScanningStep.MappingFailure)?.data?.barcodeItem?.let {
                uiSteps.value = SingleScanningStep.Scanning
                onBarcodePicked(it)
            }
            is BarcodeArClicked -> if (uiSteps.value == SingleScanningStep.Scanning) onBarcodePicked(action.barcodeItem)
            else -> super.processAction(action)
        }
    }

    override fun onArBarcodeItemClick(barcodeItem: BarcodeItem) {
        // Taps become actions, so they are applied in order with the dialog actions.
        viewModelScope.launch { actions.emit(BarcodeArClicked(barcodeItem)) }
    }

    /** The presented barcode is confirmed. */
    fun onSubmitClick() {
        viewModelScope.launch { actions.emit(BarcodeSubmit) }
    }

    /** The presented or failed barcode is discarded and scanning goes on. */
    fun onCancelClick() {
        viewModelScope.launch { actions.emit(BarcodeCancelError) }
    }

    fun onRetryClick() {
        viewModelScope.launch { actions.emit(BarcodeRetryMapping) }
    }

    /**
     * A presented barcode is submitted as if confirmed; in any other step the screen is closed.
     */
    override fun submitCurrentResult() {
        viewModelScope.launch {
            if (uiSteps.value is SingleScanningStep.PresentingResult) actions.emit(BarcodeSubmit) else forceClose()
        }
    }

    /** Back first closes the dialog and goes on scanning. */
    override fun goBack(): Boolean = when (uiSteps.value) {
        is SingleScanningStep.LoadingData,
        is SingleScanningStep.MappingFailure,
        is SingleScanningStep.PresentingResult -> {
            // Returning false tells backNavigation that the press is consumed, so the screen stays
            // open.
            onCancelClick()
            false
        }
        else -> super.goBack()
    }
}
