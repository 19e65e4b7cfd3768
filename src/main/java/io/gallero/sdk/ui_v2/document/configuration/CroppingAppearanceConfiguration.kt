/*
 * Holds five appearance settings (status and navigation bar modes, top and bottom bar colors,
 * orientation lock) and converts them between a JSON object or map, an Android Parcel, and an
 * independent copy. The map constructor falls back to the same defaults as the primary constructor
 * for any absent key, and toJson writes every key back under the same names. Parcel writing and
 * reading must visit the fields in one fixed order.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.NavigationBarMode
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StatusBarMode
import org.json.JSONObject

/**
 * As a data class it gets equals, hashCode and copy over all five properties; copy shares the
 * color objects, while clone rebuilds them.
 */
data class CroppingAppearanceConfiguration constructor(
    var statusBarMode: StatusBarMode = StatusBarMode.LIGHT,
    var navigationBarMode: NavigationBarMode = NavigationBarMode.LIGHT,
    var topBarBackgroundColor: GalleroColor = GalleroColor("?sbColorPrimary", false),
    var bottomBarBackgroundColor: GalleroColor = GalleroColor("?sbColorPrimary", false),
    var orientationLockMode: OrientationLockMode = OrientationLockMode.NONE
): Parcelable {

    companion object {
        @JvmStatic
        fun default() = CroppingAppearanceConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<CroppingAppearanceConfiguration> = object :
            Parcelable.Creator<CroppingAppearanceConfiguration> {

            // Reads in exactly the order writeToParcel writes: two enum names, two colors, then
            // one enum name. A null slot fails the !! check, and an unknown name makes valueOf
            // throw.
            override fun createFromParcel(parcel: Parcel) = CroppingAppearanceConfiguration(
                statusBarMode = StatusBarMode.valueOf(parcel.readString()!!),
                navigationBarMode = NavigationBarMode.valueOf(parcel.readString()!!),
                topBarBackgroundColor = parcel.readParcelable(
                    CroppingAppearanceConfiguration::class.java.classLoader
                )!!,
                bottomBarBackgroundColor = parcel.readParcelable(
                    CroppingAppearanceConfiguration::class.java.classLoader
                )!!,
                orientationLockMode = OrientationLockMode.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<CroppingAppearanceConfiguration?>(size)
        }
    }

    /**
     * Delegates to the map constructor, so missing keys get the same defaults there.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Each key is optional, so {"statusBarMode": ...} alone leaves the other four at their
     * defaults. A key that is present with a null or non-string value fails the String cast and
     * throws instead of defaulting.
     */
    constructor(source: Map<String, Any?>) : this(
        statusBarMode = if (source.containsKey("statusBarMode"))
            StatusBarMode.fromJson(source["statusBarMode"] as String)
        else
            StatusBarMode.LIGHT,
        navigationBarMode = if (source.containsKey("navigationBarMode"))
            NavigationBarMode.fromJson(source["navigationBarMode"] as String)
        else
            NavigationBarMode.LIGHT,
        topBarBackgroundColor = if (source.containsKey("topBarBackgroundColor"))
            GalleroColor(source["topBarBackgroundColor"] as String, false)
        else
            GalleroColor("?sbColorPrimary", false),
        bottomBarBackgroundColor = if (source.containsKey("bottomBarBackgroundColor"))
            GalleroColor(source["bottomBarBackgroundColor"] as String, false)
        else
            GalleroColor("?sbColorPrimary", false),
        orientationLockMode = if (source.containsKey("orientationLockMode"))
            OrientationLockMode.fromJson(source["orientationLockMode"] as String)
        else
            OrientationLockMode.NONE
    )

    /**
     * The colors are rebuilt from their value with the single-argument GalleroColor constructor
     * rather than shared, so editing a clone's color objects leaves this instance untouched. The
     * enums are immutable and are copied as they are.
     */
    fun clone(): CroppingAppearanceConfiguration = CroppingAppearanceConfiguration(
        statusBarMode = statusBarMode,
        navigationBarMode = navigationBarMode,
        topBarBackgroundColor = GalleroColor(topBarBackgroundColor.value),
        bottomBarBackgroundColor = GalleroColor(bottomBarBackgroundColor.value),
        orientationLockMode = orientationLockMode
    )

    /**
     * Always writes all five keys, named as the map constructor reads them.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("statusBarMode", statusBarMode.toJson())
        put("navigationBarMode", navigationBarMode.toJson())
        put("topBarBackgroundColor", topBarBackgroundColor.toJson())
        put("bottomBarBackgroundColor", bottomBarBackgroundColor.toJson())
        put("orientationLockMode", orientationLockMode.toJson())
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Enums travel by name, so renaming a constant breaks reading parcels written earlier;
     * changing this order requires the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(statusBarMode.name)
        out.writeString(navigationBarMode.name)
        out.writeParcelable(topBarBackgroundColor, flags)
        out.writeParcelable(bottomBarBackgroundColor, flags)
        out.writeString(orientationLockMode.name)
    }
}
