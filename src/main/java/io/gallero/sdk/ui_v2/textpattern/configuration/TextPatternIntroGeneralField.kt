/*
 * Describes the general-field intro image, a variant with no options, told apart from its siblings
 * only by the _type string. Parsing keeps no data from the JSON object or map it receives, so any
 * input, an empty one included, yields the same default state.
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
 * ## TextPatternIntroGeneralField
 *
 * General Field description image.
 */
@Parcelize
class TextPatternIntroGeneralField(): TextPatternScannerIntroImage(), Parcelable {

    companion object {
        @JvmStatic fun default(
        ): TextPatternIntroGeneralField {
            return TextPatternIntroGeneralField(
            )
        }
    }

    /** @suppress */
    override val _type: String = "TextPatternIntroGeneralField"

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
        // The config argument is not read here, and the result always holds exactly one key,
        // _type.
        val json = JSONObject()

        json.put("_type", _type)

        return json
    }

    /** @suppress */
    override fun clone(): TextPatternIntroGeneralField = TextPatternIntroGeneralField(
    )

}
