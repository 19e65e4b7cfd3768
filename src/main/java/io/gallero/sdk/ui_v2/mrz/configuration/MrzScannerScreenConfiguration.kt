/*
 * Holds every setting of the MRZ scanner screen and moves it between four forms: Kotlin defaults,
 * a string-keyed map or JSONObject, a JSONObject produced by toJson, and an Android Parcel. The
 * map constructor reads one key per property. A present key is parsed by the nested type's own map
 * constructor, and a missing key falls back to a default that repeats the one in the primary
 * constructor. toJson writes the same key names back, and clone builds an independent copy from
 * the nested types' clone methods. writeToParcel and CREATOR must read and write the properties in
 * the same fixed order.
 */
package io.gallero.sdk.ui_v2.mrz.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.mrz.MrzScannerConfiguration
import io.gallero.sdk.ui_v2.common.ActionBarConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.EdgeInsets
import io.gallero.sdk.ui_v2.common.FinderCorneredStyle
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconButton
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.PermanentViewFinderConfiguration
import io.gallero.sdk.ui_v2.common.RoundButton
import io.gallero.sdk.ui_v2.common.ScanCompletionOverlay
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.StatusBarMode
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.TopBarConfiguration
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration
import io.gallero.sdk.ui_v2.common.Vibration
import org.json.JSONObject

/**
 * Data class whose primary constructor supplies a default for every property, so
 * MrzScannerScreenConfiguration() gives a complete screen. version and screen are read-only, while
 * every other property is a var that callers may replace before use. The same defaults are written
 * out a second time in the map constructor. Changing a default here without changing it there
 * makes the no-argument object and the object built from an empty map differ.
 */
