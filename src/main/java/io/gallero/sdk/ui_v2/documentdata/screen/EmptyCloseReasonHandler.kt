/*
 * A callback for close reasons that ignores every reason, for callers that need no reaction when
 * the screen closes.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import io.gallero.sdk.ui_v2.common.activity.CloseReason

internal object EmptyCloseReasonHandler : (CloseReason) -> Unit {

    override fun invoke(closeReason: CloseReason) {
        // Do Nothing
    }
}
