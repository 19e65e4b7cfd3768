package io.gallero.sdk.ui_v2.documentdata.screen

import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * In the preview mode we do not register document frame handlers.
 */
internal class CameraFrameHandlerRegistration(
    private val previewMode: Boolean,
    private val viewModel: BaseDocumentDataExtractorViewModel,
): (IGalleroCameraView) -> Unit {
    /**
     * The camera is always accepted; frame handlers are only registered when not in preview mode.
     */
    override fun invoke(camera: IGalleroCameraView) {
        when (previewMode) {
            false -> viewModel.registerFrameHandlers(camera)
            else -> Unit
        }
    }
}