data class MrzScannerScreenConfiguration constructor(

        val version: String = "1.0",
        val screen: String = "MrzScanner",
        var localization: MrzScannerScreenTextLocalization = MrzScannerScreenTextLocalization(),
        var palette: Palette = Palette(),
        var backgroundColor: GalleroColor = GalleroColor(
                value = "?sbColorSurfaceLow",
                isResource = false
        ),
        var cameraConfiguration: CameraConfiguration = CameraConfiguration(
                orientationLockMode = OrientationLockMode.PORTRAIT
        ),
        var cameraPermission: CameraPermissionScreen = CameraPermissionScreen(
                StatusBarMode.DARK,
                GalleroColor(value = "?sbColorSurface", isResource = false),
                GalleroColor(value = "?sbColorOutline", isResource = false),
                IconStyle(true, GalleroColor(value = "?sbColorOnSurface", isResource = false)),
                ButtonConfiguration(
                        true,
                        "?cameraPermissionEnableCameraButton",
                        "?accessibilityDescriptionCameraPermissionEnableCameraButton",
                        BackgroundStyle(
                                GalleroColor(value = "?sbColorPrimary", isResource = false),
                                GalleroColor(value = "?sbColorPrimary", isResource = false),
                                0.0
                        ),
                        ForegroundStyle(false, GalleroColor(value = "?sbColorOnPrimary", isResource = false), false)
                ),
                ButtonConfiguration(
                        true,
                        "?cameraPermissionCloseButton",
                        "?accessibilityDescriptionCameraPermissionCloseButton",
                        BackgroundStyle(
                                GalleroColor(value = "#00000000", isResource = false),
                                GalleroColor(value = "#00000000", isResource = false),
                                0.0
                        ),
                        ForegroundStyle(false, GalleroColor(value = "?sbColorPrimary", isResource = false), false)
                ),
                StyledText(
                        text = "?cameraPermissionEnableCameraTitle",
                        color = GalleroColor(value = "?sbColorOnSurface", isResource = false)
                ),
                StyledText(
                        text = "?cameraPermissionEnableCameraExplanation",
                        color = GalleroColor(value = "?sbColorOnSurfaceVariant", isResource = false)
                )
        ),
        var topUserGuidance: UserGuidanceConfiguration = UserGuidanceConfiguration(
                title = StyledText(
                        text = "?topUserGuidance",
                )
        ),
        var finderViewUserGuidance: UserGuidanceConfiguration = UserGuidanceConfiguration(
                title = StyledText(
                        text = "?finderViewUserGuidance",
                )
        ),
        var topBar: TopBarConfiguration = TopBarConfiguration(
                title = StyledText(
                        text = "?topBarTitle"
                ),
                cancelButton = ButtonConfiguration(
                        text = "?topBarCancelButton",
                        accessibilityDescription = "?accessibilityDescriptionCancelButton",
                        background = BackgroundStyle(
                                GalleroColor(value = "#00000000", isResource = false),
                                GalleroColor(value = "#00000000", isResource = false),
                                0.0
                        ),
                        foreground = ForegroundStyle(
                                color = GalleroColor(value = "?sbColorOnPrimary", isResource = false)
                        )
                )
        ),
        var topBarOpenIntroScreenButton: IconButton = IconButton(
                color = GalleroColor(
                        value = "?sbColorOnPrimary",
                        isResource = false
                ),
                accessibilityDescription = "?accessibilityDescriptionOpenIntroScreenButton"
        ),
        var introScreen: MrzScannerIntroScreenConfiguration = MrzScannerIntroScreenConfiguration(),
        var actionBar: ActionBarConfiguration = ActionBarConfiguration(
                flipCameraButton = RoundButton(
                        false,
                        "?accessibilityDescriptionFlipCameraButton",
                        GalleroColor(value = "?sbColorSurfaceHigh", isResource = false),
                        GalleroColor(value = "?sbColorOnPrimary", isResource = false),
                        GalleroColor(value = "?sbColorWarning", isResource = false),
                        GalleroColor(value = "#1C1B1F", isResource = false)
                )
        ),
        var viewFinder: PermanentViewFinderConfiguration = PermanentViewFinderConfiguration(
                style = FinderCorneredStyle(
                        GalleroColor(value = "?sbColorSurface", isResource = false),
                        2.0
                ),
                aspectRatio = AspectRatio(-1.0, -1.0),
                minimumInsets = EdgeInsets(24.0, 24.0, 24.0, 24.0)
        ),
        var scannerConfiguration: MrzScannerConfiguration = MrzScannerConfiguration(),
        var mrzExampleOverlay: MrzFinderLayoutPreset = TwoLineMrzFinderLayoutPreset(),
        var successOverlay: ScanCompletionOverlay = ScanCompletionOverlay(),
        var sound: Sound = Sound(),
        var vibration: Vibration = Vibration(),
        var keepScreenOn: Boolean = true,

) : Parcelable {

   // Builds the configuration from a map, deciding each property by whether its key is present,
   // not by whether its value is null. A key that is present with a null value, or with a value of
   // the wrong type, makes the cast throw instead of using the default. For example, an empty map
   // yields the same values as the no-argument constructor. A map holding only "keepScreenOn" to
   // false changes just that flag.
   constructor(
           source: Map<String, Any?>
   ) : this(
           version = if (source.containsKey("version")) source["version"] as String else "1.0",
           screen = if (source.containsKey("screen")) source["screen"] as String else "MrzScanner",
           localization = if (source.containsKey("localization")) {
              // The generic map cast is unchecked at runtime, so only "is a Map" is verified here.
              // Wrong entry types surface later, inside the nested constructor.
              MrzScannerScreenTextLocalization(source["localization"] as Map<String, Any?>)
           } else {
              MrzScannerScreenTextLocalization()
           },
           palette = if (source.containsKey("palette")) {
              Palette(source["palette"] as Map<String, Any?>)
           } else {
              Palette()
           },
           backgroundColor = if (source.containsKey("backgroundColor")) {
              // Unlike the other nested values, the background colour arrives as a plain string
              // rather than a map. It is always wrapped with isResource = false, so a map cannot
              // mark it as a resource.
              GalleroColor(
                      source["backgroundColor"] as String,
                      isResource = false)
           } else {
              GalleroColor(
                      value = "?sbColorSurfaceLow",
                      isResource = false
              )
           },
           cameraConfiguration = if (source.containsKey("cameraConfiguration")) {
              // When the key is present, the nested constructor decides the orientation. The
              // PORTRAIT lock in the branch below applies only when the key is absent.
              CameraConfiguration(source["cameraConfiguration"] as Map<String, Any?>)
           } else {
              CameraConfiguration(
                      orientationLockMode = OrientationLockMode.PORTRAIT
              )
           },
           cameraPermission = if (source.containsKey("cameraPermission")) {
              // A supplied map replaces the whole permission screen, so nothing from the detailed
              // default below is merged into it.
              CameraPermissionScreen(source["cameraPermission"] as Map<String, Any?>)
           } else {
              // Positional arguments, so their meaning depends on CameraPermissionScreen's
              // parameter order. This block must stay identical to the primary constructor's
              // default.
              CameraPermissionScreen(
                      StatusBarMode.DARK,
                      GalleroColor(value = "?sbColorSurface", isResource = false),
                      GalleroColor(value = "?sbColorOutline", isResource = false),
                      IconStyle(true, GalleroColor(value = "?sbColorOnSurface", isResource = false)),
                      ButtonConfiguration(
                              true,
                              "?cameraPermissionEnableCameraButton",
                              "?accessibilityDescriptionCameraPermissionEnableCameraButton",
                              BackgroundStyle(
                                      GalleroColor(value = "?sbColorPrimary", isResource = false),
                                      GalleroColor(value = "?sbColorPrimary", isResource = false),
                                      0.0
                              ),
                              ForegroundStyle(false, GalleroColor(value = "?sbColorOnPrimary", isResource = false), false)
                      ),
                      ButtonConfiguration(
                              true,
                              "?cameraPermissionCloseButton",
                              "?accessibilityDescriptionCameraPermissionCloseButton",
                              BackgroundStyle(
                                      GalleroColor(value = "#00000000", isResource = false),
                                      GalleroColor(value = "#00000000", isResource = false),
                                      0.0
                              ),
                              ForegroundStyle(false, GalleroColor(value = "?sbColorPrimary", isResource = false), false)
                      ),
                      StyledText(
                              text = "?cameraPermissionEnableCameraTitle",
                              color = GalleroColor(value = "?sbColorOnSurface", isResource = false)
                      ),
                      StyledText(
                              text = "?cameraPermissionEnableCameraExplanation",
                              color = GalleroColor(value = "?sbColorOnSurfaceVariant", isResource = false)
                      )
              )
           },
           topUserGuidance = if (source.containsKey("topUserGuidance")) {
              // The top guidance and the finder guidance share one type and are told apart only by
              // their keys and default title texts.
              UserGuidanceConfiguration(source["topUserGuidance"] as Map<String, Any?>)
           } else {
              UserGuidanceConfiguration(
                      title = StyledText(
                              text = "?topUserGuidance",
                      )
              )
           },
           finderViewUserGuidance = if (source.containsKey("finderViewUserGuidance")) {
              UserGuidanceConfiguration(source["finderViewUserGuidance"] as Map<String, Any?>)
           } else {
              UserGuidanceConfiguration(
                      title = StyledText(
                              text = "?finderViewUserGuidance",
                      )
              )
           },
           topBar = if (source.containsKey("topBar")) {
              // As with the permission screen, a supplied topBar map replaces the default title
              // and cancel button as a whole.
              TopBarConfiguration(source["topBar"] as Map<String, Any?>)
           } else {
              TopBarConfiguration(
                      title = StyledText(
                              text = "?topBarTitle"
                      ),
                      cancelButton = ButtonConfiguration(
                              text = "?topBarCancelButton",
                              accessibilityDescription = "?accessibilityDescriptionCancelButton",
                              background = BackgroundStyle(
                                      GalleroColor(value = "#00000000", isResource = false),
                                      GalleroColor(value = "#00000000", isResource = false),
                                      0.0
                              ),
                              foreground = ForegroundStyle(
                                      color = GalleroColor(value = "?sbColorOnPrimary", isResource = false)
                              )
                      )
              )
           },
           topBarOpenIntroScreenButton = if (source.containsKey("topBarOpenIntroScreenButton")) {
              // The intro-screen button is parsed separately from the top bar, so its map sits
              // under its own top-level key.
              IconButton(source["topBarOpenIntroScreenButton"] as Map<String, Any?>)
           } else {
              IconButton(
                      color = GalleroColor(
                              value = "?sbColorOnPrimary",
                              isResource = false
                      ),
                      accessibilityDescription = "?accessibilityDescriptionOpenIntroScreenButton"
              )
           },
           introScreen = if (source.containsKey("introScreen")) {
              MrzScannerIntroScreenConfiguration(source["introScreen"] as Map<String, Any?>)
           } else {
              MrzScannerIntroScreenConfiguration()
           },
           actionBar = if (source.containsKey("actionBar")) {
              // If the key is missing, the action bar default sets only the flip-camera button,
              // passed positionally to RoundButton.
              ActionBarConfiguration(source["actionBar"] as Map<String, Any?>)
           } else {
              ActionBarConfiguration(
                      flipCameraButton = RoundButton(
                              false,
                              "?accessibilityDescriptionFlipCameraButton",
                              GalleroColor(value = "?sbColorSurfaceHigh", isResource = false),
                              GalleroColor(value = "?sbColorOnPrimary", isResource = false),
                              GalleroColor(value = "?sbColorWarning", isResource = false),
                              GalleroColor(value = "#1C1B1F", isResource = false)
                      )
              )
           },
           viewFinder = if (source.containsKey("viewFinder")) {
              PermanentViewFinderConfiguration(source["viewFinder"] as Map<String, Any?>)
           } else {
              // The default finder uses the cornered style, an aspect ratio of -1.0 by -1.0, and
              // insets of 24.0 on all four sides. These must match the primary constructor's
              // default.
              PermanentViewFinderConfiguration(
                      style = FinderCorneredStyle(
                              GalleroColor(value = "?sbColorSurface", isResource = false),
                              2.0
                      ),
                      aspectRatio = AspectRatio(-1.0, -1.0),
                      minimumInsets = EdgeInsets(24.0, 24.0, 24.0, 24.0)
              )
           },
           scannerConfiguration = if (source.containsKey("scannerConfiguration")) {
              // Recognition settings are kept apart from the visual settings and parsed by
              // MrzScannerConfiguration from their own nested map.
              MrzScannerConfiguration(source["scannerConfiguration"] as Map<String, Any?>)
           } else {
              MrzScannerConfiguration()
           },
           mrzExampleOverlay = if (source.containsKey("mrzExampleOverlay")) {
              // This cast declares non-null map values, unlike the other nested maps. The preset
              // is parsed through MrzFinderLayoutPreset, while the default when the key is missing
              // is TwoLineMrzFinderLayoutPreset.
              MrzFinderLayoutPreset(source["mrzExampleOverlay"] as Map<String, Any>)
           } else {
              TwoLineMrzFinderLayoutPreset()
           },
           successOverlay = if (source.containsKey("successOverlay")) {
              ScanCompletionOverlay(source["successOverlay"] as Map<String, Any?>)
           } else {
              ScanCompletionOverlay()
           },
           sound = if (source.containsKey("sound")) {
              Sound(source["sound"] as Map<String, Any?>)
           } else {
              Sound()
           },
           vibration = if (source.containsKey("vibration")) {
              Vibration(source["vibration"] as Map<String, Any?>)
           } else {
              Vibration()
           },
           keepScreenOn = if (source.containsKey("keepScreenOn")) {
              // Must be a real Boolean. A string such as "true" or a number fails the cast.
              source["keepScreenOn"] as Boolean
           } else {
              true
           },
   )

   // Converts the JSONObject with toMap and hands the result to the map constructor, so JSON input
   // follows exactly the same key-presence and cast rules.
   constructor(json: JSONObject) : this(json.toMap())

   // Writes every property, including those still at their defaults, under the same key names the
   // map constructor reads. The config argument is passed to every nested toJson except
   // backgroundColor's.
   fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
      val json = JSONObject()

      json.put("version", version)
      json.put("screen", screen)
      json.put("localization", localization.toJson(config))
      json.put("palette", palette.toJson(config))
      // backgroundColor is serialised without the config argument, unlike its siblings.
      json.put("backgroundColor", backgroundColor.toJson())
      json.put("cameraConfiguration", cameraConfiguration.toJson(config))
      json.put("cameraPermission", cameraPermission.toJson(config))
      json.put("topUserGuidance", topUserGuidance.toJson(config))
      json.put("finderViewUserGuidance", finderViewUserGuidance.toJson(config))
      json.put("topBar", topBar.toJson(config))
      json.put("topBarOpenIntroScreenButton", topBarOpenIntroScreenButton.toJson(config))
      json.put("introScreen", introScreen.toJson(config))
      json.put("actionBar", actionBar.toJson(config))
      json.put("viewFinder", viewFinder.toJson(config))
      json.put("scannerConfiguration", scannerConfiguration.toJson(config))
      json.put("mrzExampleOverlay", mrzExampleOverlay.toJson(config))
      json.put("successOverlay", successOverlay.toJson(config))
      json.put("sound", sound.toJson(config))
      json.put("vibration", vibration.toJson(config))
      // Primitive values are put directly; only the nested objects produce their own JSON.
      json.put("keepScreenOn", keepScreenOn)

      return json
   }

   // Returns a copy that shares no mutable nested object with this one, so editing the copy's
   // nested settings leaves the source unchanged. version, screen and keepScreenOn are immutable
   // values and are passed as they are. The arguments are positional and must follow the primary
   // constructor's parameter order.
   fun clone(): MrzScannerScreenConfiguration {
      return MrzScannerScreenConfiguration(
              version,
              screen,
              localization.clone(),
              palette.clone(),
              GalleroColor(value = backgroundColor.value, isResource = backgroundColor.isResource),
              cameraConfiguration.clone(),
              cameraPermission.clone(),
              topUserGuidance.clone(),
              finderViewUserGuidance.clone(),
              topBar.clone(),
              topBarOpenIntroScreenButton.clone(),
              introScreen.clone(),
              actionBar.clone(),
              viewFinder.clone(),
              scannerConfiguration.clone(),
              mrzExampleOverlay.clone(),
              successOverlay.clone(),
              sound.clone(),
              vibration.clone(),
              keepScreenOn
      )
   }

   // Returns 0 because no property is flagged as needing special parcel handling.
   override fun describeContents(): Int {
      return 0
   }

   // Writes the properties in a fixed order that createFromParcel reads back one by one. Adding,
   // removing or reordering a line here without the same change there corrupts every later value.
   // localization and introScreen are written directly with their own writeToParcel, without a
   // class header. The others go through writeParcelable, which records the class so
   // readParcelable can rebuild it.
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(version)
      parcel.writeString(screen)
      // Written without a class header, so the reader must call
      // MrzScannerScreenTextLocalization.CREATOR directly at this position.
      localization.writeToParcel(parcel, flags)
      parcel.writeParcelable(palette, flags)
      parcel.writeParcelable(backgroundColor, flags)
      parcel.writeParcelable(cameraConfiguration, flags)
      parcel.writeParcelable(cameraPermission, flags)
      parcel.writeParcelable(topUserGuidance, flags)
      parcel.writeParcelable(finderViewUserGuidance, flags)
      parcel.writeParcelable(topBar, flags)
      parcel.writeParcelable(topBarOpenIntroScreenButton, flags)
      // Like localization, written directly and read back through
      // MrzScannerIntroScreenConfiguration.CREATOR.
      introScreen.writeToParcel(parcel, flags)
      parcel.writeParcelable(actionBar, flags)
      parcel.writeParcelable(viewFinder, flags)
      parcel.writeParcelable(scannerConfiguration, flags)
      parcel.writeParcelable(mrzExampleOverlay, flags)
      parcel.writeParcelable(successOverlay, flags)
      parcel.writeParcelable(sound, flags)
      parcel.writeParcelable(vibration, flags)
      // Parcel has no boolean field here, so the flag is stored as 1 or 0 and decoded with != 0.
      parcel.writeInt(if (keepScreenOn) 1 else 0)
   }

   companion object {

      /**
       * JvmStatic lets Java callers use MrzScannerScreenConfiguration.default(). Each call returns
       * a new instance equal to the no-argument constructor, so callers never share one object.
       */
      @JvmStatic
      fun default(): MrzScannerScreenConfiguration {
         return MrzScannerScreenConfiguration()
      }

      /**
       * Android locates Parcelable creators through a static CREATOR field, which JvmField exposes
       * instead of a getter.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<MrzScannerScreenConfiguration> = object : Parcelable.Creator<MrzScannerScreenConfiguration> {
         override fun createFromParcel(parcel: Parcel): MrzScannerScreenConfiguration {
            // readParcelable needs a class loader that can find the nested configuration classes.
            // This one is taken from this class's own loader.
            val parcelableClassLoader = MrzScannerScreenConfiguration::class.java.classLoader
            // Each argument is read in the same order writeToParcel wrote it. The !! turns a null
            // string or parcelable, for example from a parcel written in a different order, into
            // an immediate NullPointerException.
            return MrzScannerScreenConfiguration(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MrzScannerScreenTextLocalization.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<Palette>(parcelableClassLoader)!!,
                    parcel.readParcelable<GalleroColor>(parcelableClassLoader)!!,
                    parcel.readParcelable<CameraConfiguration>(parcelableClassLoader)!!,
                    parcel.readParcelable<CameraPermissionScreen>(parcelableClassLoader)!!,
                    parcel.readParcelable<UserGuidanceConfiguration>(parcelableClassLoader)!!,
                    parcel.readParcelable<UserGuidanceConfiguration>(parcelableClassLoader)!!,
                    parcel.readParcelable<TopBarConfiguration>(parcelableClassLoader)!!,
                    parcel.readParcelable<IconButton>(parcelableClassLoader)!!,
                    MrzScannerIntroScreenConfiguration.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<ActionBarConfiguration>(parcelableClassLoader)!!,
                    parcel.readParcelable<PermanentViewFinderConfiguration>(parcelableClassLoader)!!,
                    parcel.readParcelable<MrzScannerConfiguration>(parcelableClassLoader)!!,
                    parcel.readParcelable<MrzFinderLayoutPreset>(parcelableClassLoader)!!,
                    parcel.readParcelable<ScanCompletionOverlay>(parcelableClassLoader)!!,
                    parcel.readParcelable<Sound>(parcelableClassLoader)!!,
                    parcel.readParcelable<Vibration>(parcelableClassLoader)!!,
                    parcel.readInt() != 0
            )
         }

         // Required by Parcelable.Creator. It returns an array of the given size filled with
         // nulls, for the framework to fill.
         override fun newArray(size: Int): Array<MrzScannerScreenConfiguration?> {
            return arrayOfNulls(size)
         }
      }
   }
}
