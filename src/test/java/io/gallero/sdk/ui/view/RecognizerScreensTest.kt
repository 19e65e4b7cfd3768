package io.gallero.sdk.ui.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.gallero.mc.JniMedicalCertificateScanner
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.camera.CameraViewType
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.GalleroCameraViewConfigurationProvider
import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus
import io.gallero.sdk.check.CheckScanningResult
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.RecognitionStatus
import io.gallero.sdk.mc.MedicalCertificateFormType
import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.textpattern.TextPatternScannerResult
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import kotlinx.coroutines.Dispatchers
import io.gallero.sdk.ui.view.check.CheckCameraViewModel
import io.gallero.sdk.ui.view.check.CheckScannerActivity
import io.gallero.sdk.ui.view.check.configuration.CheckScannerConfiguration
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfiguration
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel
import io.gallero.sdk.ui.view.mc.MedicalCertificateScannerActivity
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateScannerConfiguration
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialog
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfiguration
import io.gallero.sdk.ui.view.textpattern.TextPatternScannerActivity
import io.gallero.sdk.ui.view.textpattern.TextPatternScannerCameraViewModel
import io.gallero.sdk.ui.view.textpattern.configuration.TextPatternScannerConfiguration
import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStep
import io.gallero.sdk.ui.view.vin.VinScannerActivity
import io.gallero.sdk.vin.VinBarcodeExtractionStatus
import io.gallero.sdk.vin.VinBarcodeResult
import io.gallero.sdk.vin.VinScannerResult
import io.gallero.textline.TextLines
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/**
 * The classic recognizer screens as a caller starts them, through their ResultContracts. The SDK is
 * initialised without a licence key: each screen opens, and the first camera frame closes it with the
 * licence result. Behind the licence check, frame results are handed to the screen's view model as
 * its frame handler delivers them, and the recognised result comes back through the contract.
 */
