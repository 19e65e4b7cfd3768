package io.gallero.sdk.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.ui.DocumentScannerView
import io.gallero.sdk.ui.coroutines.DispatchersProvider
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.docscanner.R
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraView
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.camera.FinderDocumentScannerActivity
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerConfiguration
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** Jobs 1, 2 and 10: the document and finder document scanners started through their contracts, and the camera view on a caller's layout. */
@RunWith(RobolectricTestRunner::class)
class DocumentScreensTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun sdkWithoutALicenceACameraAndItsPermission() {
        GalleroSDKInitializer().initialize(app)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    private fun idleUntil(activity: Activity) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) return
            Thread.sleep(20)
        }
    }

    private fun frame(activity: Activity) =
        activity.findViewById<DocumentScannerView>(R.id.document_scanner_view)!!.binding.galleroCameraView.onPreviewFrame(ByteArray(640 * 480 * 3 / 2), null)

    @Test
    fun documentScannerClosesWithTheLicenceResultThenBehindTheCheckReturnsTheSnappedPage() {
        val contract = DocumentScannerActivity.ResultContract()
        val intent = contract.createIntent(app, DocumentScannerConfiguration())
        val refused = Robolectric.buildActivity(DocumentScannerActivity::class.java, intent).setup().get()
        frame(refused)
        idleUntil(refused)
        assertTrue(contract.parseResult(shadowOf(refused).resultCode, shadowOf(refused).resultIntent).isLicenseInvalid)

        val activity = Robolectric.buildActivity(DocumentScannerActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[DocumentScannerCameraViewModel::class.java]
        viewModel.pageSnapped(jpeg(), CaptureInfo(0))
        idleUntil(activity)
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(1, result.result!!.size)
        assertTrue(result.settings.autoSnappingEnabled)
    }

    @Test
    fun finderScannerClosesWithTheLicenceResultThenBehindTheCheckReturnsThePageAndCancelCancels() {
        val contract = FinderDocumentScannerActivity.ResultContract()
        val intent = contract.createIntent(app, FinderDocumentScannerConfiguration())
        val refused = Robolectric.buildActivity(FinderDocumentScannerActivity::class.java, intent).setup().get()
        frame(refused)
        idleUntil(refused)
        assertTrue(contract.parseResult(shadowOf(refused).resultCode, shadowOf(refused).resultIntent).isLicenseInvalid)

        val activity = Robolectric.buildActivity(FinderDocumentScannerActivity::class.java, intent).setup().get()
        ViewModelProvider(activity)[DocumentScannerCameraViewModel::class.java].pageSnapped(jpeg(), CaptureInfo(0))
        idleUntil(activity)
        assertTrue(contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent).result!!.pageId.isNotEmpty())

        val cancelled = Robolectric.buildActivity(FinderDocumentScannerActivity::class.java, intent).setup().get()
        ViewModelProvider(cancelled)[DocumentScannerCameraViewModel::class.java].onCancelClicked()
        idleUntil(cancelled)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureThatCannotBeSavedLetsTheNextSnapThrough() {
        val ui = DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(app).sdkComponent).build()
        val viewModel = DocumentScannerCameraViewModel(
            DefaultDocumentScanner(io.gallero.sdk.document.DocumentScannerConfiguration()), SaveTakenPictureUseCase(ui.draftPageFileStorage()),
            FilterDraftDocumentPageUseCase(ui.draftPageProcessor()), RemoveDraftPageUseCase(ui.provideCleaner()),
            FinalizePagesUseCase(ui.draftPageStorageProcessor()), DispatchersProvider()
        )
        viewModel.pageSnapped(byteArrayOf(1, 2, 3), CaptureInfo(0))
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.pictureProcessing.value) break
            Thread.sleep(20)
        }
        assertEquals(false, viewModel.pictureProcessing.value)
        assertEquals(0, viewModel.snappedPages.value.size)
    }

    @Test
    fun theCameraViewOnACallersLayoutShowsTheHintOfEachDetectionStatus() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(nl.bratero.whitelabel.R.style.GalleroSdkClassicTheme)
        val host = controller.setup().get()
        val view = DocumentScannerCameraView(host, Robolectric.buildAttributeSet().build())
        host.setContentView(view)
        val ui = DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(app).sdkComponent).build()
        val viewModel = DocumentScannerCameraViewModel(
            DefaultDocumentScanner(io.gallero.sdk.document.DocumentScannerConfiguration()), SaveTakenPictureUseCase(ui.draftPageFileStorage()),
            FilterDraftDocumentPageUseCase(ui.draftPageProcessor()), RemoveDraftPageUseCase(ui.provideCleaner()),
            FinalizePagesUseCase(ui.draftPageStorageProcessor()), DispatchersProvider()
        )
        view.hintTooDark = "More light"
        view.hintDontMove = "Hold still"
        view.attachViewModel(viewModel)
        view.attachPermissionViewModel(PermissionViewModel(CheckCameraPermissionUseCase(app)).apply { checkPermission() })
        view.initCameraView()
        val hint = view.findViewById<TextView>(R.id.hint)!!

        viewModel.updateScanningStatus(DocumentDetectionStatus.ERROR_TOO_DARK)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("More light" to View.VISIBLE, hint.text.toString() to hint.visibility)

        viewModel.updateScanningStatus(DocumentDetectionStatus.OK)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hold still", hint.text.toString())

        viewModel.setAutoSnappingEnabled(false)
        viewModel.updateScanningStatus(DocumentDetectionStatus.ERROR_TOO_DARK)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, hint.visibility)
    }
}
