/*
 * Defines the closed set of page-snap feedback modes. It has one factory that turns a string-keyed
 * map into the matching subclass by its _type tag, plus helpers that return each subclass with
 * default values.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

sealed class PageSnapFeedbackMode() : Parcelable {

    companion object{
        /**
         * The operator form lets callers write PageSnapFeedbackMode(map). Dispatch reads only the
         * _type entry, and a missing or unrecognised tag throws IllegalArgumentException naming
         * the value found.
         */
        @JvmStatic
        operator fun invoke(
            source: Map<String, Any?>): PageSnapFeedbackMode =
            when (source["_type"]) {
                "PageSnapFunnelAnimation" -> io.gallero.sdk.ui_v2.document.configuration.PageSnapFunnelAnimation(source)
                "PageSnapCheckMarkAnimation" -> io.gallero.sdk.ui_v2.document.configuration.PageSnapCheckMarkAnimation(source)
                "PageSnapFeedbackNone" -> io.gallero.sdk.ui_v2.document.configuration.PageSnapFeedbackNone(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }

        @JvmStatic
        fun pageSnapFunnelAnimation(): PageSnapFunnelAnimation = PageSnapFunnelAnimation()
        @JvmStatic
        fun pageSnapCheckMarkAnimation(): PageSnapCheckMarkAnimation = PageSnapCheckMarkAnimation()
        @JvmStatic
        fun pageSnapFeedbackNone(): PageSnapFeedbackNone = PageSnapFeedbackNone()
    }
    /**
     * Each subclass must return the exact name its factory branch matches.
     */
    abstract val _type: String

    
    abstract fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject
    
    public abstract fun clone(): PageSnapFeedbackMode
    
}
