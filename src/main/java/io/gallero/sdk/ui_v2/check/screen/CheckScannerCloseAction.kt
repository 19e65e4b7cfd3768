/*
 * Turns a (CloseReason) callback into a no-argument action that always reports CanceledByUser when
 * invoked.
 */
package io.gallero.sdk.ui_v2.check.screen

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason

internal class CheckScannerCloseAction(
    private val onCheckScannerClosed: (CloseReason) -> Unit
) : () -> Unit {

    override fun invoke() {
        onCheckScannerClosed(CanceledByUser)
    }
}
