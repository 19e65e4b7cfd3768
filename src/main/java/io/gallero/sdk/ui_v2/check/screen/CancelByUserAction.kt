/*
 * Wraps a close callback as a no-argument action that always reports the scanner closed with the
 * CanceledByUser reason.
 */
package io.gallero.sdk.ui_v2.check.screen

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason

internal class CancelByUserAction(
    private val onCheckScannerClosed: (CloseReason) -> Unit
) : () -> Unit {
    override fun invoke() {
        onCheckScannerClosed(CanceledByUser)
    }
}
