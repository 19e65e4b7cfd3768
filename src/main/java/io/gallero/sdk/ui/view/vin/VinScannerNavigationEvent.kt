/*
 * Defines the navigation event that carries a successful VIN scan result out of the scanner
 * screen.
 */
package io.gallero.sdk.ui.view.vin

import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.vin.VinScannerResult

internal sealed class VinScannerNavigationEvent : Event {
    data class VinScanned(val result: VinScannerResult) : VinScannerNavigationEvent()
}
