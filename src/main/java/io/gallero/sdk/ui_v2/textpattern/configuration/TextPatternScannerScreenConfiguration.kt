/*
 * Holds every setting of a text-pattern scanner screen in one mutable data class, and each setting
 * has a default. There are three ways to build it: from those defaults, from a string-keyed map,
 * or from a JSONObject that is first turned into a map. It leaves as a JSONObject through toJson,
 * as a Parcel through writeToParcel and CREATOR, or as a deep copy through clone. Nested settings
 * use their own map constructors, toJson, clone and parcel code. Three lists must stay in step:
 * the primary defaults, the map fallbacks, and the field order shared by writeToParcel and
 * createFromParcel.
 */
package io.gallero.sdk.ui_v2.textpattern.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.textpattern.TextPatternScannerConfiguration
import io.gallero.sdk.ui_v2.common.ActionBarConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.FinderCorneredStyle
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconButton
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.PermanentViewFinderConfiguration
import io.gallero.sdk.ui_v2.common.RoundButton
import io.gallero.sdk.ui_v2.common.ScanCompletionOverlay
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.StatusBarMode
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.TopBarConfiguration
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration
import io.gallero.sdk.ui_v2.common.Vibration
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * The primary constructor defines the 24 fields in the positional order that createFromParcel
 * relies on. Only version and screen are val. Every other field is var, so a caller can build the
 * default and then swap single parts. Any new field must be added in four more places: the map
 * constructor, both parcel methods, toJson and clone.
 */
