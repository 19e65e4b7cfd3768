/*
 * Hosts the cropping screen: the `Document` is built synchronously during construction, and the
 * screen's outcome is published through flows. A finished crop emits on `submitAction`. Document
 * errors and back presses end in `closeAction`. Back presses pass through a throttled flow, and
 * when a dialog is open they act on the dialog instead. Progress state is a nullable `StateFlow`,
 * where null means nothing is shown.
 */
package io.gallero.sdk.ui_v2.document.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.docprocessing.Document
import io.gallero.sdk.docprocessing.DocumentApi
import io.gallero.sdk.persistence.document.DocumentStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileStorage
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.SystemError
import io.gallero.sdk.ui_v2.common.components.GalleroDialogHandler
import io.gallero.sdk.ui_v2.common.utils.throttleFirst
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration
import io.gallero.sdk.ui_v2.document.screen.crop.ICroppingViewModel
import io.gallero.sdk.util.log.LoggerProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CroppingHostViewModel(
    internal val configuration: CroppingConfiguration,

    private val documentStorage: DocumentStorage,
    private val pageFileStorage: PageFileStorage,
    private val fileIOProcessor: FileIOProcessor,
    private val documentApi: DocumentApi,
    private val ioDispatcher: CoroutineContext,
    private val backgroundDispatcher: CoroutineContext,
    private val mainDispatcher: CoroutineContext
) : ViewModel(),
    IDocumentHolder,
    IProgressAware,
    ICanGoBack,
    ICroppingViewModel {

    private companion object {
        private const val TAG = "DocScannerHostViewModel"
    }

    /**
     * `runBlocking` blocks the constructing thread until the existence check and construction
     * finish on `ioDispatcher`. A missing document only triggers an error report; the `Document`
     * is still built with that uuid.
     */
    override val document: Document = runBlocking(ioDispatcher) {
        if (!documentApi.isDocumentExist(configuration.documentUuid)) {
            closeCameraOnDocumentNotExist(configuration.documentUuid)
        }
        Document(
            documentStorage,
            pageFileStorage,
            fileIOProcessor,
            configuration.documentUuid
        )
    }

    val alertDialog: MutableStateFlow<GalleroDialogHandler?> = MutableStateFlow(null)

    /**
     * Replay of 1 keeps the latest close reason, so a collector that subscribes after the emit
     * still receives it.
     */
    val closeAction: MutableSharedFlow<CloseReason> = MutableSharedFlow(1)

    /**
     * With no replay or buffer, an emit made while nothing collects is lost.
     */
    val submitAction = MutableSharedFlow<Unit>()

    private val _progressShowing: MutableStateFlow<ProgressType?> = MutableStateFlow(null)

    override val progressShowing: StateFlow<ProgressType?> = _progressShowing

    init {
        LoggerProvider.getLogger().d(TAG, "DocumentScannerHostViewModel created")
    }

    private suspend fun returnResultDocument() {
        submitAction.emit(Unit)
    }

    override suspend fun updateCurrentPreview() {
    }

    /**
     * Emitting inside `viewModelScope` means the submit is cancelled with the ViewModel rather
     * than with the caller.
     */
    override suspend fun croppingApplied() {
        viewModelScope.launch {
            returnResultDocument()
        }
    }

    /**
     * This method does not suspend, so logging and the close emission run in a coroutine launched
     * on `viewModelScope`.
     */
    override fun documentError(error: String) {
        viewModelScope.launch {
            LoggerProvider.getLogger().e(TAG, error)
            closeAction.emit(SystemError(error))
        }
    }

    suspend fun closeCameraOnDocumentNotExist(uuid: String) {
        documentError("Document with given uuid=\"$uuid\" don't exist")
    }

    /**
     * With no buffer, each launched emit from `goBack` suspends until the throttled collector
     * takes it.
     */
    private val goBackFlow: MutableSharedFlow<Unit> =
        MutableSharedFlow(onBufferOverflow = BufferOverflow.SUSPEND)

    override fun goBack() {
        viewModelScope.launch {
            goBackFlow.emit(Unit)
        }
    }

    /**
     * An open dialog consumes the back press. It is dismissed unless `shouldLock` is set, and in
     * neither case is the screen closed.
     */
    private suspend fun goBackBlocking() {
        alertDialog.value?.let {
            if (!it.shouldLock) {
                alertDialog.value = null
            }
            return
        }
        closeAction.emit(CanceledByUser)
    }

    /**
     * This `init` block must come after `goBackFlow`, because property initializers and `init`
     * blocks run in declaration order.
     */
    init {
        goBackFlow
            .throttleFirst(200)
            .onEach { goBackBlocking() }
            .launchIn(viewModelScope)
    }

    override fun showProgress(progressType: ProgressType) {
        _progressShowing.value = progressType
    }

    override fun hideProgress() {
        _progressShowing.value = null
    }
}
