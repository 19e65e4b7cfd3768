package io.gallero.sdk.ui_v2.vin.configuration

import android.os.Parcelable
import androidx.compose.runtime.Stable
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Base class for the intro image configuration entities.
 * These entities can configure which image should be shown in the intro/help dialog inside the VIN scanner screen:
 * - [VinIntroDefaultImage] - display the predefined default image.
 * - [VinIntroNoImage] - display no image.
 * - [VinIntroCustomImage] - display a custom image.
 */
@Stable
@Parcelize
/**
 * The constructor is protected, so only subclasses can call it, and the sealed hierarchy stays
 * limited to the three variants.
 */
sealed class VinScannerIntroImage protected constructor() : Parcelable {

    /**
     * @suppress
     */
    abstract val _type: String

    abstract fun clone(): VinScannerIntroImage

    /**
     * @suppress
     */
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    companion object {

        /**
         * @suppress
         */
        @Suppress("FunctionName")
        @JvmStatic
        operator fun invoke(source: Map<String, Any>): VinScannerIntroImage {
            // Chooses the subclass from the "_type" value, which each subclass's toJson writes. A
            // missing or unknown tag throws IllegalArgumentException, so adding a subclass means
            // adding its tag here.
            return when (source["_type"]) {
                "VINIntroDefaultImage" -> VinIntroDefaultImage(source)
                "VINIntroNoImage" -> VinIntroNoImage(source)
                "VINIntroCustomImage" -> VinIntroCustomImage(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        @JvmStatic
        fun vinIntroDefaultImage() = VinIntroDefaultImage()

        @JvmStatic
        fun vinIntroNoImage() = VinIntroNoImage()

        @JvmStatic
        fun vinIntroCustomImage(uri: String) = VinIntroCustomImage(uri)

    }
}
