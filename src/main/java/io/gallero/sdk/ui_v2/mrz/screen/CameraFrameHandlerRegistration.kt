/*
 * A callable that passes a camera view to the view model's registerFrameHandlers, but does nothing
 * at all in preview mode.
 */
package io.gallero.sdk.ui_v2.mrz.screen

import io.gallero.sdk.ui.camera.IGalleroCameraView

internal class CameraFrameHandlerRegistration(
    private val previewMode: Boolean,
    private val viewModel: BaseMrzViewModel
) : (IGalleroCameraView) -> Unit {
    override fun invoke(camera: IGalleroCameraView) {
        if (!previewMode) {
            viewModel.registerFrameHandlers(camera)
        }
    }
}
