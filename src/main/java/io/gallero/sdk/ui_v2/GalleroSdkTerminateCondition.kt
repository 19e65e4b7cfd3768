/*
 * Gives a screen a result code to close with at start, or null to let it run.
 */
package io.gallero.sdk.ui_v2

import android.content.Context
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.TerminateCondition

/**
 * A screen opens only once the SDK is initialised (else it closes with
 * [BaseActivity.RESULT_SDK_NOT_INITIALIZED]) and while its licence is valid (else
 * [BaseActivity.RESULT_ERROR_LICENSE_INVALID]).
 */
class GalleroSdkTerminateCondition : TerminateCondition {
    override fun terminationResultCode(context: Context): Int? = when {
        // Checked first, so getInstance below is only called once the SDK is initialised.
        !SapSingleton.isInitialized() -> BaseActivity.RESULT_SDK_NOT_INITIALIZED
        !SapSingleton.getInstance().licenseStatus.isValid -> BaseActivity.RESULT_ERROR_LICENSE_INVALID
        else -> null
    }
}
