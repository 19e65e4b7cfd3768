/*
 * Stands for the built-in default intro picture and carries no data. The constructors, default()
 * and clone() each return a fresh stateless instance, and toJson writes only the _type tag.
 */
package io.gallero.sdk.ui_v2.mrz.configuration

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * The default intro image.
 */
@Parcelize
class MrzIntroDefaultImage() : MrzScannerIntroImage() {
    @IgnoredOnParcel
    override val _type = "MrzIntroDefaultImage"

    /**
     * Parses MrzIntroDefaultImage from dictionary.
     * @param source A Map<String, Any> object obtained from JSON containing MrzIntroDefaultImage
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(source: Map<String, Any>): this()
    /**
     * Converts the JSON to a map and delegates to the map constructor, which ignores the map's
     * content.
     */
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        @JvmStatic
        fun default(): MrzIntroDefaultImage = MrzIntroDefaultImage()
    }

    override fun clone(): MrzIntroDefaultImage = MrzIntroDefaultImage()

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()

        json.put("_type", _type)

        return json
    }
}
