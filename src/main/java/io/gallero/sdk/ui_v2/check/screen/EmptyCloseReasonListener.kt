package io.gallero.sdk.ui_v2.check.screen

import io.gallero.sdk.ui_v2.common.activity.CloseReason

/**
 * A close handler that ignores every [CloseReason].
 */
internal object EmptyCloseReasonListener : (CloseReason) -> Unit {
    /**
     * Has no effect for any reason, so it can be passed wherever a close handler is required but
     * none is wanted.
     */
    override fun invoke(reason: CloseReason) {}
}
