/*
 * A view model for scanning many barcodes in one session, in either counting or unique mode, with
 * an optional AR overlay. Camera frames reach the result handler, which turns each detected
 * barcode into a list of BarcodeAction values and runs them all before the frame callback returns.
 * UI events go through the shared actions flow into processAction. Two pieces of state drive the
 * screen. The base class's scannedBarcodes map holds the formatted data for each uuid.
 * barcodesInTheList decides which of those uuids appear in the visible list, the total count and
 * the submitted result.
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
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.common.utils.currentSyncTimeMillis
import io.gallero.sdk.ui_v2.common.viewmodel.Result
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

internal class MultipleScanningUseCaseViewModel(
    override val configuration: BarcodeScannerScreenConfiguration,
    nativeConfiguration: BarcodeNativeConfiguration,
    scanner: BarcodeScanner,
    dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    beeper: SoundController,
) : BaseBarcodeViewModel(
    cameraConfiguration = configuration.cameraConfiguration,
    nativeConfiguration = nativeConfiguration,
    dispatcher = dispatcher,
    flashAvailable = flashAvailable,
    beeper = beeper,
) {

    companion object {
        /**
         * Passed to frameHandler.setScanningInterval in init, so it is in milliseconds.
         */
        private const val DEFAULT_SCANNING_INTERVAL_MS = 10L
    }

    /**
     * While true, scanProcessingEnabled is false, so incoming frames are ignored until the dialog
     * is cancelled or retried.
     */
    val showErrorDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The unchecked cast throws ClassCastException at construction if the screen configuration
     * holds any other use case type.
     */
    private val useCase = configuration.useCase as MultipleScanningMode

    override val frameHandler: BarcodeScannerFrameHandler = BarcodeScannerFrameHandler(scanner)

    private val arOverlayEnabled = useCase.arOverlay.visible
    private val arOverlayAutoSelectionEnabled = useCase.arOverlay.automaticSelectionEnabled

    /**
     * Non-null means the manual count dialog is open for that uuid. It is set only by
     * BarcodeEditCount in COUNTING mode and cleared by BarcodeSetCount or BarcodeCancelCounter.
     */
    val countEditDialog: MutableStateFlow<ManualEditDialogData?> = MutableStateFlow(null)

    val showCountEditDialog: StateFlow<Boolean> = countEditDialog
        .map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Frames are processed only when all four conditions hold. For example, with permission
     * granted and the camera hovered, an open count dialog still turns this false.
     */
    private var scanProcessingEnabled = combine(
        permissionEnabled,
        cameraHovered,
        countEditDialog,
        showErrorDialog
    ) { permEnabled, cameraHovered, editDialog, showError ->
        permEnabled && cameraHovered && editDialog == null && !showError
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Uuids chosen for the list, kept in insertion order because Set.plus builds a LinkedHashSet.
     * A uuid can be here before its data reaches scannedBarcodes.
     */
    private val barcodesInTheList = MutableStateFlow<Set<String>>(emptySet())
    override val barcodeInfoMapping: BarcodeInfoMapping? = useCase.barcodeInfoMapping
    override val barcodeItemMapper: BarcodeItemMapper? = barcodeInfoMapping?.barcodeItemMapper

    val barcodes: StateFlow<List<BarcodeFormattedData>> =
        combine(barcodesInTheList, scannedBarcodes) { barcodeIds, scannedBarcodes ->
            barcodeIds.mapNotNull {
                // Uuids without data yet are skipped, so a barcode added this frame shows up only
                // once its AddBarcode action has been applied.
                scannedBarcodes[it]
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Sums the counts of listed barcodes. For example, counts 3 and 2 give 5, and a uuid with no
     * data adds 0.
     */
    val count: StateFlow<Int> = combine(barcodesInTheList, scannedBarcodes) { barcodeIds, scannedBarcodes ->
        barcodeIds.sumOf { scannedBarcodes[it]?.count ?: 0 }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * The initial value equals allowEmptySubmission because count starts at 0.
     */
    val submitEnabled: StateFlow<Boolean> =
        count.map { it > 0 || useCase.allowEmptySubmission }
            .stateIn(viewModelScope, SharingStarted.Eagerly, useCase.allowEmptySubmission)

    /**
     * Loading is shown only when mapping jobs are pending and the list is non-empty, so jobs for
     * unlisted barcodes never show it.
     */
    val isLoading: StateFlow<Boolean> =
        combine(
            barcodesInTheList,
            barcodeMappingJobs
        ) { barcodeIds, barcodeMappingJobs ->
            barcodeIds.isNotEmpty() && barcodeMappingJobs.isNotEmpty()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * A successful frame is processed only if the gate is open and it holds at least one barcode.
     * A failed frame calls setUpAutoCancelTimeout in a coroutine. The handler returns false in
     * every case.
     */
    private val resultHandler: BarcodeScannerFrameHandler.ResultHandler =
        BarcodeScannerFrameHandler.ResultHandler {
            when (it) {
                is FrameHandlerResult.Success -> {
                    if (
                        scanProcessingEnabled.value &&
                        it.value?.barcodes?.isNotEmpty() == true
                        ) {
                        processBarcodeResult(it)
                    }
                }
                is FrameHandlerResult.Failure -> {
                    viewModelScope.launch { setUpAutoCancelTimeout() }
                }
            }
            false
        }

    /**
     * Order matters: the scanner configuration, filter, interval and handler are all set before
     * frames are enabled, and the initial scan delay is applied last.
     */
    init {
        setupBeeper(configuration.sound, configuration.vibration.enabled)

        setUpAutoCancelTimeout()

        val barcodeConfig = configuration.scannerConfiguration.toSdk()
        // The overlay flag is added to the SDK configuration only when the AR overlay is visible.
        if (useCase.arOverlay.visible) {
            barcodeConfig.optimizedForOverlays = true
        }
        scanner.setConfiguration(barcodeConfig)

        // A null or blank regex installs no filter, so every detected barcode passes.
        configuration
            .scannerConfiguration
            .barcodesRegexFilter
            ?.takeIf { it.isNotBlank() }
            ?.let { filterRegex ->
                frameHandler.setBarcodeFilter(BarcodeRegexFilter(filterRegex))
            }

        frameHandler.setScanningInterval(DEFAULT_SCANNING_INTERVAL_MS)
        frameHandler.addResultHandler(resultHandler)
        // The frame handler's enabled state follows frameHandlerEnabled for the lifetime of
        // viewModelScope.
        frameHandlerEnabled.onEach {
            frameHandler.setEnabled(it)
        }.launchIn(viewModelScope)

        setInitialScanDelay()
    }

    /**
     * runBlocking holds the frame callback thread until every action from this frame has finished,
     * so the next frame is judged against updated state.
     */
    private fun processBarcodeResult(result: FrameHandlerResult.Success<BarcodeScannerResult>) =
        runBlocking {
            // With the AR overlay shown, barcodes are only picked by tapping unless automatic selection is on
            if (!arOverlayEnabled || arOverlayAutoSelectionEnabled) {
                val barcodes = result.value?.barcodes ?: return@runBlocking

                // COUNTING keeps duplicates within a frame. Items are handled in order, and
                // addNewBarcode updates barcodesInTheList at once while scannedBarcodes changes
                // only after the actions run. So a second copy of a never-seen barcode in the same
                // frame finds no data and produces no action.
                val barcodesPreparedForProcessing = when (useCase.mode) {
                    MultipleBarcodesScanningMode.COUNTING -> barcodes
                    MultipleBarcodesScanningMode.UNIQUE -> barcodes.distinctBy { getUniqueBarcodeUUID(it) }
                }
                if (barcodesPreparedForProcessing.isEmpty()) return@runBlocking

                val actions = barcodesPreparedForProcessing
                    .map { barcode ->
                        processBarcodeItem(barcode)
                    }
                    .flatten()

                // The sound plays at most once per frame, however many barcodes produced actions.
                if (actions.isNotEmpty()) {
                    playBleepSound()
                }

                actions
                    .map { action ->
                        viewModelScope.async { processBarcodeAction(action) }
                    }
                    .awaitAll()
            }
        }

    /**
     * A listed barcode with data is counted in COUNTING mode and ignored in UNIQUE mode. A listed
     * barcode whose data is still missing yields nothing. An unlisted barcode is added.
     */
    private suspend fun processBarcodeItem(barcodeItem: BarcodeItem): List<BarcodeAction> = when {
        barcodesInTheList.value.contains(getUniqueBarcodeUUID(barcodeItem)) -> {
            val uuid = getUniqueBarcodeUUID(barcodeItem)
            val formattedData = scannedBarcodes.value[uuid]

            if (formattedData != null) {
                when (useCase.mode) {
                    MultipleBarcodesScanningMode.COUNTING -> {
                        addCountedBarcode(uuid = uuid, formattedData = formattedData)
                    }
                    MultipleBarcodesScanningMode.UNIQUE -> {
                        emptyList()
                    }
                }
            } else {
                emptyList()
            }
        }
        else -> addNewBarcode(
            uuid = getUniqueBarcodeUUID(barcodeItem),
            barcodeItem = barcodeItem
        )
    }

    private suspend fun addCountedBarcode(uuid: String, formattedData: BarcodeFormattedData): List<BarcodeAction> {
        val timestamp = formattedData.timestamp
        // Throttles repeat counts. With timestamp 1000 and countingRepeatDelay 500, a scan at 1400
        // does nothing, while one at 1500 updates the timestamp and adds one. A null timestamp
        // counts immediately.
        return if (timestamp == null || (currentSyncTimeMillis() - timestamp) >= useCase.countingRepeatDelay) {
            listOf(
                BarcodeAction.UpdateTimestamp(uuid),
                BarcodeAction.CounterUp(uuid),
            )
        } else {
            emptyList()
        }
    }

    private suspend fun addNewBarcode(uuid: String, barcodeItem: BarcodeItem): List<BarcodeAction> {
        // The list is updated before any action runs, so later items in the same frame already see
        // this uuid.
        barcodesInTheList.value = barcodesInTheList.value + uuid

        val alreadyScannedData = scannedBarcodes.value[uuid]
        // Data can exist without list membership, for example after a delete. In that case the
        // count is reset to 1 instead of adding the barcode again.
        return if (alreadyScannedData != null) {
            listOf(
                BarcodeAction.UpdateTimestamp(uuid),
                BarcodeAction.SetCount(uuid, 1),
            )
        } else {
            listOf(BarcodeAction.AddBarcode(barcodeItem, 1, true))
        }
    }

    override suspend fun processAction(action: UiAction) {
        // Counter actions are forwarded to barcodeActions. Actions not matched here fall through
        // to the base class.
        when (action) {
            is BarcodeAction.CounterUp -> this.barcodeActions.emit(BarcodeAction.CounterUp(action.uuid))
            is BarcodeAction.CounterDown -> this.barcodeActions.emit(BarcodeAction.CounterDown(action.uuid))
            is BarcodeEditCount -> {
                val uuid = action.uuid
                // Unknown uuids are ignored, and UNIQUE mode never opens the count dialog.
                val data = scannedBarcodes.value[uuid] ?: return
                when (useCase.mode) {
                    MultipleBarcodesScanningMode.COUNTING -> {
                        countEditDialog.value = ManualEditDialogData(
                            uuid = uuid,
                            count = data.count,
                        )
                    }
                    MultipleBarcodesScanningMode.UNIQUE -> {}
                }
            }
            is BarcodeSetCount -> {
                val uuid = action.uuid
                // For a uuid without data this returns before clearing the dialog, so the dialog
                // stays open.
                scannedBarcodes.value[uuid] ?: return
                this.barcodeActions.emit(BarcodeAction.SetCount(uuid, action.count))
                countEditDialog.value = null
            }
            is BarcodeDeleteItem -> {
                this.barcodeActions.emit(BarcodeAction.DeleteBarcode(action.uuid))
            }
            is BarcodeSubmit -> {
                // This checks the listed barcodes rather than the count, so a list of zero-count
                // items can still be submitted.
                if (barcodes.value.isEmpty() && !useCase.allowEmptySubmission) return
                resultFlow.emit(
                    Result.Success(
                        value = BarcodeScannerUiResult(
                            zoomFactor = zoomState.value.zoomFactor,
                            items = barcodes.value.mapNotNull {
                                // Entries without a barcodeItem are left out of the result.
                                it.barcodeItem?.toV2(it.count)
                            },
                        )
                    )
                )
                // With continuous scanning the screen stays open, so the scan delay is re-armed
                // and the list, scanned data and mapping are all reset for the next batch.
                if (enableContinuousScanning) {
                    setInitialScanDelay()
                    barcodesInTheList.value = emptySet()
                    resetScannedBarcodes()
                    resetMapping()
                }
            }
            is BarcodeClearAll -> {
                // Clearing the list locally first means count and barcodes drop to empty even
                // before ClearAll is handled.
                barcodesInTheList.value = emptySet()
                this.barcodeActions.emit(BarcodeAction.ClearAll)
            }
            is BarcodeRetryMapping -> {
                showErrorDialog.value = false
                onRetryErrorClicked()
            }
            is BarcodeArClicked -> {
                // AR taps use the same uuid as frame processing, so a tap and a scan of the same
                // barcode refer to one entry.
                val barcodeUUID = getUniqueBarcodeUUID(action.barcodeItem)

                when (useCase.mode) {
                    MultipleBarcodesScanningMode.COUNTING -> {
                        proceedCountingModeArClick(barcodeUUID)
                    }

                    MultipleBarcodesScanningMode.UNIQUE -> {
                        proceedUniqueModeArClick(barcodeUUID)
                    }
                }
            }
            is BarcodeCancelCounter -> {
                countEditDialog.value = null
            }
            is BarcodeCancelError -> {
                showErrorDialog.value = false
                // Every errored entry in scannedBarcodes is deleted, including ones not in the
                // list.
                val barcodesInError = scannedBarcodes.value
                    .filter { it.value.isError }

                barcodesInError.keys.forEach {
                    barcodeActions.emit(BarcodeAction.DeleteBarcode(it))
                }
            }
            else -> super.processAction(action)
        }
    }

    /**
     * Unlike BarcodeSubmit, this ignores allowEmptySubmission and closes the screen when the list
     * is empty.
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

    /**
     * A tap toggles membership in UNIQUE mode. An errored barcode opens the error dialog instead,
     * and a barcode with no data yet is ignored.
     */
    private suspend fun proceedUniqueModeArClick(barcodeId: String) {
        if (barcodesInTheList.value.contains(barcodeId)) {
            barcodesInTheList.value -= barcodeId
        } else {
            val formattedData = scannedBarcodes.value[barcodeId]
            if (formattedData != null) {
                if (!formattedData.isError) {
                    barcodesInTheList.value += barcodeId
                    playBleepSound()
                } else {
                    showErrorDialog.value = true
                }
            }
        }
    }

    /**
     * Each tap adds one and refreshes the timestamp, with no repeat delay applied. An errored
     * barcode opens the error dialog.
     */
    private suspend fun proceedCountingModeArClick(barcodeId: String) {
        val formattedData = scannedBarcodes.value[barcodeId] ?: return
        if (formattedData.isError) {
            showErrorDialog.value = true
            return
        }
        barcodeActions.emit(BarcodeAction.CounterUp(barcodeId))
        barcodeActions.emit(BarcodeAction.UpdateTimestamp(barcodeId))
        barcodesInTheList.value += barcodeId
        playBleepSound()
    }

    /**
     * With the AR overlay in COUNTING mode the value is 0, because each tap adds one through
     * proceedCountingModeArClick. In every other case it is 1.
     */
    override val initialCount: Int
        get() = when(useCase.mode) {
            MultipleBarcodesScanningMode.COUNTING -> if (useCase.arOverlay.visible) 0 else 1
            MultipleBarcodesScanningMode.UNIQUE -> 1
        }

    /**
     * Only barcodes in the list are highlighted, so a UNIQUE-mode tap that removes a barcode also
     * clears its highlight.
     */
    override fun shouldHighlight(barcodeItem: BarcodeItem): Boolean {
        val barcodeUUID = getUniqueBarcodeUUID(barcodeItem)
        return barcodesInTheList.value.contains(barcodeUUID)
    }

    override fun onArBarcodeItemClick(barcodeItem: BarcodeItem) {
        viewModelScope.launch {
            actions.emit(BarcodeArClicked(barcodeItem))
        }
    }

    /**
     * Removes only list membership. The data stays in scannedBarcodes, so a later rescan goes
     * through addNewBarcode's reset-to-1 path.
     */
    override suspend fun onDeleteBarcode(uuid: String) {
        barcodesInTheList.value = barcodesInTheList.value - uuid
    }

    fun onClearClick() {
        viewModelScope.launch {
            actions.emit(BarcodeClearAll)
        }
    }

    fun onSubmitClick() {
        viewModelScope.launch {
            actions.emit(BarcodeSubmit)
        }
    }

    fun onItemDelete(uuid: String) {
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
     * Mapping errors for barcodes outside the list do not open the dialog.
     */
    override suspend fun onBarcodeDataError(uuid: String) {
        if (barcodesInTheList.value.contains(uuid)) {
            showErrorDialog.value = true
        }
    }

    /**
     * These dialog handlers launch on the injected dispatcher rather than the scope's default.
     */
    fun onSetBarcodeCounter(uuid: String, newCount: Int) {
        viewModelScope.launch(dispatcher) {
            actions.emit(BarcodeSetCount(uuid, newCount))
        }
    }

    fun onCancelBarcodeCounter() {
        viewModelScope.launch(dispatcher) {
            actions.emit(BarcodeCancelCounter)
        }
    }

    fun onCancelErrorDialogClick() {
        viewModelScope.launch(dispatcher) {
            actions.emit(BarcodeCancelError)
        }
    }

    fun onRetryErrorDialogClicked() {
        viewModelScope.launch(dispatcher) {
            actions.emit(BarcodeRetryMapping)
        }
    }

    /**
     * The back press closes an open dialog first and returns false. The error dialog takes
     * priority over the count dialog, and only with neither open does the base class handle it.
     */
    override fun goBack(): Boolean = when {
        showErrorDialog.value -> {
            viewModelScope.launch(dispatcher) {
                actions.emit(BarcodeCancelError)
            }
            false
        }
        showCountEditDialog.value -> {
            viewModelScope.launch(dispatcher) {
                actions.emit(BarcodeCancelCounter)
            }
            false
        }
        else -> super.goBack()
    }

    /**
     * These private actions can only be emitted from this class and are handled in processAction.
     */
    private class BarcodeDeleteItem(val uuid: String) : UiAction

    private class BarcodeSetCount(val uuid: String, val count: Int) : UiAction

    private class BarcodeEditCount(val uuid: String) : UiAction

    private object BarcodeClearAll : UiAction

    private object BarcodeCancelCounter : UiAction
}
