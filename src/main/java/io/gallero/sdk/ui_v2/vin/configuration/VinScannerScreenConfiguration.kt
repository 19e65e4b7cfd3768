/*
 * Holds the full set of settings for a camera scanning screen as one mutable data class whose
 * nested objects cover text, colors, camera, permission prompt, guidance, bars, intro screen,
 * finder, scanner options, word boxes, confirmation dialog, overlay, sound and vibration. The same
 * settings move through four paths: a JSONObject is flattened by toMap and read by the map
 * constructor, toJson writes them back under the same keys, clone builds a deep copy, and
 * writeToParcel with CREATOR carry them across Android Parcels. Defaults are written twice, in the
 * primary constructor and again in the map constructor's fallbacks, so they only stay aligned if
 * both are edited together.
 */
package io.gallero.sdk.ui_v2.vin.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration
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
import io.gallero.sdk.vin.VinScannerConfiguration
import org.json.JSONObject

/**
 * Every parameter has a default, so calling this with no arguments gives the same configuration
 * that default() returns. Only version and screen are read-only; every other field is a var that
 * callers may replace after construction. The generated copy() of a data class is shallow and
 * shares nested objects, which is why clone() exists. The order of these parameters matters beyond
 * readability: CREATOR passes its parcel reads positionally, so moving or inserting a parameter
 * shifts every later read unless createFromParcel and writeToParcel are changed in step.
 */
