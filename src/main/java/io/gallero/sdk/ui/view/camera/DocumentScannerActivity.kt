/*
 * Runs the legacy document scanner screen and hands its snapped pages back to the caller.
 * ResultContract.createIntent packs the configuration into a bundle stored under
 * "CUSTOM_CONFIGURATION". closeSnapping writes the pages under "rtuResult" and a
 * DocumentScannerSettings parcel under "rtuSettings", sets RESULT_OK and finishes. parseResult
 * reads those same keys back into a Result. Fields are injected by initDependencies through a
 * Dagger graph built on a new GalleroSDK, while HasComponent exposes a second, lazily built
 * SDKUIComponent.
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
import io.gallero.sdk.ui.di.components.DaggerDocumentScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration

/**
 * If you want to use the document scanner, you can just start this activity.
 *
 * Some notes: Please add this activity to your '<application>'-Tag in the AndroidManifest:
 * '<activity android:name="io.gallero.sdk.ui.view.camera.DocumentScannerActivity" />'.
 * You need to set up the GalleroSDK before you can use this class.
 */

@Deprecated("This component is deprecated and will be deleted in the future. Please use [io.gallero.sdk.ui_v2.document.DocumentScannerActivity] instead")
class DocumentScannerActivity : BaseDocumentScannerActivity(), HasComponent<SDKUIComponent> {

    // UI component built on the legacy SDK component
    private val sdkUIComponent: SDKUIComponent by lazy {
        // Built on first access of component only, and it is a different object from the one built
        // in initDependencies.
        DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(application).sdkComponent).build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override val component: SDKUIComponent
        get() = sdkUIComponent

    companion object : NFBaseActivity.RtuCompanion<Result> {

        /**
         * Create a new Intent for starting this Activity.
         * @param context an application context
         * @param documentScannerConfiguration contains the configuration of single use properties
         * @return an intent
         */
        @Deprecated(
            message = "Migrate to new AndroidX Result API. Please see ResultContract."
        )
        @JvmStatic
        fun newIntent(context: Context, documentScannerConfiguration: DocumentScannerConfiguration): Intent {
            // Uses the contract, so the old Intent path and the Result API launch the activity
            // with the same extras.
            return ResultContract().createIntent(context, documentScannerConfiguration)
        }

        /**
         * Force the close of the activity.
         * @param context an application context
         */
        @JvmStatic
        fun forceClose(context: Context, keepResult: Boolean) {
            // keepResult is passed through unchanged; what it does is decided by NFBaseActivity.
            NFBaseActivity.forceCloseInternal(context, DocumentScannerActivity::class.java, keepResult)
        }

        /**
         * Same parsing as ResultContract.parseResult, so both launch paths get identical Result
         * objects.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result = ResultContract().parseResult(resultCode, data)
    }

    /**
     * This method gets called as soon as the activity gets created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.performOnCreate(savedInstanceState)
    }

    /**
     * Builds its own SDKUIComponent and does not reuse the lazy one, then injects this activity's
     * fields through DocumentScannerComponent.
     */
    override fun initDependencies() {
        val component = DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(this.application).sdkComponent)
            .build()
        DaggerDocumentScannerComponent.builder()
            .sDKUIComponent(component)
            .build()
            .inject(this)
    }

    /**
     * Turns the close event into the activity result. The keys must match the ones parseResult
     * reads.
     */
    override fun closeSnapping(closeSnapping: DocumentScannerNavigationEvent.CloseSnapping) {
        val intent = Intent()
        // The list becomes an array because the intent stores a Parcelable array, which
        // parseResult reads with getParcelableArrayExtra.
        intent.putExtra(
            "rtuResult",
            closeSnapping.snappedPages.toTypedArray()
        )
        intent.putExtra(
            "rtuSettings", DocumentScannerSettings(
                closeSnapping.flashEnabled,
                closeSnapping.multiPageEnabled,
                closeSnapping.autoSnappingEnabled
            )
        )
        // The result must be set before finish so the caller receives it.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    data class DocumentScannerSettings(
        val flashEnabled: Boolean,
        val multiPageEnabled: Boolean,
        val autoSnappingEnabled: Boolean
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DocumentScannerSettings> = object : Parcelable.Creator<DocumentScannerSettings> {
                override fun createFromParcel(parcel: Parcel): DocumentScannerSettings {
                    // Reads three ints in the order writeToParcel writes them, and any nonzero
                    // value becomes true.
                    return DocumentScannerSettings(parcel.readInt() != 0, parcel.readInt()!=0, parcel.readInt()!=0)
                }

                override fun newArray(size: Int): Array<DocumentScannerSettings?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Booleans are written as 1 or 0. Changing this order breaks createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (flashEnabled) 1 else 0)
            parcel.writeInt(if (multiPageEnabled) 1 else 0)
            parcel.writeInt(if (autoSnappingEnabled) 1 else 0)
        }
    }

    data class Result(
        override val resultCode: Int,
        override val result: List<Page>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        val settings: DocumentScannerSettings
    ) :
        GalleroActivityResult<List<Page>>

    class ResultContract : ActivityResultContract<DocumentScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: DocumentScannerConfiguration): Intent {
            val openCameraIntent = Intent(context, DocumentScannerActivity::class.java)
            val bundle = Bundle()
            // Both parcelables go into one nested bundle, which is then stored under the same
            // "CUSTOM_CONFIGURATION" key.
            bundle.putParcelable("CUSTOM_CONFIGURATION", input.config)
            bundle.putParcelable("NATIVE_CUSTOM_CONFIGURATION", input.nativeParams)
            openCameraIntent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return openCameraIntent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Pages are read only for RESULT_OK with non-null data. In that case "rtuResult" must
            // be present, and every element is cast to Page.
            var pages = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableArrayExtra("rtuResult")!!.map { it as Page }
            } else {
                null
            }
            // The settings fall back to all false when the intent is null or lacks "rtuSettings",
            // as on a cancelled scan.
            var settings =
                (intent?.getParcelableExtra<DocumentScannerSettings>("rtuSettings") ?: DocumentScannerSettings(false, false, false))
            // resultCode 501 sets isLicenseInvalid and 502 sets sdkIsNotInitialized. For example,
            // RESULT_CANCELED with no intent gives null pages, both flags false and default
            // settings.
            return Result(resultCode, pages, resultCode == 501, resultCode == 502, settings)
        }
    }
}
