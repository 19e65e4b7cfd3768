/*
 * Runs the cropping screen the way a caller would, with the SDK initialised but no licence key.
 * The first test starts CroppingActivity through its ResultContract and reads the finished
 * activity's result back through the same contract. The second test hosts CroppingView in a plain
 * ComponentActivity on a real stored page, so the view's own feature check is what closes it.
 */
package io.gallero.sdk.ui_v2.document

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.SystemError
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The cropping screen as a caller starts it: the SDK initialised (no licence key), the screen
 * started through its result contract.
 */
@RunWith(RobolectricTestRunner::class)
class CroppingActivityTest {

    @Test
    fun withoutALicenceTheScreenClosesWithTheLicenceResult() {
        val app = RuntimeEnvironment.getApplication()
        // The initializer runs so the result reports an invalid licence rather than an SDK that is
        // not initialised.
        GalleroSDKInitializer().initialize(app)
        val contract = CroppingActivity.ResultContract()
        // The uuids are not looked up by any assertion here; only the licence result is checked.
        val intent = contract.createIntent(app, CroppingConfiguration(documentUuid = "document", pageUuid = "page"))

        // setup() drives create, start and resume. The licence check finishes the activity during
        // those calls, so isFinishing is already true.
        val activity = Robolectric.buildActivity(CroppingActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        // Robolectric's shadow holds the code and intent passed to setResult; parseResult turns
        // them into the contract's typed result.
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals(BaseActivity.RESULT_ERROR_LICENSE_INVALID, result.resultCode)
        assertTrue(result.isLicenseInvalid)
        assertFalse(result.sdkIsNotInitialized)
    }

    @Test
    fun behindTheCheckTheCroppingViewBuildsItsGraphAndReportsTheRefusedPage() {
        val app = RuntimeEnvironment.getApplication()
        GalleroSDKInitializer().initialize(app)
        // A real document with one 40x20 page is stored, so the view finds the page that its
        // configuration names.
        val document = GalleroSDK(app).getDocumentApi().createDocument()
        val page = document.addPage(android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888))
        val closed = mutableListOf<CloseReason>()

        // A plain ComponentActivity hosts the composable directly, without going through the
        // cropping activity's own start path.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CroppingView(
                configuration = CroppingConfiguration(documentUuid = document.uuid, pageUuid = page.uuid),
                onFinish = { _, _ -> },
                onCancel = { _, _, reason -> closed += reason }
            )
        }
        // One second of main looper time runs the view's posted and delayed work, including its
        // feature check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        // The feature check sends exactly one close reason, carrying this exact message; onFinish
        // is never reached.
        assertEquals(listOf<CloseReason>(SystemError("Feature SdkFeature.EdgeDetectionUI not licensed!")), closed)
    }
}