data class VinScannerScreenConfiguration(
    val version: String = "1.0",
    val screen: String = "VINScanner",
    var localization: VinScannerScreenTextLocalization = VinScannerScreenTextLocalization(),
    var palette: Palette = Palette(),
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurfaceLow", false),
    var cameraConfiguration: CameraConfiguration = CameraConfiguration(orientationLockMode = OrientationLockMode.PORTRAIT),
    var cameraPermission: CameraPermissionScreen = CameraPermissionScreen(
        StatusBarMode.DARK,
        GalleroColor("?sbColorSurface", false),
        GalleroColor("?sbColorOutline", false),
        IconStyle(true, GalleroColor("?sbColorOnSurface", false)),
        ButtonConfiguration(
            true,
            "?cameraPermissionEnableCameraButton",
            "?accessibilityDescriptionCameraPermissionEnableCameraButton",
            BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 0.0),
            ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false)
        ),
        ButtonConfiguration(
            true,
            "?cameraPermissionCloseButton",
            "?accessibilityDescriptionCameraPermissionCloseButton",
            BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
            ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
        ),
        StyledText(text = "?cameraPermissionEnableCameraTitle", color = GalleroColor("?sbColorOnSurface", false)),
        StyledText(text = "?cameraPermissionEnableCameraExplanation", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
    ),
    var topUserGuidance: UserGuidanceConfiguration = UserGuidanceConfiguration(
        title = StyledText(text = "?topUserGuidance"),
    ),
    var finderViewUserGuidance: UserGuidanceConfiguration = UserGuidanceConfiguration(
        title = StyledText(text = "?finderViewUserGuidance"),
    ),
    var topBar: TopBarConfiguration = TopBarConfiguration(
        StyledText(true, "?topBarTitle"),
        cancelButton = ButtonConfiguration(
            text = "?topBarCancelButton",
            accessibilityDescription = "?accessibilityDescriptionCancelButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
            foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary", false))
        ),
    ),
    var topBarOpenIntroScreenButton: IconButton = IconButton(
        color = GalleroColor("?sbColorOnPrimary", false),
        accessibilityDescription = "?accessibilityDescriptionOpenIntroScreenButton"
    ),
    var introScreen: VinScannerIntroScreenConfiguration = VinScannerIntroScreenConfiguration(),
    var actionBar: ActionBarConfiguration = ActionBarConfiguration(
        flipCameraButton = RoundButton(
            false,
            "?accessibilityDescriptionFlipCameraButton",
            GalleroColor("?sbColorSurfaceHigh", false),
            GalleroColor("?sbColorOnPrimary", false),
            GalleroColor("?sbColorWarning", false),
            GalleroColor("#1C1B1F", false)
        )
    ),
    var viewFinder: PermanentViewFinderConfiguration = PermanentViewFinderConfiguration(
        style = FinderCorneredStyle(
            GalleroColor("?sbColorSurface", false),
            2.0,
        ),
        aspectRatio = AspectRatio(5.0, 1.0),
        preferredHeight = 56.0
    ),

    var scannerConfiguration: VinScannerConfiguration = VinScannerConfiguration(),

    var shouldShowWordBoxes: Boolean = true,
    var wordBoxesFillColor: GalleroColor = GalleroColor("#33CCE54C", false),
    var wordBoxesLineColor: GalleroColor = GalleroColor("#33CCE599", false),

    var confirmationAlertDialogEnabled: Boolean = false,
    var confirmationAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        StyledText(text = "?vinConfirmationAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
        StyledText(color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        GalleroColor("?sbColorSurface", false),
        GalleroColor("?sbColorModalOverlay", false),
        GalleroColor("?sbColorOutline", false),
        ButtonConfiguration(
            true,
            "?vinConfirmationAlertSubmitButton",
            "?accessibilityDescriptionConfirmationSubmitButton",
            BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
        ),
        cancelButton = ButtonConfiguration(
            true,
            "?vinConfirmationAlertCancelButton",
            "?accessibilityDescriptionConfirmationCancelButton",
            BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
        ),
    ),

    var successOverlay: ScanCompletionOverlay = ScanCompletionOverlay(),
    var sound: Sound = Sound(),
    var vibration: Vibration = Vibration(),
    var keepScreenOn: Boolean = true
) : Parcelable {

    // Each key is handled on its own: if the key is present, its value is cast and, for nested
    // settings, handed to that type's own map constructor; if it is absent, the hard-coded default
    // is built instead. For example, a source of {"screen": "X"} yields screen "X", version "1.0"
    // and every other field at its default. A key that is present but holds a value of another
    // type, including null, fails the cast and throws instead of falling back to the default.
    // Nested values must already be Maps, not JSONObjects, and colors must be plain Strings.
    constructor(source: Map<String, Any?>) : this(
        version = if (source.containsKey("version")) { source["version"] as String } else { "1.0" },
        screen = if (source.containsKey("screen")) { source["screen"] as String } else { "VINScanner" },
        localization = if (source.containsKey("localization")) { VinScannerScreenTextLocalization(source["localization"] as Map<String, Any>) } else { VinScannerScreenTextLocalization() },
        palette = if (source.containsKey("palette")) { Palette(source["palette"] as Map<String, Any?>) } else { Palette() },
        backgroundColor = if (source.containsKey("backgroundColor")) { GalleroColor(source["backgroundColor"] as String, false) } else { GalleroColor("?sbColorSurfaceLow", false) },
        cameraConfiguration = if (source.containsKey("cameraConfiguration")) { CameraConfiguration(source["cameraConfiguration"] as Map<String, Any?>) } else { CameraConfiguration(orientationLockMode = OrientationLockMode.PORTRAIT) },
        cameraPermission = if (source.containsKey("cameraPermission")) { CameraPermissionScreen(source["cameraPermission"] as Map<String, Any?>) } else { CameraPermissionScreen(StatusBarMode.DARK, GalleroColor("?sbColorSurface", false), GalleroColor("?sbColorOutline", false), IconStyle(true, GalleroColor("?sbColorOnSurface", false)), ButtonConfiguration(true, "?cameraPermissionEnableCameraButton", "?accessibilityDescriptionCameraPermissionEnableCameraButton", BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 0.0), ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false)), ButtonConfiguration(true, "?cameraPermissionCloseButton", "?accessibilityDescriptionCameraPermissionCloseButton", BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0), ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)), StyledText(text = "?cameraPermissionEnableCameraTitle", color = GalleroColor("?sbColorOnSurface", false)), StyledText(text = "?cameraPermissionEnableCameraExplanation", color = GalleroColor("?sbColorOnSurfaceVariant", false))) },
        topUserGuidance = if (source.containsKey("topUserGuidance")) { UserGuidanceConfiguration(source["topUserGuidance"] as Map<String, Any?>) } else { UserGuidanceConfiguration(title = StyledText(text = "?topUserGuidance")) },
        finderViewUserGuidance = if (source.containsKey("finderViewUserGuidance")) { UserGuidanceConfiguration(source["finderViewUserGuidance"] as Map<String, Any?>) } else { UserGuidanceConfiguration(title = StyledText(text = "?finderViewUserGuidance")) },
        topBar = if (source.containsKey("topBar")) { TopBarConfiguration(source["topBar"] as Map<String, Any?>) } else { TopBarConfiguration(StyledText(true, "?topBarTitle"), cancelButton = ButtonConfiguration(text = "?topBarCancelButton", accessibilityDescription = "?accessibilityDescriptionCancelButton", background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0), foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary", false)))) },
        topBarOpenIntroScreenButton = if (source.containsKey("topBarOpenIntroScreenButton")) { IconButton(source["topBarOpenIntroScreenButton"] as Map<String, Any?>) } else { IconButton(color = GalleroColor("?sbColorOnPrimary", false), accessibilityDescription = "?accessibilityDescriptionOpenIntroScreenButton") },
        introScreen = if (source.containsKey("introScreen")) { VinScannerIntroScreenConfiguration(source["introScreen"] as Map<String, Any>) } else { VinScannerIntroScreenConfiguration() },
        actionBar = if (source.containsKey("actionBar")) { ActionBarConfiguration(source["actionBar"] as Map<String, Any?>) } else { ActionBarConfiguration(flipCameraButton = RoundButton(false, "?accessibilityDescriptionFlipCameraButton", GalleroColor("?sbColorSurfaceHigh", false), GalleroColor("?sbColorOnPrimary", false), GalleroColor("?sbColorWarning", false), GalleroColor("#1C1B1F", false))) },
        viewFinder = if (source.containsKey("viewFinder")) { PermanentViewFinderConfiguration(source["viewFinder"] as Map<String, Any?>) } else { PermanentViewFinderConfiguration(style = FinderCorneredStyle(GalleroColor("?sbColorSurface", false), 2.0), aspectRatio = AspectRatio(5.0, 1.0), preferredHeight = 56.0) },

        scannerConfiguration = if (source.containsKey("scannerConfiguration")) { VinScannerConfiguration(source["scannerConfiguration"] as Map<String, Any?>) } else { VinScannerConfiguration() },
        shouldShowWordBoxes = if (source.containsKey("shouldShowWordBoxes")) { source["shouldShowWordBoxes"] as Boolean } else { true },
        wordBoxesFillColor = if (source.containsKey("wordBoxesFillColor")) { GalleroColor(source["wordBoxesFillColor"] as String, false) } else { GalleroColor("#33CCE54C", false) },
        wordBoxesLineColor = if (source.containsKey("wordBoxesLineColor")) { GalleroColor(source["wordBoxesLineColor"] as String, false) } else { GalleroColor("#33CCE599", false) },

        confirmationAlertDialogEnabled = if (source.containsKey("confirmationAlertDialogEnabled")) { source["confirmationAlertDialogEnabled"] as Boolean } else { false },
        confirmationAlertDialog = if (source.containsKey("confirmationAlertDialog")) { GalleroAlertDialog(source["confirmationAlertDialog"] as Map<String, Any?>) } else { GalleroAlertDialog(StyledText(text = "?vinConfirmationAlertTitle", color = GalleroColor("?sbColorOnSurface", false)), StyledText(color = GalleroColor("?sbColorOnSurfaceVariant", false)), GalleroColor("?sbColorSurface", false), GalleroColor("?sbColorModalOverlay", false), GalleroColor("?sbColorOutline", false), ButtonConfiguration(true, "?vinConfirmationAlertSubmitButton", "?accessibilityDescriptionConfirmationSubmitButton", BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0), ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)), cancelButton = ButtonConfiguration(true, "?vinConfirmationAlertCancelButton", "?accessibilityDescriptionConfirmationCancelButton", BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0), ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false))) },

        successOverlay = if (source.containsKey("successOverlay")) { ScanCompletionOverlay(source["successOverlay"] as Map<String, Any?>) } else { ScanCompletionOverlay() },
        sound = if (source.containsKey("sound")) { Sound(source["sound"] as Map<String, Any?>) } else { Sound() },
        vibration = if (source.containsKey("vibration")) { Vibration(source["vibration"] as Map<String, Any?>) } else { Vibration() },

        keepScreenOn = if (source.containsKey("keepScreenOn")) { source["keepScreenOn"] as Boolean } else { true },
    )

    // Delegates to the map constructor after toMap turns the JSON into a Map. The nested casts
    // there only succeed if toMap also produces Maps for nested objects. The same key and type
    // rules then apply, with missing keys taking their defaults.
    constructor(json: JSONObject) : this(toMap(json))

    // Builds a fresh JSONObject under exactly the keys the map constructor reads, so renaming a
    // key here without renaming it there breaks reading the output back. Nested settings receive
    // the caller's config, while the three color fields call toJson() without it. Strings and
    // booleans are stored directly.
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("version", version)
            put("screen", screen)
            // Passing config down lets each nested object apply the same serialization options as
            // the top level.
            put("localization", localization.toJson(config))
            put("palette", palette.toJson(config))
            // Colors are serialized with the no-argument toJson, so config has no effect on them.
            put("backgroundColor", backgroundColor.toJson())
            put("cameraConfiguration", cameraConfiguration.toJson(config))
            put("cameraPermission", cameraPermission.toJson(config))
            put("topUserGuidance", topUserGuidance.toJson(config))
            put("finderViewUserGuidance", finderViewUserGuidance.toJson(config))
            put("topBar", topBar.toJson(config))
            put("topBarOpenIntroScreenButton", topBarOpenIntroScreenButton.toJson(config))
            put("introScreen", introScreen.toJson(config))
            put("actionBar", actionBar.toJson(config))
            put("viewFinder", viewFinder.toJson(config))
            // Nested scanner settings are written as their own JSON object under
            // scannerConfiguration, and the map constructor reads that object back through
            // VinScannerConfiguration.
            put("scannerConfiguration", scannerConfiguration.toJson(config))
            // Booleans go in as JSON booleans, which is the form the map constructor's as Boolean
            // cast expects.
            put("shouldShowWordBoxes", shouldShowWordBoxes)
            put("wordBoxesFillColor", wordBoxesFillColor.toJson())
            put("wordBoxesLineColor", wordBoxesLineColor.toJson())
            // The enabled flag is kept separate from the dialog itself, so the dialog's settings
            // are written even when the flag is false.
            put("confirmationAlertDialogEnabled", confirmationAlertDialogEnabled)
            put("confirmationAlertDialog", confirmationAlertDialog.toJson(config))
            put("successOverlay", successOverlay.toJson(config))
            put("sound", sound.toJson(config))
            put("vibration", vibration.toJson(config))
            // keepScreenOn is the last key written, matching its position as the last field in the
            // primary constructor.
            put("keepScreenOn", keepScreenOn)
        }
    }

    // Produces a copy in which no nested settings object is shared with this one, so changing the
    // copy's nested fields through their vars does not change the original's. Each nested object
    // is replaced with the result of its own clone(). Each color is rebuilt as a new GalleroColor
    // from its value through the one-argument constructor. Strings and booleans are passed as they
    // are.
    fun clone(): VinScannerScreenConfiguration {
        // Named arguments are used here, so the order of this list does not need to follow the
        // primary constructor. A new field added to the class, however, must be added here, or the
        // copy silently gets its default.
        return VinScannerScreenConfiguration(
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
            keepScreenOn = keepScreenOn,
        )
    }

    // Holds the Parcelable creator and a static factory for a configuration with all defaults.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VinScannerScreenConfiguration> =
            object : Parcelable.Creator<VinScannerScreenConfiguration> {
                // Reads values strictly in the order writeToParcel wrote them and passes them
                // positionally to the primary constructor. Twenty-four values are read: two
                // strings, eighteen nested objects and three booleans encoded as ints.
                // localization and introScreen are read through their own CREATOR, because they
                // were written with writeToParcel directly and have no class-name header. Every
                // other nested object is read with readParcelable and this class's class loader,
                // and the !! makes a null entry throw.
                override fun createFromParcel(parcel: Parcel): VinScannerScreenConfiguration {
                    // Argument positions map to fields: the first two reads are version and
                    // screen, the third is localization, the next eight readParcelable calls cover
                    // palette through topBarOpenIntroScreenButton, and the twelfth argument is
                    // introScreen.
                    return VinScannerScreenConfiguration(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        VinScannerScreenTextLocalization.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        VinScannerIntroScreenConfiguration.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readInt() != 0,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readInt() != 0,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable(VinScannerScreenConfiguration::class.java.classLoader)!!,
                        parcel.readInt() != 0,
                    )
                }

                // Returns an array of the requested size with every slot null, as
                // Parcelable.Creator requires.
                override fun newArray(size: Int): Array<VinScannerScreenConfiguration?> = arrayOfNulls(size)
            }

        @JvmStatic
        fun default(): VinScannerScreenConfiguration = VinScannerScreenConfiguration()
    }

    // Zero marks that no special objects, such as file descriptors, are in the parceled contents.
    override fun describeContents(): Int = 0

    // The write order here is the contract that createFromParcel reads back by position.
    // Inserting, removing or reordering a write without the matching change there misaligns every
    // later value, which leads to wrong fields or exceptions while reading.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(screen)
        // Written without a class-name header, so the reader must call
        // VinScannerScreenTextLocalization.CREATOR directly rather than readParcelable.
        localization.writeToParcel(parcel, flags)
        // writeParcelable records the object's class name before its data, which is what lets
        // readParcelable with a class loader rebuild the right type.
        parcel.writeParcelable(palette, flags)
        parcel.writeParcelable(backgroundColor, flags)
        parcel.writeParcelable(cameraConfiguration, flags)
        parcel.writeParcelable(cameraPermission, flags)
        parcel.writeParcelable(topUserGuidance, flags)
        parcel.writeParcelable(finderViewUserGuidance, flags)
        parcel.writeParcelable(topBar, flags)
        parcel.writeParcelable(topBarOpenIntroScreenButton, flags)
        // Like localization, this is written without a class header and must be read back through
        // VinScannerIntroScreenConfiguration.CREATOR at the same position.
        introScreen.writeToParcel(parcel, flags)
        parcel.writeParcelable(actionBar, flags)
        parcel.writeParcelable(viewFinder, flags)
        parcel.writeParcelable(scannerConfiguration, flags)
        // Booleans are written as 1 or 0, which the reader decodes with != 0.
        parcel.writeInt(if (shouldShowWordBoxes) 1 else 0)
        parcel.writeParcelable(wordBoxesFillColor, flags)
        parcel.writeParcelable(wordBoxesLineColor, flags)
        // The dialog's enabled flag is written ahead of the dialog object, matching the read
        // order.
        parcel.writeInt(if (confirmationAlertDialogEnabled) 1 else 0)
        parcel.writeParcelable(confirmationAlertDialog, flags)
        parcel.writeParcelable(successOverlay, flags)
        parcel.writeParcelable(sound, flags)
        parcel.writeParcelable(vibration, flags)
        // keepScreenOn is written last, and the final readInt in createFromParcel depends on this
        // position.
        parcel.writeInt(if (keepScreenOn) 1 else 0)
    }

}
