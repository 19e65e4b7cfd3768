package io.gallero.sdk.ui_v2.barcode.common

import android.graphics.Point
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.barcode.textWithExtension
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui_v2.barcode.common.mappers.getName
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResultCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.SoundType
import io.gallero.sdk.ui_v2.common.activity.AutoCancelTimeout
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.ForceClose
import io.gallero.sdk.ui_v2.common.activity.IForceCloseCallback
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCameraViewModel
import io.gallero.sdk.ui_v2.common.utils.currentSyncTimeMillis
import io.gallero.sdk.ui_v2.common.viewmodel.Result
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Picks the barcode whose quad centre lies nearest the frame centre; on equal distance the earlier
 * item is kept because only a strictly smaller distance replaces it. An empty list gives null.
 */
fun List<BarcodeItem>.getFocusedBarcode(frame: FrameHandler.Frame): BarcodeItem? {
    if (this.isEmpty()) return null
    var focusedBarcode = first()
    var focusBarcodeDistance = averagePointDistanceToFrameCenter(focusedBarcode, frame)
    forEach { item ->
        val distance = averagePointDistanceToFrameCenter(item, frame)
        if (focusBarcodeDistance.compareTo(distance) > 0) {
            focusBarcodeDistance = distance
            focusedBarcode = item
        }
    }
    return focusedBarcode
}

/**
 * Plain mean of the points, e.g. (0,0),(4,0),(4,2),(0,2) gives (2,1). An empty list divides by
 * zero and gives NaN.
 */
private fun getCenterOfPoints(points: List<Point>): ResultPoint {
    var x = 0f
    var y = 0f
    points.forEach {
        x += it.x
        y += it.y
    }
    return ResultPoint(x / points.size, y / points.size)
}

fun averagePointDistanceToFrameCenter(item: BarcodeItem, frame: FrameHandler.Frame): Float {
    val center = getCenterOfPoints(item.quad)
    val frameRect = frame.finderRect

    // With a finder rect the centre is half its width and height, measured from the origin and not
    // from the rect's own left and top.
    val frameCenter = if (frameRect!=null) {
        ResultPoint(frameRect.width() / 2f, frameRect.height() / 2f)
    } else {
        ResultPoint(frame.width / 2f, frame.height / 2f)
    }
    return ResultPoint.distance(center, frameCenter)
}

suspend fun loadData(delegate: BarcodeItemMapper, item: BarcodeScannerUiItem) : BarcodeMappedData {
    // Each callback resumes the continuation, so the mapper must call only one of them and only
    // once; an error surfaces as IllegalStateException in the caller.
    return suspendCancellableCoroutine { continuation ->
        delegate.mapBarcodeItem(
            item.barcode,
            object : BarcodeMappingResultCallback {
                override fun onResult(data: BarcodeMappedData) {
                    continuation.resume(data)
                }
            },
            object : BarcodeMappingErrorCallback {
                override fun onError() {
                    continuation.resumeWithException(IllegalStateException("Mapping failed"))
                }
            }
        )
    }
}

/**
 * Base barcode scanner model class containing common logic for all barcode scanner models
 */
