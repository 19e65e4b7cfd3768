/*
 * Wraps a close callback as a no-argument action that reports CanceledByUser as the close reason
 * each time it runs.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason

internal class CanceledByUserAction(
    private val onDocumentDataExtractorClosed: (CloseReason) -> Unit
) : () -> Unit {
    override fun invoke() {
        onDocumentDataExtractorClosed(CanceledByUser)
    }

}
