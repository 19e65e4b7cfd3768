/*
 * Holds the three colours of the check-mark variant of page-snap feedback and converts them
 * between JSON, a string-keyed map, a deep copy and an Android Parcel. The sealed parent's factory
 * builds this class from a map whose _type is "PageSnapCheckMarkAnimation". toJson writes that
 * same tag, so the two must stay equal for the map form to be dispatched back here.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONObject

data class PageSnapCheckMarkAnimation constructor(
    var overlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay", false),
    var checkMarkBackgroundColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    var checkMarkColor: GalleroColor = GalleroColor("#00000000", false)
) : PageSnapFeedbackMode(), Parcelable {

    override fun toJson(
        config: ToJsonConfiguration,
    ): JSONObject {

        return JSONObject().apply {
            // Must equal the key matched in PageSnapFeedbackMode's factory, or a map built from
            // this JSON cannot be routed back to this class.
            put("_type", _type)

            put("overlayColor", overlayColor.toJson())
            put("checkMarkBackgroundColor", checkMarkBackgroundColor.toJson())
            put("checkMarkColor", checkMarkColor.toJson())
        }
    }

    constructor(json: JSONObject): this(json.toMap())
    /**
     * Each colour key that is absent gets the primary constructor's default. A key that is present
     * must hold a string, otherwise the cast throws.
     */
    constructor(source: Map<String, Any?>): this(
        overlayColor = if (source.containsKey("overlayColor")) GalleroColor(source["overlayColor"] as String, false) else GalleroColor("?sbColorModalOverlay", false),
        checkMarkBackgroundColor = if (source.containsKey("checkMarkBackgroundColor")) GalleroColor(source["checkMarkBackgroundColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        checkMarkColor = if (source.containsKey("checkMarkColor")) GalleroColor(source["checkMarkColor"] as String, false) else GalleroColor("#00000000", false)
    )

/**
 * Each colour is rebuilt from its value, so the clone shares no GalleroColor instance with this
 * one.
 */
override fun clone(): PageSnapCheckMarkAnimation =
    PageSnapCheckMarkAnimation(
        overlayColor = GalleroColor(overlayColor.value), 
    checkMarkBackgroundColor = GalleroColor(checkMarkBackgroundColor.value), 
    checkMarkColor = GalleroColor(checkMarkColor.value), 
    )

    override val _type: String = "PageSnapCheckMarkAnimation"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three colours go into the parcel in the order createFromParcel reads them. They share
     * one type, so changing the order on one side alone silently swaps colours on restore instead
     * of failing.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeParcelable(overlayColor, p1)
        parcel.writeParcelable(checkMarkBackgroundColor, p1)
        parcel.writeParcelable(checkMarkColor, p1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PageSnapCheckMarkAnimation> = object : Parcelable.Creator<PageSnapCheckMarkAnimation> {
            // Reads with this class's loader so the nested colour objects can be resolved. Each !!
            // throws if a slot was written as null.
            override fun createFromParcel(parcel: Parcel): PageSnapCheckMarkAnimation =
                PageSnapCheckMarkAnimation(
                    overlayColor = parcel.readParcelable(PageSnapCheckMarkAnimation::class.java.classLoader)!!,
                    checkMarkBackgroundColor = parcel.readParcelable(PageSnapCheckMarkAnimation::class.java.classLoader)!!,
                    checkMarkColor = parcel.readParcelable(PageSnapCheckMarkAnimation::class.java.classLoader)!!,
                )

            override fun newArray(size: Int): Array<PageSnapCheckMarkAnimation?> = arrayOfNulls(size)
        }

        /**
         * Same as calling the no-argument constructor: every colour takes its default.
         */
        @JvmStatic
        fun default(): PageSnapCheckMarkAnimation =
            PageSnapCheckMarkAnimation(
                
        )

        
    }

}
