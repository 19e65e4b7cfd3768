/*
 * Callbacks through which a camera view reports that its camera opened and that a picture was
 * captured.
 */
package io.gallero.sdk.ui

import io.gallero.sdk.camera.CaptureInfo

/**
 * Told when a camera view's camera opens and when it has taken a picture.
 */
interface ICameraViewCallback {
    fun onCameraOpen()

    fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo)
}
