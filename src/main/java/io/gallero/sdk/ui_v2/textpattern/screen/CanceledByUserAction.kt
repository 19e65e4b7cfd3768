/*
 * Turns a close callback into a no-argument action that always reports CanceledByUser, for use as
 * a back-click handler.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason

internal class CanceledByUserAction(
    private val onTextPatternScannerClosed: (CloseReason) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onTextPatternScannerClosed(CanceledByUser)
    }
}
