/*
 * Holds the look of the camera's shutter button and converts it to and from a map, JSON and a
 * Parcel. Reading a map starts from the defaults and overwrites only the keys that are present.
 * toJson, clone and the parcel methods all handle the three fields in the same order.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONObject

/**
 * The shutter button of the camera screen.
 *
 * @property accessibilityDescription The text that a screen reader reads.
 * @property innerColor The color of the inner disc.
 * @property outerColor The color of the outer ring.
 */
data class ShutterButton(
    var accessibilityDescription: String = "?accessibilityDescriptionCameraShutterButton",
    var innerColor: GalleroColor = GalleroColor("?sbColorOnPrimary"),
    var outerColor: GalleroColor = GalleroColor("?sbColorOnPrimary"),
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this() {
        // Keys are applied after the primary constructor has set the defaults, so a map holding
        // only innerColor changes only innerColor. A present key with a non-string value fails its
        // cast with an exception.
        if (source.containsKey("accessibilityDescription")) accessibilityDescription = source["accessibilityDescription"] as String
        if (source.containsKey("innerColor")) innerColor = GalleroColor(source["innerColor"] as String)
        if (source.containsKey("outerColor")) outerColor = GalleroColor(source["outerColor"] as String)
    }

    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("accessibilityDescription", accessibilityDescription)
        put("innerColor", innerColor.toJson())
        put("outerColor", outerColor.toJson())
    }

    /**
     * New GalleroColor objects are built from value and isResource, so the copy shares no color
     * object with this instance.
     */
    fun clone(): ShutterButton = ShutterButton(
        accessibilityDescription,
        GalleroColor(innerColor.value, innerColor.isResource),
        GalleroColor(outerColor.value, outerColor.isResource),
    )

    override fun describeContents(): Int = 0

    /**
     * Fields are written as description, inner, then outer, and createFromParcel reads them back
     * in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessibilityDescription)
        innerColor.writeToParcel(dest, flags)
        outerColor.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShutterButton> {
            // The non-null assertion holds because writeToParcel always writes the non-null
            // description.
            override fun createFromParcel(source: Parcel): ShutterButton = ShutterButton(
                source.readString()!!,
                GalleroColor.CREATOR.createFromParcel(source),
                GalleroColor.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int): Array<ShutterButton?> = arrayOfNulls(size)
        }
    }
}
