/*
 * Describes the meter-device intro image as a settings-free variant whose only state is its fixed
 * _type tag. It can be made from default(), the no-arg constructor or JSON, and serialized back to
 * a one-key object; clone and default each return a new instance rather than a shared one.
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
 * ## TextPatternIntroMeterDevice
 *
 * Meter Device description image.
 */
@Parcelize
class TextPatternIntroMeterDevice(): TextPatternScannerIntroImage(), Parcelable {

    companion object {
        @JvmStatic fun default(
        ): TextPatternIntroMeterDevice {
            return TextPatternIntroMeterDevice(
            )
        }
    }

    /** @suppress */
    override val _type: String = "TextPatternIntroMeterDevice"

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
    override fun clone(): TextPatternIntroMeterDevice = TextPatternIntroMeterDevice(
    )

}
