/*
 * Turns the scanner-closed callback into a no-argument action that reports CanceledByUser as the
 * close reason whenever it is invoked.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason

internal class CancelByUserAction(
    private val onCreditCardScannerClosed: (CloseReason) -> Unit
) : () -> Unit {
    override fun invoke() {
        onCreditCardScannerClosed(CanceledByUser)
    }
}
