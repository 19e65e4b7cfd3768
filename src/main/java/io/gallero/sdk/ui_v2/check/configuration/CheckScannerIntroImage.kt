package io.gallero.sdk.ui_v2.check.configuration

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Each subclass reports its own name through _type, and invoke() dispatches on that same
 * "_type" string, so the names must stay in sync.
 */
sealed class CheckScannerIntroImage : Parcelable {
    /**
     * Creates a copy of this [CheckScannerIntroImage].
     */
    abstract fun clone(): CheckScannerIntroImage

    /**
     * Returns the type name of the concrete image class.
     */
    abstract val _type: String

    /**
     * The JSON output is expected to carry the "_type" key so it can be read back through
     * invoke().
     */
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    /**
     * An unknown or missing "_type" throws IllegalArgumentException instead of falling back to a
     * default image.
     */
    companion object {
        /**
         * Creates [CheckIntroDefaultImage] Image which shows a default intro image.
         */
        @JvmStatic
        fun checkIntroDefaultImage() = CheckIntroDefaultImage()

        /**
         * Creates [CheckNoImage] Image which has no Intro Image and is completely transparent.
         */
        @JvmStatic
        fun checkNoImage() = CheckNoImage()

        /**
         * Creates [CheckIntroCustomImage] Image which shows an Intro Image provided by the user.
         *
         * @param uri Uri of the custom intro image
         */
        @JvmStatic
        fun checkIntroCustomImage(uri: String) = CheckIntroCustomImage(uri)

        /**
         * Creates [CheckScannerIntroImage] from Map<String, Any?> representation.
         *
         * @param source Map<String, Any?> source
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any?>): CheckScannerIntroImage =
            when (source["_type"]) {
                "CheckIntroDefaultImage" -> CheckIntroDefaultImage(source)
                "CheckNoImage" -> CheckNoImage(source)
                "CheckIntroCustomImage" -> CheckIntroCustomImage(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
    }
}
