package io.gallero.sdk.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.edit.CroppingActivity
import io.gallero.sdk.ui.view.edit.EditPolygonNavigationEvent
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 3: the cropping screen, started through its contract. */
@RunWith(RobolectricTestRunner::class)
class CroppingScreenTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var page: Page

    @Before
    fun initialiseTheSdkWithoutALicence() {
        GalleroSDKInitializer().initialize(app)
        val image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val storage = GalleroSDK(app).createPageFileStorage()
        page = Page(pageId = storage.add(image))
    }

    @Test
    fun withoutALicenceTheScreenClosesWithTheLicenceResult() {
        val intent = CroppingActivity.ResultContract().createIntent(app, CroppingConfiguration(page))
        val activity = Robolectric.buildActivity(CroppingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        val result = CroppingActivity.ResultContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue(result.isLicenseInvalid)
    }

    @Test
    fun behindTheCheckDoneReturnsTheCroppedPageAndCancelCancels() {
        val sdk = GalleroSDK(app)
        val viewModel = EditPolygonViewModel(
            page,
            CropAndRotateUseCase(sdk.createPageProcessor()),
            DetectPolygonOnPageUseCase(DefaultDocumentScanner(DocumentScannerConfiguration()), sdk.createPageFileStorage()),
            object : IDispatchersProvider {
                override val io = Dispatchers.Unconfined
                override val background = Dispatchers.Unconfined
                override val main = Dispatchers.Unconfined
            }
        )
        val events = mutableListOf<Event>()
        viewModel.viewModelScope.launch { viewModel.navEvents.collect { events += it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(viewModel.image.value)

        val polygon = listOf(PointF(0.1f, 0.1f), PointF(0.9f, 0.1f), PointF(0.9f, 0.9f), PointF(0.1f, 0.9f))
        viewModel.onPolygonUpdated(polygon)
        viewModel.onRotateClick()
        viewModel.onSaveClick()
        viewModel.onCancelClick()
        shadowOf(Looper.getMainLooper()).idle()

        val saved = (events.first() as EditPolygonNavigationEvent.Save).page
        val result = CroppingActivity.ResultContract().parseResult(Activity.RESULT_OK, Intent().putExtra("rtuResult", saved))
        assertEquals(page.pageId, result.result!!.pageId)
        assertEquals(polygon, result.result!!.polygon)
        assertEquals(CommonNavigationEvent.Cancel, events[1])
    }
}
