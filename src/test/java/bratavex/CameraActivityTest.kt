/*
 * Checks that CameraActivity, passed as the scanner view's callback, forwards camera-open and
 * picture-taken events to its n_ methods. A Robolectric shadow replaces those methods with
 * recorders that append to a shared list. The test registers a back camera, builds the activity,
 * resumes the view controller, takes one picture and compares the recorded sequence.
 */
package bratavex

import android.hardware.Camera
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.document.ui.DocumentScannerView
import io.gallero.sdk.security.SapSingleton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowCamera

/** The app's camera screen as the document scanner view's callback: the camera events reach the managed side. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManagedCameraActivity::class])
class CameraActivityTest {

    @Test
    fun theScannerViewsCameraEventsReachTheManagedActivity() {
        // calls lives in the companion object and outlives each test instance, so it is emptied
        // first.
        calls.clear()
        SapSingleton.initializeSapManager(org.robolectric.RuntimeEnvironment.getApplication())
        // The orientation 90 set here is what the assertion expects back as the picture's
        // imageOrientation, so changing one means changing the other.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        val activity = Robolectric.buildActivity(CameraActivity::class.java).create().get()
        val view = DocumentScannerView(activity)
        view.initCamera()
        view.initScanningBehavior(DefaultDocumentScanner(DocumentScannerConfiguration()), { false }, activity)
        view.viewController.onResume()
        view.viewController.takePicture(false)
        assertEquals(listOf("open", "picture 90"), calls)
    }

    companion object {
        val calls = mutableListOf<String>()
    }
}

@Implements(CameraActivity::class)
class ManagedCameraActivity : ShadowActivity() {
    @Implementation
    protected fun n_onCameraOpen() {
        CameraActivityTest.calls += "open"
    }

    @Implementation
    protected fun n_onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        CameraActivityTest.calls += "picture ${captureInfo.imageOrientation}"
    }
}
