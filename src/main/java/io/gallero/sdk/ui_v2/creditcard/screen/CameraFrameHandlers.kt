/*
 * Passed as a camera callback, it registers the view model's frame handlers on the camera only
 * when preview mode is off.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import io.gallero.sdk.ui.camera.IGalleroCameraView

internal class CameraFrameHandlers(
    private val previewMode: Boolean,
    private val viewModel: BaseCreditCardViewModel,
) : Function1<IGalleroCameraView, Unit> {

    override fun invoke(camera: IGalleroCameraView) {
        if (!previewMode)
            viewModel.registerFrameHandlers(camera)
    }
}
