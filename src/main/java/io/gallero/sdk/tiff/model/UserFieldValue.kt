/*
 * Closed family of user field values holding a double, an int or a string; the companion rebuilds
 * the right subclass from a map by its `_type` key and offers typed factory helpers, while
 * subclasses supply JSON output, a type tag and copying.
 */
package io.gallero.sdk.tiff.model

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

sealed class UserFieldValue : Parcelable {

    companion object {
        @JvmStatic
        operator fun invoke(source: Map<String, Any?>): UserFieldValue {
            // Tags must match each subclass's toJson output; a missing or unrecognised tag, e.g.
            // "UserFieldLongValue", throws IllegalArgumentException.
            return when (source["_type"]) {
                "UserFieldDoubleValue" -> UserFieldDoubleValue(source)
                "UserFieldStringValue" -> UserFieldStringValue(source)
                "UserFieldIntValue" -> UserFieldIntValue(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        @JvmStatic
        fun userFieldDoubleValue(value: Double): UserFieldDoubleValue {
            return UserFieldDoubleValue(value = value)
        }

        @JvmStatic
        fun userFieldIntValue(value: Int): UserFieldIntValue {
            return UserFieldIntValue(value = value)
        }

        @JvmStatic
        fun userFieldStringValue(value: String): UserFieldStringValue {
            return UserFieldStringValue(value = value)
        }
    }

    @Throws(JSONException::class)
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    abstract val _type: String

    /**
     * Subclasses return a fresh instance with the same value.
     */
    abstract fun clone(): UserFieldValue

}
