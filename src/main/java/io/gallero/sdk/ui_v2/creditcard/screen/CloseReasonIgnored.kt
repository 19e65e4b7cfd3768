package io.gallero.sdk.ui_v2.creditcard.screen

import io.gallero.sdk.ui_v2.common.activity.CloseReason

/**
 * Lambda function that ignores the close reason passed to it.
 */
internal object CloseReasonIgnored : (CloseReason) -> Unit {
    /**
     * Returns Unit for every reason, so a caller can pass this where a close callback is required
     * but no action is wanted.
     */
    override fun invoke(reason: CloseReason) = Unit
}
