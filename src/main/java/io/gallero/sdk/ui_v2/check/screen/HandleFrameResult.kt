/*
 * Sends one frame-analysis result to the check scanner view model. On success, it chooses a
 * processing path by the MICR scanning status. On a license failure, it closes the scanner.
 */
package io.gallero.sdk.ui_v2.check.screen

import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus
import io.gallero.sdk.check.CheckScanningResult
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import kotlinx.coroutines.launch

internal suspend fun BaseCheckScannerViewModel.handleFrameResult(result: FrameHandlerResult<CheckScanningResult, SdkLicenseError>) {
    when (result) {
        is FrameHandlerResult.Success -> {
            when (result.value.status) {
                CheckMagneticInkStripScanningStatus.SUCCESS -> {
                    accumulationTimeoutStarted = null
                    processResult(result.value)
                }
                CheckMagneticInkStripScanningStatus.INCOMPLETE_VALIDATION -> {
                    // If validation is incomplete but a check object is present, the result goes
                    // to partial processing. If there is no check object, it is handled the same
                    // way as ERROR_NOTHING_FOUND.
                    if (result.value.check != null) {
                        processIncompleteResult(result.value)
                    } else {
                        nothingFound(result.value)
                    }
                }
                CheckMagneticInkStripScanningStatus.ERROR_NOTHING_FOUND -> {
                    nothingFound(result.value)
                }
                else -> Unit
            }
        }
        is FrameHandlerResult.Failure -> {
            // The emit runs in a new coroutine on viewModelScope, so this function returns without
            // waiting for the close action to be delivered.
            viewModelScope.launch {
                // Close Scanner with Invalid License
                closeAction.emit(LicenseInvalid)
            }
        }
    }
}
