package io.gallero.sdk.imagefilters

import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * Because the class is sealed, every subtype lives in this package. The invoke dispatch below has
 * to list each one, or that subtype cannot be rebuilt from a map.
 */
@Keep
sealed class ParametricFilter : Parcelable {
    /**
     * Each subtype implements this by constructing a new instance from its current property
     * values.
     */
    abstract fun clone(): ParametricFilter
    /**
     * Each subtype sets this to its own class name, and toJson writes it under "_type". That
     * string is the key invoke uses to choose the subtype when reading a map back.
     */
    abstract val _type: String

    @Throws(JSONException::class)
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default_()): JSONObject

    companion object {
        /**
         * Factory method for creating a [LegacyFilter] with the default filter type 0.
         * [LegacyFilter]
         */
        @JvmStatic
        fun legacyFilter(): LegacyFilter = LegacyFilter()

        /**
         * Factory method for creating a [WhiteBlackPointFilter] with default parameters.
         * [WhiteBlackPointFilter]
         */
        @JvmStatic
        fun whiteBlackPointFilter(): WhiteBlackPointFilter = WhiteBlackPointFilter()

        /**
         * Factory method for creating a [ColorDocumentFilter] with default parameters.
         * [ColorDocumentFilter]
         */
        @JvmStatic
        fun colorDocumentFilter(): ColorDocumentFilter = ColorDocumentFilter()

        /**
         * Factory method for creating a [BrightnessFilter] with default parameters.
         * [BrightnessFilter]
         */
        @JvmStatic
        fun brightnessFilter(): BrightnessFilter = BrightnessFilter()

        /**
         * Factory method for creating a [ContrastFilter] with default parameters.
         * [ContrastFilter]
         */
        @JvmStatic
        fun contrastFilter(): ContrastFilter = ContrastFilter()

        /**
         * Factory method for creating a [GrayscaleFilter] with default parameters:
         *  - borderWidthFraction: 0.06
         *  - blackOutliersFraction: 0.0
         *  - whiteOutliersFraction: 0.02
         * [GrayscaleFilter]
         */
        @JvmStatic
        fun grayscaleFilter(): GrayscaleFilter = GrayscaleFilter()

        /**
         * Factory method for creating a [CustomBinarizationFilter] with default parameters.
         * [CustomBinarizationFilter]
         */
        @JvmStatic
        fun customBinarizationFilter(): CustomBinarizationFilter =
                CustomBinarizationFilter()

        /**
         * Factory method for creating a [GalleroBinarizationFilter] with default parameters:
         *  - outputMode: OutputMode.BINARY
         * [GalleroBinarizationFilter]
         */
        @JvmStatic
        fun galleroBinarizationFilter(): GalleroBinarizationFilter =
                GalleroBinarizationFilter()

        /**
         * Rebuilds a filter from a map such as the one JSONObject.toMap() returns. Dispatch
         * matches the "_type" string exactly and is case-sensitive. An unknown type, or a missing
         * or null "_type", throws IllegalArgumentException.
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any?>): ParametricFilter {
            return when (source["_type"]) {
                "GalleroBinarizationFilter" -> GalleroBinarizationFilter(source)
                "CustomBinarizationFilter" -> CustomBinarizationFilter(source)
                "ColorDocumentFilter" -> ColorDocumentFilter(source)
                "BrightnessFilter" -> BrightnessFilter(source)
                "ContrastFilter" -> ContrastFilter(source)
                "GrayscaleFilter" -> GrayscaleFilter(source)
                "LegacyFilter" -> LegacyFilter(source)
                "WhiteBlackPointFilter" -> WhiteBlackPointFilter(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }
    }
}
