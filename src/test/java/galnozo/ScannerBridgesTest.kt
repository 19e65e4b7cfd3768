/*
 * Checks that a licence failure from the scanning SDK, given to the app's barcode and document
 * result bridges, reaches their native n_handleResult methods with a null result and the error.
 * Two Robolectric shadows stand in for those natives, append a line to the companion's shared list
 * and answer true. The test clears the list, calls both bridges and compares the lines in call
 * order.
 */
package galnozo

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.document.DocumentScannerFrameHandler.DetectedFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The app's scanner result handlers handed to the scanning SDK: a licence refusal reaches the managed side. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManagedBarcodeResults::class, ManagedDocumentResults::class])
class ScannerBridgesTest {

    @Test
    fun aLicenceRefusalReachesTheAppsResultHandlers() {
        calls.clear()
        // One error instance goes to both bridges, so both recorded lines carry the same message.
        val refused = SdkLicenseError("no valid licence")
        // The bridge exposes its SDK-facing handler through this property; calls on it end in the
        // native that the shadow replaces.
        val barcodes = BarcodeScanAndCountScannerViewExtensions_BarcodeResultHandler().barcodeScannerResultHandler
        val documents = bratavex.DocumentScannerResultImplementation().resultHandler
        // handle passes back true, the answer that the shadow's n_handleResult gives.
        assertTrue(barcodes.handle(FrameHandlerResult.Failure(refused)))
        assertTrue(documents.handle(FrameHandlerResult.Failure(refused)))
        assertEquals(listOf("barcodes null no valid licence", "document null no valid licence"), calls)
    }

    companion object {
        /**
         * Kept in the companion so the top-level shadow classes can append to it; the test clears
         * it before use.
         */
        val calls = mutableListOf<String>()
    }
}

@Implements(BarcodeScanAndCountScannerViewExtensions_BarcodeResultHandler::class)
class ManagedBarcodeResults {
    @Implementation
    protected fun n_handleResult(result: BarcodeScannerResult?, error: SdkLicenseError?): Boolean {
        // A null result prints as "null" in the template, which is why the expected lines contain
        // it.
        ScannerBridgesTest.calls += "barcodes $result ${error?.message}"
        return true
    }
}

@Implements(bratavex.DocumentScannerResultImplementation::class)
class ManagedDocumentResults {
    @Implementation
    protected fun n_handleResult(frame: DetectedFrame?, error: SdkLicenseError?): Boolean {
        ScannerBridgesTest.calls += "document $frame ${error?.message}"
        return true
    }
}
