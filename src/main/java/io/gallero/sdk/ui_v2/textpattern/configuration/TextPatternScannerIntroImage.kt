/*
 * Defines a closed set of intro-image variants that can be parceled, cloned and written to JSON.
 * The companion builds the matching variant from a map by its "_type" string and offers one
 * factory per variant, where only the custom-image factory takes an argument.
 */
package io.gallero.sdk.ui_v2.textpattern.configuration

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

public sealed class TextPatternScannerIntroImage : Parcelable {

    /**
     * Abstract, so every subclass must supply it; the map-based invoke reads a key of the same
     * name to choose a subclass.
     */
    public abstract val _type: String

    public abstract fun clone(): TextPatternScannerIntroImage

    public abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    /**
     * Matching on "_type" is exact, so a missing, null or differently cased value throws
     * IllegalArgumentException.
     */
    public companion object {
        // Picks the concrete subclass from the "_type" entry of the source map.
        @JvmStatic
        operator fun invoke(source: Map<String, Any?>): TextPatternScannerIntroImage = when (source["_type"]) {
            "TextPatternIntroGeneralField" -> TextPatternIntroGeneralField(source)
            "TextPatternIntroAlphabeticField" -> TextPatternIntroAlphabeticField(source)
            "TextPatternIntroMeterDevice" -> TextPatternIntroMeterDevice(source)
            "TextPatternIntroShippingContainer" -> TextPatternIntroShippingContainer(source)
            "TextPatternIntroNoImage" -> TextPatternIntroNoImage(source)
            "TextPatternIntroCustomImage" -> TextPatternIntroCustomImage(source)
            else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
        }
        @JvmStatic
        fun textPatternIntroGeneralField(): TextPatternIntroGeneralField =
            TextPatternIntroGeneralField()
        @JvmStatic
        fun textPatternIntroAlphabeticField(): TextPatternIntroAlphabeticField =
            TextPatternIntroAlphabeticField()
        @JvmStatic
        fun textPatternIntroMeterDevice(): TextPatternIntroMeterDevice =
            TextPatternIntroMeterDevice()
        @JvmStatic
        fun textPatternIntroShippingContainer(): TextPatternIntroShippingContainer =
            TextPatternIntroShippingContainer()
        @JvmStatic
        fun textPatternIntroNoImage(): TextPatternIntroNoImage =
            TextPatternIntroNoImage()
        @JvmStatic
        fun textPatternIntroCustomImage(uri: String): TextPatternIntroCustomImage =
            TextPatternIntroCustomImage(uri)
    }
}
