/*
 * Ties a screen's opening to SapSingleton's state through the TerminateCondition that
 * NFBaseActivity checks first in performOnCreate.
 */
package io.gallero.sdk.ui.view

import android.content.Context
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * A screen opens only once the SDK is initialised; otherwise it closes with
 * [NFBaseActivity.RESULT_SDK_NOT_INITIALIZED].
 */
class GalleroSdkTerminateCondition : TerminateCondition {
    /**
     * Read anew on each call, so every screen creation sees the current state.
     */
    override fun terminationResultCode(context: Context): Int? =
        if (SapSingleton.isInitialized()) null else NFBaseActivity.RESULT_SDK_NOT_INITIALIZED
}
