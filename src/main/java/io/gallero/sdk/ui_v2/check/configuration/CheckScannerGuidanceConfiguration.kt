/*
 * Holds the settings for the check scanner's guidance overlay: whether it is shown, the title text
 * style, the background, and the per-state titles. Each value can be turned into JSON, rebuilt
 * from a JSONObject or Map, cloned, or written to and read from a Parcel. The nested StyledText,
 * BackgroundStyle and CheckScannerGuidanceStates objects handle their own conversion, so toJson,
 * clone and the parcel methods each walk the same four fields in turn.
 */
package io.gallero.sdk.ui_v2.check.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

public data class CheckScannerGuidanceConfiguration(
    /**
     * Indicates whether the guidance texts and background will be visible or not.
     */
    public var visibility: Boolean = true,
    /**
     * The title text style.
     */
    public var title: StyledText =
            StyledText(text="?checkUserGuidanceNoCheckFound", color=GalleroColor("?sbColorOnPrimary", false)),
    /**
     * Background layer style.
     */
    public var background: BackgroundStyle = BackgroundStyle(GalleroColor("#00000000", false),
            GalleroColor("?sbColorSurfaceLow", false)),
    public var statesTitles: CheckScannerGuidanceStates = CheckScannerGuidanceStates()
) : Parcelable {
    /**
     * Passes the same config down to every nested toJson call.
     */
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
            JSONObject().apply {
        put("visibility", visibility)
        put("title", title.toJson(config))
        put("background", background.toJson(config))
        put("statesTitles", statesTitles.toJson(config))
    }

    public constructor(json: JSONObject) : this(json.toMap())

    /**
     * A missing key falls back to the same defaults as the primary constructor, which are repeated
     * here and must be kept in step with them; a key that is present but holds a null or wrongly
     * typed value makes its cast throw instead.
     */
    public constructor(source: Map<String, Any?>) : this(
        visibility = if (source.containsKey("visibility")) source["visibility"] as Boolean else true,
        title = if (source.containsKey("title")) StyledText(source["title"] as Map<String, Any?>)
            else StyledText(text="?checkUserGuidanceNoCheckFound",
            color=GalleroColor("?sbColorOnPrimary", false)),
        background = if (source.containsKey("background")) BackgroundStyle(source["background"] as
            Map<String, Any?>) else BackgroundStyle(GalleroColor("#00000000", false),
            GalleroColor("?sbColorSurfaceLow", false)),
        statesTitles = if (source.containsKey("statesTitles"))
            CheckScannerGuidanceStates(source["statesTitles"] as Map<String, Any?>) else
            CheckScannerGuidanceStates()
    )

    /**
     * Calls clone on each nested object instead of sharing the existing references.
     */
    public fun clone(): CheckScannerGuidanceConfiguration = CheckScannerGuidanceConfiguration(
        visibility = visibility,
        title = title.clone(),
        background = background.clone(),
        statesTitles = statesTitles.clone()
    )

    public override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel: visibility as 1 or 0, then title and
     * background with their class names via writeParcelable, then statesTitles written inline
     * without a class name.
     */
    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (visibility) 1 else 0)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(background, flags)
        statesTitles.writeToParcel(parcel, flags)
    }

    public class Creator : Parcelable.Creator<CheckScannerGuidanceConfiguration> {
        /**
         * Reads visibility back as true for any nonzero int. The !! calls throw if a nested
         * parcelable comes back null, and statesTitles is read directly through its CREATOR
         * because it was written inline.
         */
        public override fun createFromParcel(parcel: Parcel): CheckScannerGuidanceConfiguration =
                CheckScannerGuidanceConfiguration(visibility =
                parcel.readInt() != 0, title =
                parcel.readParcelable<StyledText>(CheckScannerGuidanceConfiguration::class.java.classLoader)!!,
                background =
                parcel.readParcelable<BackgroundStyle>(CheckScannerGuidanceConfiguration::class.java.classLoader)!!,
                statesTitles = CheckScannerGuidanceStates.CREATOR.createFromParcel(parcel))

        public override fun newArray(size: Int): Array<CheckScannerGuidanceConfiguration?> =
                arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CheckScannerGuidanceConfiguration> = Creator()

        @JvmStatic
        public fun default(): CheckScannerGuidanceConfiguration = CheckScannerGuidanceConfiguration()
    }
}
