/*
 * Camera callback that registers the view model's frame handlers on the camera, except in preview
 * mode, where no handlers are attached.
 */
package io.gallero.sdk.ui_v2.vin.screen

import io.gallero.sdk.ui.camera.IGalleroCameraView

internal class CameraFrameHandlerRegistrar(
    private val previewMode: Boolean,
    private val viewModel: BaseVinViewModel
) : (IGalleroCameraView) -> Unit {
    override fun invoke(camera: IGalleroCameraView) {
        if (!previewMode) {
            viewModel.registerFrameHandlers(camera)
        }
    }
}
