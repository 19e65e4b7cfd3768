package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Configuration object for the permanent view finder.
 */
data class PermanentViewFinderConfiguration (
    /** Style of the finder.
     *  Default style is [FinderCorneredStyle].
     */
    override var style: FinderStyle = FinderCorneredStyle(GalleroColor("?sbColorSurface", false), 2.0, 10.0),

    /** Color used to gray out the screen around the permanent finder rectangle.
     *  Default value is 'sbColorSurfaceLow' resource color.
     */
    override var overlayColor: GalleroColor = GalleroColor("?sbColorSurfaceLow", false),
    /** 
     * Aspect ratio of the permanent finder rectangle.
     */
    override var aspectRatio: AspectRatio = AspectRatio(1.0, 1.0),

    /**
     * Minimum insets of the permanent finder rectangle.
     * Permanent finder rectangle will have padding at least specified in this property
     * regardless of the aspect ratio.
     */
    override var minimumInsets: EdgeInsets = EdgeInsets(16.0, 16.0, 16.0, 16.0),

    /**
     * Optional preferred height of the permanent finder rectangle expressed in display points.
     * If set, then SDK will respect this value (if possible). In this case the minimumInsets will be ignored.
     * Set to -1 to disable preferred height functionality and to use minimum insets instead.
     */
    override var preferredHeight: Double = -1.0

) : BaseViewFinderConfiguration(), Parcelable {

    /**
     * Kept equal to the "_type" string written by toJson.
     */
    override val _type: String = "PermanentViewFinderConfiguration"

    /**
    * Creates the platform-independent PermanentViewFinderConfiguration from platform-specific map.
    */
    constructor(source: Map<String, Any?>) : this(
        style = if (source.containsKey("style")) {
            // A present key with a non-map value (including null) fails here with a cast exception
            // rather than falling back to the default.
            FinderStyle(source["style"] as Map<String, Any?>)
        } else {
            // Defaults in this constructor repeat the primary constructor's defaults, so a missing
            // key and a default-constructed object agree; change both together.
            FinderCorneredStyle(GalleroColor("?sbColorSurface", false), 2.0, 10.0)
        },
        overlayColor = if (source.containsKey("overlayColor")) {
            // The string is passed through unchanged; a "?"-prefixed value such as the default
            // names a theme attribute rather than a literal color.
            GalleroColor(source["overlayColor"] as String, false)
        } else {
            GalleroColor("?sbColorSurfaceLow", false)
        },
        aspectRatio = if (source.containsKey("aspectRatio")) {
            AspectRatio(source["aspectRatio"] as Map<String, Any?>)
        } else {
            AspectRatio(1.0, 1.0)
        },
        minimumInsets = if (source.containsKey("minimumInsets")) {
            EdgeInsets(source["minimumInsets"] as Map<String, Any?>)
        } else {
            EdgeInsets(16.0, 16.0, 16.0, 16.0)
        },
        preferredHeight = if (source.containsKey("preferredHeight")) {
            (source["preferredHeight"] as Number).toDouble()
        } else {
            -1.0
        }
    )

    /**
    * Creates the platform-independent PermanentViewFinderConfiguration from serialized json.
    */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The "_type" tag written first lets readers pick the concrete view finder type; the map
     * constructor never reads it back.
     */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val result = JSONObject()
        result.put("_type", "PermanentViewFinderConfiguration")
        result.put("style", style.toJson(config))
        result.put("overlayColor", overlayColor.toJson())
        result.put("aspectRatio", aspectRatio.toJson(config))
        result.put("minimumInsets", minimumInsets.toJson(config))
        result.put("preferredHeight", preferredHeight)
        return result
    }

    /**
     * Nested values are rebuilt or cloned so the copy shares no mutable style, color, ratio or
     * inset objects with the original.
     */
    override fun clone(): PermanentViewFinderConfiguration {
        return PermanentViewFinderConfiguration(
            style = style.clone(),
            overlayColor = GalleroColor(overlayColor.value),
            aspectRatio = aspectRatio.clone(),
            minimumInsets = minimumInsets.clone(),
            preferredHeight = preferredHeight
        )
    }

    // region Parcelable
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(PermanentViewFinderConfiguration::class.java.classLoader)!!,
        GalleroColor.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(PermanentViewFinderConfiguration::class.java.classLoader)!!,
        EdgeInsets.CREATOR.createFromParcel(parcel),
        parcel.readDouble()
    ) {}

    /**
     * Write order must match the private Parcel constructor exactly: style, overlayColor,
     * aspectRatio, minimumInsets, preferredHeight. Reordering or adding a field on one side only
     * misreads every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(style, flags)
        overlayColor.writeToParcel(parcel, flags)
        parcel.writeParcelable(aspectRatio, flags)
        minimumInsets.writeToParcel(parcel, flags)
        parcel.writeDouble(preferredHeight)
    }

    override fun describeContents(): Int {
        return 0
    }
    // endregion

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by reflection.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PermanentViewFinderConfiguration> {
            override fun createFromParcel(parcel: Parcel): PermanentViewFinderConfiguration {
                return PermanentViewFinderConfiguration(parcel)
            }

            override fun newArray(size: Int): Array<PermanentViewFinderConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Equivalent to calling the no-argument constructor; preferredHeight is -1.0, so
         * minimumInsets drive the rectangle size.
         */
        @JvmStatic fun default(): PermanentViewFinderConfiguration {
            return PermanentViewFinderConfiguration()
        }
    }

}
