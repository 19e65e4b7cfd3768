/*
 * Hosts the older document scanner screen and returns its outcome through an AndroidX result
 * contract. ResultContract.createIntent starts this activity with the configuration packed into
 * one Bundle extra. When the scanner closes, closeSnapping stores the snapped pages under
 * "rtuResult" and the flash state under "rtuSettings", sets RESULT_OK and finishes. parseResult
 * reads those same keys back into a Result, so the keys on both sides must stay in step.
 * Dependencies are injected from Dagger components built on the SDK component, and the companion
 * wraps the contract for the older onActivityResult path and for closing the screen from outside.
 */
package io.gallero.sdk.ui.view.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerFinderDocumentScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerConfiguration

/**
 * This component is deprecated and will be deleted in the future. Please use
 * [io.gallero.sdk.ui_v2.document.DocumentScannerActivity] instead
 */
@Deprecated(
    "This component is deprecated and will be deleted in the future. " +
            "Please use [io.gallero.sdk.ui_v2.document.DocumentScannerActivity] instead"
)
class FinderDocumentScannerActivity : BaseFinderDocumentScannerActivity(), HasComponent<SDKUIComponent> {

    data class Result(
        override val resultCode: Int,
        override val result: Page?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        val settings: FinderDocumentScannerSettings
    ) : GalleroActivityResult<Page>

    class ResultContract : ActivityResultContract<FinderDocumentScannerConfiguration, Result>() {

        override fun createIntent(context: Context, input: FinderDocumentScannerConfiguration): Intent =
            Intent(context, FinderDocumentScannerActivity::class.java).apply {
                // Both parcelables go into one nested Bundle rather than as two top-level extras,
                // so whoever reads the configuration must first unwrap the outer
                // "CUSTOM_CONFIGURATION" extra.
                val extraBundle = Bundle()
                extraBundle.putParcelable("CUSTOM_CONFIGURATION", input.params)
                extraBundle.putParcelable("NATIVE_CUSTOM_CONFIGURATION", input.nativeParams)
                putExtra("CUSTOM_CONFIGURATION", extraBundle)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // A page is looked for only when the code is RESULT_OK and an intent came back; every
            // other code, including 501 and 502, yields a null page.
            val result = if (resultCode == Activity.RESULT_OK && intent != null) {
                // Only the first returned page is kept, even if more were captured; a close
                // without pages gives no page.
                intent.getParcelableArrayExtra("rtuResult")!!.map {
                    it as Page
                }.firstOrNull()
            } else {
                null
            }

            // Settings are read whatever the result code, so a cancel that carries no
            // "rtuSettings" extra still yields settings, with flash off.
            val settings = intent?.getParcelableExtra<FinderDocumentScannerSettings>("rtuSettings") ?:
                FinderDocumentScannerSettings(
                        flashEnabled = false
                )

            // Worked case: code 501 gives page null, isLicenseInvalid true and sdkIsNotInitialized
            // false, because 501 is not RESULT_OK (-1); code 502 sets only sdkIsNotInitialized.
            return Result(
                    resultCode,
                    result,
                    resultCode == 501,
                    resultCode == 502,
                    settings = settings
            )
        }
    }

    /**
     * Parcelled by hand as a single int; writeToParcel and createFromParcel must keep the same
     * field order if fields are added.
     */
    data class FinderDocumentScannerSettings(
            val flashEnabled: Boolean) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(if (flashEnabled) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<FinderDocumentScannerSettings> {
            /**
             * Any nonzero int reads back as true, matching the 1 written for flash on.
             */
            override fun createFromParcel(parcel: Parcel): FinderDocumentScannerSettings =
                    FinderDocumentScannerSettings(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<FinderDocumentScannerSettings?> = arrayOfNulls(size)
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {

        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(context: Context, documentScannerConfiguration: FinderDocumentScannerConfiguration) =
                ResultContract().createIntent(context, documentScannerConfiguration)

        /**
         * Pass activity result from onActivityResult to UseCase helper
         *
         * @param resultCode  Result code from onActivityResult
         * @param data        Intent data from onActivityResult
         * @return result     UseCase result
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?) =
                ResultContract().parseResult(resultCode, data)

        /**
         * Close currently running activity.
         *
         * @param context      developer should provide valid context
         * @param keepResult   passed on when closing the screen
         */
        @JvmStatic
        fun forceClose(context: Context, keepResult: Boolean) =
                forceCloseInternal(context, FinderDocumentScannerActivity::class.java, keepResult)
    }

    override fun onCreate(savedInstanceState: Bundle?) = performOnCreate(savedInstanceState)

    /**
     * Built on first access of component and reused after that, so callers asking for the
     * component share one instance.
     */
    private val sdkUIComponent by lazy {
        DaggerSDKUIComponent
                .builder()
                .sdkComponent(GalleroSDK(application).sdkComponent)
                .build()
    }

    override val component: SDKUIComponent
        get() = sdkUIComponent

    override protected fun initDependencies() {
        val component = DaggerSDKUIComponent
                .builder()
                .sdkComponent(GalleroSDK(application).sdkComponent)
                .build()
        // The scanner component sits on top of the UI component and fills this activity's injected
        // fields, which must happen before they are used.
        DaggerFinderDocumentScannerComponent
                .builder()
                .sDKUIComponent(component)
                .build()
                .inject(this)
    }

    override fun closeSnapping(closeSnapping: DocumentScannerNavigationEvent.CloseSnapping) {
        val resultIntent = Intent().apply {
            // Pages are turned into a Parcelable array because array extras must be Parcelable[];
            // parseResult later casts each element back to Page and keeps only the first.
            putExtra("rtuResult", closeSnapping.snappedPages.toTypedArray<Parcelable>())
            putExtra("rtuSettings", FinderDocumentScannerSettings(closeSnapping.flashEnabled))
        }
        // The result must be set before finish(), or the caller receives no data.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override protected val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()
}
