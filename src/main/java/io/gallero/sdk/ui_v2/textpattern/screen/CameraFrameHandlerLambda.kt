/*
 * Hands the camera view to the view model so it can register its frame handlers, but only when not
 * in preview mode.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import io.gallero.sdk.ui.camera.IGalleroCameraView

internal class CameraFrameHandlerLambda(
    private val previewMode: Boolean,
    private val viewModel: BaseTextPatternViewModel
) : (IGalleroCameraView) -> Unit {
    override fun invoke(camera: IGalleroCameraView) {
        if (!previewMode) {
            viewModel.registerFrameHandlers(camera)
        }
    }
}
