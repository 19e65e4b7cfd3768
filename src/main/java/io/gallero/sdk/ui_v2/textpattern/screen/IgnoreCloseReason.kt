/*
 * Close callback that accepts any CloseReason and does nothing with it.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import io.gallero.sdk.ui_v2.common.activity.CloseReason

internal object IgnoreCloseReason : (CloseReason) -> Unit {
    override fun invoke(reason: CloseReason) = Unit
}
