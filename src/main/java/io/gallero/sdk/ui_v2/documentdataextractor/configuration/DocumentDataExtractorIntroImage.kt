/*
 * A sealed family of parcelable intro-screen image presets, each giving a _type tag, JSON output
 * and a copy of itself; the companion builds presets directly or rebuilds one from a map by its
 * _type entry.
 */
package io.gallero.sdk.ui_v2.documentdataextractor.configuration

import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

/**
 * Image "presets" used on the intro screen.
 *
 */
sealed class DocumentDataExtractorIntroImage() : Parcelable {

    /**
     * Tag that the companion's invoke matches against the subclass names when rebuilding from a
     * map.
     */
    abstract val _type: String

    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    abstract fun clone(): DocumentDataExtractorIntroImage

    companion object {
        /** Default image illustration*/
        @JvmStatic
        fun documentDataIntroDefaultImage() = DocumentDataIntroDefaultImage()

        /** Custom image from the given URI*/
        @JvmStatic
        fun documentDataIntroCustomImage(uri: String) = DocumentDataIntroCustomImage(uri)

        /** No image instead of description text*/
        @JvmStatic
        fun documentDataIntroNoImage() = DocumentDataIntroNoImage()

        /**
         * A missing _type key reads as null, falls to the else branch and throws
         * IllegalArgumentException.
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any>): DocumentDataExtractorIntroImage =
                when (source["_type"]) {
                    "DocumentDataIntroDefaultImage" -> DocumentDataIntroDefaultImage(source)
                    "DocumentDataIntroNoImage" -> DocumentDataIntroNoImage(source)
                    "DocumentDataIntroCustomImage" -> DocumentDataIntroCustomImage(source)
                    else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
                }
    }
}
