/*
 * Runs a Compose barcode scanner screen and reports how it ended through a result code plus a key
 * into a result repository. newIntentInternal parcels the screen configuration, but first replaces
 * the item mapper, which cannot be parcelled, with its class. create reads both back, builds a
 * fresh mapper from that class and hands the configuration to the subclass's createView. The
 * finishing methods set the result code and extras, and InternalResultContract.parseResult turns
 * them into a typed result on the caller's side. A success result lives in the repository: the
 * activity stores it there and the contract looks it up by the returned id.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui_v2.barcode.common.mappers.toInternal
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.localBarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.GalleroActivityResult
import io.gallero.sdk.ui_v2.common.components.GalleroTopBarConfiguration
import io.gallero.sdk.ui_v2.common.components.LocalGalleroTopBarConfiguration

abstract class BaseBarcodeScannerActivity : BaseActivity() {

    interface AutoCancellableResult {
        val isAutoCancelledByTimeout: Boolean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate is not called here; create calls it once the configuration and mapper
        // have been restored.
        performOnCreate(savedInstanceState)
    }

    override fun create(savedInstanceState: Bundle?) {
        // The configuration is nested in a bundle under the same key. A missing bundle leaves both
        // the configuration and the mapper class null.
        val bundle = intent.getBundleExtra("CUSTOM_CONFIGURATION")
        val config: BarcodeScannerScreenConfiguration? =
            if (bundle != null) {
                bundle.getParcelable<BarcodeScannerScreenConfiguration>("CUSTOM_CONFIGURATION")
            } else {
                null
            }

        // The mapper travels as its class and is re-created here, since it cannot be parcelled.
        val barcodeItemMapper: Class<*>?  =
            if (bundle != null) {
                bundle.getSerializable("BARCODE_ITEM_MAPPER") as Class<*>?
            } else {
                null
            }

        when (val useCase = config?.useCase) {
            is MultipleScanningMode -> {
                // The mapper class needs a no-argument constructor. Reflection throws if it has
                // none. A null class leaves the mapper null.
                useCase.barcodeInfoMapping?.barcodeItemMapper = barcodeItemMapper?.getDeclaredConstructor()?.newInstance() as BarcodeItemMapper?
            }
            is SingleScanningMode -> {
                useCase.barcodeInfoMapping?.barcodeItemMapper = barcodeItemMapper?.getDeclaredConstructor()?.newInstance() as BarcodeItemMapper?
            }

            else -> { /* do nothing */ }
        }

        super.onCreate(savedInstanceState)
        window.attributes.apply {
            // SHORT_EDGES lets the window draw into the display cutout, which edge-to-edge layout
            // expects.
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        enableEdgeToEdge()
        setContent {
            CompositionLocalProvider(
                LocalGalleroTopBarConfiguration provides GalleroTopBarConfiguration(true, true),
                localBarcodeNativeConfiguration provides BarcodeNativeConfiguration()
            ) {
                // If no configuration was passed, the screen runs with a default
                // BarcodeScannerScreenConfiguration.
                createView.invoke(config ?: BarcodeScannerScreenConfiguration())
            }
        }
    }

    abstract class InternalResultContract<R : InternalResult> (
        private val activityClass: Class<*>
    ) : ActivityResultContract<BarcodeScannerScreenConfiguration, R>() {

        /**
         * Holds the context from the last createIntent for subclasses building results. It stays
         * null if parseResult runs before createIntent.
         */
        protected var appContext : Context? = null

        override fun createIntent(context: Context, input: BarcodeScannerScreenConfiguration): Intent {
            appContext = context
            return newIntentInternal(context, activityClass, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            // The extra holds a repository id written by buildResultIntent, not the result itself.
            val key = intent?.getStringExtra("rtuResult")

            // A result is looked up only for RESULT_OK with an intent and a key present. Any other
            // code, 501 for example, yields a null result.
            val result = if (resultCode == Activity.RESULT_OK && intent != null && key != null) {
                 resultsRepository?.getResult(key)
            } else {
                null
            }

            // 501 is set by onCancelScanningLicenseInvalid. 502 has no setter in this class.
            val isLicenseInvalid = resultCode == 501
            val sdkNotInitializedError = resultCode == 502
            val isAutocancelledByTimeout = intent?.getBooleanExtra("CANCELLATION_REASON_TIMEOUT", false) ?: false

            // The timeout flag counts only together with RESULT_CANCELED. For example,
            // RESULT_CANCELED plus the extra set to true gives true, while RESULT_OK plus the
            // extra gives false.
            val isAutoCancellableByTimeout = resultCode == Activity.RESULT_CANCELED && isAutocancelledByTimeout
            return instantiateResult(
                resultCode = resultCode,
                result = result?.toV2(),
                isLicenseInvalid = isLicenseInvalid,
                sdkIsNotInitialized = sdkNotInitializedError,
                isAutoCancelledByTimeout = isAutoCancellableByTimeout,
            )
        }

        protected abstract fun instantiateResult(
            resultCode: Int,
            result: BarcodeScannerUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean,
        ): R

        /**
         * It must read the same store the activity writes to, or lookups by id return nothing.
         */
        abstract val resultsRepository: ResultRepository<BarcodeScannerUiResultInternal>?
    }

    interface InternalResult: GalleroActivityResult<BarcodeScannerUiResult>, AutoCancellableResult

    /**
     * Receives the unparcelled configuration with its mapper already re-created.
     */
    abstract val createView: @Composable (BarcodeScannerScreenConfiguration) -> Unit

    abstract var resultsRepository: ResultRepository<BarcodeScannerUiResultInternal>?

    fun onCancelScanning() {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun onSnappingTimeout() {
        val resultIntent = Intent()
        // parseResult reads this extra to tell a timeout apart from a user cancel, which sets no
        // extra.
        resultIntent.putExtra("CANCELLATION_REASON_TIMEOUT", true)
        setResult(RESULT_CANCELED, resultIntent)
        finish()
    }

    fun onCancelScanningLicenseInvalid() {
        // 501 is decoded as isLicenseInvalid by parseResult.
        setResult(501)
        finish()
    }

    fun finishWithResult(barcodeScanningResult: BarcodeScannerUiResult) {
        // The result must be set before finish so that it reaches the caller.
        returnSuccessResult(barcodeScanningResult)
        finish()
    }

    private fun returnSuccessResult(barcodeScanningResult: BarcodeScannerUiResult) {
        val resultIntent = buildResultIntent(barcodeScanningResult)
        setResult(Activity.RESULT_OK, resultIntent)
    }

    private fun buildResultIntent(barcodeScanningResult: BarcodeScannerUiResult): Intent {
        // Only the generated id travels in the intent. With a null repository the extra is null,
        // and the caller receives a null result.
        val result = resultsRepository?.addResult(barcodeScanningResult.toInternal())
        return Intent().apply {
            putExtra("rtuResult", result?.resultId)
        }
    }

    companion object {
        @JvmStatic
        fun <A> newIntentInternal(context: Context, activityClass: Class<A>, scannerConfiguration: BarcodeScannerScreenConfiguration): Intent {
            return Intent(context, activityClass).apply {
                val bundle = Bundle()

                // The mapper is replaced by its class and cleared on the configuration before
                // parcelling; it is put back on the caller's configuration object afterwards.
                var barcodeItemMapper: BarcodeItemMapper? = null
                // The mapper is detached here so the configuration can be parcelled. Only its
                // class goes into the bundle, as a Serializable.
                when (val useCase = scannerConfiguration.useCase) {
                    is SingleScanningMode -> {
                        barcodeItemMapper = useCase.barcodeInfoMapping?.barcodeItemMapper
                        bundle.putSerializable("BARCODE_ITEM_MAPPER", useCase.barcodeInfoMapping?.barcodeItemMapper?.javaClass)
                        useCase.barcodeInfoMapping?.barcodeItemMapper = null
                    }
                    is MultipleScanningMode -> {
                        barcodeItemMapper = useCase.barcodeInfoMapping?.barcodeItemMapper
                        bundle.putSerializable("BARCODE_ITEM_MAPPER", useCase.barcodeInfoMapping?.barcodeItemMapper?.javaClass)
                        useCase.barcodeInfoMapping?.barcodeItemMapper = null
                    }
                    else -> { /* do nothing */ }

                }

                // The configuration must be Parcelable, or this cast throws.
                bundle.putParcelable("CUSTOM_CONFIGURATION", scannerConfiguration as Parcelable)
                val parcel = Parcel.obtain()
                // Writing the bundle to a Parcel and reading it back makes the extra a parcelled
                // copy. Later changes to the caller's configuration, including putting the mapper
                // back below, therefore do not reach the intent.
                parcel.writeBundle(bundle)
                parcel.setDataPosition(0)
                // The configuration's class loader lets the copy resolve the SDK's Parcelable
                // classes.
                putExtra("CUSTOM_CONFIGURATION", parcel.readBundle(scannerConfiguration.javaClass.classLoader))
                parcel.recycle()
                // This puts the detached mapper back, so the caller's configuration object is left
                // as it was passed in.
                when (val useCase = scannerConfiguration.useCase) {
                    is SingleScanningMode -> useCase.barcodeInfoMapping?.barcodeItemMapper = barcodeItemMapper
                    is MultipleScanningMode -> useCase.barcodeInfoMapping?.barcodeItemMapper = barcodeItemMapper
                    else -> { /* do nothing */ }
                }
            }
        }
    }
}
