/*
 * Runs the document scanning flow in an Activity. createView renders DocumentScannerView for the
 * configuration and turns its two callbacks into the base class's finish or cancel calls. The
 * scanned document travels back only as its id, and ResultContract turns that id into a loaded
 * Document when an application Context is available. The companion keeps the deprecated
 * Intent-based start and result parsing, and it delegates the parsing to ResultContract.
 */
package io.gallero.sdk.ui_v2.document

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.docprocessing.Document
import io.gallero.sdk.ui_v2.GalleroSdkTerminateCondition
import io.gallero.sdk.ui_v2.common.activity.AutoCancelTimeout
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.activity.TerminateCondition
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.screen.BaseDocumentScannerActivity
import kotlin.jvm.JvmStatic

/**
 * Activity of the document scanning flow: camera, acknowledgement, review, reordering and
 * cropping; it finishes with the scanned document.
 */
class DocumentScannerActivity : BaseDocumentScannerActivity() {

    /**
     * A forced close ends the screen as cancelled.
     */
    override fun forceClose() {
        // Takes the same path as a close whose reason is neither timeout nor license.
        onCancelScanning()
    }

    /**
     * The activity result containing the scanned document
     */
    data class Result(
        override val resultCode: Int,
        override val result: Document?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean,
    ) : InternalResult

    /**
     * Contract that can be used with registerForActivityResult API to retrieve results
     * in a type-safe manner
     */
    class ResultContract : InternalResultContract<Result>(DocumentScannerActivity::class.java) {
        /**
         * Loads the document of the returned id; without the context of [createIntent] (e.g. in
         * [extractResult]) the document stays null.
         */
        override fun instantiateResult(
            resultCode: Int,
            result: String?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): Result {
            // The document is null when no id came back or no context is present; otherwise it is
            // loaded by a direct call to the document API inside result parsing.
            val document = result?.let { uuid -> appContext?.let { GalleroSDK(it).getDocumentApi().loadDocument(uuid) } }
            // The flags pass through unchanged; only the payload is converted.
            return Result(resultCode, document, isLicenseInvalid, sdkIsNotInitialized, isAutoCancelledByTimeout)
        }
    }

    /**
     * Builds the flow for the given configuration; a submitted document finishes the screen with
     * its id, a close finishes it with the close reason's result.
     */
    override val createView: @Composable (DocumentScanningFlow) -> Unit = {
        DocumentScannerView(
            modifier = Modifier.fillMaxSize(),
            configuration = it,
            onDocumentSubmitted = { documentUuid -> finishWithResult(documentUuid) },
            onDocumentScannerClosed = { closeReason ->
                when (closeReason) {
                    // Compared by equality, so only these exact reason objects get timeout or
                    // license handling; every other CloseReason falls through to a plain cancel.
                    AutoCancelTimeout -> onSnappingTimeout()
                    LicenseInvalid -> onCancelScanningLicenseInvalid()
                    else -> onCancelScanning()
                }
            }
        )
    }
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Gives the legacy intent-based API for starting the screen and reading its result.
     */
    companion object : BaseActivity.RtuCompanion<Result> {
        /***
         * Creates an intent for starting the document scanner activity
         */
        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(
            context: Context,
            configuration: DocumentScanningFlow,
        ) = newIntentInternal(context, DocumentScannerActivity::class.java, configuration)

        /**
         * Parse the resultCode and data from resultCode and data
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // A fresh contract is made on each call, so nothing from an earlier launch carries
            // over; the outcome follows only from resultCode and data.
            return ResultContract().parseResult(resultCode, data)
        }
    }
}
