/*
 * Drives a find-and-pick barcode screen, where the user scans a fixed list of expected barcodes
 * and counts how many of each were picked. The expected barcodes are registered at start-up as
 * entries in the inherited scannedBarcodes map, keyed by their raw value. Camera frames reach
 * resultHandler and are turned into counter actions by processBarcodeResult and
 * processBarcodeItem; user taps are emitted as UiActions. Both kinds of action are handled in
 * processAction, which emits to barcodeActions, switches dialogs, or emits the final result.
 * Public counts and submit state are derived from scannedBarcodes through chained StateFlows, and
 * any open dialog pauses frame processing.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.lifecycle.viewModelScope
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeRegexFilter
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui_v2.barcode.common.mappers.toSdk
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.common.camera.ZoomCameraValue
import io.gallero.sdk.ui_v2.common.utils.currentSyncTimeMillis
import io.gallero.sdk.ui_v2.common.viewmodel.Result
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Class is responsible for scanning barcodes via `frameHandler` associated with `BarcodeScanner`.
 * It keeps track for barcodes, calculates scanning progress, plays sound and invokes callback when result found.
 */
internal class FindAndPickUseCaseViewModel(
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
     * Which dialog is shown. Any value other than None makes scanProcessingEnabled false, so
     * frames are dropped while a dialog is open.
     */
    sealed class FindAndPickDialog
    object None : FindAndPickDialog()
    object FindAndPickDialogPartial : FindAndPickDialog()
    object FindAndPickDialogConfirmation : FindAndPickDialog()
    class FindAndPickDialogEditCount(val data: ManualEditDialogData) : FindAndPickDialog()

    //region Internal UI state: :)
    val dialog = MutableStateFlow<FindAndPickDialog>(None)

    /**
     * Started eagerly so the value is current even before the UI collects it.
     */
    val showDialog = dialog.map { it != None }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private val useCase: FindAndPickScanningMode
    override val frameHandler: BarcodeScannerFrameHandler
    private val arOverlayEnabled: Boolean
    private val arOverlayAutoSelectionEnabled: Boolean

    /**
     * Assigned once in init. It is the single gate that resultHandler checks for each successful
     * frame.
     */
    private var scanProcessingEnabled: StateFlow<Boolean>

    //endregion

    //region Actions
    private object BarcodeCancelConfirmation : UiAction
    /**
     * Private actions exist only inside this view model. processAction handles them alongside the
     * shared BarcodeAction types.
     */
    private object BarcodeReset : UiAction
    private class BarcodeDeleteItem(val uuid: String) : UiAction
    private class BarcodeEditCount(val uuid: String) : UiAction
    private object BarcodeCancelCounter : UiAction
    private class BarcodeSetCount(val uuid: String, val count: Int) : UiAction
    //endregion

    //region Public UI state
    val barcodes: StateFlow<List<BarcodeFormattedData>>
    val count: StateFlow<Int>  // total scanned count
    val requestedCount: StateFlow<Int>  // total expected count
    val submitButtonEnabled: StateFlow<Boolean>
    //endregion

    private val resultHandler: BarcodeScannerFrameHandler.ResultHandler =
        BarcodeScannerFrameHandler.ResultHandler {
            // Failures are passed on to the base class handler. Successful frames are processed
            // synchronously on the frame handler's callback.
            when (it) {
                is FrameHandlerResult.Failure -> viewModelScope.launch { resultHandlerFailure() }
                is FrameHandlerResult.Success -> {
                    // Only frames with at least one barcode are handled, and only while the camera
                    // permission is granted, the camera is hovered (uncovered) and no dialog is open.
                    // Frames arriving otherwise are dropped, not queued.
                    if (scanProcessingEnabled.value && it.value?.barcodes?.isNotEmpty() == true) {
                        // The cast only widens the generic type, because the frame handler here is
                        // a BarcodeScannerFrameHandler.
                        @Suppress("UNCHECKED_CAST")
                        processBarcodeResult(it as FrameHandlerResult.Success<BarcodeScannerResult>)
                    }
                }
            }
            // The handler returns false for every frame, whether it was processed or dropped.
            false
        }

    init {
        // Throws ClassCastException if the screen configuration carries a different scanning mode,
        // so this view model must only be built for find-and-pick.
        useCase = configuration.useCase as FindAndPickScanningMode
        frameHandler = BarcodeScannerFrameHandler(scanner)
        arOverlayEnabled = useCase.arOverlay.visible
        arOverlayAutoSelectionEnabled = useCase.arOverlay.automaticSelectionEnabled

        // Processing is on only when all three hold. For example, opening the edit-count dialog
        // pauses scanning until BarcodeSetCount or BarcodeCancelCounter sets dialog back to None.
        scanProcessingEnabled = combine(
            permissionEnabled,
            cameraHovered,
            dialog
        ) { permissionGranted, hovered, currentDialog ->
            permissionGranted && hovered && currentDialog == None
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

        // Lists entries in the map's iteration order. Entries registered at start-up appear even
        // before they are scanned, with their count at its default value.
        barcodes = scannedBarcodes
            .map { it.values.toList() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList()
            )

        count = barcodes
            .map { barcodes -> barcodes.sumOf { it.count } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

        requestedCount = barcodes
            .map { barcodes -> barcodes.sumOf { it.expectedCount } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

        // With count 3 of 5 requested, the button is enabled only if allowPartialScan is set. With
        // no expected barcodes, 0 >= 0 enables it at once.
        submitButtonEnabled = count.combine(requestedCount) { count, requestedCount ->
            (count > 0 && useCase.allowPartialScan) || (count >= requestedCount)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

        // Register all expected barcodes
        viewModelScope.launch {
            // Registrations run in parallel. Expected barcodes sharing a barcodeValue end up as
            // one entry, because the map key is that value.
            useCase.expectedBarcodes.map { expectedBarcode ->
                async { onRegisterExpectedBarcode(expectedBarcode) }
            }.awaitAll()
        }

        // Beeper, auto-cancel timeout and initial scan delay are set up in the base class before
        // the frame handler starts receiving frames.
        setupBeeper(configuration.sound, configuration.vibration.enabled)

        setUpAutoCancelTimeout()

        // Set up scanner config and frameHandler
        val scannerConfiguration = configuration.scannerConfiguration.toSdk()
            .also { if (arOverlayEnabled) it.optimizedForOverlays = true }
        // When the AR overlay is visible, the SDK configuration is switched to overlay-optimised
        // mode before it is applied.
        scanner.setConfiguration(scannerConfiguration)

        // A null or blank regex installs no filter, so every decoded barcode reaches
        // resultHandler.
        configuration.scannerConfiguration.barcodesRegexFilter
            .takeUnless { it.isNullOrBlank() }?.let {
                frameHandler.setBarcodeFilter(BarcodeRegexFilter(it))
            }
        frameHandler.setScanningInterval(DEFAULT_SCANNING_INTERVAL_MS)
        frameHandler.addResultHandler(resultHandler)
        // Keeps the frame handler's enabled flag in sync with the base class state for as long as
        // viewModelScope lives.
        frameHandlerEnabled.onEach { frameHandler.setEnabled(it) }.launchIn(viewModelScope)

        setInitialScanDelay()
    }

    private fun processBarcodeResult(
        scannerResult: FrameHandlerResult.Success<BarcodeScannerResult>
    ) {
        // runBlocking holds the frame callback thread until every action from this frame has been
        // processed. The next frame therefore sees the updated counts and timestamps.
        runBlocking {
            // With an AR overlay but no automatic selection, frames never change counts. Only taps
            // that go through proceedArClick do.
            if (arOverlayEnabled && !arOverlayAutoSelectionEnabled) return@runBlocking

            val sdkBarcodes = scannerResult.value?.barcodes ?: return@runBlocking
            // Duplicates of the same text within one frame count once. For example, two reads of
            // "A" in a frame yield a single CounterUp.
            val uniqSdkBarcodes = sdkBarcodes.distinctBy { getUniqueBarcodeUUID(it) }
            if (uniqSdkBarcodes.isEmpty()) return@runBlocking

            // At this point we have barcodes sdk entities
            val actions = uniqSdkBarcodes.map { sdkItem -> processBarcodeItem(sdkItem) }.flatten()

            if (actions.isNotEmpty()) {
                // Beeps once per frame that produced any action, not once per barcode.
                playBleepSound()
            }
            actions.map {
                viewModelScope.async { processAction(it) }
            }.awaitAll()
        }
    }

    /**
     * Adds or overwrites the entry for this barcode's value. The title, if present, replaces the
     * value in the display only; the key stays barcodeValue.
     */
    override suspend fun onRegisterExpectedBarcode(expectedBarcode: ExpectedBarcode) {
        val objectMap = scannedBarcodes.value
        scannedBarcodes.value = objectMap.plus(
            getUuid(expectedBarcode) to BarcodeFormattedData(
                uuid = getUuid(expectedBarcode),
                barcodeValue = expectedBarcode.title ?: expectedBarcode.barcodeValue,
                symbology = "", // We don't know
                barcodeImage = expectedBarcode.image ?: "BARCODE_IMAGE",
                expectedCount = expectedBarcode.count
            )
        )
    }

    // Result processing flow: from sdk result to Actions
    private fun processBarcodeItem(barcodeItem: BarcodeItem): List<BarcodeAction> {
        // Only barcodes that already have an entry in scannedBarcodes produce actions. Any other
        // scanned value yields an empty list and is ignored.
        val uuid = getUuid(barcodeItem)
        val actions = mutableListOf<BarcodeAction>()
        val targetUuid = getUuid(barcodeItem)
        scannedBarcodes.value[targetUuid]?.let { object_ ->
            object_.timestamp?.also {
                // Throttles repeat counting. With a timestamp of 1000, now at 1500 and
                // countingRepeatDelay at 1000, the gap of 500 is too short, so nothing happens.
                if (currentSyncTimeMillis() - it < useCase.countingRepeatDelay) return emptyList()
            }
            // Stops once the expected count is reached. With expected 3 and count 3 the barcode is
            // skipped. With expected 0 the range 1..count is always empty, so counting never
            // stops.
            if (object_.expectedCount in 1..object_.count)
                return emptyList()
            actions += BarcodeAction.CounterUp(uuid)
            barcodeItem.sourceImage?.toBitmap()?.let { img ->
                actions += BarcodeAction.UpdateImage(uuid, img)
            }
            // The timestamp is updated after the count so that the throttle above starts from this
            // scan.
            actions += BarcodeAction.UpdateTimestamp(uuid)
        }
        return actions
    }

    override fun getUniqueBarcodeUUID(item: BarcodeItem): String = getUuid(item)

    internal override fun getFormattedData(
        barcodeItem: BarcodeItem
    ): BarcodeFormattedData {
        // Found entries are returned with isError recomputed. A barcode not in the map gets fresh
        // data that carries the scanned item.
        val targetUuid = getUniqueBarcodeUUID(barcodeItem)

        return scannedBarcodes.value[targetUuid]?.let {
            it.copy(
                isError = (it.count <= 0 && !useCase.arOverlay.automaticSelectionEnabled)
            )
        } ?: BarcodeFormattedData(
            uuid = getUuid(barcodeItem),
            barcodeValue = barcodeItem.text,
            symbology = "",
            barcodeItem = barcodeItem
        )
    }

    /**
     * A scan matches an expected barcode only when its text equals barcodeValue exactly.
     */
    private fun getUuid(barcodeItem: BarcodeItem) = barcodeItem.text
    private fun getUuid(expectedBarcode: ExpectedBarcode) = expectedBarcode.barcodeValue

    // Actions processing and their side effects
    override suspend fun processAction(action: UiAction) {
        when (action) {
            is BarcodeAction.CounterUp -> {
                val target = action.uuid

                barcodeActions.emit(
                    BarcodeAction.CounterUp(target)
                )
                barcodeActions.emit(
                    BarcodeAction.UpdateTimestamp(target)
                )
            }

            is BarcodeAction.CounterDown -> {
                val target = action.uuid

                // Decrements only when the count is above zero, so counts never go negative.
                // Unknown uuids are ignored.
                scannedBarcodes.value[target]?.let { item ->
                    if (item.count > 0) {
                        barcodeActions.emit(
                            BarcodeAction.SetCount(target, item.count - 1)
                        )
                        barcodeActions.emit(
                            BarcodeAction.UpdateTimestamp(target)
                        )
                    }
                }
            }

            is BarcodeEditCount -> {
                val target = action.uuid

                scannedBarcodes.value[target]?.let { item ->
                    val data = ManualEditDialogData(
                        uuid = target,
                        count = item.count,
                        expectedCount = item.expectedCount
                    )
                    // Opening this dialog pauses frame processing through scanProcessingEnabled.
                    dialog.value = FindAndPickDialogEditCount(data)

                    barcodeActions.emit(
                        BarcodeAction.UpdateTimestamp(action.uuid)
                    )
                }
            }

            is BarcodeSetCount -> {
                val target = action.uuid
                val object_ = scannedBarcodes.value[target]

                // The dialog stays open if the uuid has no entry, because dialog is reset only
                // after a count was set.
                if (object_ != null) {
                    barcodeActions.emit(
                        BarcodeAction.SetCount(target, action.count)
                    )

                    dialog.value = None
                }
            }

            is BarcodeDeleteItem -> {
                val target = action.uuid
                barcodeActions.emit(
                    BarcodeAction.SetCount(target, 0)
                )
            }

            is BarcodeSubmit -> {
                // Items seen by the camera are converted from their BarcodeItem. Expected-only
                // entries get a new BarcodeItem whose text is the expected barcodeValue, or the
                // uuid as fallback, with the current count.
                if (barcodes.value.isNotEmpty()) {
                    resultFlow.emit(
                        Result.Success(
                            BarcodeScannerUiResult(
                                zoomFactor = (zoomState.value as ZoomCameraValue).zoomFactor,
                                items = barcodes.value.map { b ->
                                    (b.barcodeItem?.toV2(b.count)
                                        ?: BarcodeScannerUiItem(
                                            barcode = BarcodeItem(
                                                text = useCase.expectedBarcodes
                                                    .find { getUuid(it) == b.uuid }
                                                    ?.barcodeValue ?: b.uuid
                                            ),
                                            count = b.count
                                        )
                                        )
                                }
                            )
                        )
                    )

                    // In continuous mode the screen starts over after submitting: the scan delay
                    // is re-armed, the map is cleared and the expected barcodes are re-registered.
                    if (enableContinuousScanning) {
                        setInitialScanDelay()
                        resetScannedBarcodes()
                        resetMapping()
                    }
                }
            }

            is BarcodeReset -> {
                // Sets every count to zero but keeps the entries, so the expected list stays
                // visible.
                scannedBarcodes.value.forEach { (_, item) ->
                    barcodeActions.emit(
                        BarcodeAction.SetCount(item.uuid, 0)
                    )
                }
            }

            is BarcodeArClicked -> {
                val targetUuid = getUniqueBarcodeUUID(action.barcodeItem)

                proceedArClick(targetUuid, action.barcodeItem)
            }
            is BarcodeCancelCounter -> {
                dialog.value = None
            }
            is BarcodeCancelConfirmation -> {
                dialog.value = None
            }
            else -> super.processAction(action)
        }
    }

    /**
     * Re-registration runs in a launched coroutine, so it completes after this method has already
     * returned.
     */
    protected override fun resetScannedBarcodes() {
        super.resetScannedBarcodes()
        // Register all expected barcodes
        viewModelScope.launch {
            useCase.expectedBarcodes.map { expectedBarcode ->
                async { onRegisterExpectedBarcode(expectedBarcode) }
            }.awaitAll()
        }
    }

    private suspend fun proceedArClick(uuid: String, barcodeItem: BarcodeItem) {
        // A tap is ignored for unknown uuids, entries marked as errors, entries already at or
        // above their expected count (including any with expected 0), or when automatic selection
        // is on.
        scannedBarcodes.value[uuid]?.let { object_ ->
            if (object_.isError ||
                object_.count >= object_.expectedCount ||
                useCase.arOverlay.automaticSelectionEnabled
            ) return

            barcodeActions.emit(
                BarcodeAction.CounterUp(uuid)
            )
            barcodeItem.sourceImage?.toBitmap()?.also { img ->
                barcodeActions.emit(
                    BarcodeAction.UpdateImage(uuid, img)
                )
            }
            barcodeActions.emit(
                BarcodeAction.UpdateTimestamp(uuid)
            )
            // Bleeps only when the tap actually emitted a count change.
            playBleepSound()
        }
    }

    override fun shouldHighlight(barcodeItem: BarcodeItem): Boolean {
        val targetUuid = getUuid(barcodeItem)
        // Highlights only barcodes counted at least once. Unregistered values are never
        // highlighted.
        return scannedBarcodes.value[targetUuid]?.let { it.count > 0 } ?: false
    }

    override fun onArBarcodeItemClick(barcodeItem: BarcodeItem) {
        viewModelScope.launch {
            actions.emit(BarcodeArClicked(barcodeItem))
        }
    }

    // Incoming actions
    fun onResetClick() {
        viewModelScope.launch {
            actions.emit(BarcodeReset)
        }
    }

    /**
     * With no entries there is nothing to submit, so the screen is closed through forceClose
     * instead.
     */
    override fun submitCurrentResult() {
        viewModelScope.launch {
            if (barcodes.value.isNotEmpty()) {
                actions.emit(BarcodeSubmit)
            } else {
                forceClose()
            }
        }
    }

    fun onConfirmationDiscarded() {
        viewModelScope.launch {
            actions.emit(BarcodeCancelConfirmation)
        }
    }

    fun onSubmitApproved() {
        viewModelScope.launch {
            actions.emit(BarcodeSubmit)
        }
    }

    /**
     * Checks run in order. With expected counts [2,1] and counts [2,1], the confirmation dialog
     * opens if enabled. With counts [1,1], the partial dialog opens if enabled. Counts above the
     * expected count match neither check and submit directly.
     */
    fun onSubmitClick() {
        viewModelScope.launch {
            // What we have: found, not found, partially found

            if (
                useCase.confirmationAlertDialogEnabled &&
                barcodes.value.all { it.count == it.expectedCount }
            ) {
                dialog.value = FindAndPickDialogConfirmation
            } else if (
                useCase.partialScannedAlertDialogEnabled &&
                barcodes.value.any { it.count < it.expectedCount }
            ) {
                dialog.value = FindAndPickDialogPartial
            } else {
                actions.emit(BarcodeSubmit)
            }
        }
    }

    /**
     * Back closes an open dialog and returns false. Without a dialog the base class decides.
     */
    override fun goBack(): Boolean = when (dialog.value) {
        is FindAndPickDialogEditCount -> {
            viewModelScope.launch(dispatcher) {
                actions.emit(BarcodeCancelCounter)
            }
            false
        }
        is FindAndPickDialogPartial,
        is FindAndPickDialogConfirmation -> {
            viewModelScope.launch(dispatcher) {
                actions.emit(BarcodeCancelConfirmation)
            }
            false
        }
        else -> super.goBack()
    }

    /**
     * Resetting an item sets its count to 0 and keeps its entry.
     */
    fun onItemReset(uuid: String) {
        viewModelScope.launch {
            actions.emit(BarcodeDeleteItem(uuid))
        }
    }

    fun onCounterMinus(uuid: String) {
        viewModelScope.launch {
            actions.emit(BarcodeAction.CounterDown(uuid))
        }
    }

    fun onCounterPlus(uuid: String) {
        viewModelScope.launch {
            actions.emit(BarcodeAction.CounterUp(uuid))
        }
    }

    fun onCounterManual(uuid: String) {
        viewModelScope.launch {
            actions.emit(BarcodeEditCount(uuid))
        }
    }

    /**
     * Counts are taken as given and not checked against the expected count.
     */
    fun onSetBarcodeCounter(uuid: String, count: Int) {
        viewModelScope.launch(dispatcher) {
            actions.emit(BarcodeSetCount(uuid, count))
        }
    }

    fun onCancelBarcodeCounter() {
        viewModelScope.launch(dispatcher) {
            actions.emit(BarcodeCancelCounter)
        }
    }

    companion object {
        private const val DEFAULT_SCANNING_INTERVAL_MS = 10L
    }
}
