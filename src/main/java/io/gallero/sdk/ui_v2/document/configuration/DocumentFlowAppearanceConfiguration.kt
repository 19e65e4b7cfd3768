/*
 * Carries five appearance settings for the document screens and converts them to and from a map, a
 * JSONObject and a Parcel, and into a copy. The map constructor uses the primary constructor's
 * default for each missing key, so a partial JSON object still yields a complete configuration.
 * Enum values travel as their names in both JSON and the Parcel, while the two colors are written
 * as nested parcelables. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order.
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
 * Appearance settings used on the document scanning screens.
 *
 * Example:
 *
 * ```kotlin
 *  documentFlowAppearanceConfiguration = DocumentFlowAppearanceConfiguration(
 *    statusBarMode = StatusBarMode.DARK,
 *    topBarBackgroundColor = GalleroColor("#C8193C"),
 *    orientationLockMode = OrientationLockMode.PORTRAIT
 *  )
 * ```
 *
 * @property statusBarMode Appearance of the top status bar.
 * Defaults to [StatusBarMode.LIGHT].
 * @property navigationBarMode Appearance of the bottom navigation bar.
 * Defaults to [NavigationBarMode.LIGHT].
 * @property topBarBackgroundColor Background color of the top toolbar. Defaults to "?sbColorPrimary".
 * @property bottomBarBackgroundColor Background color of the bottom toolbar. Defaults to "?sbColorPrimary".
 * @property orientationLockMode Restricts the possible screen orientations of the UI. Defaults to
 * [OrientationLockMode.NONE].
 */
public data class DocumentFlowAppearanceConfiguration(
  public var statusBarMode: StatusBarMode = StatusBarMode.LIGHT,
  public var navigationBarMode: NavigationBarMode = NavigationBarMode.LIGHT,
  public var topBarBackgroundColor: GalleroColor = GalleroColor("?sbColorPrimary", false),
  public var bottomBarBackgroundColor: GalleroColor = GalleroColor("?sbColorPrimary", false),
  public var orientationLockMode: OrientationLockMode = OrientationLockMode.NONE

) : Parcelable {
    /**
     * Only a missing key falls back to its default; a key that is present but holds null or a
     * non-string fails the cast. For example, a map with only statusBarMode gives that mode plus
     * the other four defaults. Both colors are built with false as their second argument, the same
     * as in the defaults.
     */
    public constructor(source: Map<String, Any?>) : this(
      if (source.containsKey("statusBarMode")) StatusBarMode.fromJson(source["statusBarMode"] as kotlin.String) else StatusBarMode.LIGHT,
      if (source.containsKey("navigationBarMode")) NavigationBarMode.fromJson(source["navigationBarMode"] as kotlin.String) else NavigationBarMode.LIGHT,
      if (source.containsKey("topBarBackgroundColor")) GalleroColor(source["topBarBackgroundColor"] as kotlin.String, false) else GalleroColor("?sbColorPrimary", false),
      if (source.containsKey("bottomBarBackgroundColor")) GalleroColor(source["bottomBarBackgroundColor"] as kotlin.String, false) else GalleroColor("?sbColorPrimary", false),
      if (source.containsKey("orientationLockMode")) OrientationLockMode.fromJson(source["orientationLockMode"] as kotlin.String) else OrientationLockMode.NONE
    )

    public constructor(json: JSONObject) : this(toMap(json))

    @JvmSynthetic
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("statusBarMode", statusBarMode.toJson())
        put("navigationBarMode", navigationBarMode.toJson())
        put("topBarBackgroundColor", topBarBackgroundColor.toJson())
        put("bottomBarBackgroundColor", bottomBarBackgroundColor.toJson())
        put("orientationLockMode", orientationLockMode.toJson())
    }

    /**
     * Enums are shared as they are, while each color is rebuilt from its value through the
     * one-argument GalleroColor constructor, so the copy holds new color objects.
     */
    public fun clone(): DocumentFlowAppearanceConfiguration = DocumentFlowAppearanceConfiguration(
      statusBarMode,
      navigationBarMode,
      GalleroColor(topBarBackgroundColor.value),
      GalleroColor(bottomBarBackgroundColor.value),
      orientationLockMode
    )

    override fun describeContents(): Int {
      // Parcelable function
      return 0
    }

    /**
     * This order is the contract with createFromParcel: the status bar name, the navigation bar
     * name, the two colors, then the orientation name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Parcelable function
      dest.writeString(statusBarMode.name)
      dest.writeString(navigationBarMode.name)
      dest.writeParcelable(topBarBackgroundColor, flags)
      dest.writeParcelable(bottomBarBackgroundColor, flags)
      dest.writeString(orientationLockMode.name)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<DocumentFlowAppearanceConfiguration> = object :
            Parcelable.Creator<DocumentFlowAppearanceConfiguration> {

            // Reads fields in exactly the write order. The !! and valueOf calls throw if a string
            // is missing or names no constant, and both colors load with this class's class
            // loader.
            override fun createFromParcel(source: Parcel): DocumentFlowAppearanceConfiguration =
                    DocumentFlowAppearanceConfiguration(
                            StatusBarMode.valueOf(source.readString()!!),
                            NavigationBarMode.valueOf(source.readString()!!),
                            source.readParcelable(DocumentFlowAppearanceConfiguration::class.java.classLoader)!!,
                            source.readParcelable(DocumentFlowAppearanceConfiguration::class.java.classLoader)!!,
                            OrientationLockMode.valueOf(source.readString()!!)
                    )

            override fun newArray(size: Int): Array<DocumentFlowAppearanceConfiguration?> =
                    arrayOfNulls(size)
        }

        /**
         * Returns a new instance with every default, so changing it leaves other instances
         * untouched.
         */
        @JvmStatic
        public fun default(): DocumentFlowAppearanceConfiguration = DocumentFlowAppearanceConfiguration()
    }
}
