/*
 * Describes the closed set of MRZ scanner intro images: the default picture, no picture, or a
 * custom picture named by a URI. Each subtype's toJson writes a _type tag, and the companion's
 * invoke matches that same tag in a parsed map to choose the subtype's map constructor. The named
 * factories give Java callers direct instances.
 */
package io.gallero.sdk.ui_v2.mrz.configuration

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

sealed class MrzScannerIntroImage : Parcelable {
    abstract val _type: String

    abstract fun clone(): MrzScannerIntroImage

    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    companion object {
        /**
         * Parses MrzScannerIntroImage from dictionary obtained from JSON.
         * @param source A Map<String, Any> object obtained from JSON containing MrzScannerIntroImage
         * @return Object of a child class of [MrzScannerIntroImage].
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any>): MrzScannerIntroImage {
            // A missing or unknown _type throws IllegalArgumentException. For MrzIntroCustomImage,
            // a missing uri key makes getValue throw.
            return when (source["_type"]) {
                "MrzIntroDefaultImage" -> MrzIntroDefaultImage(source)
                "MrzIntroNoImage" -> MrzIntroNoImage(source)
                "MrzIntroCustomImage" -> MrzIntroCustomImage(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        @JvmStatic
        fun mrzIntroDefaultImage(): MrzIntroDefaultImage = MrzIntroDefaultImage.default()

        @JvmStatic
        fun mrzIntroNoImage(): MrzIntroNoImage = MrzIntroNoImage.default()

        @JvmStatic
        fun mrzIntroCustomImage(uri: String) = MrzIntroCustomImage(uri)
    }
}
