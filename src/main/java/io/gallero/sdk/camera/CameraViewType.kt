/*
 * A single process-wide setting picks the camera view kind for every screen; it starts as CameraX,
 * and Java code reads and writes it as a static field.
 */
package io.gallero.sdk.camera

/**
 * The kind of camera view the screens use: [CameraX] views follow the lifecycle given with
 * `setLifecycleOwner`, [Camera1] views are opened and closed by the screen (`onResume`/`onPause`).
 */
sealed class CameraViewType {
    object Camera1 : CameraViewType()
    object CameraX : CameraViewType()
}

/**
 * Which kind of camera view the SDK's screens use.
 */
object GalleroCameraViewConfigurationProvider {
    @JvmField
    var cameraViewType: CameraViewType = CameraViewType.CameraX

    @JvmStatic
    fun getCameraViewType(): CameraViewType = cameraViewType
}
