/*
 * Adapts a close callback into a no-argument action that reports CanceledByUser as the close
 * reason when invoked.
 */
package io.gallero.sdk.ui_v2.vin.screen

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason

/**
 * @suppress
 */
internal class CancelByUserAction(
    private val onVinScannerClosed: (CloseReason) -> Unit
) : () -> Unit {
    override fun invoke() {
        onVinScannerClosed(
            CanceledByUser
        )
    }
}
