package io.gallero.sdk.ui_v2.common.activity

/**
 * Implemented by the view models of screens that can be closed from outside.
 */
interface IForceCloseCallback {
    /** Closes the screen without a result. */
    fun forceClose()

    /** Closes the screen with what it holds so far. */
    fun submitCurrentResult()
}
