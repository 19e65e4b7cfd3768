/*
 * Callback that hands a camera view to the view model for frame handler registration, skipped
 * entirely in preview mode.
 */
package io.gallero.sdk.ui_v2.check.screen

import io.gallero.sdk.ui.camera.IGalleroCameraView

internal class FrameHandlerRegistration(
    private val previewMode: Boolean,
    private val viewModel: BaseCheckScannerViewModel,
) : (IGalleroCameraView) -> Unit {

    override fun invoke(camera: IGalleroCameraView) {
        if (!previewMode) {
            viewModel.registerFrameHandlers(camera)
        }
    }
}
