/*
 * Hosts a Compose document scanning screen and returns its outcome to the caller as an activity
 * result. A caller launches it through an InternalResultContract subclass, whose createIntent
 * wraps the DocumentScanningFlow in a Bundle stored under CUSTOM_CONFIGURATION. create unpacks
 * that flow and hands it to the subclass's createView inside composition locals, one of which is
 * the key register that onKeyDown checks first. The screen ends through one of the finishing
 * methods, each setting a result code and extras that parseResult later turns into the subclass's
 * result type.
 */
package io.gallero.sdk.ui_v2.document.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import io.gallero.sdk.docprocessing.Document
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.GalleroActivityResult
import io.gallero.sdk.ui_v2.common.components.LocalGalleroTopBarConfiguration
import io.gallero.sdk.ui_v2.common.components.GalleroTopBarConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.configuration.KeyCodeLocalRegister
import io.gallero.sdk.ui_v2.document.configuration.LocalDocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.configuration.LocalKeyCodeProvider

/**
 * Base class that contains common logic of Document scanning functionality.
 */
abstract class BaseDocumentScannerActivity : BaseActivity() {

    /**
     * Shared between the composition, through LocalKeyCodeProvider, and onKeyDown, so key presses
     * reach handlers that the Compose UI registered.
     */
    private val keyCodeLocalRegister = KeyCodeLocalRegister()

    interface AutoCancellableResult {
        val isAutoCancelledByTimeout: Boolean
    }

    interface InternalResult : GalleroActivityResult<Document>, AutoCancellableResult

    abstract class InternalResultContract<R : InternalResult>(private val activityClass: Class<*>) :
        ActivityResultContract<DocumentScanningFlow, R>() {

        /**
         * Holds the application context and is set on each createIntent call; it stays null until
         * this contract instance has created an intent.
         */
        protected var appContext: Context? = null

        override fun createIntent(context: Context, input: DocumentScanningFlow): Intent {
            appContext = context.applicationContext
            return newIntentInternal(context, activityClass, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            // On RESULT_OK with an intent, the EXTRA_RTU_RESULT extra written by buildResultIntent
            // must be present, or the non-null assertion throws; any other code or a null intent
            // gives a null result.
            val resultUuid = if (resultCode == RESULT_OK && intent != null)
                intent.getStringExtra(EXTRA_RTU_RESULT)!! else null

            val isLicenseInvalid = resultCode == RESULT_ERROR_LICENSE_INVALID
            val isSdkNotInitialized = resultCode == RESULT_SDK_NOT_INITIALIZED

            // Only onSnappingTimeout writes this extra; a null intent or a missing extra reads as
            // false.
            val isAutoCancelledByTimeout = intent?.getBooleanExtra(CANCELLATION_REASON_TIMEOUT, false)
                ?: false
            // The timeout flag counts only together with RESULT_CANCELED, so for example a
            // RESULT_OK intent carrying the extra still reports false.
            return instantiateResult(
                resultCode, resultUuid, isLicenseInvalid,
                isSdkNotInitialized,
                (resultCode == RESULT_CANCELED && isAutoCancelledByTimeout)
            )
        }

        protected abstract fun instantiateResult(
            resultCode: Int,
            result: String?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean,
        ): R
    }

    /**
     * Composable contains all the main UI logic
     */
    abstract val createView: @Composable (DocumentScanningFlow) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState = savedInstanceState)
    }

    override fun create(savedInstanceState: Bundle?) {
        // The flow arrives inside a Bundle nested in the intent, as newIntentInternal writes it,
        // and the same key is used at both levels.
        val configuration: Bundle? = intent.getBundleExtra(CUSTOM_CONFIGURATION)

        val customDocumentScanningFlow: DocumentScanningFlow? = configuration?.let {
            @Suppress("DEPRECATION")
            it.getParcelable(CUSTOM_CONFIGURATION)
        }

        super.onCreate(savedInstanceState)
        // Together with enableEdgeToEdge, this lets the content draw into the short-edge display
        // cutout area.
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        enableEdgeToEdge()
        setContent {
            CompositionLocalProvider(
                LocalGalleroTopBarConfiguration provides GalleroTopBarConfiguration(
                    true,
                    true
                ),
                LocalDocumentNativeConfiguration provides DocumentNativeConfiguration(),
                LocalKeyCodeProvider provides keyCodeLocalRegister,
            ) {
                // When the intent carried no flow, a default DocumentScanningFlow is used.
                createView.invoke(customDocumentScanningFlow ?: DocumentScanningFlow())
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Handlers registered by the Compose UI get the first chance at the event; only unhandled
        // keys, or a null event, fall through to the default handling.
        val isHandled = event?.let {
            keyCodeLocalRegister.onKeyCode(it)
        } ?: false

        if (isHandled) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Will finish the Activity and will return a {@link #RESULT_CANCELED} result to {@link #startActivityForResult}.
     */
    fun onCancelScanning() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Cancels like onCancelScanning but attaches the timeout extra, which parseResult reports as
     * isAutoCancelledByTimeout.
     */
    fun onSnappingTimeout() {
        val data = Intent()
        data.putExtra(CANCELLATION_REASON_TIMEOUT, true)
        setResult(RESULT_CANCELED, data)
        finish()
    }

    fun onCancelScanningLicenseInvalid() {
        // parseResult maps this code to isLicenseInvalid.
        setResult(RESULT_ERROR_LICENSE_INVALID)
        finish()
    }

    /**
     * Will finish the Activity with saving the result and will return a {@link #RESULT_OK} result to {@link #startActivityForResult}.
     */
    fun finishWithResult(documentUuid: String) {
        returnSuccessResult(documentUuid)
        finish()
    }

    /**
     * Sets result for the Activity.
     */
    private fun returnSuccessResult(documentUuid: String) {
        val intent = buildResultIntent(documentUuid)
        setResult(RESULT_OK, intent)
    }

    /**
     * The UUID is the only payload, and parseResult reads it back from EXTRA_RTU_RESULT.
     */
    private fun buildResultIntent(documentUuid: String): Intent {
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_RTU_RESULT, documentUuid)
        return resultIntent
    }

    companion object {
        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: DocumentScanningFlow
        ): Intent {
            // createIntent uses this builder, and create unwraps the flow from the same nested
            // Bundle.
            return Intent(context, activityClass).apply {
                val bundle = Bundle().apply {
                    putParcelable(CUSTOM_CONFIGURATION, scannerConfiguration)
                }
                putExtra(CUSTOM_CONFIGURATION, bundle)
            }
        }
    }
}
