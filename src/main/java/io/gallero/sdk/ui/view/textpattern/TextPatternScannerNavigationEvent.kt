package io.gallero.sdk.ui.view.textpattern

import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStepResult

/**
 * TextPatternScanner events.
 */
sealed class TextPatternScannerNavigationEvent : Event {
    /**
     * Contains [TextPatternScannerStepResult].
     */
    data class TextPatternScannerStepScanned(val stepResult: TextPatternScannerStepResult) : TextPatternScannerNavigationEvent()
}
