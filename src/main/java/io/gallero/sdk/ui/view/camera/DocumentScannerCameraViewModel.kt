/*
 * Backs a document-scanning camera screen by holding the camera, capture and detection settings as
 * flows for the view and pushing detection thresholds into the scanner's parameters. A snapped
 * image goes from pageSnapped to storePageInDraftRepository, which saves it on the background
 * dispatcher and applies the current parametric filter. The page is then appended to snappedPages,
 * and the model either re-enables capture or finalizes all pages and navigates away with
 * CloseSnapping. Cancelling deletes the draft pages before navigating. The setters change state
 * that later snaps and detection read, and init already writes default scores into the scanner.
 */
package io.gallero.sdk.ui.view.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Navigation events are sent through the Router methods, which are delegated to a RouterImpl
 * created for each view model.
 */
class DocumentScannerCameraViewModel @Inject constructor(
    override val scanner: DocumentScanner,
    private val saveTakenPictureUseCase: SaveTakenPictureUseCase,
    internal val filterDraftDocumentPageUseCase: FilterDraftDocumentPageUseCase,
    internal val removeDraftPageUseCase: RemoveDraftPageUseCase,
    private val finalizePagesUseCase: FinalizePagesUseCase,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(),ICameraView.ViewModel, Router by RouterImpl() {

    /**
     * While this is null, onKeyEvent never consumes a key.
     */
    override var hardwareButtonKeyCode: Int? = null

    /**
     * Null means no page limit; when set, it is checked after each page is appended.
     */
    internal var maxNumberOfPages: Int? = null

    /**
     * Holds the single in-flight save, so a new snap can cancel an unfinished one.
     */
    private var saveTakenPictureJob: Job? = null

    override var shutterButtonHidden: Boolean = false

    /**
     * Passed unchanged to saveTakenPicture for every snap; 1.0 unless setImageScale is called.
     */
    private var imageScale: Float = 1.0f

    private var documentImageSizeLimit: PageStorageProcessor.Configuration.Size =
        PageStorageProcessor.Configuration.DEFAULT().documentImageSizeLimit

    internal val logger: Logger = LoggerProvider.getLogger()

    /**
     * Initializers and init blocks run in declaration order, so anything called from here must not
     * touch the state flows declared below, which are still unset; the score setters only use
     * scanner, a constructor property.
     */
    init {
        setAcceptedAngleScore(DEFAULT_ACCEPTED_ANGLE_SCORE)
        setAcceptedSizeScore(DEFAULT_ACCEPTED_SIZE_SCORE)
    }

    override val cameraOpened = MutableStateFlow(false)

    override val stopNewFrames = MutableStateFlow(false)

    override val flash = MutableStateFlow(false)

    override val snappedPages = MutableStateFlow<List<Page>>(emptyList())

    override val autoSnapping = MutableStateFlow(true)

    /**
     * Created with no replay, so statuses emitted while nothing collects are lost.
     */
    override val detectionStatus = MutableSharedFlow<DocumentDetectionStatus>()

    override val forceUserGuidance = MutableStateFlow(false)

    override val requiredAspectRatio = MutableStateFlow<List<AspectRatio>>(emptyList())

    override val shutterSoundEnabled = MutableStateFlow(true)

    override val pictureProcessing = MutableStateFlow(false)

    override val multiPage = MutableStateFlow(false)

    override val ignoreOrientationMistmatch = MutableStateFlow(false)

    /**
     * Starts mapping on its first collector and reads 0 until then; it follows snappedPages, e.g.
     * two pages give 2.
     */
    override val snappedPagesCount = snappedPages
        .map { it.size }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            0
        )

    override val parametricFilter = MutableStateFlow<ParametricFilter?>(null)

    override val autosnapSensitivity: MutableStateFlow<Float?> = MutableStateFlow(null)

    override val snapEvent = MutableSharedFlow<Unit>()

    fun pause() {
        cameraOpened.value = false
    }

    /**
     * Clears the processing flag so capture is enabled again after the camera (re)opens.
     */
    override fun onCameraOpened() {
        this.pictureProcessing.value = false
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            // Navigation to Cancel happens only after the removal flow has completed.
            removeDraftPageUseCase.removeDraftPages(snappedPages.value).collect()
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.InvalidLicense)
        }
    }

    override fun onAutoSnappingClicked() {
        autoSnapping.value = !autoSnapping.value
    }

    override fun onMultiPageClicked() {
        multiPage.value = !multiPage.value
    }

    override fun onFlashClicked() {
        // Flash toggles are ignored while the camera is closed, so the flag cannot change without
        // an open camera.
        if (!cameraOpened.value) return

        flash.value = !flash.value
    }

    override fun onSavePagesClicked() {
        finalizePagesAndClose()
    }

    override fun onFinishCurrentState() {
        finalizePagesAndClose()
    }

    /**
     * A failure in finalizePages is logged and swallowed, so the CloseSnapping navigation still
     * happens with the current pages and flags.
     */
    internal fun finalizePagesAndClose() {
        viewModelScope.launch {
            finalizePagesUseCase.finalizePages(snappedPages.value)
                .catch { logger.logException(it) }
                .collect()

            navigate(
                DocumentScannerNavigationEvent.CloseSnapping(
                    snappedPages.value,
                    flash.value,
                    multiPage.value,
                    autoSnapping.value
                )
            )
        }
    }

    override fun pageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        pictureProcessing.value = true
        storePageInDraftRepository(image, captureInfo)
    }

    private fun storePageInDraftRepository(image: ByteArray, captureInfo: CaptureInfo) {
        // Only the latest snap is saved; an earlier save that has not finished is cancelled and
        // its page is never added.
        saveTakenPictureJob?.cancel()
        saveTakenPictureJob = viewModelScope.launch {
            saveTakenPictureUseCase.saveTakenPicture(
                image,
                captureInfo,
                imageScale,
                documentImageSizeLimit = documentImageSizeLimit,
            ).map { draftPage ->

                // Apply filter if present
                val latestFilter = parametricFilter.value
                // The filter is read when the page finishes saving, not at snap time, so a filter
                // set in between is still applied.
                val page = latestFilter?.let { filter ->
                    filterDraftDocumentPageUseCase.applyFilter(draftPage, filter)
                } ?: draftPage

                // Add filtered page into snapped pages list
                snappedPages.value += page

                // With maxNumberOfPages 3, appending the third page gives size 3 >= 3, so the
                // limit is reached and pages are finalized.
                val isCountLimitReached =
                    maxNumberOfPages?.let { snappedPages.value.size >= it } ?: false

                // In single-page mode every snap ends the session; in multi-page mode capture is
                // re-enabled until the limit is hit.
                if (multiPage.value && !isCountLimitReached) {
                    pictureProcessing.value = false
                } else {
                    // Launched as its own coroutine in viewModelScope, so later cancelling
                    // saveTakenPictureJob does not stop the finalization.
                    finalizePagesAndClose()
                }
            }.flowOn(dispatchersProvider.background)
                .catch {
                    // The map step above runs on the background dispatcher via flowOn, while this
                    // catch runs in the collector's context, where the processing flag is reset so
                    // the user can snap again.
                    logger.logException(it)
                    pictureProcessing.value = false
                }
                .collect()
        }
    }

    fun setAutoSnappingEnabled(autoSnappingEnabled: Boolean) {
        autoSnapping.value = autoSnappingEnabled
    }

    fun setForceUserGuidance(forceUserGuidance: Boolean) {
        this.forceUserGuidance.value = forceUserGuidance
    }

    fun setParametricFilter(parametricFilter: ParametricFilter) {
        this.parametricFilter.value = parametricFilter
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }

    fun setShutterSoundEnabled(shutterSoundEnabled: Boolean) {
        this.shutterSoundEnabled.value = shutterSoundEnabled
    }

    fun setMultiPageEnabled(multiPageEnabled: Boolean) {
        multiPage.value = multiPageEnabled
    }

    fun setMaxNumberOfPages(maxNumberOfPages: Int) {
        this.maxNumberOfPages = maxNumberOfPages
    }

    fun setImageScale(imageScale: Float) {
        this.imageScale = imageScale
    }

    fun setDocumentImageSizeLimit(documentImageSizeLimit: PageStorageProcessor.Configuration.Size) {
        this.documentImageSizeLimit = documentImageSizeLimit
    }

    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        // Accepts 0 to 100 inclusive and truncates with toInt, e.g. 75.9 becomes 75; NaN fails
        // both comparisons, so it passes and becomes 0.
        if (!(acceptedAngleScore < 0 || acceptedAngleScore > 100)) {
            // The scanner's current parameters are copied and only this one field is replaced,
            // which keeps every other detection setting.
            scanner.setParameters(scanner.copyCurrentConfiguration().parameters.copy(
                acceptedAngleScore = acceptedAngleScore.toInt()
            ))
        } else {
            throw IllegalArgumentException("Invalid acceptedAngleScore value.")
        }
    }

    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        if (!(acceptedSizeScore < 0 || acceptedSizeScore > 100)) {
            scanner.setParameters(scanner.copyCurrentConfiguration().parameters.copy(
                acceptedSizeScore = acceptedSizeScore.toInt()
            ))
        } else {
            throw IllegalArgumentException("Invalid acceptedSizeScore value.")
        }
    }

    fun setAcceptedBrightnessThreshold(acceptedBrightnessThreshold: Double) {
        // Brightness uses a 0 to 255 range, unlike the 0 to 100 scores.
        if (!(acceptedBrightnessThreshold < 0 || acceptedBrightnessThreshold > 255)) {
            scanner.setParameters(scanner.copyCurrentConfiguration().parameters.copy(
                acceptedBrightnessThreshold = acceptedBrightnessThreshold.toInt()
            ))
        } else {
            throw IllegalArgumentException("Invalid acceptedBrightnessThreshold value.")
        }
    }

    fun setRequiredAspectRatio(requiredAspectRatios: List<AspectRatio>) {
        requiredAspectRatio.value = requiredAspectRatios
        // The ratios are kept both in the flow for the view and in the scanner parameters for
        // detection.
        scanner.setParameters(
            scanner.copyCurrentConfiguration().parameters.copy(
                aspectRatios = requiredAspectRatios
            )
        )
    }

    fun setAutosnappingSensitivity(sensitivity: Float) {
        autosnapSensitivity.value = sensitivity
    }

    /**
     * Check pressed key and if it's the configured hardware button emit snapEvent
     */
    fun onKeyEvent(keyCode: Int): Boolean {
        // Returns true only when the key matches the configured one; the emission is launched, so
        // the key is reported as handled without waiting for collectors.
        hardwareButtonKeyCode?.let {
            if (keyCode == it) {
                viewModelScope.launch {
                    snapEvent.emit(Unit)
                }
                return true
            }
        }
        return false
    }

    override fun setIgnoreOrientationMistmatch(ignoreOrientationMistmatch: Boolean) {
        this.ignoreOrientationMistmatch.value = ignoreOrientationMistmatch
        // Same pattern as the score setters: the flag goes to the view flow, and the scanner gets
        // a copy of its parameters with just this field changed.
        scanner.setParameters(
            scanner.copyCurrentConfiguration().parameters.copy(
                ignoreOrientationMismatch = ignoreOrientationMistmatch
            )
        )
    }

    override fun updateScanningStatus(status: DocumentDetectionStatus) {
        viewModelScope.launch {
            // Emitting is suspending, so it is launched from this non-suspending callback.
            detectionStatus.emit(status)
        }
    }

    companion object {
        /**
         * Applied in init through the setters, so they must stay within 0 to 100.
         */
        const val DEFAULT_ACCEPTED_ANGLE_SCORE = 75.0
        const val DEFAULT_ACCEPTED_SIZE_SCORE = 80.0
    }
}
