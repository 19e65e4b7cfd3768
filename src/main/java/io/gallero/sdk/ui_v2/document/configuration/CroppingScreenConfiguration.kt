/*
 * Holds the settings for the cropping screen's top bar, background, crop-polygon colors and bottom
 * bar, and moves them between several forms: constructor defaults, a string-keyed map or JSON
 * object, a Parcel, and a deep copy. Map and JSON input enters through the map constructor, which
 * falls back key by key to the same defaults the primary constructor uses. toJson writes the same
 * eight keys back, so its output can be passed to the JSON constructor again. Parcel writing and
 * the Creator handle the fields in one fixed order that both sides must share, and equals and
 * hashCode cover the same eight properties.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONException
import org.json.JSONObject

/**
 * Cropping Screen Configuration.
 * @property topBarBackButton Configuration of the in-screen "Back" button displayed on the top
 * bar of the Cropping Screen.
 * @property topBarTitle Configuration of the in-screen title displayed on the top bar of the
 * Cropping Screen.
 * @property topBarConfirmButton Configuration of the in-screen "Confirm" button displayed on the
 * top bar of the Cropping Screen.
 * @property backgroundColor Configuration of the background color displayed on the Cropping Screen.
 * @property croppingHandlerColor Color of the cropping handles on the Cropping Screen.
 * @property croppingPolygonColor Color for the polygon lines on the Cropping Screen.
 * @property croppingPolygonMagneticLineColor Color of the magnetic lines on the Cropping Screen.
 * @property bottomBar Configuration of the bottom bar displayed on the Cropping Screen.
 */
