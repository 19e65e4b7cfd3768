/*
 * Lets the camera screen read the session's mode, page counts and preview, receive imported image
 * URIs, and hand control back through suspending navigation, dialog and progress calls. The camera
 * view model checks cameraMode and pagesLeftToScan before snapping and after each page.
 */
package io.gallero.sdk.ui_v2.document.screen.camera

import android.net.Uri
import io.gallero.sdk.docprocessing.Page
import io.gallero.sdk.ui_v2.common.components.GalleroDialogHandler
import io.gallero.sdk.ui_v2.document.configuration.DocumentAnalysisMode
import io.gallero.sdk.ui_v2.document.screen.ICanGoBack
import io.gallero.sdk.ui_v2.document.screen.IDocumentHolder
import io.gallero.sdk.ui_v2.document.screen.IProgressAware
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The session that the camera screen works in.
 */
interface IDocumentCameraSession : IDocumentHolder, IProgressAware, ICanGoBack {

    /**
     * What a snapped page does: is added to the document, is added after a page of the review
     * screen, or replaces a page.
     */
    sealed interface CameraScreenMode {
        data object Common : CameraScreenMode
        data class Add(val pageId: String) : CameraScreenMode
        data class Replace(val pageId: String) : CameraScreenMode
    }

    val cameraMode: StateFlow<CameraScreenMode>
    val documentAnalysisMode: DocumentAnalysisMode
    val showCancelDialog: MutableStateFlow<Boolean>
    /**
     * Each URI emitted here is decoded and added by the camera view model as an imported page.
     */
    val importedImageUris: MutableSharedFlow<Uri>
    val pagesCountToDisplay: MutableStateFlow<Int>
    val lastPreviewUriToDisplay: MutableStateFlow<Uri?>

    suspend fun importImages()
    suspend fun scanLimit(): Int
    /**
     * Zero or less makes a snap in Common mode show the limit dialog, and sends Common mode on to
     * the review after a page.
     */
    suspend fun pagesLeftToScan(): Int
    suspend fun cameraNavigateReviewOrSubmit(pageId: String?)
    suspend fun cameraNavigateAcknowledgement(page: Page)
    suspend fun closeCamera()
    suspend fun closeCameraOnLicense()
    suspend fun removeOldPageIfReplaceMode()
    suspend fun showDialog(handler: GalleroDialogHandler)
    suspend fun updateCurrentPreview()
    fun submitCurrentResult()
}
