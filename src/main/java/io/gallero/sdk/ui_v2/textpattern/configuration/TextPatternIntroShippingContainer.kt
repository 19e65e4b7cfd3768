/*
 * Describes the shipping-container intro image as a variant with no adjustable settings, known
 * only by its _type value. Each way of getting one, whether default(), clone() or the JSON and map
 * constructors, produces a new blank instance. toJson emits just the tag, so serializing and then
 * parsing gives back the same state.
 */
package io.gallero.sdk.ui_v2.textpattern.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlin.jvm.JvmStatic
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * ## TextPatternIntroShippingContainer
 *
 * Shipping Container description image.
 */
@Parcelize
class TextPatternIntroShippingContainer(): TextPatternScannerIntroImage(), Parcelable {

    companion object {
        @JvmStatic fun default(
        ): TextPatternIntroShippingContainer {
            return TextPatternIntroShippingContainer(
            )
        }
    }

    /** @suppress */
    override val _type: String = "TextPatternIntroShippingContainer"

    /** @suppress */
    @Throws(JSONException::class)
    constructor(json: JSONObject): this(
        json.toMap()
    )

    /** @suppress */
    constructor(source: Map<String, Any?>): this(
    )

    /** @suppress */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        // A new JSONObject is built on each call, so callers may change the result without
        // affecting later calls.
        val json = JSONObject()

        json.put("_type", _type)

        return json
    }

    /** @suppress */
    override fun clone(): TextPatternIntroShippingContainer = TextPatternIntroShippingContainer(
    )

}