data class TextPatternScannerScreenConfiguration(
    val version: String = "1.0",
    val screen: String = "TextPatternScanner",
    var localization: TextPatternScannerScreenTextLocalization = TextPatternScannerScreenTextLocalization(),
    var palette: Palette = Palette(),
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurfaceLow"),
    var cameraConfiguration: CameraConfiguration = CameraConfiguration(orientationLockMode = OrientationLockMode.PORTRAIT),
    var cameraPermission: CameraPermissionScreen = CameraPermissionScreen(
        StatusBarMode.DARK,
        GalleroColor("?sbColorSurface"),
        GalleroColor("?sbColorOutline"),
        IconStyle(true, GalleroColor("?sbColorOnSurface")),
        ButtonConfiguration(
            true,
            "?cameraPermissionEnableCameraButton",
            "?accessibilityDescriptionCameraPermissionEnableCameraButton",
            BackgroundStyle(GalleroColor("?sbColorPrimary"), GalleroColor("?sbColorPrimary"), 0.0),
            ForegroundStyle(false, GalleroColor("?sbColorOnPrimary"), false)
        ),
        ButtonConfiguration(
            true,
            "?cameraPermissionCloseButton",
            "?accessibilityDescriptionCameraPermissionCloseButton",
            BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 0.0),
            ForegroundStyle(false, GalleroColor("?sbColorPrimary"), false)
        ),
        StyledText(text = "?cameraPermissionEnableCameraTitle", color = GalleroColor("?sbColorOnSurface")),
        StyledText(text = "?cameraPermissionEnableCameraExplanation", color = GalleroColor("?sbColorOnSurfaceVariant"))
    ),
    var topUserGuidance: UserGuidanceConfiguration = UserGuidanceConfiguration(title = StyledText(text = "?topUserGuidance")),
    var finderViewUserGuidance: UserGuidanceConfiguration = UserGuidanceConfiguration(title = StyledText(text = "?finderViewUserGuidance")),
    var topBar: TopBarConfiguration = TopBarConfiguration(
        title = StyledText(visible = true, text = "?topBarTitle",),
        cancelButton = ButtonConfiguration(
            text = "?topBarCancelButton",
            accessibilityDescription = "?accessibilityDescriptionCancelButton",
            background = BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 0.0),
            foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary"))
        )
    ),
    var topBarOpenIntroScreenButton: IconButton = IconButton(
        color = GalleroColor("?sbColorOnPrimary"),
        accessibilityDescription = "?accessibilityDescriptionOpenIntroScreenButton"
    ),
    var introScreen: TextPatternScannerIntroScreenConfiguration = TextPatternScannerIntroScreenConfiguration(),
    var actionBar: ActionBarConfiguration = ActionBarConfiguration(
        flipCameraButton = RoundButton(
            false,
            "?accessibilityDescriptionFlipCameraButton",
            GalleroColor("?sbColorSurfaceHigh"),
            GalleroColor("?sbColorOnPrimary"),
            GalleroColor("?sbColorWarning"),
            GalleroColor("#1C1B1F")
        )
    ),
    var viewFinder: PermanentViewFinderConfiguration = PermanentViewFinderConfiguration(
        style = FinderCorneredStyle(GalleroColor("?sbColorSurface"), 2.0),
        aspectRatio = AspectRatio(3.85, 1.0),
        preferredHeight = 48.0
    ),
    var scannerConfiguration: TextPatternScannerConfiguration = TextPatternScannerConfiguration(),
    var shouldShowWordBoxes: Boolean = true,
    var wordBoxesFillColor: GalleroColor = GalleroColor("#33CCE54C"),
    var wordBoxesLineColor: GalleroColor = GalleroColor("#33CCE599"),
    var confirmationAlertDialogEnabled: Boolean = false,
    var confirmationAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        StyledText(text = "?textPatternConfirmationAlertTitle", color = GalleroColor("?sbColorOnSurface")),
        StyledText(color = GalleroColor("?sbColorOnSurfaceVariant")),
        GalleroColor("?sbColorSurface"),
        GalleroColor("?sbColorModalOverlay"),
        GalleroColor("?sbColorOutline"),
        ButtonConfiguration(
            true,
            "?textPatternConfirmationAlertSubmitButton",
            "?accessibilityDescriptionConfirmationSubmitButton",
            BackgroundStyle(GalleroColor("?sbColorPrimary"), GalleroColor("?sbColorPrimary"), 1.0),
            ForegroundStyle(true, GalleroColor("?sbColorOnPrimary"), false)
        ),
        cancelButton = ButtonConfiguration(
            true,
            "?textPatternConfirmationAlertCancelButton",
            "?accessibilityDescriptionConfirmationCancelButton",
            BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 1.0),
            ForegroundStyle(false, GalleroColor("?sbColorPrimary"), false)
        )
    ),
    var successOverlay: ScanCompletionOverlay = ScanCompletionOverlay(),
    var sound: Sound = Sound(),
    var vibration: Vibration = Vibration(),
    var keepScreenOn: Boolean = true
): Parcelable {

    // Missing keys fall back to the same defaults as the primary constructor.
    constructor(source: Map<String, Any?>) : this(
        version = if (source.containsKey("version")) source["version"] as String else "1.0",
        screen = if (source.containsKey("screen")) source["screen"] as String else "TextPatternScanner",
        localization = if(source.containsKey("localization")) {
            // Each branch checks only whether the key exists, not what its value is. A key that is
            // present but holds null is still cast, and the cast fails instead of using the
            // default. A value of the wrong type throws ClassCastException. The generic cast is
            // unchecked, so only the Map part is tested here; bad entries surface inside the
            // nested constructor.
            TextPatternScannerScreenTextLocalization(source["localization"] as Map<String, Any>)
        } else TextPatternScannerScreenTextLocalization(),
        palette = if (source.containsKey("palette")) {
            // This cast and the one above differ only in the value type, Any? against Any. At
            // runtime both check only that the value is a Map.
            Palette(source["palette"] as Map<String, Any?>
            )
        } else Palette(),
        backgroundColor = if (source.containsKey("backgroundColor")) {
            // Colors are read as plain strings and wrapped in GalleroColor. For example,
            // {"backgroundColor": "#FF000000"} gives GalleroColor("#FF000000"), and a missing key
            // gives the same "?sbColorSurfaceLow" value the primary constructor uses.
            GalleroColor(source["backgroundColor"] as String)
        } else GalleroColor("?sbColorSurfaceLow"),
        cameraConfiguration = if (source.containsKey("cameraConfiguration")) {
            // The fallback locks the camera to portrait, like the primary default. A map that
            // supplies cameraConfiguration gets whatever lock mode that map gives, not portrait.
            CameraConfiguration(source["cameraConfiguration"] as Map<String, Any?>
            )
        } else CameraConfiguration(orientationLockMode = OrientationLockMode.PORTRAIT),
        cameraPermission = if (source.containsKey("cameraPermission")) {
            // This fallback repeats the primary constructor's default field by field. Changing one
            // without the other makes a map with no "cameraPermission" key give a different screen
            // than the no-argument constructor.
            CameraPermissionScreen(source["cameraPermission"] as Map<String, Any?>
            )
        } else CameraPermissionScreen(
            StatusBarMode.DARK,
            GalleroColor("?sbColorSurface"),
            GalleroColor("?sbColorOutline"),
            IconStyle(true, GalleroColor("?sbColorOnSurface")),
            ButtonConfiguration(
                true,
                "?cameraPermissionEnableCameraButton",
                "?accessibilityDescriptionCameraPermissionEnableCameraButton",
                BackgroundStyle(GalleroColor("?sbColorPrimary"), GalleroColor("?sbColorPrimary"), 0.0),
                ForegroundStyle(false, GalleroColor("?sbColorOnPrimary"), false)
            ),
            ButtonConfiguration(
                true,
                "?cameraPermissionCloseButton",
                "?accessibilityDescriptionCameraPermissionCloseButton",
                BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 0.0),
                ForegroundStyle(false, GalleroColor("?sbColorPrimary"), false)
            ),
            StyledText(text = "?cameraPermissionEnableCameraTitle", color = GalleroColor("?sbColorOnSurface")),
            StyledText(text = "?cameraPermissionEnableCameraExplanation", color = GalleroColor("?sbColorOnSurfaceVariant"))
        ),
        topUserGuidance = if (source.containsKey("topUserGuidance")) {
            // The top guidance and the finder guidance are separate keys with separate defaults.
            // Each default differs only in its title text.
            UserGuidanceConfiguration(source["topUserGuidance"] as Map<String, Any?>
            )
        } else UserGuidanceConfiguration(title = StyledText(text = "?topUserGuidance")),
        finderViewUserGuidance = if (source.containsKey("finderViewUserGuidance")) {
            // A map that has "topUserGuidance" but not "finderViewUserGuidance" still gets the
            // default finder guidance. Each key falls back on its own.
            UserGuidanceConfiguration(source["finderViewUserGuidance"] as Map<String, Any?>
            )
        } else UserGuidanceConfiguration(title = StyledText(text = "?finderViewUserGuidance")),
        topBar = if (source.containsKey("topBar")) {
            // The fallback top bar has a visible title and a cancel button with a fully
            // transparent background. This matches the primary default.
            TopBarConfiguration(source["topBar"] as Map<String, Any?>
            )
        } else TopBarConfiguration(
            title = StyledText(visible = true, text = "?topBarTitle"),
            cancelButton = ButtonConfiguration(
                text = "?topBarCancelButton",
                accessibilityDescription = "?accessibilityDescriptionCancelButton",
                background = BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 0.0),
                foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary"))
            )
        ),
        topBarOpenIntroScreenButton = if (source.containsKey("topBarOpenIntroScreenButton")) {
            // The default button sets only color and accessibilityDescription. Its other
            // parameters use IconButton's own defaults.
            IconButton(source["topBarOpenIntroScreenButton"] as Map<String, Any?>
            )
        } else IconButton(
            color = GalleroColor("?sbColorOnPrimary"),
            accessibilityDescription = "?accessibilityDescriptionOpenIntroScreenButton"
        ),
        introScreen = if (source.containsKey("introScreen")) {
            // The intro screen is handed its own sub-map and handles its missing keys itself.
            TextPatternScannerIntroScreenConfiguration(source["introScreen"] as Map<String, Any?>
            )
        } else TextPatternScannerIntroScreenConfiguration(),
        actionBar = if (source.containsKey("actionBar")) {
            // The fallback action bar customizes only the flip-camera button. Its four colors are
            // passed by position, so their meaning depends on RoundButton's parameter order.
            ActionBarConfiguration(source["actionBar"] as Map<String, Any?>
            )
        } else ActionBarConfiguration(
            flipCameraButton = RoundButton(
                false,
                "?accessibilityDescriptionFlipCameraButton",
                GalleroColor("?sbColorSurfaceHigh"),
                GalleroColor("?sbColorOnPrimary"),
                GalleroColor("?sbColorWarning"),
                GalleroColor("#1C1B1F")
            )
        ),
        viewFinder = if (source.containsKey("viewFinder")) {
            // The default finder has a 3.85:1 aspect ratio and a preferred height of 48.0. Both
            // must match the primary default.
            PermanentViewFinderConfiguration(source["viewFinder"] as Map<String, Any?>)
        } else PermanentViewFinderConfiguration(
            style = FinderCorneredStyle(GalleroColor("?sbColorSurface"), 2.0),
            aspectRatio = AspectRatio(3.85, 1.0),
            preferredHeight = 48.0
        ),
        scannerConfiguration = if (source.containsKey("scannerConfiguration")) {
            // Only the nested scanner configuration is built here. This class does not read or
            // check any scanning rule itself.
            TextPatternScannerConfiguration(source["scannerConfiguration"] as Map<String, Any?>)
        } else TextPatternScannerConfiguration(),
        shouldShowWordBoxes = if (source.containsKey("shouldShowWordBoxes")) {
            // The value must already be a Boolean. A string such as "true" fails the cast and does
            // not fall back to true.
            source["shouldShowWordBoxes"] as Boolean
        } else true,
        wordBoxesFillColor = if (source.containsKey("wordBoxesFillColor")) {
            // The fill and line colors have separate keys and separate defaults. A map can
            // override one and keep the default for the other.
            GalleroColor(source["wordBoxesFillColor"] as String)
        } else GalleroColor("#33CCE54C"),
        wordBoxesLineColor = if (source.containsKey("wordBoxesLineColor")) {
            GalleroColor(source["wordBoxesLineColor"] as String)
        } else GalleroColor("#33CCE599"),
        confirmationAlertDialogEnabled = if (source.containsKey("confirmationAlertDialogEnabled")) {
            // The dialog is off unless the map gives true. The dialog's own settings are still
            // built from the next key, so they are ready if the flag is turned on later.
            source["confirmationAlertDialogEnabled"] as Boolean
        } else false,
        confirmationAlertDialog = if (source.containsKey("confirmationAlertDialog")) {
            // The fallback dialog passes its title, message and three colors by position and names
            // only cancelButton. This mirrors the primary default, so both must change together.
            GalleroAlertDialog(source["confirmationAlertDialog"] as Map<String, Any?>
            )
        } else GalleroAlertDialog(
            StyledText(text = "?textPatternConfirmationAlertTitle", color = GalleroColor("?sbColorOnSurface")),
            StyledText(color = GalleroColor("?sbColorOnSurfaceVariant")),
            GalleroColor("?sbColorSurface"),
            GalleroColor("?sbColorModalOverlay"),
            GalleroColor("?sbColorOutline"),
            ButtonConfiguration(
                true,
                "?textPatternConfirmationAlertSubmitButton",
                "?accessibilityDescriptionConfirmationSubmitButton",
                BackgroundStyle(GalleroColor("?sbColorPrimary"), GalleroColor("?sbColorPrimary"), 1.0),
                ForegroundStyle(true, GalleroColor("?sbColorOnPrimary"), false)
            ),
            cancelButton = ButtonConfiguration(
                true,
                "?textPatternConfirmationAlertCancelButton",
                "?accessibilityDescriptionConfirmationCancelButton",
                BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 1.0),
                ForegroundStyle(false, GalleroColor("?sbColorPrimary"), false)
            )
        ),
        successOverlay = if (source.containsKey("successOverlay")) {
            // The completion overlay, sound and vibration each fall back to their own no-argument
            // constructors. This class holds no defaults for them.
            ScanCompletionOverlay(source["successOverlay"] as Map<String, Any?>
            )
        } else ScanCompletionOverlay(),
        sound = if (source.containsKey("sound")) {
            // The sound settings come only from the nested map; nothing here turns sound on or
            // off.
            Sound(source["sound"] as Map<String, Any?>)
        } else Sound(),
        vibration = if (source.containsKey("vibration")) {
            // The vibration settings come only from the nested map; nothing here turns vibration
            // on or off.
            Vibration(source["vibration"] as Map<String, Any?>)
        } else Vibration(),
        keepScreenOn = if (source.containsKey("keepScreenOn")) {
            // This is the last key read. A missing value keeps the screen on, because the fallback
            // is true.
            source["keepScreenOn"] as Boolean
        } else true
    )

    // The JSON form is first turned into a map by toMap and then goes through the map constructor.
    // It follows the same rules: a missing key gets its default, and a present key must hold the
    // expected type after conversion.
    constructor(
        json: JSONObject
    ) : this(json.toMap())

    // The companion gives Java callers static entry points and holds the CREATOR that Android's
    // parceling looks up.
    companion object {
        // @JvmStatic lets Java call default() directly on the class, without going through
        // Companion.
        @JvmStatic
        fun default(): TextPatternScannerScreenConfiguration {
            // This builds a new instance on every call, so changing the returned object never
            // affects later calls.
            return TextPatternScannerScreenConfiguration()
        }

        // @JvmField exposes CREATOR as a plain static field, which is how Android finds the
        // creator of a Parcelable.
        @JvmField val CREATOR: Parcelable.Creator<TextPatternScannerScreenConfiguration> = object : Parcelable.Creator<TextPatternScannerScreenConfiguration> {
            // This reads the values back in the exact order writeToParcel wrote them and passes
            // them as positional arguments. One shift in that order sends bytes to the wrong
            // field.
            override fun createFromParcel(parcel: Parcel): TextPatternScannerScreenConfiguration {
                // Of the 24 arguments, the 1st and 2nd are strings and the 16th, 19th and 24th are
                // ints; all other arguments are objects. The 3rd, localization, and the 12th,
                // introScreen, are read through their own CREATOR, because they were written
                // inline with no class name. The rest use readParcelable, which first reads the
                // class name that writeParcelable stored. Each !! throws if a stored object comes
                // back null. A nonzero int becomes true.
                return TextPatternScannerScreenConfiguration(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    TextPatternScannerScreenTextLocalization.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    TextPatternScannerIntroScreenConfiguration.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(TextPatternScannerScreenConfiguration::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )
            }

            // The framework calls this to size arrays of this type. The slots start as null.
            override fun newArray(size: Int): Array<TextPatternScannerScreenConfiguration?> {
                // arrayOfNulls gives a typed array of the requested size with every slot set to
                // null.
                return arrayOfNulls(size)
            }
        }
    }

    // Returning 0 reports no special contents, such as file descriptors, in the flattened form.
    override fun describeContents(): Int {
        // This value is a fixed constant and does not depend on the fields.
        return 0
    }

    // The write order here is the read contract for createFromParcel. Any field added, removed or
    // moved must change in both methods.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // version and screen are written first as strings, which makes them the first two values
        // createFromParcel reads.
        out.writeString(version)
        out.writeString(screen)
        // localization writes itself inline with no class-name header. The reader must therefore
        // call TextPatternScannerScreenTextLocalization.CREATOR directly, not readParcelable.
        localization.writeToParcel(out, flags)
        // writeParcelable stores the class name before the object, so readParcelable can rebuild
        // the right type with the given class loader.
        out.writeParcelable(palette, flags)
        out.writeParcelable(backgroundColor, flags)
        out.writeParcelable(cameraConfiguration, flags)
        out.writeParcelable(cameraPermission, flags)
        out.writeParcelable(topUserGuidance, flags)
        out.writeParcelable(finderViewUserGuidance, flags)
        out.writeParcelable(topBar, flags)
        out.writeParcelable(topBarOpenIntroScreenButton, flags)
        // introScreen is also written inline. It sits between topBarOpenIntroScreenButton and
        // actionBar in both methods.
        introScreen.writeToParcel(out, flags)
        out.writeParcelable(actionBar, flags)
        out.writeParcelable(viewFinder, flags)
        out.writeParcelable(scannerConfiguration, flags)
        // Booleans are stored as ints: true is written as 1 and false as 0. For example,
        // shouldShowWordBoxes = false writes 0, and the reader turns 0 into false.
        out.writeInt(if (shouldShowWordBoxes) 1 else 0)
        out.writeParcelable(wordBoxesFillColor, flags)
        out.writeParcelable(wordBoxesLineColor, flags)
        // This is the second of three boolean ints. It falls between the two word-box colors and
        // the dialog.
        out.writeInt(if (confirmationAlertDialogEnabled) 1 else 0)
        out.writeParcelable(confirmationAlertDialog, flags)
        out.writeParcelable(successOverlay, flags)
        out.writeParcelable(sound, flags)
        out.writeParcelable(vibration, flags)
        // keepScreenOn is the last value written, matching the last readInt in createFromParcel.
        out.writeInt(if (keepScreenOn) 1 else 0)
    }

    // Builds a new JSONObject each time. Its keys have the same names the map constructor looks
    // for. The config argument goes to every nested toJson. Colors call toJson() with no config,
    // and plain strings and booleans are stored as they are.
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject {
        // A new object is built on each call, so later changes to the returned JSON do not touch
        // this configuration.
        val json = JSONObject()
        // version and screen are written as is. The map constructor reads them back as String.
        json.put("version", version)
        json.put("screen", screen)
        // The nested objects' toJson results become child JSONObjects, one per key.
        json.put("localization", localization.toJson(config))
        json.put("palette", palette.toJson(config))
        // Colors are serialized through their own toJson, which takes no config argument.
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
        // Booleans go in as JSON booleans. This matches the map constructor's cast to Boolean.
        json.put("shouldShowWordBoxes", shouldShowWordBoxes)
        json.put("wordBoxesFillColor", wordBoxesFillColor.toJson())
        json.put("wordBoxesLineColor", wordBoxesLineColor.toJson())
        json.put("confirmationAlertDialogEnabled", confirmationAlertDialogEnabled)
        // The dialog is written whether or not confirmationAlertDialogEnabled is true.
        json.put("confirmationAlertDialog", confirmationAlertDialog.toJson(config))
        json.put("successOverlay", successOverlay.toJson(config))
        json.put("sound", sound.toJson(config))
        json.put("vibration", vibration.toJson(config))
        // keepScreenOn is written last, as a JSON boolean.
        json.put("keepScreenOn", keepScreenOn)
        return json
    }

    // Makes a deep copy: nested objects are copied through their own clone, and colors are rebuilt
    // from their value. The copy shares no nested objects, so changing the copy's topBar or
    // palette leaves the original alone. The data class's generated copy() would share those
    // nested objects instead.
    fun clone(): TextPatternScannerScreenConfiguration {
        return TextPatternScannerScreenConfiguration(
            version = version,
            screen = screen,
            localization = localization.clone(),
            palette = palette.clone(),
            backgroundColor = GalleroColor(backgroundColor.value),
            cameraConfiguration = cameraConfiguration.clone(),
            cameraPermission = cameraPermission.clone(),
            topUserGuidance = topUserGuidance.clone(),
            finderViewUserGuidance = finderViewUserGuidance.clone(),
            topBar = topBar.clone(),
            topBarOpenIntroScreenButton = topBarOpenIntroScreenButton.clone(),
            introScreen = introScreen.clone(),
            actionBar = actionBar.clone(),
            viewFinder = viewFinder.clone(),
            scannerConfiguration = scannerConfiguration.clone(),
            shouldShowWordBoxes = shouldShowWordBoxes,
            wordBoxesFillColor = GalleroColor(wordBoxesFillColor.value),
            wordBoxesLineColor = GalleroColor(wordBoxesLineColor.value),
            confirmationAlertDialogEnabled = confirmationAlertDialogEnabled,
            confirmationAlertDialog = confirmationAlertDialog.clone(),
            successOverlay = successOverlay.clone(),
            sound = sound.clone(),
            vibration = vibration.clone(),
            keepScreenOn = keepScreenOn
        )
    }
}
