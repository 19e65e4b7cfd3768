package io.gallero.sdk.ui_v2.mrz.configuration

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * @param uri The URI of a custom intro image.
 */
@Parcelize
data class MrzIntroCustomImage(var uri: String) : MrzScannerIntroImage() {
    /**
     * Constant discriminator, excluded from the parcel since every instance has the same value.
     */
    @IgnoredOnParcel
    override val _type = "MrzIntroCustomImage"

    /**
     * Parses MrzIntroCustomImage from dictionary.
     * @param source Map<String, Any> object obtained from JSON containing MrzIntroCustomImage
     */
    constructor(source: Map<String, Any>) : this(source.getValue("uri") as String)
    /**
     * Converts the JSON to a map first, so parsing follows the map constructor: a missing "uri"
     * throws NoSuchElementException, a non-string one ClassCastException.
     */
    constructor(json: JSONObject) : this(json.toMap())

    override fun clone(): MrzIntroCustomImage = MrzIntroCustomImage(uri)

    /**
     * The config argument is unused here; output is always "_type" plus "uri".
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()

        json.put("_type", _type)
        json.put("uri", uri)

        return json
    }
}
