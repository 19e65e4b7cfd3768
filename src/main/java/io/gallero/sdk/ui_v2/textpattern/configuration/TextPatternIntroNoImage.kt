/*
 * Describes the choice of showing no intro image, carried as a class with no fields and only the
 * _type tag. Its JSON form is a single-key object, and the map constructor discards its input, so
 * the contents of a source never make parsing fail there.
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
 * ## TextPatternIntroNoImage
 *
 * No image.
 */
@Parcelize
class TextPatternIntroNoImage(): TextPatternScannerIntroImage(), Parcelable {

    companion object {
        @JvmStatic fun default(
        ): TextPatternIntroNoImage {
            return TextPatternIntroNoImage(
            )
        }
    }

    /** @suppress */
    override val _type: String = "TextPatternIntroNoImage"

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

        // With nothing else to store, this tag alone records that no image was chosen.
        json.put("_type", _type)

        return json
    }

    /** @suppress */
    override fun clone(): TextPatternIntroNoImage = TextPatternIntroNoImage(
    )

}
