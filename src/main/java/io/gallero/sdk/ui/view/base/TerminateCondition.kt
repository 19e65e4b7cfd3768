package io.gallero.sdk.ui.view.base

import android.content.Context

/**
 * Decides, before a screen builds its content, whether it must close at once.
 */
interface TerminateCondition {
    /**
     * Returns the result code that the screen closes with, or null when it may open.
     */
    fun terminationResultCode(context: Context): Int?
}
