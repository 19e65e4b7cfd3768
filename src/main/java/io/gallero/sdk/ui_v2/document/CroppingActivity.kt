/*
 * Hosts the document cropping screen. The base activity renders createView with the supplied
 * CroppingConfiguration, and the view's finish and cancel callbacks are routed to the inherited
 * result handlers. Callers can start it through ResultContract with the AndroidX result API or
 * through the deprecated newIntent. Either way they read the outcome as a Result, which
 * instantiateResult builds when the contract parses the returned intent.
 */
package io.gallero.sdk.ui_v2.document

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.gallero.sdk.ui_v2.GalleroSdkTerminateCondition
import io.gallero.sdk.ui_v2.common.activity.AutoCancelTimeout
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.ForceClose
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.activity.SystemError
import io.gallero.sdk.ui_v2.common.activity.TerminateCondition
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration
import io.gallero.sdk.ui_v2.document.configuration.CroppingResult
import io.gallero.sdk.ui_v2.document.screen.BaseCroppingActivity
import kotlin.jvm.JvmStatic

/**
 * Activity that allows adjusting the document edge points before cropping to rectangle detected
 */
class CroppingActivity : BaseCroppingActivity(){
    /**
     * Left empty, so a force-close request does nothing here; a ForceClose reason reported by the
     * view is handled in onCancel instead.
     */
    override fun forceClose() {
        //nothing to do here
    }

    /**
     * The activity result containing the cropping result
     */
    data class Result(
        override val resultCode: Int,
        override val result: CroppingResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean,
    ) : InternalResult

    /**
     * Contract that can be used with registerForActivityResult API to retrieve results
     * in a type-safe manner
     */
    class ResultContract : InternalResultContract<Result>(CroppingActivity::class.java) {
        /**
         * Called by the inherited contract with the values it parsed from the returned intent; it
         * only packs them, in the same order, into this activity's Result type.
         */
        override fun instantiateResult(
            resultCode: Int,
            result: CroppingResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): Result {
            return Result(resultCode, result, isLicenseInvalid, sdkIsNotInitialized, isAutoCancelledByTimeout)
        }
    }

    /**
     * The base activity invokes this with the configuration. On finish, both the document and page
     * identifiers are passed back. On a SystemError, those identifiers and the error's message go
     * to finishWithError.
     */
    override val createView: @Composable (CroppingConfiguration) -> Unit = {
        CroppingView(
            screenModifier = Modifier.fillMaxSize(),
            configuration = it,
            onFinish = { documentUuid: String, pageUuid: String ->
                finishWithResult(documentUuid, pageUuid)
            },
            onCancel = { documentUuid: String, pageUuid: String, closeReason: CloseReason ->
                when (closeReason) {
                    // An auto-cancel timeout reported by the view triggers no handler at this
                    // point.
                    AutoCancelTimeout -> {} //ignore
                    CanceledByUser -> onCancelCropping()
                    LicenseInvalid -> onCancelCroppingLicenseInvalid()
                    is SystemError -> finishWithError(documentUuid, pageUuid, closeReason.message)
                    // A force close is handled the same way as a user cancel; any reason not
                    // listed falls to the else branch and is ignored.
                    ForceClose -> onCancelCropping()
                    else -> {}
                }
            }
        )
    }
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    companion object : BaseActivity.RtuCompanion<Result> {
        /***
         * Creates an intent for starting the cropping activity
         */
        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(
            context: Context,
            configuration: CroppingConfiguration,
        ) = newIntentInternal(context, CroppingActivity::class.java, configuration)

        /**
         * Parse the resultCode and data from resultCode and data
         *
         * Example usage:
         * ```
         * val snapResult: CroppingActivity.Result = CroppingActivity.extractResult(resultCode, data)
         * if(snapResult.isLicenseInvalid) {
         *  //handle invalid/missing license
         * }
         * ```
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Builds a new contract on each call, so the deprecated intent-based flow and
            // registerForActivityResult parse results the same way.
            return ResultContract().parseResult(resultCode, data)
        }
    }
}
