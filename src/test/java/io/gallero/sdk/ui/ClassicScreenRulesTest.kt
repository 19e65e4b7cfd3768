package io.gallero.sdk.ui

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.DocumentScannerParameter
import io.gallero.sdk.ui.view.camera.configuration.json.iterator
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the classic document screens rest on: configuration defaults and the camera permission. */
@RunWith(RobolectricTestRunner::class)
class ClassicScreenRulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aCallersJsonIsMergedOverTheAssetDefaultsAndSettersWriteTheKeysTheScreenReads() {
        SapSingleton.initializeSapManager(app)
        val configuration = DocumentScannerConfiguration.fromJson("""{"flashEnabled": true, "textHintOK": "Hold still"}""")

        assertEquals(true, configuration.config.flashEnabled)
        assertEquals("Hold still", configuration.config.textHintOK)
        assertEquals(false, configuration.config.multiPageEnabled)
        assertEquals(JsonColor("#FF4CAF50"), configuration.config.polygonColorOK)

        configuration.setMultiPageEnabled(true)
        configuration.setTouchToFocusEnabled(false)
        assertEquals(true, configuration.config.multiPageEnabled)
        assertTrue(DocumentScannerParameter.TouchToFocusEnabled in configuration.config.iterator)
    }

    @Test
    fun aMissingCameraPermissionIsAskedForOnceThenSentToTheSettings() {
        val viewModel = PermissionViewModel(CheckCameraPermissionUseCase(app))
        val events = mutableListOf<Event>()
        viewModel.viewModelScope.launch { viewModel.navEvents.collect { events += it } }

        viewModel.checkPermission()
        viewModel.onActivateCameraPermission()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.cameraPermissionGranted.value)
        assertEquals(listOf(PermissionEvents.RequestCameraPermission, PermissionEvents.ShowCameraPermissionSetting), events)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        viewModel.cameraPermissionChanged()
        assertTrue(viewModel.cameraPermissionGranted.value)
    }

    @Test
    fun aPermissionRequestMadeBeforeTheScreenCollectsStillReachesIt() {
        val viewModel = PermissionViewModel(CheckCameraPermissionUseCase(app))
        val events = mutableListOf<Event>()
        viewModel.checkPermission()
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.viewModelScope.launch { viewModel.navEvents.collect { events += it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PermissionEvents.RequestCameraPermission), events)
    }
}
