package io.gallero.sdk.ui_v2.vin.screen

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason

/**
 * Lambda that notifies the caller that the user cancelled the VIN scanner
 * via the top bar cancel button.
 */
internal class CanceledByUserAction(
    private val onVinScannerClosed: (CloseReason) -> Unit
) : () -> Unit {

    /**
     * Reports CanceledByUser on every call, so the caller cannot tell repeated taps apart from a
     * single cancel.
     */
    override fun invoke() {
        onVinScannerClosed(CanceledByUser)
    }
}
