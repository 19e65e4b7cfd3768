/*
 * Describes a custom intro image given by a uri string alongside the _type tag. A JSON object is
 * turned into a map whose uri entry fills the property, toJson writes both keys, and clone copies
 * uri into a new instance.
 */
package io.gallero.sdk.ui_v2.textpattern.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * ## TextPatternIntroCustomImage
 *
 * Custom Image description image.
 */
@Parcelize
public data class TextPatternIntroCustomImage (
    /** The URI of image to display. */
    var uri: String
): TextPatternScannerIntroImage(), Parcelable {

    /** @suppress */
    override val _type: String = "TextPatternIntroCustomImage"

    /** @suppress */
    @Throws(JSONException::class)
    constructor(json: JSONObject): this(
        json.toMap()
    )

    /** @suppress */
    constructor(source: Map<String, Any?>): this(
        uri = source.getValue("uri") as String
    )

    /** @suppress */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()

        json.put("_type", _type)
        // This uses the same key the map constructor reads, where a missing uri key or a null or
        // non-string value throws.
        json.put("uri", uri)

        return json

    }

    /** @suppress */
    override fun clone(): TextPatternIntroCustomImage = TextPatternIntroCustomImage(
        uri = uri
    )

}
