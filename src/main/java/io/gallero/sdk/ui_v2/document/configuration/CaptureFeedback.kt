/*
 * Holds the camera screen's snap feedback setting and converts it between maps, JSON and parcels.
 * Each path delegates to the PageSnapFeedbackMode it carries.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * What the camera screen shows when it has snapped a page.
 *
 * @property snapFeedbackMode The animation. Defaults to the check mark.
 */
data class CaptureFeedback(
    var snapFeedbackMode: PageSnapFeedbackMode = PageSnapCheckMarkAnimation(),
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("snapFeedbackMode")) PageSnapFeedbackMode(source["snapFeedbackMode"] as Map<String, Any?>)
        else PageSnapCheckMarkAnimation()
    )

    /**
     * JSON input is first turned into a map, so it follows the map constructor's rules, and a
     * missing key gives the check mark default.
     */
    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("snapFeedbackMode", snapFeedbackMode.toJson(config))
    }

    /**
     * The mode is cloned as well, so the copy never shares its feedback mode object with this one.
     */
    fun clone(): CaptureFeedback = CaptureFeedback(snapFeedbackMode.clone())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The mode is the only thing written. The CREATOR reads it back with
        // PageSnapFeedbackMode's class loader, and a null read throws at the !!.
        dest.writeParcelable(snapFeedbackMode, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CaptureFeedback> {
            override fun createFromParcel(source: Parcel): CaptureFeedback =
                CaptureFeedback(source.readParcelable<PageSnapFeedbackMode>(PageSnapFeedbackMode::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<CaptureFeedback?> = arrayOfNulls(size)
        }
    }
}
