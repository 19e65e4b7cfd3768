package io.gallero.sdk.ui_v2.vin.screen

import io.gallero.sdk.ui_v2.common.activity.CloseReason

/** Default no-op close reason handler. */
internal object NoOpCloseReasonHandler : (CloseReason) -> Unit {
    /**
     * Ignores every close reason, so closing the screen has no side effect unless a real handler
     * is supplied.
     */
    override fun invoke(p1: CloseReason) {}
}
