package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * Base class for finder styles.
 *
 * @property _type Specifies the type of the finder style: 'FinderCorneredStyle' or
 *   'FinderStrokedStyle'.
 */
sealed class FinderStyle : Parcelable {
    /**
     * Holds the discriminator string that the companion's invoke factory switches on to pick the
     * concrete subclass.
     */
    abstract val _type: String

    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    abstract fun clone(): FinderStyle

    /**
     * Unknown or missing "_type" values make invoke throw IllegalArgumentException rather than
     * fall back to a default style.
     */
    companion object {
        /**
         * Factory method to construct a specific [FinderStyle] implementation from a [Map]
         * representation.
         *
         * @param source The [Map] representation of a [FinderStyle].
         * @return a [FinderStyle] corresponding to the given [source].
         */
        @JvmStatic
        @SuppressWarnings("ThrowsCount")
        operator fun invoke(source: Map<String, Any?>): FinderStyle =
            when (source["_type"]) {
                "FinderCorneredStyle" -> FinderCorneredStyle(source)
                "FinderStrokedStyle" -> FinderStrokedStyle(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }

        /**
         * Both factories build a subclass with its default arguments, for callers that cannot use
         * Kotlin default parameters.
         */
        @JvmStatic fun finderCorneredStyle() = FinderCorneredStyle()

        @JvmStatic fun finderStrokedStyle() = FinderStrokedStyle()
    }
}
