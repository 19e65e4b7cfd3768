/*
 * Hosts the document scanning flow: it owns the scanned Document and routes the camera,
 * acknowledgement, review, cropping and reorder screens through one NavController held weakly in
 * navControllerProvider. Screens call the interface methods here, which change the document's
 * pages, update the preview flows and navigate. The outcome leaves through flows: submitAction
 * carries the final document uuid and closeAction carries the close reason. The document is loaded
 * lazily and blocks on ioDispatcher; restoreDocumentPages reads it during construction, so the
 * load happens before the init block runs. Back presses are queued on goBackFlow and handled one
 * at a time by goBackBlocking.
 */
package io.gallero.sdk.ui_v2.document.screen

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import io.gallero.sap.SdkFeature
import io.gallero.sdk.docprocessing.Document
import io.gallero.sdk.docprocessing.DocumentApi
import io.gallero.sdk.docprocessing.Page
import io.gallero.sdk.persistence.document.DocumentStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileStorage
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.ForceClose
import io.gallero.sdk.ui_v2.common.activity.IForceCloseCallback
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.activity.SystemError
import io.gallero.sdk.ui_v2.common.components.GalleroDialogHandler
import io.gallero.sdk.ui_v2.common.utils.throttleFirst
import io.gallero.sdk.ui_v2.document.configuration.DocumentAnalysisMode
import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.screen.acknowledgement.IAcknowledgementViewModel
import io.gallero.sdk.ui_v2.document.screen.camera.IDocumentCameraSession
import io.gallero.sdk.ui_v2.document.screen.crop.ICroppingViewModel
import io.gallero.sdk.ui_v2.document.screen.reorder.IReorderViewModel
import io.gallero.sdk.ui_v2.document.screen.review.IReviewViewModel
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * [ViewModel] for document scanner screen.
 */
