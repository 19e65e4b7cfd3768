/*
 * Models the funnel animation page snap feedback mode, whose only setting is an overlay color. The
 * color comes from the overlayColor entry of a map, or of a JSON object converted to a map, and
 * otherwise falls back to a fixed theme reference string. toJson writes the type tag and the
 * color's own JSON, and the parcel carries just the color as a nested parcelable.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONObject

data class PageSnapFunnelAnimation(
    var overlayColor: GalleroColor = colorFrom(mapOf())
) : PageSnapFeedbackMode(), Parcelable {

    companion object {

        @JvmStatic
        fun default(): PageSnapFunnelAnimation = PageSnapFunnelAnimation()

        /**
         * A present overlayColor key must map to a String: a null or non-string value makes the
         * cast throw. A missing key gives the fallback string.
         */
        private fun colorFrom(source: Map<String, Any?>): GalleroColor {
            if (source.containsKey("overlayColor")) {
                return GalleroColor(source["overlayColor"] as String, false)
            } else {
                return GalleroColor("?sbColorModalOverlay", false)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PageSnapFunnelAnimation> {

            override fun createFromParcel(`in`: Parcel) = PageSnapFunnelAnimation(
                overlayColor = `in`.readParcelable<GalleroColor>(PageSnapFunnelAnimation::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<PageSnapFunnelAnimation>(size)
        }
    }

    override val _type: String = "PageSnapFunnelAnimation"

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "PageSnapFunnelAnimation")
        json.put("overlayColor", overlayColor.toJson())
        return json
    }

    /**
     * Builds a new GalleroColor from the current value, so the copy does not hold the same color
     * object as the original.
     */
    override fun clone() = PageSnapFunnelAnimation(
        overlayColor = GalleroColor(overlayColor.value)
    )

    constructor(source: Map<String, Any?>) : this(colorFrom(source))

    constructor(json: JSONObject) : this(json.toMap())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(overlayColor, flags)
    }
}
