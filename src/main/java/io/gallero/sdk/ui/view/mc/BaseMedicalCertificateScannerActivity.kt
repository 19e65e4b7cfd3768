/*
 * Runs a medical certificate camera screen and hands the scan result back to the caller that
 * launched it. create reads an optional custom configuration from the intent, inflates the layout
 * and subscribes to the view models' flows on lifecycleScope. It then prepares the camera view,
 * fills in default strings, applies the configuration and finally attaches both view models.
 * Navigation events from either view model pass through handleNavigation, which cancels, asks for
 * permission or returns a result. A returned result is kept in resultToRelease so that onStop can
 * close it.
 */
package io.gallero.sdk.ui.view.mc

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.mc.MedicalCertificateScanningResult
import io.gallero.sdk.ui.mc.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateScannerConfigurationHelper
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateUserGuidanceStrings
import io.gallero.sdk.ui.view.mc.configuration.json.MedicalCertificateScannerJsonConfiguration
import io.gallero.sdk.ui.view.mc.configuration.json.MedicalCertificateScannerNativeConfiguration
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialog
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogConfig
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogInterface
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * onRetry comes from MedicalCertificateErrorDialogInterface, so the error dialog can trigger a new
 * scanning attempt in this activity.
 */
abstract class BaseMedicalCertificateScannerActivity : NFBaseActivity(), MedicalCertificateErrorDialogInterface {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Both view models are built lazily by the injected factory, so factory must be set before
     * they are first read, which happens in create.
     */
    private val viewModel: MedicalCertificateCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }
    private lateinit var mcCameraView: MedicalCertificateCameraView
    private val configurationHelper = MedicalCertificateScannerConfigurationHelper()
    private lateinit var medicalCertificateErrorDialogConfig: MedicalCertificateErrorDialogConfig
    private var medicalCertificateErrorDialog: MedicalCertificateErrorDialog? = null

    // internal var to release RTU result in scannerActivity
    private var resultToRelease: MedicalCertificateScanningResult? = null

    /* SECTION ACTIVITY STATE */
    override fun create(savedInstanceState: Bundle?) {

        // The outer bundle and the parcelable inside it share the key "CUSTOM_CONFIGURATION". If
        // that JSON configuration is missing, the native configuration is not read at all.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { options ->
            val configuration: MedicalCertificateScannerJsonConfiguration? =
                options.getParcelable("CUSTOM_CONFIGURATION")
            if (configuration != null) {
                val nativeConfiguration: MedicalCertificateScannerNativeConfiguration? =
                    options.getParcelable("NATIVE_CUSTOM_CONFIGURATION")
                configurationHelper.setConfiguration(configuration, nativeConfiguration)
            }
        }

        setContentView(R.layout.gallero_sdk_activity_mc_camera)
        super.onCreate(savedInstanceState)

        viewModel.navEvents.onEach {
            handleNavigation(it)
        }.launchIn(lifecycleScope)

        permissionViewModel.navEvents.onEach {
            handleNavigation(it)
        }.launchIn(lifecycleScope)

        // Feeds the permission result into viewModel.cameraOpened, so the camera's open state
        // follows whether camera permission was granted.
        permissionViewModel.cameraPermissionGranted.onEach { cameraOpened ->
            viewModel.cameraOpened.value = cameraOpened
        }.launchIn(lifecycleScope)

        // On true, a new dialog is shown only if there is none or the current one is not visible,
        // so repeated true values do not stack dialogs. On false, any dialog is dismissed and the
        // reference is cleared.
        viewModel.showErrorDialog.onEach {
            if (it) {
                if (medicalCertificateErrorDialog == null || !medicalCertificateErrorDialog!!.isVisible) {
                    medicalCertificateErrorDialog =
                        MedicalCertificateErrorDialog.newInstance(medicalCertificateErrorDialogConfig)
                    medicalCertificateErrorDialog?.show(supportFragmentManager, "ErrorDialog")
                }
            } else {
                medicalCertificateErrorDialog?.dismiss()
                medicalCertificateErrorDialog = null
            }
        }.launchIn(lifecycleScope)

        mcCameraView = findViewById<MedicalCertificateCameraView>(R.id.mcCameraView)!!
        mcCameraView.initCameraView()
        // Each auto-snap trigger is forwarded to viewModel.onSnapping, and the callback returns
        // false in every case.
        mcCameraView.snappingCallback = object : IAutoSnappingController.Callback {
            override fun onAutoSnapping(): Boolean {
                viewModel.onSnapping()
                return false
            }
        }
        // Must run before applyConfiguration, because that call passes
        // medicalCertificateErrorDialogConfig, a lateinit property set only here. Reversing the
        // order would throw UninitializedPropertyAccessException. It also means any values applied
        // by the configuration come after these defaults.
        readDefaultValues()
        applyConfiguration(viewModel.scanner)

        // initialize camera view with view models
        mcCameraView.attachViewModel(viewModel)
        // The view models are attached last, after configuration has been applied to both the
        // camera view and the view model.
        mcCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for CAMERA_PERMISSION_REQUEST_CODE refresh the permission state; other permission
        // requests are passed to the superclass and otherwise ignored.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    /**
     * Resets the view model's state for retry and then re-checks permission, so the camera can
     * reopen if permission is now granted.
     */
    override fun onRetry() {
        viewModel.onRetryClicked()
        permissionViewModel.checkPermission()
    }

    /**
     * Re-checking on every resume picks up permission changes made while the activity was in the
     * background, for example in system settings.
     */
    override fun onResume() {
        super.onResume()
        permissionViewModel.checkPermission()
    }

    /**
     * The view model is paused before the superclass handles pausing.
     */
    override fun onPause() {
        viewModel.pause()
        super.onPause()
    }

    /**
     * Releases the scanned result once the activity is stopped.
     */
    override fun onStop() {
        super.onStop()
        // Clearing the reference after close means a later onStop does not close the same result
        // twice.
        if (resultToRelease != null) {
            resultToRelease?.close()
            resultToRelease = null
        }
    }

    // endregion

    // region private methods
    private fun applyConfiguration(scanner: MedicalCertificateScanner) =
        configurationHelper.applyConfigurationValue(
            viewModel,
            mcCameraView,
            scanner,
            this,
            medicalCertificateErrorDialogConfig
        )

    /**
     * Builds the error dialog config from localized strings with black and white colors and the
     * boolean flag set to false. The hints are passed in this order: start scanning, scanning,
     * capturing, processing.
     */
    private fun readDefaultValues() {
        val name = MedicalCertificateErrorDialogConfig.CREATOR
        medicalCertificateErrorDialogConfig = MedicalCertificateErrorDialogConfig(
            getString(R.string.gallero_sdk_mc_error_title),
            getString(R.string.gallero_sdk_mc_error_message),
            getString(R.string.gallero_sdk_mc_error_button),
            Color.BLACK,
            false,
            Color.WHITE
        )
        // set default values
        viewModel.setHintValues(
            MedicalCertificateUserGuidanceStrings(
                getString(R.string.gallero_sdk_mc_start_scanning),
                getString(R.string.gallero_sdk_mc_scanning),
                getString(R.string.gallero_sdk_mc_capturing),
                getString(R.string.gallero_sdk_mc_processing)
            )
        )
    }

    // endregion
    // region navigation events

    private fun handleNavigation(navigationEvent: Event) {
        // Events that match none of these branches are ignored.
        when (navigationEvent) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
            is MedicalCertificateNavigationEvent.MedicalCertificateScanned -> processScannedResult(navigationEvent.rtuResult)
        }
    }

    /**
     * The result is stored before finishing, so onStop later closes this same object after it has
     * been put into the return intent.
     */
    private fun processScannedResult(result: MedicalCertificateScanningResult) {
        resultToRelease = result
        val returnIntent = Intent().apply {
            // The cast throws ClassCastException if the result is not Parcelable; the caller reads
            // it back under the key "rtuResult".
            putExtra("rtuResult", result as Parcelable)
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    // endregion
}