internal class DocumentScannerHostViewModel(
    internal val configuration: DocumentScanningFlow,
    private val nativeConfiguration: DocumentNativeConfiguration,
    internal val documentStorage: DocumentStorage,
    internal val pageFileStorage: PageFileStorage,
    internal val fileIOProcessor: FileIOProcessor,
    internal val documentApi: DocumentApi,
    private val ioDispatcher: CoroutineContext,
    private val backgroundDispatcher: CoroutineContext,
    internal val mainDispatcher: CoroutineContext
) : ViewModel(),
    IDocumentHolder,
    IProgressAware,
    ICanGoBack,
    IDocumentCameraSession,
    IAcknowledgementViewModel,
    IReorderViewModel,
    ICroppingViewModel,
    IReviewViewModel,
    IForceCloseCallback {

    private companion object {
        private const val TAG = "DocScannerHostViewModel"
    }

    /**
     * Loaded on first access by blocking the calling thread on ioDispatcher; every later read
     * returns the same instance.
     */
    override val document: Document by lazy {
        runBlocking(ioDispatcher) {
            loadDocument()
        }
    }

    override val documentAnalysisMode: DocumentAnalysisMode
        get() = configuration.outputSettings.documentAnalysisMode

    // dialog showed fullscreen or over camera screen
    val alertDialog = MutableStateFlow<GalleroDialogHandler?>(null)

    // Cancel alert dialog which is shown when back is pressed.
    override val showCancelDialog = MutableStateFlow(false)

    // emits imported images Uris
    override val importedImageUris: MutableSharedFlow<Uri> = MutableSharedFlow()
    // emits starting import action
    val importAction = MutableSharedFlow<ImportAction>()
    // action emitted when the flow is closed or in case of some errors
    val closeAction = MutableSharedFlow<CloseReason>(replay = 1)
    // emits document uuid as a result of document scanning flow
    val submitAction = MutableSharedFlow<String>()

    // preview ui model
    override val pagesCountToDisplay = MutableStateFlow(0)
    /**
     * Together with pagesCountToDisplay this forms the camera preview. setPreview writes both, and
     * resetCurrentPreview clears both to 0 and null.
     */
    override val lastPreviewUriToDisplay = MutableStateFlow<Uri?>(null)

    /**
     * Null means no progress is shown; showProgress and hideProgress are the only writers.
     */
    private val _progressShowing = MutableStateFlow<ProgressType?>(null)
    override val progressShowing: StateFlow<ProgressType?> = _progressShowing

    /**
     * Has no replay or extra buffer, so emit in goBack suspends until the collector set up in init
     * takes the event.
     */
    private val goBackFlow = MutableSharedFlow<Unit>(onBufferOverflow = BufferOverflow.SUSPEND)

    /**
     * Current mode of camera screen. It emits an event on when this mode is changed.
     */
    private var _cameraMode = MutableStateFlow<IDocumentCameraSession.CameraScreenMode>(
        IDocumentCameraSession.CameraScreenMode.Common
    )

    // Navigation controller provider for screens navigation
    var navControllerProvider: WeakReference<NavHostController?> = WeakReference(null)
    /**
     * Returns null before a host sets navControllerProvider or after the controller is garbage
     * collected; every navigation call here is then skipped through the safe call.
     */
    internal fun navController(): NavController? = navControllerProvider.get()

    /**
     * True unless the document has the draft uuid and cleanScanningSession is on. Reading document
     * here forces the lazy load during construction.
     */
    private val restoreDocumentPages: Boolean =
        document.uuid != "_draft_document_uuid_" || !configuration.cleanScanningSession

    /**
     * Started in this order: restore or clear pages, the back-press collector, the license check,
     * the auto-cancel timer and the review-on-start check. All of them are launched or set up
     * without waiting for the others.
     */
    init {
        viewModelScope.launch(backgroundDispatcher) {
            if (restoreDocumentPages) {
                updateCurrentPreview()
            } else {
                // A fresh draft session starts with no pages, so anything left in the draft
                // document is dropped.
                document.removeAllPages()
            }
        }

        // Every back press goes through throttleFirst with a 200 ms window before goBackBlocking
        // runs.
        goBackFlow
            .throttleFirst(200L)
            .onEach { goBackBlocking() }
            .launchIn(viewModelScope)

        viewModelScope.launch { checkLicense() }
        setUpAutoCancelTimeout()
        viewModelScope.launch { tryAutoOpenReviewOnStart() }
    }

    override val cameraMode: StateFlow<IDocumentCameraSession.CameraScreenMode>
        get() = _cameraMode

    override suspend fun importImages() {
        importAction.emit(ImportSingle)
    }

    /**
     * A configured limit of 0 means no limit. For example, a limit of 5 returns 5, while 0 returns
     * Int.MAX_VALUE.
     */
    override suspend fun scanLimit(): Int  {
        val pagesScanLimit = configuration.outputSettings.pagesScanLimit
        return if (pagesScanLimit == 0) Int.MAX_VALUE else pagesScanLimit
    }

    /**
     * With limit 5 and 3 pages this gives 2. With no limit it gives Int.MAX_VALUE minus the page
     * count.
     */
    override suspend fun pagesLeftToScan(): Int {
        return scanLimit() - document.pages.size
    }

    override suspend fun cameraNavigateReviewOrSubmit(pageId: String?) {
        withContext(mainDispatcher) {
            val reviewScreenEnabled = configuration.screens.review.enabled
            if (reviewScreenEnabled) {
                navigateReviewScreen(pageId)
            } else {
                returnResultDocument()
            }
        }
    }

    /**
     * Pops back to the "scanImport" route without removing it, so the review screen sits directly
     * above it on the back stack.
     */
    private fun navigateReviewScreen(pageId: String?) {
        navController()?.navigate(
            Review(pageId).toString(),
            NavOptions.Builder()
                .setPopUpTo("scanImport", false)
                .build()
        )
    }

    /**
     * A draft document gets a random UUID before submission, so the uuid emitted on submitAction
     * is never the draft marker. A document that already has another uuid keeps it.
     */
    private suspend fun returnResultDocument() {
        showProgress(ProgressType.DocumentSubmit)
        if (document.uuid == "_draft_document_uuid_") {
            withContext(ioDispatcher) {
                val newUuid = UUID.randomUUID().toString()
                document.uuid = newUuid
            }
        }
        hideProgress()
        // submitAction has no replay, so the uuid reaches only collectors that are subscribed when
        // it is emitted.
        submitAction.emit(document.uuid)
    }

    override suspend fun cameraNavigateAcknowledgement(page: Page) {
        withContext(mainDispatcher) {
            navController()?.navigate(Acknowledgement(page.uuid).toString())
        }
    }

    override suspend fun closeCamera() {
        closeAction.emit(CanceledByUser)
    }

    override suspend fun closeCameraOnLicense() {
        closeAction.emit(LicenseInvalid)
    }

    suspend fun closeCameraOnDocumentNotExist(uuid: String) {
        documentError("Document with given uuid=\"$uuid\" don't exist")
    }

    override fun goBack() {
        viewModelScope.launch {
            goBackFlow.emit(Unit)
        }
    }

    /**
     * Runs in this order: close an open dialog, ignore back on acknowledgement, reset camera mode
     * when leaving review, navigate up, and finally, on the camera screen, either ask to discard
     * the draft or close.
     */
    private suspend fun goBackBlocking() {
        val openedAlert = alertDialog.value
        if (openedAlert != null) {
            // close alert and view dialog
            if (!openedAlert.shouldLock) {
                alertDialog.value = null
                if (showCancelDialog.value) {
                    showCancelDialog.value = false
                }
            }
            return
        }

        // Back with acknowledgement opened is not allowed.
        val isAcknowledgementScreen = navController()
            ?.currentBackStackEntry?.destination?.route?.contains("acknowledgement") == true
        // The route is matched by substring, so any route containing "acknowledgement" blocks
        // back.
        if (isAcknowledgementScreen) return

        // leaving review resets the camera mode
        val isReviewScreen = navController()?.currentBackStackEntry?.destination?.route?.contains("review") == true
        // Resets the mode to Common and refreshes the preview from the last page before navigating
        // up.
        if (isReviewScreen) runBlocking { setCameraCommonMode() }

        withContext(mainDispatcher) {
            // back action in review or crop
            val success = navController()?.navigateUp() == true
            // navigateUp returns false only when there is nothing to pop, which means the camera
            // screen is the start destination.
            if (success) return@withContext

            // back action in camera screen
            if (document.uuid == "_draft_document_uuid_" && document.pages.isNotEmpty()) {
                showCancelDialog.value = true
                val cancelAlertDialog = configuration.screens.camera.cancelAlertDialog
                // Mutates the shared configuration object, so the action button stays hidden for
                // later shows of this dialog.
                cancelAlertDialog.actionButton.visible = false
                showDialog(
                    handler = GalleroDialogHandler(
                        cancelAlertDialog,
                        shouldLock = false,
                        okButtonClick = { viewModelScope.launch { closeScreenAndDeleteDocument() } },
                        cancelButtonClick = { showCancelDialog.value = false }
                    )
                )
            } else {
                closeAction.emit(CanceledByUser)
            }
        }
    }

    /**
     * Deletes on ioDispatcher before emitting, so closeAction is never emitted while the document
     * still exists.
     */
    internal suspend fun closeScreenAndDeleteDocument(closeReason: CloseReason = CanceledByUser) {
        // delete the document
        withContext(ioDispatcher) { document.delete() }
        // closeAction replays the last reason, so a collector that subscribes late still receives
        // it.
        closeAction.emit(closeReason)
        showCancelDialog.value = false
    }

    private suspend fun setCameraCommonMode() {
        _cameraMode.value = IDocumentCameraSession.CameraScreenMode.Common
        updateCurrentPreview()
    }

    /**
     * The preview count is fixed at 1 and shows the page being replaced, not the document total.
     */
    private fun setCameraReplaceMode(pageId: String) {
        _cameraMode.value = IDocumentCameraSession.CameraScreenMode.Replace(pageId)
        setPreview(1, document.pageWithId(pageId))
    }

    /**
     * The preview shows the full page count and the page after which the new page will be added.
     */
    private fun setCameraAddMode(pageId: String) {
        _cameraMode.value = IDocumentCameraSession.CameraScreenMode.Add(pageId)
        val page = document.pageWithId(pageId)
        setPreview(document.pages.size, page)
    }

    override suspend fun acknowledgementRetakePage(pageId: String) {
        // Launched as a separate job, so this function returns before the page is removed and the
        // back stack popped.
        viewModelScope.launch(ioDispatcher) {
            document.removePage(pageId)
            withContext(mainDispatcher) {
                navController()?.popBackStack()
            }
        }
    }

    /**
     * The preview is refreshed first. Then Add and Replace go straight to review or submit with
     * the page id, and Replace drops the old page first. Common mode either reopens the camera or
     * moves on, depending on the configuration and the remaining scan limit.
     */
    override suspend fun acknowledgementUseCurrentPage(pageId: String) {
        updateCurrentPreview()

        when (cameraMode.value) {
            is IDocumentCameraSession.CameraScreenMode.Add -> {
                cameraNavigateReviewOrSubmit(pageId)
                return
            }

            is IDocumentCameraSession.CameraScreenMode.Replace -> {
                removeOldPageIfReplaceMode()
                cameraNavigateReviewOrSubmit(pageId)
                return
            }

            IDocumentCameraSession.CameraScreenMode.Common -> { }

            else -> return
        }

        if (configuration.screens.camera.openReviewAfterEachScan) {
            cameraNavigateReviewOrSubmit(null)
            return
        }

        // For example, with limit 3 and 2 pages, 1 is left and the camera reopens. At 3 pages, 0
        // are left and the flow moves on to review or submit.
        val pagesLeftToScan = pagesLeftToScan()
        if (pagesLeftToScan > 0) {
            navController()?.popBackStack()
            return
        }

        cameraNavigateReviewOrSubmit(null)
    }

    /**
     * Remove old page from pages array. Do this only if cameraMode in 'replace' state.
     */
    override suspend fun removeOldPageIfReplaceMode() {
        // In Common or Add mode the cast yields null and nothing is removed.
        val pageToRemove = (cameraMode.value as? IDocumentCameraSession.CameraScreenMode.Replace)?.pageId
        if (pageToRemove != null) {
            document.removePage(pageToRemove)
        }
    }

    /**
     * The list is page ids in the new order; the preview is refreshed because the last page may
     * have changed.
     */
    override suspend fun saveNewOrderedPages(newOrderedPages: List<String>) {
        document.sortPagesById(newOrderedPages)
        updateCurrentPreview()
    }

    /**
     * Each callback is wrapped to clear alertDialog before running the caller's callback, so a
     * click always dismisses the dialog, even if the callback then opens another one.
     */
    override suspend fun showDialog(handler: GalleroDialogHandler) {
        alertDialog.value = handler.copy(
            okButtonClick = {
                alertDialog.value = null
                handler.okButtonClick()
            },
            actionButtonClick = {
                alertDialog.value = null
                handler.actionButtonClick()
            },
            cancelButtonClick = {
                alertDialog.value = null
                handler.cancelButtonClick()
            },
        )
    }

    /**
     * This dialog is locked against back. Confirming clears every page and the preview, then pops
     * back to the camera.
     */
    override suspend fun reviewShowDeleteAllDialog() {
        val alertDialog = configuration.screens.review.deleteAllPagesAlertDialog
        // This sets visible on the dialog object taken from the configuration, so the change
        // remains for later shows of this dialog.
        alertDialog.actionButton.visible = false
        showDialog(
            GalleroDialogHandler(
                alertDialog,
                shouldLock = true,
                okButtonClick = {
                    viewModelScope.launch(backgroundDispatcher) {
                        document.removeAllPages()
                        resetCurrentPreview()
                        withContext(mainDispatcher) { navController()?.popBackStack() }
                    }
                }
            )
        )
    }

    override suspend fun reviewRetakePage(pageId: String) {
        withContext(mainDispatcher) {
            // Sets the mode before popping, so the camera screen starts in Replace mode with the
            // correct preview.
            setCameraReplaceMode(pageId)
            navController()?.popBackStack()
        }
    }

    override suspend fun reviewAddPage(currentPage: String) {
        withContext(mainDispatcher) {
            setCameraAddMode(currentPage)
            navController()?.popBackStack()
        }
    }

    /**
     * The OK button deletes the page and refreshes the preview. The action button turns the
     * deletion into a retake of that page.
     */
    override suspend fun reviewShowDeletePageDialog(pageId: String) {
        val alertDialog = configuration.screens.review.deletePageAlertDialog
        showDialog(
            GalleroDialogHandler(
                alertDialog,
                shouldLock = true,
                okButtonClick = {
                    viewModelScope.launch(backgroundDispatcher) {
                        document.removePage(pageId)
                        updateCurrentPreview()
                    }
                },
                actionButtonClick = { viewModelScope.launch { reviewRetakePage(pageId) } }
            )
        )
    }

    /**
     * Mirrors the camera back behaviour without the confirmation: a draft with pages is deleted,
     * then ForceClose is emitted. Otherwise only ForceClose is emitted.
     */
    override fun forceClose() {
        viewModelScope.launch {
            // case when document is in draft state
            if (document.uuid == "_draft_document_uuid_" && document.pages.isNotEmpty()) {
                closeScreenAndDeleteDocument(ForceClose)
            } else {
                closeAction.emit(ForceClose)
            }
        }
    }

    override fun submitCurrentResult() {
        viewModelScope.launch { returnResultDocument() }
    }

    private fun resetCurrentPreview() {
        pagesCountToDisplay.value = 0
        lastPreviewUriToDisplay.value = null
    }

    /**
     * An empty document gives count 0 and a null preview URI.
     */
    override suspend fun updateCurrentPreview() {
        val page = document.pages.lastOrNull()
        setPreview(document.pages.size, page)
    }

    override suspend fun croppingApplied() {
        // Goes through the same queued back handling as a user back press.
        goBack()
    }

    override suspend fun reviewNavigatePageCrop(pageId: String) {
        withContext(mainDispatcher) {
            navController()?.navigate(Cropping(pageId).toString())
        }
    }

    override suspend fun reviewNavigateReorder() {
        withContext(mainDispatcher) {
            navController()?.navigate("reorder")
        }
    }

    override suspend fun reviewSubmitDocument() {
        returnResultDocument()
    }

    /**
     * Launched without waiting, so the caller does not suspend. The message is sent as a
     * SystemError on closeAction.
     */
    override fun documentError(error: String) {
        viewModelScope.launch {
            closeAction.emit(SystemError(error))
        }
    }

    private fun setPreview(pagesCount: Int, page: Page?) {
        pagesCountToDisplay.value = pagesCount
        lastPreviewUriToDisplay.value = page?.documentPreviewFileUri
    }

    /**
     * Polls every 50 ms until a NavController is available. It waits like this even when the
     * configuration checks below will stop it, and it ends early only if viewModelScope is
     * cancelled.
     */
    private suspend fun tryAutoOpenReviewOnStart() {
        // ensure navController created
        var nav = navController()
        while (nav == null) {
            delay(50)
            nav = navController()
        }

        // check pre conditions which are necessary for opening review screen
        if (!configuration.showReviewScreenOnStart) return
        if (document.pages.isEmpty()) return
        if (!configuration.screens.review.enabled) return

        // Needs review on start enabled, at least one page, and the review screen enabled.
        navigateReviewScreen(null)
    }

    /**
     * If the EdgeDetection feature is not licensed, it emits a SystemError instead of
     * LicenseInvalid. Scanning is not stopped before the emission.
     */
    private suspend fun checkLicense() {
        val status = SapSingleton.getInstance()
            .checkLicenseStatus(SdkFeature.EdgeDetection)
        if (!status) {
            closeAction.emit(
                SystemError(
                    "License is not valid or feature SdkFeature.EdgeDetection is not enabled"
                )
            )
        }
    }

    /**
     * The timeout is in seconds; for example, 30 waits 30000 ms and then calls forceClose. A value
     * of 0 or less disables the timer. The timer is never reset by user activity.
     */
    private fun setUpAutoCancelTimeout() {
        val autoCancelSeconds = configuration.screens.camera.timeouts.autoCancelTimeout
        if (autoCancelSeconds > 0) {
            viewModelScope.launch(backgroundDispatcher) {
                delay(autoCancelSeconds * 1000L)
                forceClose()
            }
        }
    }

    override fun showProgress(progressType: ProgressType) {
        _progressShowing.value = progressType
    }

    override fun hideProgress() {
        _progressShowing.value = null
    }
}
