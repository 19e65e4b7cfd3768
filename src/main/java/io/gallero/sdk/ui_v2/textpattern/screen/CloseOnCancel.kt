/*
 * Wraps the scanner close callback as a no-argument action that always passes CanceledByUser as
 * the close reason.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason

private class CloseOnCancel(
  private val onTextPatternScannerClosed: (CloseReason) -> Unit,
) : () -> Unit {
  override fun invoke() {
    onTextPatternScannerClosed(CanceledByUser)
  }
}
