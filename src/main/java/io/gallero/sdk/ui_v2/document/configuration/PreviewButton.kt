/*
 * Defines the closed set of preview button modes and builds the matching one from a map by its
 * _type entry. Every mode must supply a clone, its type tag and a JSON form.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

sealed class PreviewButton : Parcelable {
    companion object {

        /**
         * A missing _type or an unrecognized name throws IllegalArgumentException instead of
         * falling back to a default mode.
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any?>): PreviewButton =
            when (val className = source["_type"]) {
                "PagePreviewMode" -> PagePreviewMode(source)
                "TextButtonMode" -> TextButtonMode(source)
                "NoButtonMode" -> NoButtonMode(source)
                else -> throw IllegalArgumentException("Unknown child class name: $className")
            }

        @JvmStatic
        fun pagePreviewMode() = PagePreviewMode()

        @JvmStatic
        fun textButtonMode() = TextButtonMode()

        @JvmStatic
        fun noButtonMode() = NoButtonMode()
    }

    abstract fun clone(): PreviewButton

    abstract val _type: String

    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject
}
