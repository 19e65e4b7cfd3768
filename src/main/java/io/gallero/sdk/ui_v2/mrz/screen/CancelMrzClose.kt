/*
 * Adapts the scanner close callback to a no-argument function that always reports CanceledByUser.
 */
package io.gallero.sdk.ui_v2.mrz.screen

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason

internal class CancelMrzClose(private val onMrzScannerClosed: (CloseReason) -> Unit) : () -> Unit {
    override fun invoke() {
        onMrzScannerClosed(CanceledByUser)
    }
}
