/*
 * Navigation event carrying the scanning result that ends the check camera screen.
 */
package io.gallero.sdk.ui.view.check

import io.gallero.sdk.check.CheckScanningResult
import io.gallero.sdk.ui.utils.Event

sealed class CheckNavigationEvent: Event {
    data class CheckScanned(val rtuResult: CheckScanningResult): CheckNavigationEvent()
}