abstract class BaseBarcodeViewModel(
    cameraConfiguration: CameraConfiguration,
    val nativeConfiguration: BarcodeNativeConfiguration,
    internal val dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    private val beeper: SoundController
) : GalleroComposeCameraViewModel(
    cameraConfiguration.cameraModule,
    cameraConfiguration.zoomSteps,
    cameraConfiguration.defaultZoomFactor,
    cameraConfiguration.flashEnabled,
    cameraConfiguration.minFocusDistanceLock,
    cameraConfiguration.touchToFocusEnabled,
    cameraConfiguration.pinchToZoomEnabled,
    false,
    cameraConfiguration.orientationLockMode,
    cameraConfiguration.cameraPreviewMode,
    flashAvailable,
    cameraConfiguration.fpsLimit
), IForceCloseCallback {

    /**
     * Time in milliseconds that a single mapping may take before it counts as an error.
     */
    companion object {
        //wait 5 seconds for the mapping of a barcode
        const val mappingTimeout = 5000L
    }

    /** Result shared flow that indicates by success that user has finished the barcode scanning flow,
     * or by failure that something has happened.
     * Use this to be notified to finish any UI.
     */
    val resultFlow = MutableSharedFlow<Result<BarcodeScannerUiResult, CloseReason>>()

    /**
     * Scanner screen configuration
     */
    abstract val configuration: BarcodeScannerScreenConfiguration

    /**
     * Barcode scanner models need to have an instance of the frame handler
     */
    abstract val frameHandler: BarcodeScannerFrameHandler

    internal val barcodeActions = MutableSharedFlow<BarcodeAction>()

    /**
     * Helper property that indicates whether the frame handler is used
     * or simply ignore incoming frames
     */
    protected val frameHandlerEnabled = MutableStateFlow(false)

    /**
     * State flow that contains all scanned barcode data required to map to the
     * barcode list.
     *
     */
    internal var scannedBarcodes = MutableStateFlow<Map<String, BarcodeFormattedData>>(emptyMap())

    /**
     * State flow that keeps the info about currently running barcode mapping coroutines
     */
    internal var barcodeMappingJobs = MutableStateFlow<Map<String, Job>>(emptyMap())

    /**
     * Keeps the info about barcode values that were mapped.
     */
    internal val barcodeMappedData  = mutableMapOf<String, BarcodeMappedData>()

    /**
     * Whether continuous scanning is enabled in the native configuration
     */
    protected val enableContinuousScanning = nativeConfiguration.enableContinuousScanning

    init {
        // The beeper is set up before any action is collected, so it is ready for the first scan.
        beeper.setUp()
        /**
         * This handles the actions related to the barcode list so its updates manually.
         */
        barcodeActions.onEach {
            // All list changes go through this single collector, so they are applied one at a time
            // in the order they were emitted.
            when (it) {
                is BarcodeAction.AddBarcode -> {
                    addBarcodeItem(it)
                }
                is BarcodeAction.CounterDown -> {
                    scannedBarcodes.value[it.uuid]?.let { barcodeData ->
                        //update the data
                        if(barcodeData.count > 1) {
                            // A new map is built and assigned each time so the StateFlow receives
                            // a new value; the map it holds is never mutated in place.
                            val actM = scannedBarcodes.value.toMutableMap()
                            actM[it.uuid] = barcodeData.copy(count = barcodeData.count - 1)
                            scannedBarcodes.value = actM
                        } else {
                            //Count would drop to 0 therefore remove item
                            val actM = scannedBarcodes.value.toMutableMap()
                            actM.remove(it.uuid)
                            scannedBarcodes.value = actM
                            onDeleteBarcode(it.uuid)
                        }
                    }
                }
                is BarcodeAction.CounterUp -> {
                    scannedBarcodes.value[it.uuid]?.let { barcodeData ->
                        //update the data
                        val actM = scannedBarcodes.value.toMutableMap()
                        actM[it.uuid] = barcodeData.copy(count = barcodeData.count + 1)
                        scannedBarcodes.value = actM
                    }
                }
                is BarcodeAction.UpdateFormattedData -> {
                    // Updates for a uuid that is no longer in the list are dropped, so a late
                    // mapping result cannot bring back a deleted item.
                    if (scannedBarcodes.value[it.uuid] != null) {
                        val actM = scannedBarcodes.value.toMutableMap()
                        actM[it.uuid] = it.data
                        scannedBarcodes.value = actM
                    }
                }
                is BarcodeAction.DeleteBarcode -> {
                    val actM = scannedBarcodes.value.toMutableMap()
                    actM.remove(it.uuid)
                    scannedBarcodes.value = actM
                    onDeleteBarcode(it.uuid)
                }
                is BarcodeAction.ClearAll -> {
                    // Clearing all entries does not call onDeleteBarcode, and mapping jobs and
                    // cached mapped data are left as they are.
                    scannedBarcodes.value = emptyMap()
                }

                is BarcodeAction.UpdateTimestamp -> {
                    scannedBarcodes.value[it.uuid]?.let { barcodeData ->
                        val actM = scannedBarcodes.value.toMutableMap()
                        actM[it.uuid] = barcodeData.copy(timestamp = currentSyncTimeMillis())
                        scannedBarcodes.value = actM
                    }
                }
                is BarcodeAction.UpdateImage -> {
                    scannedBarcodes.value[it.uuid]?.let { barcodeData ->
                        val actM = scannedBarcodes.value.toMutableMap()
                        actM[it.uuid] = barcodeData.copy(barcodeImageBitmap = it.image)
                        scannedBarcodes.value = actM
                    }
                }
                is BarcodeAction.SetCount -> {
                    scannedBarcodes.value[it.uuid]?.let { barcodeData ->
                        val actM = scannedBarcodes.value.toMutableMap()
                        actM[it.uuid] = barcodeData.copy(count = it.count)
                        scannedBarcodes.value = actM
                    }
                }
                is BarcodeAction.RegisterExpectedBarcode -> {
                    onRegisterExpectedBarcode(it.barcodeItem)
                }
            }
        }.launchIn(viewModelScope)
    }

    ///Initial count assigned to newly scanned barcodes
    protected open val initialCount: Int
        get() = 1

    /**
     *  When user hits the X button or back press on the device, returns true if the screen might be closed, false means
     *  theres an action executed on the back.
     */
    open fun goBack(): Boolean = true

    override fun forceClose() {
        // The emit suspends, so it is launched in the view model scope and forceClose can be
        // called from non-suspending code.
        viewModelScope.launch {
            resultFlow.emit(Result.Failure(ForceClose))
        }
    }

    /**
     * Adds the barcode to the scanned list if it is not there yet. After adding the formatted data is loaded.
     */
    internal open suspend fun addBarcodeItem(action: BarcodeAction.AddBarcode) {
        val barcodeItem = action.barcodeItem
        val uuid = getUniqueBarcodeUUID(barcodeItem)
        // A barcode already in the list is left unchanged; scanning it again neither raises its
        // count nor refreshes its timestamp.
        if (scannedBarcodes.value[uuid] == null) {
            //create the new data object
            val barcodeData = getNewBarcodeData(barcodeItem).copy(
                count = action.count,
                timestamp = if(action.withTimeStamp) currentSyncTimeMillis() else null
            )
            val actM = scannedBarcodes.value.toMutableMap()
            actM[uuid] = barcodeData
            //add the new item to the list
            scannedBarcodes.value = actM

            //now after adding it add the mapped data if required
            mapDataForBarcodeItem(barcodeItem)
        }
    }

    /**
     * Event called when we have to register an expected barcode
     */
    protected open suspend fun onRegisterExpectedBarcode(expectedBarcode: ExpectedBarcode) { }

    /**
     * Event triggered when a barcode is deleted
     */
    protected open suspend fun onDeleteBarcode(uuid: String) { }

    /**
     * Event triggered after barcode data has been resolved
     */
    protected open suspend fun onBarcodeDataLoaded(uuid: String) { }

    /**
     * Event triggered after barcode data has been mapped with errors
     */
    protected open suspend fun onBarcodeDataError(uuid: String) { }

    /**
     * Gets the unique barcode uuid, built from the barcode text and its format.
     */
    protected open fun getUniqueBarcodeUUID(item: BarcodeItem): String {
        // Two barcodes with the same text but different formats get separate entries, e.g. text
        // "123" as QR_CODE gives "123_QR_CODE".
        return "${item.textWithExtension}_${item.format.name}"
    }

    /**
     * Returns the formatted data if available. Otherwise map and add it.
     */
    internal open fun getFormattedData(barcodeItem: BarcodeItem): BarcodeFormattedData {
        // When the barcode is unknown, a fresh placeholder is returned at once and the add is
        // queued asynchronously, using initialCount and no timestamp.
        val barcodeData = scannedBarcodes.value[getUniqueBarcodeUUID(barcodeItem)]
        return barcodeData ?: run {
            val data = getNewBarcodeData(barcodeItem)
            viewModelScope.launch(dispatcher) {
                barcodeActions.emit(BarcodeAction.AddBarcode(barcodeItem, initialCount, false))
            }
            data
        }
    }

    /**
     * The frame handler refused a frame (the licence doesn't cover barcode scanning): the screen
     * closes with the licence result.
     */
    protected suspend fun resultHandlerFailure() {
        resultFlow.emit(Result.Failure(LicenseInvalid))
    }

    /**
     * Applies a change of the scanned list that a frame produced.
     */
    protected suspend fun processBarcodeAction(action: BarcodeAction) {
        barcodeActions.emit(action)
    }

    /**
     * The view tells whether the camera permission is granted.
     */
    fun barcodePermissionGranted(granted: Boolean) {
        permissionEnabled.value = granted
    }

    /**
     * Called when the list sheet collapses; edits are applied as they are made, so nothing is pending.
     */
    open fun saveUncommittedValues() { }

    /**
     * Loads the mapped data for the barcode item if a mapper is configured
     */
    fun mapDataForBarcodeItem(barcodeItem: BarcodeItem) {
        val uuid = getUniqueBarcodeUUID(barcodeItem)
        val barcodeItemMapper = barcodeInfoMapping?.barcodeItemMapper
        if (barcodeItemMapper != null) {
            if (!barcodeMappingJobs.value.containsKey(uuid)) {
                val job = viewModelScope.launch(dispatcher) {
                    try {
                        //try to load data
                        val fullData = barcodeMappedData[uuid] ?: withTimeoutOrNull(mappingTimeout) {
                            // The loading flag is set only for a fresh load, so cached results
                            // never flash a loading state.
                            withContext(dispatcher) {
                                //in case the new data was not finished, update the loading default to true
                                scannedBarcodes.value[uuid]?.let { barcodeData ->
                                    barcodeActions.emit(BarcodeAction.UpdateFormattedData(uuid, barcodeData.copy(isLoading = true, isError = false)))
                                }
                                val mapped = loadData(barcodeItemMapper, barcodeItem.toV2(1))
                                barcodeMappedData[uuid] = mapped
                                return@withContext  mapped
                            }
                        } ?: throw IllegalStateException("Mapping timeout")
                        // The job entry is removed before the list is updated, so a retry
                        // triggered from the update can start a new mapping.
                        barcodeMappingJobs.value = barcodeMappingJobs.value.toMutableMap().also { it.remove(uuid) }
                        //after acquiring the data, update the corresponding barcode data
                        val barcodeData = scannedBarcodes.value[uuid] ?: return@launch
                        val data = barcodeData.copy(
                            title = fullData.title,
                            subtitle = fullData.subtitle,
                            barcodeImage = fullData.barcodeImage,
                            isLoading = false,
                            isError = false
                        )
                        barcodeActions.emit(BarcodeAction.UpdateFormattedData(uuid, data))
                        onBarcodeDataLoaded(uuid)
                    } catch (e: IllegalStateException) {
                        //stop loading data
                        barcodeMappingJobs.value = barcodeMappingJobs.value.toMutableMap().also { it.remove(uuid) }
                        //update the data
                        val barcodeData = scannedBarcodes.value[uuid] ?: return@launch
                        barcodeActions.emit(BarcodeAction.UpdateFormattedData(
                                uuid,
                                barcodeData.copy(
                                    isLoading = false,
                                    isError = true
                                )
                            ))
                        onBarcodeDataError(uuid)
                    }
                }
                // The job is stored per uuid so later calls for the same barcode do not start a
                // second mapping while one is still recorded.
                barcodeMappingJobs.value = barcodeMappingJobs.value.toMutableMap().also { it[uuid] = job }
            }
        } else {
            //if no mapper, still call onBarcodeDataLoaded
            viewModelScope.launch {
                onBarcodeDataLoaded(uuid)
            }
        }
    }

    /**
     * Helper function to set up the auto cancel flow
     */
    protected fun setUpAutoCancelTimeout() {
        // A timeout of zero or less turns auto cancel off.
        if (configuration.timeouts.autoCancelTimeout > 0) {
            viewModelScope.launch(dispatcher) {
                // Once the delay ends, the failure is emitted even if scanning is still going on.
                delay(configuration.timeouts.autoCancelTimeout)
                resultFlow.emit(Result.Failure(AutoCancelTimeout))
            }
        }
    }

    /**
     * Delays the start of the barcode scanning process if an initial scan delay is configured.
     */
    protected fun setInitialScanDelay() {
        // Frames are ignored from the start, so none are handled during the delay.
        frameHandlerEnabled.value = false
        if (configuration.timeouts.initialScanDelay > 0) {
            viewModelScope.launch(dispatcher) {
                delay(configuration.timeouts.initialScanDelay)
                frameHandlerEnabled.value = true
            }
        } else {
            frameHandlerEnabled.value = true
        }
    }

    //region Barcode Data Item Helpers
    open suspend fun onRetryErrorClicked() {
        //map all error elems again
        scannedBarcodes.value.filterValues { it.isError }.values.forEach { errorElem ->
            errorElem.barcodeItem?.let {
                mapDataForBarcodeItem(it)
            }
        }
    }

    abstract fun onArBarcodeItemClick(barcodeItem: BarcodeItem)

    open fun shouldHighlight(barcodeItem: BarcodeItem): Boolean = false

    /**
     * Quick return a new barcode data model when a new item is found to start
     */
    internal fun getNewBarcodeData(barcodeItem: BarcodeItem): BarcodeFormattedData {
        val uuid = getUniqueBarcodeUUID(barcodeItem)
        return BarcodeFormattedData(
            uuid = uuid,
            title = barcodeItem.textWithExtension,
            subtitle = getName(barcodeItem.format),
            barcodeImage = "BARCODE_IMAGE",
            barcodeImageBitmap = barcodeItem.sourceImage?.toBitmap(),
            count = initialCount,
            isLoading = isLoadingDefault(),
            barcodeItem = barcodeItem
        )
    }

    //the loading state is shown by default when an item mapper is set
    private fun isLoadingDefault(): Boolean {
        // This checks barcodeItemMapper, not the mapper inside barcodeInfoMapping that
        // mapDataForBarcodeItem uses.
        return barcodeItemMapper != null
    }
    //endregion

    protected open val barcodeInfoMapping: BarcodeInfoMapping? = null

    protected open val barcodeItemMapper: BarcodeItemMapper? = null

    //region Beep
    var beepJob: Job? = null

    protected fun setupBeeper(beepConfig: Sound, vibrationEnabled: Boolean) {
        when(beepConfig.soundType) {
            // Any other sound type keeps the resource the beeper already has.
            SoundType.MODERN_BEEP -> {
                beeper.bleepResId = io.gallero.sdk.ui_v2.common.R.raw.bleep_modern
            }
            SoundType.CLASSIC_BEEP -> {
                beeper.bleepResId = io.gallero.sdk.base.R.raw.bleep
            }
            else -> { }
        }
        beeper.bleepEnabled = beepConfig.successBeepEnabled
        beeper.vibrationEnabled = vibrationEnabled
    }

    protected suspend fun playBleepSound() {
        //check if the local job is still active
        if (beepJob?.isActive == true) return

        beepJob = viewModelScope.launch(dispatcher) {
            beeper.playBleepSound()
            // The job clears itself once the sound finishes, so the next call can play again.
            beepJob = null
        }
    }
    //endregion

    protected open fun resetScannedBarcodes() {
        scannedBarcodes.value = emptyMap()
    }

    protected fun resetMapping() {
        // Running jobs are cancelled before the cache is cleared, so the next mapping loads fresh
        // data.
        barcodeMappingJobs.value.forEach { it.value.cancel() }
        barcodeMappingJobs.value = emptyMap()
        barcodeMappedData.clear()
    }

    override fun onCleared() {
        //release the beeper resources
        beeper.release()
        super.onCleared()
    }
}
