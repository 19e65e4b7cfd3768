/*
 * Navigation event whose only case, MrzScanned, carries a finished MrzScannerResult.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.ui.utils.Event

sealed class MrzNavigationEvent : Event {
    data class MrzScanned(val mrzScannerResult: MrzScannerResult) : MrzNavigationEvent()
}
