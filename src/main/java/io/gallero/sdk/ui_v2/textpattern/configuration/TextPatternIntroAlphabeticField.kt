/*
 * Describes the alphabetic-field intro image as a variant with no settings of its own, identified
 * only by its _type tag. The JSON and map constructors ignore their input, and toJson writes back
 * just the tag, so a JSON round trip yields an equivalent instance.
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
 * ## TextPatternIntroAlphabeticField
 *
 * Alphabetic Field description image.
 */
@Parcelize
class TextPatternIntroAlphabeticField(): TextPatternScannerIntroImage(), Parcelable {

    companion object {
        /**
         * Each call builds a new object, and because this is a plain class rather than a data
         * class, two defaults are not equal under equals.
         */
        @JvmStatic fun default(
        ): TextPatternIntroAlphabeticField {
            return TextPatternIntroAlphabeticField(
            )
        }
    }

    /** @suppress */
    override val _type: String = "TextPatternIntroAlphabeticField"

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
        val json = JSONObject()

        json.put("_type", _type)

        return json
    }

    /** @suppress */
    override fun clone(): TextPatternIntroAlphabeticField = TextPatternIntroAlphabeticField(
    )

}
