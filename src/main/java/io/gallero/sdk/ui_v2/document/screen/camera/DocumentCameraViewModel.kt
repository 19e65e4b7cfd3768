package io.gallero.sdk.ui_v2.document.screen.camera

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import io.gallero.page.PageImageSource
import io.gallero.sdk.analytics.IGalleroAnalyticsTracker
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.docprocessing.Page
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.process.DocumentQualityAnalyzer
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCameraViewModel
import io.gallero.sdk.ui_v2.common.components.GalleroDialogHandler
import io.gallero.sdk.ui_v2.document.configuration.AcknowledgementMode
import io.gallero.sdk.ui_v2.document.configuration.CameraScreenConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentFlowAppearanceConfiguration
import io.gallero.sdk.ui_v2.document.screen.ProgressType
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the document camera screen: user guidance from the detection results, auto or
 * manual snapping, and the snapped page handed to the scanning session.
 */
internal class DocumentCameraViewModel(
    val config: CameraScreenConfiguration,
    val appearance: DocumentFlowAppearanceConfiguration,
    private val defaultFilter: ParametricFilter?,
    private val acknowledgementMode: AcknowledgementMode,
    private val contentResolver: ContentResolver,
    private val scanSession: IDocumentCameraSession,
    val frameHandler: DocumentScannerFrameHandler,
    private val documentScanner: DocumentScanner,
    private val documentQualityAnalyzer: DocumentQualityAnalyzer,
    flashAvailable: Boolean,
    private val ioDispatcher: CoroutineContext,
    private val backgroundDispatcher: CoroutineContext,
    private val beeper: SoundController,
    private val analyticsTracker: IGalleroAnalyticsTracker,
    arguments: Bundle,
) : GalleroComposeCameraViewModel(
    cameraModule = config.cameraConfiguration.cameraModule,
    zoomSteps = emptyList(),
    defaultZoomFactor = config.cameraConfiguration.defaultZoomFactor,
    flashEnabled = config.cameraConfiguration.flashEnabled,
    minFocusDistanceLock = config.cameraConfiguration.minFocusDistanceLock,
    touchToFocusEnabled = config.cameraConfiguration.touchToFocusEnabled,
    pinchToZoomEnabled = config.cameraConfiguration.pinchToZoomEnabled,
    autoSnappingEnabled = config.cameraConfiguration.autoSnappingEnabled,
    orientationLockMode = appearance.orientationLockMode,
    cameraPreviewMode = config.cameraConfiguration.cameraPreviewMode,
    flashAvailable = flashAvailable,
    fpsLimit = config.cameraConfiguration.fpsLimit,
) {

    /** Whether snapping is automatic; the snap mode button toggles it. */
    val autoSnappingEnabled = MutableStateFlow(config.cameraConfiguration.autoSnappingEnabled)

    private val steps = MutableStateFlow<ScanningState>(Initial)

    /** The screen's step: the introduction holds it at [Initial], a stopped preview resets it. */
    val uiSteps: StateFlow<ScanningState> = combine(steps, previewEnabled) { step, previewEnabled ->
        if (previewEnabled) step else Initial
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Initial)

    /** The last detection result of the frame handler. */
    val scanningResultFlow = MutableStateFlow<DocumentScannerFrameHandler.DetectedFrame?>(null)

    /** The frames of the detection results, for the polygon overlay. */
    val frameFlow = MutableSharedFlow<FrameHandler.Frame>(extraBufferCapacity = 1)

    /** The snapped page for the capture feedback animation. */
    val snapPreviewBitmap = MutableSharedFlow<PreviewBitmap?>(extraBufferCapacity = 1)

    val showIntroDialog = MutableStateFlow(false)
    val introDialogButtonEnabled = MutableStateFlow(true)

    /** The detected polygon is drawn while the camera looks for a document. */
    val drawPolygon: StateFlow<Boolean> = uiSteps.map { it is Scanning }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Rounded, filled polygons while auto-snapping; the manual mode shows them too. */
    val isPolygonEnabled = MutableStateFlow(true)

    val showProgress: StateFlow<Boolean> = scanSession.progressShowing.map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val pagesCount: StateFlow<Int> = scanSession.pagesCountToDisplay
    val lastPreviewUriToDisplay: StateFlow<Uri?> = scanSession.lastPreviewUriToDisplay

    /** The counter is shown once the document has a page. */
    val showPagePreviewCounter: StateFlow<Boolean> = pagesCount.map { it > 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, pagesCount.value > 0)

    /** The page whose snap feedback runs, handed on when the feedback ends. */
    private var snappedPage: Page? = null

    /** Whether the picture asked for last was asked for by the auto-snapping controller. */
    private var snapIsAutomatic = false

    private val frameResultHandler = DocumentScannerFrameHandler.ResultHandler { result ->
        when (result) {
            is FrameHandlerResult.Success -> onDetectedFrame(result.value, result.frame)
            is FrameHandlerResult.Failure ->
                viewModelScope.launch { scanSession.closeCameraOnLicense() }
        }
        false
    }

    init {
        beeper.setUp()
        beeper.setBleepEnabled(false)
        beeper.setVibrationEnabled(config.vibration.enabled)
        documentScanner.setConfiguration(
            documentScanner.copyCurrentConfiguration().apply { parameters = config.scannerParameters }
        )

        // Images imported from the gallery become pages as snapped pictures do.
        scanSession.importedImageUris.onEach { uri ->
            addImage(PageImageSource.IMPORTED, 0) {
                contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
        }.launchIn(viewModelScope)

        // Frames are analyzed only while the camera looks for a document.
        uiSteps.onEach { step ->
            frameHandler.isEnabled = step is Scanning || step is ShowGuidance
            introDialogButtonEnabled.value = step !is Capturing && step !is Saving && step !is QualityAnalyze
        }.launchIn(viewModelScope)

        // A running preview starts the steps: the introduction when it shows by itself, then the
        // initial delay, then the scan assistance.
        previewEnabled.onEach { enabled ->
            if (enabled && steps.value == Initial) {
                if (!userGuidanceShown && config.introduction.showAutomatically) {
                    userGuidanceShown = true
                    showIntroDialog.value = true
                } else {
                    startScanning()
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun startScanning() {
        val showFullGuidance = config.scanAssistanceOverlay.visible
        val initialDelay = config.timeouts.initialScanDelay
        viewModelScope.launch {
            if (initialDelay > 0) {
                steps.value = Delay(showFullGuidance)
                kotlinx.coroutines.delay(initialDelay)
            }
            steps.value = ShowGuidance(showFullGuidance)
        }
    }

    /**
     * A detection result: the guidance leaves the scan assistance once a document is in view.
     */
    private fun onDetectedFrame(frame: DocumentScannerFrameHandler.DetectedFrame, previewFrame: FrameHandler.Frame) {
        scanningResultFlow.value = frame
        frameFlow.tryEmit(previewFrame)
        if (steps.value is ShowGuidance &&
            frame.detectionStatus != DocumentDetectionStatus.ERROR_NOTHING_DETECTED &&
            frame.detectionStatus != DocumentDetectionStatus.NOT_ACQUIRED
        ) {
            steps.value = Scanning
        }
    }

    /**
     * Each handler is removed before it is added, so a recreated camera view gets no duplicates.
     */
    fun registerFrameHandlers(camera: IGalleroCameraView) {
        camera.removeFrameHandler(frameHandler)
        camera.addFrameHandler(frameHandler)
        frameHandler.removeResultHandler(frameResultHandler)
        frameHandler.addResultHandler(frameResultHandler)
    }

    /** The camera permission of the screen, kept to ask for it again. */
    @OptIn(ExperimentalPermissionsApi::class)
    private var permissionState: PermissionState? = null

    @OptIn(ExperimentalPermissionsApi::class)
    fun onCameraPermissionGranted(permissionState: PermissionState) {
        this.permissionState = permissionState
        permissionEnabled.value = permissionState.status.isGranted
    }

    /** The permission view's button asks for the camera permission again. */
    @OptIn(ExperimentalPermissionsApi::class)
    fun onPermissionRequest() {
        permissionState?.launchPermissionRequest()
    }

    fun onIntroDialogButtonClick() {
        showIntroDialog.value = true
    }

    fun onIntroductionDismissed() {
        showIntroDialog.value = false
        if (steps.value == Initial) startScanning()
    }

    /** Import */
    fun onBottomBarA() {
        viewModelScope.launch { scanSession.importImages() }
    }

    /** Snap mode: automatic or manual */
    fun onBottomBarB() {
        autoSnappingEnabled.value = !autoSnappingEnabled.value
    }

    /** Shutter */
    fun onBottomBarC() {
        snap()
    }

    /** Torch */
    fun onBottomBarD() {
        flashEnabled.value = !flashEnabled.value
    }

    /** Page preview: the review, or the document as it is */
    fun onBottomBarE() {
        if (pagesCount.value == 0) return
        viewModelScope.launch { scanSession.cameraNavigateReviewOrSubmit(null) }
    }

    /** The volume keys snap when the hardware buttons may capture. */
    fun onKeyCode(event: KeyEvent): Boolean {
        if (!config.cameraConfiguration.captureWithHardwareButtonsEnabled) return false
        if (event.keyCode != KeyEvent.KEYCODE_VOLUME_UP && event.keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return false
        if (event.action == KeyEvent.ACTION_DOWN) snap()
        return true
    }

    /** The auto-snapping controller hands the snap to the view model. */
    fun onAutoSnappingTriggered() {
        snap(automatic = true)
    }

    /**
     * Takes a picture, unless the document holds as many pages as it may.
     */
    private fun snap(automatic: Boolean = false) {
        val step = steps.value
        if (step !is Scanning && step !is ShowGuidance) return
        viewModelScope.launch {
            if (scanSession.cameraMode.value is IDocumentCameraSession.CameraScreenMode.Common &&
                scanSession.pagesLeftToScan() <= 0
            ) {
                scanSession.showDialog(GalleroDialogHandler(config.limitReachedAlertDialog))
                return@launch
            }
            steps.value = Capturing
            snapIsAutomatic = automatic
            takePictureAction.emit(io.gallero.sdk.ui_v2.common.camera.TakePictureClickAction)
        }
    }

    /**
     * The snapped picture: upright, cropped to the detected document, filtered and rated, it
     * becomes a page of the document, and its preview starts the capture feedback.
     */
    override fun onPictureTaken(image: ByteArray, data: CaptureInfo) {
        // A picture that arrives while the last one is still saved is dropped.
        if (steps.value is Saving || steps.value is QualityAnalyze || snappedPage != null) return
        beeper.playBleepSound()
        val source = if (data.isCapturedAutomatically || snapIsAutomatic) PageImageSource.AUTO_SNAP else PageImageSource.MANUAL_SNAP
        addImage(source, if (config.autoRotateImages) data.imageOrientation else 0) {
            BitmapFactory.decodeByteArray(image, 0, image.size)
        }
    }

    private fun addImage(source: PageImageSource, rotation: Int, loadImage: () -> Bitmap?) {
        steps.value = Saving
        viewModelScope.launch {
            scanSession.showProgress(ProgressType.DocumentSubmit)
            val page = withContext(ioDispatcher) {
                val bitmap = loadImage() ?: return@withContext null
                addPage(rotate(bitmap, rotation), source)
            }
            if (page == null) {
                scanSession.hideProgress()
                steps.value = Scanning
                return@launch
            }
            if (acknowledgementMode != AcknowledgementMode.NONE) {
                steps.value = QualityAnalyze
                withContext(backgroundDispatcher) {
                    page.documentImage?.let { page.documentQuality = documentQualityAnalyzer.analyzeOnBitmap(it, 0)?.quality }
                }
            }
            scanSession.hideProgress()
            snappedPage = page
            val preview = page.documentPreviewImage ?: page.documentImage
            // Without a feedback layer to show the preview, the page is handed on at once.
            if (preview == null || snapPreviewBitmap.subscriptionCount.value == 0) onResultShown()
            else snapPreviewBitmap.emit(PreviewBitmap(preview))
        }
    }

    private fun addPage(bitmap: Bitmap, source: PageImageSource): Page {
        val page = scanSession.document.addPage(bitmap, source)
        val detection = documentScanner.scanFromBitmap(bitmap)
        page.documentDetectionStatus = detection?.status
        val polygon = detection?.pointsNormalized?.takeIf {
            config.cameraConfiguration.autoCropOnManualSnap && detection.status != DocumentDetectionStatus.ERROR_NOTHING_DETECTED
        }
        if (polygon != null || defaultFilter != null) {
            page.apply(polygon = polygon, filters = defaultFilter?.let { listOf(it) })
        }
        return page
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap =
        if (degrees % 360 == 0) bitmap
        else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { setRotate(degrees.toFloat()) }, true)

    /**
     * The capture feedback has ended: the page goes to the acknowledgement when it must be
     * confirmed, else the session goes on as after a confirmation.
     */
    fun onResultShown() {
        val page = snappedPage ?: return
        snappedPage = null
        viewModelScope.launch {
            val badQuality = page.documentQuality.let {
                it == null || it < config.acknowledgement.minimumQuality
            }
            steps.value = Scanning
            when {
                acknowledgementMode == AcknowledgementMode.ALWAYS ||
                    (acknowledgementMode == AcknowledgementMode.BAD_QUALITY && badQuality) ->
                    scanSession.cameraNavigateAcknowledgement(page)

                else -> continueWithPage(page)
            }
        }
    }

    private suspend fun continueWithPage(page: Page) {
        scanSession.updateCurrentPreview()
        when (scanSession.cameraMode.value) {
            is IDocumentCameraSession.CameraScreenMode.Add -> scanSession.cameraNavigateReviewOrSubmit(page.uuid)
            is IDocumentCameraSession.CameraScreenMode.Replace -> {
                scanSession.removeOldPageIfReplaceMode()
                scanSession.cameraNavigateReviewOrSubmit(page.uuid)
            }

            IDocumentCameraSession.CameraScreenMode.Common -> when {
                config.openReviewAfterEachScan -> scanSession.cameraNavigateReviewOrSubmit(null)
                scanSession.pagesLeftToScan() <= 0 -> scanSession.cameraNavigateReviewOrSubmit(null)
                else -> {}
            }
        }
    }

    override fun onCleared() {
        beeper.release()
        super.onCleared()
    }
}
