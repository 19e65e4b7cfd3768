/*
 * Holds every setting of the barcode scanner screen and moves it between four forms: Kotlin
 * defaults, a key-value Map or JSONObject, a JSONObject built by toJson, and an Android Parcel.
 * The Map constructor reads the same keys that toJson writes, and the JSONObject constructor first
 * flattens its input with toMap. The Parcel pair has a strict rule: writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and in the same way, or every
 * later field is read from the wrong bytes. clone gives a copy whose nested settings can be
 * changed without touching the original.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.ActionBarConfiguration
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.SoundType
import io.gallero.sdk.ui_v2.common.Timeouts
import io.gallero.sdk.ui_v2.common.TopBarConfiguration
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration
import io.gallero.sdk.ui_v2.common.Vibration
import io.gallero.sdk.ui_v2.common.ViewFinderConfiguration
import org.json.JSONObject

/**
 * Only version and screen are fixed after construction, and all other fields are var so callers
 * can tune one part in place. In the Map constructor, a key that is present is cast directly, so a
 * null value or a value of another type throws instead of falling back to the default.
 */
data class BarcodeScannerScreenConfiguration(
    val version: String = "1.0",
    val screen: String = "BarcodeScanner",
    var palette: Palette = Palette.inActiveBarcodeScannerTheme(),
    var localization: BarcodeTextLocalization = BarcodeTextLocalization(),
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurfaceLow", false),
    var topBar: TopBarConfiguration = TopBarConfiguration.inActiveBarcodeScannerTheme(),
    var actionBar: ActionBarConfiguration = ActionBarConfiguration.inActiveBarcodeScannerTheme(),
    var viewFinder: ViewFinderConfiguration = ViewFinderConfiguration.inActiveBarcodeScannerTheme(),
    var userGuidance: UserGuidanceConfiguration = UserGuidanceConfiguration.inActiveBarcodeScannerTheme(),
    var cameraPermission: CameraPermissionScreen = CameraPermissionScreen.inActiveDocumentScannerTheme(),
    var cameraConfiguration: CameraConfiguration = CameraConfiguration(),
    var scannerConfiguration: BarcodeScannerConfiguration = BarcodeScannerConfiguration(),
    var useCase: BarcodeUseCase = SingleScanningMode(),
    var sound: Sound = Sound(true, SoundType.MODERN_BEEP),
    var vibration: Vibration = Vibration(true),
    var timeouts: Timeouts = Timeouts(0, 0),
    var keepScreenOn: Boolean = true
) : Parcelable {
  // Missing keys fall back to the same defaults as the primary constructor
  constructor(source : Map<String, Any?>) : this(
    if(source.containsKey("version")) source["version"] as String else "1.0",
    if(source.containsKey("screen")) source["screen"] as String else "BarcodeScanner",
    if(source.containsKey("palette")) Palette(source["palette"] as Map<String, Any?>) else Palette.inActiveBarcodeScannerTheme(),
    if(source.containsKey("localization")) BarcodeTextLocalization(source["localization"] as Map<String, Any?>) else BarcodeTextLocalization(),
    if(source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("?sbColorSurfaceLow", false),
    if(source.containsKey("topBar")) TopBarConfiguration(source["topBar"] as Map<String, Any?>) else TopBarConfiguration.inActiveBarcodeScannerTheme(),
    if(source.containsKey("actionBar")) ActionBarConfiguration(source["actionBar"] as Map<String, Any?>) else ActionBarConfiguration.inActiveBarcodeScannerTheme(),
    if(source.containsKey("viewFinder")) ViewFinderConfiguration(source["viewFinder"] as Map<String, Any?>) else ViewFinderConfiguration.inActiveBarcodeScannerTheme(),
    if(source.containsKey("userGuidance")) UserGuidanceConfiguration(source["userGuidance"] as Map<String, Any?>) else UserGuidanceConfiguration.inActiveBarcodeScannerTheme(),
    if(source.containsKey("cameraPermission")) CameraPermissionScreen(source["cameraPermission"] as Map<String, Any?>) else CameraPermissionScreen.inActiveDocumentScannerTheme(),
    if(source.containsKey("cameraConfiguration")) CameraConfiguration(source["cameraConfiguration"] as Map<String, Any?>) else CameraConfiguration(),
    if(source.containsKey("scannerConfiguration")) BarcodeScannerConfiguration(source["scannerConfiguration"] as Map<String, Any?>) else BarcodeScannerConfiguration(),
    if(source.containsKey("useCase")) BarcodeUseCase(source["useCase"] as Map<String, Any?>) else SingleScanningMode(),
    if(source.containsKey("sound")) Sound(source["sound"] as Map<String, Any?>) else Sound(true, SoundType.MODERN_BEEP),
    if(source.containsKey("vibration")) Vibration(source["vibration"] as Map<String, Any?>) else Vibration(true),
    if(source.containsKey("timeouts")) Timeouts(source["timeouts"] as Map<String, Any?>) else Timeouts(0, 0),
    if(source.containsKey("keepScreenOn")) source["keepScreenOn"] as Boolean else true
  )

  /**
   * The defaults chosen depend on which keys the map produced by toMap contains. For example, an
   * object holding only "keepScreenOn": false gives a default configuration with keepScreenOn set
   * to false.
   */
  constructor(json: JSONObject):this(json.toMap())

  /**
   * Each field is written under the key the Map constructor looks up, and config is passed down to
   * every nested writer except backgroundColor, whose toJson takes no argument. Strings and the
   * boolean are stored as plain JSON values, and the rest become nested objects.
   */
  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject{
      val json = JSONObject()
      json.put("version", this.version)
      json.put("screen", this.screen)
      json.put("palette", this.palette.toJson(config))
      json.put("localization", this.localization.toJson(config))
      json.put("backgroundColor", this.backgroundColor.toJson())
      json.put("topBar", this.topBar.toJson(config))
      json.put("actionBar", this.actionBar.toJson(config))
      json.put("viewFinder", this.viewFinder.toJson(config))
      json.put("userGuidance", this.userGuidance.toJson(config))
      json.put("cameraPermission", this.cameraPermission.toJson(config))
      json.put("cameraConfiguration", this.cameraConfiguration.toJson(config))
      json.put("scannerConfiguration", this.scannerConfiguration.toJson(config))
      json.put("useCase", this.useCase.toJson(config))
      json.put("sound", this.sound.toJson(config))
      json.put("vibration", this.vibration.toJson(config))
      json.put("timeouts", this.timeouts.toJson(config))
      json.put("keepScreenOn", this.keepScreenOn)

      return json
  }

  /**
   * Unlike the data class copy(), which shares the nested objects, this method replaces each
   * nested object with its own clone(). version, screen and keepScreenOn are immutable values, so
   * they are passed through as they are.
   */
  fun clone(): BarcodeScannerScreenConfiguration {

      return BarcodeScannerScreenConfiguration(
          version = version,
          screen = screen,
          palette = palette.clone(),
          localization = localization.clone(),
          backgroundColor = GalleroColor(backgroundColor.value),
          topBar = topBar.clone(),
          actionBar = actionBar.clone(),
          viewFinder = viewFinder.clone(),
          userGuidance = userGuidance.clone(),
          cameraPermission = cameraPermission.clone(),
          cameraConfiguration = cameraConfiguration.clone(),
          scannerConfiguration = scannerConfiguration.clone(),
          useCase = useCase.clone(),
          sound = sound.clone(),
          vibration = vibration.clone(),
          timeouts = timeouts.clone(),
          keepScreenOn = keepScreenOn
      )
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BarcodeScannerScreenConfiguration> =
        object : Parcelable.Creator<BarcodeScannerScreenConfiguration> {

            // Arguments follow the constructor order, which is the order writeToParcel uses.
            // localization and scannerConfiguration are read through their own CREATOR because
            // they are written inline without the class-name header that writeParcelable adds.
            // Each !! throws if a nested value comes back null. The final int becomes true for any
            // nonzero value.
            override fun createFromParcel(source: Parcel) = BarcodeScannerScreenConfiguration(
                source.readString()!!,
                source.readString()!!,
                source.readParcelable<Palette>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                BarcodeTextLocalization.CREATOR.createFromParcel(source),
                source.readParcelable<GalleroColor>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                source.readParcelable<TopBarConfiguration>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                source.readParcelable<ActionBarConfiguration>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                source.readParcelable<ViewFinderConfiguration>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                source.readParcelable<UserGuidanceConfiguration>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                source.readParcelable<CameraPermissionScreen>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                source.readParcelable<CameraConfiguration>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                BarcodeScannerConfiguration.CREATOR.createFromParcel(source),
                source.readParcelable<BarcodeUseCase>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                source.readParcelable<Sound>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                source.readParcelable<Vibration>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                source.readParcelable<Timeouts>(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
                source.readInt() != 0
            )

            // Android uses this to build typed arrays when a Parcel holds arrays of this type, and
            // every slot starts out null.
            override fun newArray(size: Int): Array<BarcodeScannerScreenConfiguration?> =
                arrayOfNulls(size)
        }

      @JvmStatic
      fun default(): BarcodeScannerScreenConfiguration {
          return BarcodeScannerScreenConfiguration()
      }
  }

  /**
   * Zero means the parcel holds no file descriptors.
   */
  override fun describeContents() = 0

  /**
   * The order here sets the binary layout that createFromParcel reads back, so adding, removing or
   * moving a field means making the same change there.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.version)
        dest.writeString(this.screen)
        dest.writeParcelable(this.palette, flags)
        // This call writes only the fields, with no class name in front, so the reader must call
        // BarcodeTextLocalization.CREATOR directly rather than readParcelable.
        this.localization.writeToParcel(dest, flags)
        dest.writeParcelable(this.backgroundColor, flags)
        dest.writeParcelable(this.topBar, flags)
        dest.writeParcelable(this.actionBar, flags)
        dest.writeParcelable(this.viewFinder, flags)
        dest.writeParcelable(this.userGuidance, flags)
        dest.writeParcelable(this.cameraPermission, flags)
        dest.writeParcelable(this.cameraConfiguration, flags)
        // Like localization, this value is written inline and must be read back with
        // BarcodeScannerConfiguration.CREATOR.
        this.scannerConfiguration.writeToParcel(dest, flags)
        dest.writeParcelable(this.useCase, flags)
        dest.writeParcelable(this.sound, flags)
        dest.writeParcelable(this.vibration, flags)
        dest.writeParcelable(this.timeouts, flags)
        // A Parcel has no boolean writer here, so true is stored as 1 and false as 0, and the
        // reader turns any nonzero value back into true.
        dest.writeInt(if(this.keepScreenOn) 1 else 0)
  }

}
