/*
 * Checks the camera permission against the injected context on every call, with nothing cached, so
 * the answer reflects any grant or revocation made since the last check.
 */
package io.gallero.sdk.ui.view.interactor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * Tells whether the app holds the camera permission.
 */
class CheckCameraPermissionUseCase @Inject constructor(private val context: Context) {

    fun isCameraPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}
