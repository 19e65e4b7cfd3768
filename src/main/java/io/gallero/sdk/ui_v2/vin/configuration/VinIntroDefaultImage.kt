/*
 * Models the intro variant that shows the built-in default image. It holds no data, so every
 * constructor gives an equivalent instance and toJson writes only the type tag.
 */
package io.gallero.sdk.ui_v2.vin.configuration

import android.os.Parcelable
import androidx.compose.runtime.Stable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Intro image configuration that let you set the default image used in the help/intro screen.
 */
@Stable
@Parcelize
class VinIntroDefaultImage() : VinScannerIntroImage(), Parcelable {

    /**
     * The map is ignored, so extra keys or a wrong _type still give the same empty instance.
     */
    constructor(source: Map<String, Any>) : this()
    constructor(json: JSONObject) : this(json.toMap())

    @IgnoredOnParcel
    override val _type: String = "VINIntroDefaultImage"

    override fun clone(): VinIntroDefaultImage =
        VinIntroDefaultImage()

    /**
     * @suppress
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        // This tag must match the string the base class factory checks, or that factory throws on
        // this map.
        json.put("_type", "VINIntroDefaultImage")
        return json
    }

    companion object {
        @JvmStatic
        fun default() = VinIntroDefaultImage()
    }
}
