/*
 * Holds the view-finder settings (frame style, overlay color, aspect ratio, minimum insets,
 * preferred height, visibility) and moves them between a key-value map or JSON object, an Android
 * Parcel and JSON output. The map constructor uses the primary constructor's defaults for any
 * missing key, and the JSON constructor turns its input into a map first. Writing to a parcel and
 * reading back through CREATOR must follow the same field order. Cloning rebuilds the nested
 * objects through their own clone calls.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class ViewFinderConfiguration(
        override var style: FinderStyle = FinderCorneredStyle(GalleroColor("?sbColorSurface", false), 2.0, 10.0),
        override var overlayColor: GalleroColor = GalleroColor("?sbColorSurfaceLow", false),
        override var aspectRatio: AspectRatio = AspectRatio(1.0, 1.0),
        override var minimumInsets: EdgeInsets = EdgeInsets(16.0, 16.0, 16.0, 16.0),
        override var preferredHeight: Double = -1.0,
        var visible: Boolean = true
) : BaseViewFinderConfiguration(), Parcelable {

    override val _type: String = "ViewFinderConfiguration"

    /**
     * Only the presence of a key is checked. A key mapped to null or to a value of another type
     * therefore fails at its cast instead of falling back to the default.
     */
    constructor(source: Map<String, Any?>) : this(
            style = if (source.containsKey("style")) FinderStyle.invoke(source["style"] as Map<String, Any?>) else FinderCorneredStyle(GalleroColor("?sbColorSurface", false), 2.0, 10.0),
            overlayColor = if (source.containsKey("overlayColor")) GalleroColor(source["overlayColor"] as String, false) else GalleroColor("?sbColorSurfaceLow", false),
            aspectRatio = if (source.containsKey("aspectRatio")) AspectRatio(source["aspectRatio"] as Map<String, Any?>) else AspectRatio(1.0, 1.0),
            minimumInsets = if (source.containsKey("minimumInsets")) EdgeInsets(source["minimumInsets"] as Map<String, Any?>) else EdgeInsets(16.0, 16.0, 16.0, 16.0),
            preferredHeight = if (source.containsKey("preferredHeight")) (source["preferredHeight"] as Number).toDouble() else -1.0,
            visible = if (source.containsKey("visible")) source["visible"] as Boolean else true
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ViewFinderConfiguration> {
            // Fields are read in exactly the order writeToParcel writes them. Style and aspect
            // ratio come back as generic Parcelables through this class's class loader and are
            // then cast.
            override fun createFromParcel(parcel: Parcel): ViewFinderConfiguration =
                    ViewFinderConfiguration(
                            style = parcel.readParcelable<Parcelable>(ViewFinderConfiguration::class.java.classLoader) as FinderStyle,
                            overlayColor = GalleroColor.CREATOR.createFromParcel(parcel),
                            aspectRatio = parcel.readParcelable<Parcelable>(ViewFinderConfiguration::class.java.classLoader) as AspectRatio,
                            minimumInsets = EdgeInsets.CREATOR.createFromParcel(parcel),
                            preferredHeight = parcel.readDouble(),
                            visible = parcel.readInt() != 0)

            override fun newArray(size: Int): Array<out ViewFinderConfiguration?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = ViewFinderConfiguration()
    }

    @Throws(JSONException::class)
    override fun toJson(configuration: ToJsonConfiguration) = JSONObject().also {
        it.put("_type", "ViewFinderConfiguration")
        it.put("style", style.toJson(configuration))
        it.put("overlayColor", overlayColor.toJson())
        it.put("aspectRatio", aspectRatio.toJson(configuration))
        it.put("minimumInsets", minimumInsets.toJson(configuration))
        it.put("preferredHeight", preferredHeight)
        it.put("visible", visible)
    }

    override fun clone(): ViewFinderConfiguration {
        return ViewFinderConfiguration(
            style = style.clone(),
            overlayColor = GalleroColor(overlayColor.value),
            aspectRatio = aspectRatio.clone(),
            minimumInsets = minimumInsets.clone(),
            preferredHeight = preferredHeight,
            visible = visible
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order has to match createFromParcel. writeParcelable records the concrete class, so
        // a reader can rebuild whichever FinderStyle subtype was stored.
        dest.writeParcelable(style as Parcelable, flags)
        overlayColor.writeToParcel(dest, flags)
        dest.writeParcelable(aspectRatio as Parcelable, flags)
        minimumInsets.writeToParcel(dest, flags)
        dest.writeDouble(preferredHeight)
        // The parcel stores the Boolean as the int 1 or 0.
        dest.writeInt(if (visible) 1 else 0)
    }
}
