package io.gallero.sdk.ui_v2.creditcard.configuration

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Object that represents the credit card image displayed on the intro screen
 * of the Credit Card Scanner UI.
 *
 * Available options:
 * - [CreditCardIntroOneSideImage]: an image showing one side of a credit card.
 *
 * - [CreditCardIntroTwoSidesImage]: an image showing both sides of a credit card.
 *
 * - [CreditCardNoImage]: no image is shown.
 * The other fields of [CreditCardScannerIntroScreenConfiguration] are still enabled.
 *
 * - [CreditCardIntroCustomImage]: a custom image, given by its uri, that will be shown.
 */
sealed class CreditCardScannerIntroImage : Parcelable {

    /** The technical name of the credit card image type.   */
    abstract val _type: String

    // to JSON
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    /**
     * Subclasses return their own copy so that the configuration's clone() can deep-copy the image
     * without knowing which subclass it holds.
     */
    abstract fun clone(): CreditCardScannerIntroImage

    companion object {

        /** Create an instance of this class from a serialized [source] map.
         * The subclass is chosen by the `_type` entry of the map.
         *
         * @return Restored instance of `CreditCardScannerIntroImage`
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any?>): CreditCardScannerIntroImage {
            // The `_type` string must match one of the names below exactly; a missing entry gives
            // null and, like any other unknown value, throws IllegalArgumentException naming the
            // value.
            return when (val className = source["_type"]) {
                "CreditCardIntroOneSideImage" -> CreditCardIntroOneSideImage(source)
                "CreditCardIntroTwoSidesImage" -> CreditCardIntroTwoSidesImage(source)
                "CreditCardNoImage" -> CreditCardNoImage(source)
                "CreditCardIntroCustomImage" -> CreditCardIntroCustomImage(source)
                else -> throw IllegalArgumentException("Unknown child class name: $className")
            }
        }


        /** The credit card image displayed on the intro screen: one side of a card.
         * Return instance of `CreditCardIntroOneSideImage`.
         */
        @JvmStatic
        fun creditCardIntroOneSideImage(): CreditCardIntroOneSideImage {
            // Each call builds a new instance, so callers never share one mutable image object.
            return CreditCardIntroOneSideImage()
        }

        /** The credit card image displayed on the intro screen: both sides of a card.
         * Return instance of `CreditCardIntroTwoSidesImage`.
         */
        @JvmStatic
        fun creditCardIntroTwoSidesImage(): CreditCardIntroTwoSidesImage {
            return CreditCardIntroTwoSidesImage()
        }

        /** The intro screen will have no image.
         * Return instance of `CreditCardNoImage`.
         */
        @JvmStatic
        fun creditCardNoImage(): CreditCardNoImage {
            return CreditCardNoImage()
        }

        /**
         * This parameter is intended to take full control over the image that will be shown.
         * The developer can provide an own image, which will be shown on the intro screen.
         * @param[uri] The uri of the image that will be used for the credit card.
         */
        @JvmStatic
        fun creditCardIntroCustomImage(uri: String): CreditCardIntroCustomImage {
            // The uri is passed through unchanged; this factory does not check that it is
            // non-empty or resolvable.
            return CreditCardIntroCustomImage(uri)
        }
    }

}