data class CroppingScreenConfiguration(
  var topBarBackButton: ButtonConfiguration = ButtonConfiguration(
    true,
    "?croppingTopBarCancelButtonTitle",
    "?accessibilityDescriptionCroppingTopBarCancelButton",
    BackgroundStyle(
      GalleroColor(value = "#00000000"),
      GalleroColor(value = "#00000000"),
      0.0
    ),
    ForegroundStyle(
      true,
      GalleroColor(value = "?sbColorOnPrimary"),
      false
    ),
  ),
  var topBarTitle: StyledText = StyledText(
    text = "?croppingScreenTitle",
    color = GalleroColor(value = "?sbColorOnPrimary")
  ),
  var topBarConfirmButton: ButtonConfiguration = ButtonConfiguration(
        true,
        "?croppingTopBarConfirmButtonTitle",
        "?accessibilityDescriptionCroppingTopBarConfirmButton",
        BackgroundStyle(
            GalleroColor(value = "#00000000"),
            GalleroColor(value = "#00000000"),
            0.0
        ),
        ForegroundStyle(
            true,
            GalleroColor(value = "?sbColorOnPrimary"),
            false
        )
    ),
  var backgroundColor: GalleroColor = GalleroColor(value = "?sbColorOutline"),
  var croppingHandlerColor: GalleroColor = GalleroColor(value = "?sbColorSurface"),
  var croppingPolygonColor: GalleroColor = GalleroColor(value = "?sbColorSurface"),
  var croppingPolygonMagneticLineColor: GalleroColor = GalleroColor(value = "?sbColorSurface"),
  var bottomBar: CroppingBottomBar = CroppingBottomBar()
) : Parcelable {

  /**
   * Builds each property from its key when that key is present, and otherwise from a default that
   * repeats the primary constructor's default, so any change to a default must be made in both
   * places. Nested settings must arrive as Map<String, Any?> and colors as String. A key that is
   * present with a null or differently typed value fails its cast and throws instead of taking the
   * default. For example, a map holding only backgroundColor with a color string keeps every other
   * default and replaces just that color.
   */
  @Suppress("UNCHECKED_CAST")
  internal constructor(map: Map<String, Any?>) : this(
    topBarBackButton = if (map.containsKey("topBarBackButton"))
      ButtonConfiguration(map["topBarBackButton"] as Map<String, Any?>)
    else
      ButtonConfiguration(
        true,
        "?croppingTopBarCancelButtonTitle",
        "?accessibilityDescriptionCroppingTopBarCancelButton",
        BackgroundStyle(
          GalleroColor(value = "#00000000"),
          GalleroColor(value = "#00000000"),
          0.0
        ),
        ForegroundStyle(
          true,
          GalleroColor(value = "?sbColorOnPrimary"),
          false
        )
      ),
    topBarTitle = if (map.containsKey("topBarTitle"))
      StyledText(map["topBarTitle"] as Map<String, Any?>)
    else
      StyledText(
        text = "?croppingScreenTitle",
        color = GalleroColor(value = "?sbColorOnPrimary")
      ),
    topBarConfirmButton = if (map.containsKey("topBarConfirmButton"))
      ButtonConfiguration(map["topBarConfirmButton"] as Map<String, Any?>)
    else
      ButtonConfiguration(
        true,
        "?croppingTopBarConfirmButtonTitle",
        "?accessibilityDescriptionCroppingTopBarConfirmButton",
        BackgroundStyle(
          GalleroColor(value = "#00000000"),
          GalleroColor(value = "#00000000"),
          0.0
        ),
        ForegroundStyle(
          true,
          GalleroColor(value = "?sbColorOnPrimary"),
          false
        )
      ),
    backgroundColor = if (map.containsKey("backgroundColor"))
      GalleroColor(value = map["backgroundColor"] as String)
    else
      GalleroColor(value = "?sbColorOutline"),
    croppingHandlerColor = if (map.containsKey("croppingHandlerColor"))
      GalleroColor(value = map["croppingHandlerColor"] as String)
    else
      GalleroColor(value = "?sbColorSurface"),
    croppingPolygonColor = if (map.containsKey("croppingPolygonColor"))
      GalleroColor(value = map["croppingPolygonColor"] as String)
    else
      GalleroColor(value = "?sbColorSurface"),
    croppingPolygonMagneticLineColor = if (map.containsKey("croppingPolygonMagneticLineColor"))
      GalleroColor(value = map["croppingPolygonMagneticLineColor"] as String)
    else
      GalleroColor(value = "?sbColorSurface"),
    bottomBar = if (map.containsKey("bottomBar"))
      CroppingBottomBar(map["bottomBar"] as Map<String, Any?>)
    else
      CroppingBottomBar()
  )

  /**
   * Converts the JSON object with toMap and passes the result to the map constructor, so that
   * constructor's keys, casts and defaults apply here too.
   */
  @Throws(JSONException::class)
  internal constructor(json: JSONObject) : this(json.toMap())

  /** Exports [CroppingScreenConfiguration] into json. */
  @Throws(JSONException::class)
  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
      JSONObject().apply {
        // Nested settings receive the caller's config, and the key names match those read by the
        // map constructor, which keeps export and import in step.
        put("topBarBackButton", topBarBackButton.toJson(config))
        put("topBarTitle", topBarTitle.toJson(config))
        put("topBarConfirmButton", topBarConfirmButton.toJson(config))
        // Colors are written through their own toJson, which takes no config.
        put("backgroundColor", backgroundColor.toJson())
        put("croppingHandlerColor", croppingHandlerColor.toJson())
        put("croppingPolygonColor", croppingPolygonColor.toJson())
        put("croppingPolygonMagneticLineColor",
            croppingPolygonMagneticLineColor.toJson())
        put("bottomBar", bottomBar.toJson(config))
      }

  /** Returns deep copy of this [CroppingScreenConfiguration]. */
  fun clone(): CroppingScreenConfiguration = CroppingScreenConfiguration(
    topBarBackButton = topBarBackButton.clone(),
    topBarTitle = topBarTitle.clone(),
    topBarConfirmButton = topBarConfirmButton.clone(),
    backgroundColor = GalleroColor(this.backgroundColor.value),
    croppingHandlerColor = GalleroColor(this.croppingHandlerColor.value),
    croppingPolygonColor = GalleroColor(this.croppingPolygonColor.value),
    croppingPolygonMagneticLineColor = GalleroColor(this.croppingPolygonMagneticLineColor.value),
    bottomBar = bottomBar.clone(),
  )

  /**
   * Compares the same eight properties that hashCode combines. Keep both lists in step so that
   * equal configurations always produce the same hash.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Any other type, including null, is unequal.
    if (other !is CroppingScreenConfiguration) return false
    if (topBarBackButton != other.topBarBackButton) return false
    if (topBarTitle != other.topBarTitle) return false
    if (topBarConfirmButton != other.topBarConfirmButton) return false
    if (backgroundColor != other.backgroundColor) return false
    if (croppingHandlerColor != other.croppingHandlerColor) return false
    if (croppingPolygonColor != other.croppingPolygonColor) return false
    if (croppingPolygonMagneticLineColor != other.croppingPolygonMagneticLineColor) return false
    if (bottomBar != other.bottomBar) return false
    return true
  }

  /**
   * Folds the eight property hashes in declaration order with multiplier 31. With two hashes a
   * then b, the result is 31*a + b, and each further property multiplies the running value by 31
   * before adding its own hash.
   */
  override fun hashCode(): Int {
    var result = topBarBackButton.hashCode()
    result = 31 * result + topBarTitle.hashCode()
    result = 31 * result + topBarConfirmButton.hashCode()
    result = 31 * result + backgroundColor.hashCode()
    result = 31 * result + croppingHandlerColor.hashCode()
    result = 31 * result + croppingPolygonColor.hashCode()
    result = 31 * result + croppingPolygonMagneticLineColor.hashCode()
    result = 31 * result + bottomBar.hashCode()
    return result
  }

  /**
   * Returns 0, so this object reports no special contents such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes the first seven properties with writeParcelable, which records each class name before
   * its data, and writes the bottom bar directly without that header. createFromParcel reads in
   * this exact order and shape, so reordering fields, or switching the bottom bar to
   * writeParcelable on only one side, breaks the read.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(topBarBackButton, flags)
    parcel.writeParcelable(topBarTitle, flags)
    parcel.writeParcelable(topBarConfirmButton, flags)
    parcel.writeParcelable(backgroundColor, flags)
    parcel.writeParcelable(croppingHandlerColor, flags)
    parcel.writeParcelable(croppingPolygonColor, flags)
    parcel.writeParcelable(croppingPolygonMagneticLineColor, flags)
    // Written inline, so the reader must call CroppingBottomBar.CREATOR itself rather than
    // readParcelable.
    bottomBar.writeToParcel(parcel, flags)
  }

  /**
   * Rebuilds a configuration from a Parcel produced by writeToParcel, and is exposed through the
   * companion's CREATOR field.
   */
  class Creator : Parcelable.Creator<CroppingScreenConfiguration> {

    /**
     * Each readParcelable uses this class's class loader to resolve the recorded class names. The
     * !! makes a null entry throw instead of yielding a configuration with a missing setting.
     */
    override fun createFromParcel(parcel: Parcel): CroppingScreenConfiguration =
      CroppingScreenConfiguration(
        topBarBackButton = parcel
          .readParcelable<ButtonConfiguration>(
            CroppingScreenConfiguration::class.java.classLoader)!!,
        topBarTitle = parcel.readParcelable<StyledText>(
            CroppingScreenConfiguration::class.java.classLoader)!!,
        topBarConfirmButton = parcel
          .readParcelable<ButtonConfiguration>(
            CroppingScreenConfiguration::class.java.classLoader)!!,
        backgroundColor = parcel
          .readParcelable<GalleroColor>(
            CroppingScreenConfiguration::class.java.classLoader)!!,
        croppingHandlerColor = parcel
          .readParcelable<GalleroColor>(
            CroppingScreenConfiguration::class.java.classLoader)!!,
        croppingPolygonColor = parcel
          .readParcelable<GalleroColor>(
            CroppingScreenConfiguration::class.java.classLoader)!!,
        croppingPolygonMagneticLineColor = parcel
          .readParcelable<GalleroColor>(
            CroppingScreenConfiguration::class.java.classLoader)!!,
        bottomBar = CroppingBottomBar.CREATOR.createFromParcel(parcel)
      )

    /**
     * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires for
     * reading arrays.
     */
    override fun newArray(size: Int): Array<CroppingScreenConfiguration?> = arrayOfNulls(size)
  }

  /**
   * default() evaluates the constructor defaults on every call, so each caller gets fresh nested
   * objects and can change the var properties without affecting anyone else.
   */
  companion object {

    /** Returns the default configuration. */
    @JvmStatic
    fun default(): CroppingScreenConfiguration = CroppingScreenConfiguration()

    @JvmField val CREATOR: Parcelable.Creator<CroppingScreenConfiguration> = Creator()
  }
}