@RunWith(RobolectricTestRunner::class)
class RecognizerScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun sdkWithoutKeyAndABackCamera() {
        SapSingleton.initializeSapManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK
            orientation = 90
        })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The view model's recognition runs where idle() waits for it. */
    private val onMainLooper = object : IDispatchersProvider {
        override val io = Dispatchers.Main
        override val background = Dispatchers.Main
        override val main = Dispatchers.Main
    }

    private fun <A : Activity> open(cls: Class<A>, intent: Intent, before: (A) -> Unit = {}): A =
        Robolectric.buildActivity(cls, intent).also { before(it.get()) }.setup().get().also { idle() }

    /** One preview frame from the camera: the screen's frame handler meets the licence check. */
    private fun cameraFrame(activity: Activity) {
        activity.requireViewById<GalleroCameraContainerView>(io.gallero.sdk.ui.mrz.R.id.gallero_camera_view)
            .onPreviewFrame(ByteArray(640 * 480 * 3 / 2), null)
        idle()
    }

    private inline fun <reified VM : ViewModel> viewModel(activity: Activity): VM =
        ViewModelProvider(activity as ComponentActivity)[VM::class.java]

    private fun <R> returned(activity: Activity, parse: (Int, Intent?) -> R): R {
        assertTrue(activity.isFinishing)
        return parse(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    /** A picture whose rows carry the text lines the engine stand-ins read, PNG-encoded. */
    private fun picture(vararg lines: String): ByteArray {
        val bitmap = Bitmap.createBitmap(64, lines.size * 2 + 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        lines.forEachIndexed { i, line ->
            (listOf(TextLines.START) + line.map { it.code } + TextLines.END).forEachIndexed { x, v ->
                bitmap.setPixel(x, i * 2 + 1, Color.rgb(v, v, v))
            }
        }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    @Test
    fun `cheque screen closes with the licence result, and returns a scanned cheque`() {
        val contract = CheckScannerActivity.ResultContract()
        val configuration = CheckScannerConfiguration().apply { setCaptureHighResolutionImage(false) }

        val refused = open(CheckScannerActivity::class.java, contract.createIntent(app, configuration))
        cameraFrame(refused)
        assertTrue(returned(refused, contract::parseResult).isLicenseInvalid)

        val screen = open(CheckScannerActivity::class.java, contract.createIntent(app, configuration))
        val cheque = CheckScanningResult(CheckMagneticInkStripScanningStatus.SUCCESS)
        viewModel<CheckCameraViewModel>(screen).onCheckScanned(FrameHandlerResult.Success(cheque))
        idle()
        val result = returned(screen, contract::parseResult)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(cheque, result.result)
    }

    @Test
    fun `medical certificate screen closes with the licence result, shows its error dialog, and returns a recognised certificate`() {
        val contract = MedicalCertificateScannerActivity.ResultContract()
        val refused = open(MedicalCertificateScannerActivity::class.java, contract.createIntent(app, MedicalCertificateScannerConfiguration()))
        cameraFrame(refused)
        assertTrue(returned(refused, contract::parseResult).isLicenseInvalid)

        // behind the check: the screen's view model over the recognition engine itself
        val engine = JniMedicalCertificateScanner()
        val scanner = object : MedicalCertificateScanner {
            override fun scanInArea(data: ByteArray, inputWidth: Int, inputHeight: Int, imageOrientation: Int,
                                    parameters: io.gallero.sdk.mc.MedicalCertificateScanningParameters, areaOfInterest: android.graphics.Rect) =
                engine.scan(data, inputWidth, inputHeight, imageOrientation, parameters)
            override fun scanFromBitmap(image: Bitmap, orientation: Int, parameters: io.gallero.sdk.mc.MedicalCertificateScanningParameters) =
                engine.scanFromBitmap(image, orientation, parameters)
            override fun scanFromJpeg(jpeg: ByteArray, orientation: Int, parameters: io.gallero.sdk.mc.MedicalCertificateScanningParameters) =
                engine.scanFromJpeg(jpeg, orientation, parameters)
        }
        val screen = open(MedicalCertificateScannerActivity::class.java, contract.createIntent(app, MedicalCertificateScannerConfiguration())) {
            ViewModelProvider(it, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>) = MedicalCertificateCameraViewModel(scanner, onMainLooper) as T
            })[MedicalCertificateCameraViewModel::class.java]
        }
        val viewModel = viewModel<MedicalCertificateCameraViewModel>(screen)

        // a picture without a certificate: the error dialog, whose OK starts scanning again
        viewModel.medicalCertificateSnapped(picture("NOTHING"), CaptureInfo(0, isCapturedAutomatically = true))
        idle()
        val dialog = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("ErrorDialog") as MedicalCertificateErrorDialog
        dialog.dialog!!.requireViewById<View>(io.gallero.sdk.ui.mc.R.id.gallero_sdk_view_mc_confirm_button).performClick()
        idle()
        assertFalse(viewModel.showErrorDialog.value)
        assertTrue(viewModel.shouldProcessFrames.value)

        viewModel.medicalCertificateSnapped(picture("FORM=FORM_1A", "[X]INITIAL_CERTIFICATE", "LAST_NAME=Berg"), CaptureInfo(0, isCapturedAutomatically = true))
        idle()
        val result = returned(screen, contract::parseResult)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(MedicalCertificateFormType.FORM_1A, result.result!!.formType)
    }

    @Test
    fun `MRZ screen closes with the licence result, and returns a recognised zone`() {
        val contract = MRZScannerActivity.ResultContract()
        val refused = open(MRZScannerActivity::class.java, contract.createIntent(app, MRZScannerConfiguration()))
        cameraFrame(refused)
        assertTrue(returned(refused, contract::parseResult).isLicenseInvalid)

        val screen = open(MRZScannerActivity::class.java, contract.createIntent(app, MRZScannerConfiguration()))
        val viewModel = viewModel<MrzCameraViewModel>(screen)
        viewModel.mrzCodeScanned(FrameHandlerResult.Success(MrzScannerResult(false)))
        idle()
        assertFalse(screen.isFinishing)
        val zone = MrzScannerResult(true, "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10")
        viewModel.mrzCodeScanned(FrameHandlerResult.Success(zone))
        idle()
        val result = returned(screen, contract::parseResult)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(zone.rawMRZ, result.result!!.rawMRZ)
    }

    @Test
    fun `text pattern screen closes with the licence result, and returns the validated text of its step`() {
        val contract = TextPatternScannerActivity.ResultContract()
        val configuration = TextPatternScannerConfiguration(TextPatternScannerStep("plate", "Plate", "Scan the plate", pattern = "##-###"))

        val refused = open(TextPatternScannerActivity::class.java, contract.createIntent(app, configuration))
        cameraFrame(refused)
        assertTrue(returned(refused, contract::parseResult).isLicenseInvalid)

        val screen = open(TextPatternScannerActivity::class.java, contract.createIntent(app, configuration))
        viewModel<TextPatternScannerCameraViewModel>(screen)
            .textScanned(FrameHandlerResult.Success(TextPatternScannerResult("12-345", emptyList(), emptyList(), 0.9, true)))
        idle()
        val result = returned(screen, contract::parseResult)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("12-345", result.result!!.single().text)
    }

    @Test
    fun `text pattern screen's CameraX camera view closes on pause and opens again on resume`() {
        val type = GalleroCameraViewConfigurationProvider.cameraViewType
        GalleroCameraViewConfigurationProvider.cameraViewType = CameraViewType.CameraX
        try {
            val configuration = TextPatternScannerConfiguration(TextPatternScannerStep("plate", "Plate", "Scan the plate", pattern = "##-###"))
            val controller = Robolectric.buildActivity(TextPatternScannerActivity::class.java,
                TextPatternScannerActivity.ResultContract().createIntent(app, configuration)).setup()
            idle()
            var opened = 0
            controller.get().requireViewById<GalleroCameraContainerView>(io.gallero.sdk.ui.mrz.R.id.gallero_camera_view)
                .setCameraOpenCallback { opened++ }
            controller.pause().resume()
            idle()
            assertEquals(1, opened)
        } finally {
            GalleroCameraViewConfigurationProvider.cameraViewType = type
        }
    }

    @Test
    fun `VIN screen closes with the licence result, and returns a recognised VIN`() {
        val contract = VinScannerActivity.ResultContract()
        val configuration = io.gallero.sdk.ui.view.vin.configuration.VinScannerConfiguration()
        val refused = open(VinScannerActivity::class.java, contract.createIntent(app, configuration))
        cameraFrame(refused)
        assertTrue(returned(refused, contract::parseResult).isLicenseInvalid)

        val screen = open(VinScannerActivity::class.java, contract.createIntent(app, configuration))
        val vin = VinScannerResult(
            TextPatternScannerResult("1M8GDM9AXKP042788", emptyList(), emptyList(), 0.9, true),
            VinBarcodeResult("", VinBarcodeExtractionStatus.NOT_REQUESTED)
        )
        viewModel<io.gallero.sdk.ui.view.vin.VinScannerViewModel>(screen).vinScanned(FrameHandlerResult.Success(vin))
        idle()
        val result = returned(screen, contract::parseResult)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("1M8GDM9AXKP042788", result.result!!.textResult.rawText)
    }
    @Test
    fun `EHIC screen closes with the licence result, shows the hint for each recognition status, and returns a recognised card`() {
        val contract = HealthInsuranceCardScannerActivity.ResultContract()
        val configuration = HealthInsuranceCardScannerConfiguration()
        val refused = open(HealthInsuranceCardScannerActivity::class.java, contract.createIntent(app, configuration))
        cameraFrame(refused)
        assertTrue(returned(refused, contract::parseResult).isLicenseInvalid)

        val screen = open(HealthInsuranceCardScannerActivity::class.java, contract.createIntent(app, configuration))
        val view = screen.requireViewById<io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraView>(io.gallero.sdk.ui.ehic.R.id.hicCameraView)
        val description = screen.requireViewById<TextView>(io.gallero.sdk.ui.ehic.R.id.finder_description)
        view.handle(FrameHandlerResult.Success(EuropeanHealthInsuranceCardRecognitionResult(emptyList(), RecognitionStatus.FAILED_DETECTION)))
        idle()
        assertEquals(configuration.params.detectionStatusFailedDetectionText, description.text.toString())
        view.handle(FrameHandlerResult.Success(EuropeanHealthInsuranceCardRecognitionResult(emptyList(), RecognitionStatus.INCOMPLETE_VALIDATION)))
        idle()
        assertEquals(configuration.params.detectionStatusFailedValidationText, description.text.toString())
        assertFalse(screen.isFinishing)

        val card = EuropeanHealthInsuranceCardRecognitionResult(emptyList(), RecognitionStatus.SUCCESS)
        view.handle(FrameHandlerResult.Success(card))
        idle()
        val result = returned(screen, contract::parseResult)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(card, result.result)
    }

    // the rules the screens rest on

    @Test
    fun `a caller's JSON configuration is merged over the screen's asset defaults and reaches the screen`() {
        val configuration = MRZScannerConfiguration.fromJson("""{"finderTextHint": "Scan the passport", "flashEnabled": true}""")
        assertEquals("Scan the passport", configuration.params.finderTextHint)
        assertEquals(true, configuration.params.flashEnabled)
        assertEquals("#FFFFFFFF", configuration.params.finderLineColor!!.value)

        val screen = open(MRZScannerActivity::class.java, MRZScannerActivity.ResultContract().createIntent(app, configuration))
        assertEquals("Scan the passport", screen.requireViewById<TextView>(io.gallero.sdk.ui.mrz.R.id.finder_description).text.toString())
        assertTrue(viewModel<MrzCameraViewModel>(screen).flash.value)
    }

    @Test
    fun `cancel closes a screen without a result, and a refused camera permission is asked for again`() {
        val contract = MRZScannerActivity.ResultContract()
        val screen = open(MRZScannerActivity::class.java, contract.createIntent(app, MRZScannerConfiguration()))
        screen.requireViewById<View>(io.gallero.sdk.ui.mrz.R.id.cancelView).performClick()
        idle()
        val cancelled = returned(screen, contract::parseResult)
        assertEquals(Activity.RESULT_CANCELED, cancelled.resultCode)
        assertNull(cancelled.result)
        assertFalse(cancelled.isLicenseInvalid)

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val denied = open(MRZScannerActivity::class.java, contract.createIntent(app, MRZScannerConfiguration()))
        val placeholder = denied.requireViewById<View>(io.gallero.sdk.ui.base.R.id.camera_permission_view)
        assertEquals(View.VISIBLE, placeholder.visibility)
        denied.requireViewById<View>(io.gallero.sdk.ui.base.R.id.enable_camera_btn).performClick()
        idle()
        assertEquals(2726, shadowOf(denied).lastRequestedPermission.requestCode)
    }

    @Test
    fun `the allowed symbols of a text pattern step are the only characters the scanner accepts`() {
        val viewModel = TextPatternScannerCameraViewModel(GalleroSDK(app).createTextPatternScanner())
        viewModel.setSteps(TextPatternScannerStep("code", "Code", "Scan the code", pattern = "###", allowedSymbols = setOf('1', '2', '3')))
        val validator = viewModel.scanner.copyCurrentConfiguration().validator
        assertEquals("123", (validator as io.gallero.sdk.textpattern.PatternContentValidator).allowedCharacters)
    }
}
