package io.gallero.sdk.ui_v2.mrz.screen

import io.gallero.sdk.ui_v2.common.activity.CloseReason

/**
 * Default on-closed handler of the MRZ scanner. It ignores the close reason.
 */
open class DefaultMrzScannerClosedHandler : (CloseReason) -> Unit {
    /**
     * Does nothing for any reason; the class is open so a subclass can override this to react to
     * closing.
     */
    override fun invoke(reason: CloseReason) {
    }
}
