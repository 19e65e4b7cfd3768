/*
 * Holds every setting of a check-scanning screen in one mutable data class and converts it between
 * three forms: an Android Parcel, a string-keyed map (or a JSONObject turned into one), and a
 * JSONObject. writeToParcel and the private Parcel constructor are a pair, and they must write and
 * read the same fields in the same order. The map constructor and toJson use the same key names,
 * which come from the property names, so a toJson result passed back through the JSONObject
 * constructor is read under the same keys. Each nested setting handles its own parcel, map, toJson
 * and clone work. clone makes an independent copy by cloning each nested setting, and default()
 * and CREATOR are the static entry points.
 */
package io.gallero.sdk.ui_v2.check.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.check.CheckScannerConfiguration
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration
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
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.StatusBarMode
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.TopBarConfiguration
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration
import io.gallero.sdk.ui_v2.common.Vibration
import org.json.JSONException
import org.json.JSONObject

/**
 * Configuration for Check Scanner Screen.
 */
data class CheckScannerScreenConfiguration(
    val version: String = "1.0",
    val screen: String = "CheckScanner",
    var localization: CheckScannerScreenTextLocalization = CheckScannerScreenTextLocalization(),
    var palette: Palette = Palette(),
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurfaceLow", false),
    var cameraConfiguration: CameraConfiguration = CameraConfiguration(
        orientationLockMode = OrientationLockMode.PORTRAIT
    ),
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
        StyledText(
            text = "?cameraPermissionEnableCameraExplanation",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        )
    ),
    var topUserGuidance: UserGuidanceConfiguration = UserGuidanceConfiguration(
        title = StyledText(text = "?topUserGuidance")
    ),
    var scanStatusUserGuidance: CheckScannerGuidanceConfiguration = CheckScannerGuidanceConfiguration(),
    var topBar: TopBarConfiguration = TopBarConfiguration(
        title = StyledText(
            visible = true,
            text = "?topBarTitle"
        ),
        cancelButton = ButtonConfiguration(
            text = "?topBarCancelButton",
            accessibilityDescription = "?accessibilityDescriptionCancelButton",
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("#00000000", false),
                0.0
            ),
            foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary", false))
        )
    ),
    var topBarOpenIntroScreenButton: IconButton = IconButton(
        color = GalleroColor("?sbColorOnPrimary", false),
        accessibilityDescription = "?accessibilityDescriptionOpenIntroScreenButton"
    ),
    var introScreen: CheckScannerIntroScreenConfiguration = CheckScannerIntroScreenConfiguration(),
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
        style = FinderCorneredStyle(GalleroColor("?sbColorSurface", false), 2.0),
        aspectRatio = AspectRatio(2.14, 1.0),
        minimumInsets = EdgeInsets(24.0, 24.0, 24.0, 24.0)
    ),
    var scannerConfiguration: CheckScannerConfiguration = CheckScannerConfiguration(),
    var captureHighResolutionImage: Boolean = false,
    var exampleOverlayVisible: Boolean = true,
    var scanningProgress: CheckScanningProgressConfiguration = CheckScanningProgressConfiguration(),
    var noCheckFoundTimeout: Int = 5000,
    var accumulationTimeout: Int = 3000,
    var successOverlay: ScanCompletionOverlay = ScanCompletionOverlay(),
    var noCheckDetectedAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        StyledText(text = "?checkNoCheckDetectedAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
        StyledText(
            text = "?checkNoCheckDetectedAlertSubtitle",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
        GalleroColor("?sbColorSurface", false),
        GalleroColor("?sbColorModalOverlay", false),
        GalleroColor("?sbColorOutline", false),
        ButtonConfiguration(
            true,
            "?checkAlertRetryButton",
            "?accessibilityDescriptionRetryButton",
            BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
        ),
        cancelButton = ButtonConfiguration(
            true,
            "?checkAlertCloseScannerButton",
            "?accessibilityDescriptionCloseScannerButton",
            BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
        )
    ),
    var imageNotGoodAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        StyledText(text = "?checkImageNotGoodAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
        StyledText(
            text = "?checkImageNotGoodAlertSubtitle",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
        GalleroColor("?sbColorSurface", false),
        GalleroColor("?sbColorModalOverlay", false),
        GalleroColor("?sbColorOutline", false),
        ButtonConfiguration(
            true,
            "?checkAlertRetryButton",
            "?accessibilityDescriptionRetryButton",
            BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
        ),
        cancelButton = ButtonConfiguration(
            true,
            "?checkAlertCloseScannerButton",
            "?accessibilityDescriptionCloseScannerButton",
            BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
        )
    ),
    var sound: Sound = Sound(),
    var vibration: Vibration = Vibration(),
    var keepScreenOn: Boolean = true,
) : Parcelable {

    // Returns 0, so no contents flags, such as one for a file descriptor, are reported for this
    // parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the fields in declaration order. The private Parcel constructor reads them back by
    // position, so any added, removed or reordered write needs the same change there. Otherwise
    // every later field is read from the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // version and screen come first in the parcel and are read back with readString()!!, so
        // both must be present at these two positions.
        dest.writeString(version)
        dest.writeString(screen)
        // localization is written inline through its own writeToParcel, without the class header
        // that writeParcelable adds. The reader must therefore call
        // CheckScannerScreenTextLocalization.CREATOR directly rather than readParcelable.
        localization.writeToParcel(dest, flags)
        // writeParcelable records the class name before the contents, and readParcelable uses that
        // name, with the class loader it is given, to pick the creator.
        dest.writeParcelable(palette, flags)
        dest.writeParcelable(backgroundColor, flags)
        dest.writeParcelable(cameraConfiguration, flags)
        dest.writeParcelable(cameraPermission, flags)
        dest.writeParcelable(topUserGuidance, flags)
        // Written inline like localization and read back by
        // CheckScannerGuidanceConfiguration.CREATOR.
        scanStatusUserGuidance.writeToParcel(dest, flags)
        dest.writeParcelable(topBar, flags)
        dest.writeParcelable(topBarOpenIntroScreenButton, flags)
        // Written inline and read back by CheckScannerIntroScreenConfiguration.CREATOR.
        introScreen.writeToParcel(dest, flags)
        dest.writeParcelable(actionBar, flags)
        dest.writeParcelable(viewFinder, flags)
        dest.writeParcelable(scannerConfiguration, flags)
        // A Parcel stores booleans here as ints, true as 1 and false as 0, and the reader treats
        // any nonzero value as true.
        dest.writeInt(if (captureHighResolutionImage) 1 else 0)
        dest.writeInt(if (exampleOverlayVisible) 1 else 0)
        // Written inline, and the reader gets its creator through
        // kotlinx.parcelize.parcelableCreator for CheckScanningProgressConfiguration.
        scanningProgress.writeToParcel(dest, flags)
        // Both timeouts are written as plain ints with no range check, so zero or negative values
        // pass through unchanged.
        dest.writeInt(noCheckFoundTimeout)
        dest.writeInt(accumulationTimeout)
        dest.writeParcelable(successOverlay, flags)
        // The two alert dialogs have the same type and are told apart only by their position.
        // Swapping this line with the next compiles fine but swaps the two dialogs after a round
        // trip.
        dest.writeParcelable(noCheckDetectedAlertDialog, flags)
        dest.writeParcelable(imageNotGoodAlertDialog, flags)
        dest.writeParcelable(sound, flags)
        dest.writeParcelable(vibration, flags)
        // This is the last field, and it must match the reader's final readInt.
        dest.writeInt(if (keepScreenOn) 1 else 0)
    }

    // Rebuilds an instance from a Parcel written by writeToParcel, reading each field in the same
    // order. The !! on readString and readParcelable turns a null read into a
    // NullPointerException. A parcel with a different field layout therefore either fails there or
    // produces shifted values. This class's class loader is passed so that readParcelable can find
    // the creators of the nested classes.
    private constructor(source: Parcel) : this(
        version = source.readString()!!,
        screen = source.readString()!!,
        localization = CheckScannerScreenTextLocalization.CREATOR.createFromParcel(source),
        palette = source.readParcelable<Palette>(CheckScannerScreenConfiguration::class.java.classLoader)!!,
        backgroundColor = source.readParcelable<GalleroColor>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        cameraConfiguration = source.readParcelable<CameraConfiguration>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        cameraPermission = source.readParcelable<CameraPermissionScreen>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        topUserGuidance = source.readParcelable<UserGuidanceConfiguration>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        scanStatusUserGuidance = CheckScannerGuidanceConfiguration.CREATOR.createFromParcel(source),
        topBar = source.readParcelable<TopBarConfiguration>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        topBarOpenIntroScreenButton = source.readParcelable<IconButton>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        introScreen = CheckScannerIntroScreenConfiguration.CREATOR.createFromParcel(source),
        actionBar = source.readParcelable<ActionBarConfiguration>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        viewFinder = source.readParcelable<PermanentViewFinderConfiguration>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        scannerConfiguration = source.readParcelable<CheckScannerConfiguration>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        captureHighResolutionImage = source.readInt() != 0,
        exampleOverlayVisible = source.readInt() != 0,
        scanningProgress = kotlinx.parcelize.parcelableCreator<CheckScanningProgressConfiguration>().createFromParcel(source),
        noCheckFoundTimeout = source.readInt(),
        accumulationTimeout = source.readInt(),
        successOverlay = source.readParcelable<ScanCompletionOverlay>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        noCheckDetectedAlertDialog = source.readParcelable<GalleroAlertDialog>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        imageNotGoodAlertDialog = source.readParcelable<GalleroAlertDialog>(
            CheckScannerScreenConfiguration::class.java.classLoader
        )!!,
        sound = source.readParcelable<Sound>(CheckScannerScreenConfiguration::class.java.classLoader)!!,
        vibration = source.readParcelable<Vibration>(CheckScannerScreenConfiguration::class.java.classLoader)!!,
        keepScreenOn = source.readInt() != 0,
    )

    // Builds a configuration from a string-keyed map. For each field, a present key is cast to the
    // expected type and a missing key falls back to a default. A key that is present but holds
    // null, or a value of another type, makes the cast throw instead of falling back. The fallback
    // values repeat the primary constructor's defaults word for word, so a default changed in one
    // place and not the other makes a map-built configuration differ from default(). The
    // suppression covers the unchecked casts to Map<String, Any?>.
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        version = if (source.containsKey("version")) source["version"] as String else "1.0",
        screen = if (source.containsKey("screen")) source["screen"] as String else "CheckScanner",
        localization = if (source.containsKey("localization")) {
            // Nested settings are parsed by the nested type's own map constructor, which decides
            // its own keys and defaults.
            CheckScannerScreenTextLocalization(source["localization"] as Map<String, Any?>)
        } else {
            CheckScannerScreenTextLocalization()
        },
        palette = if (source.containsKey("palette")) {
            Palette(source["palette"] as Map<String, Any?>)
        } else {
            Palette()
        },
        backgroundColor = if (source.containsKey("backgroundColor")) {
            // The color comes in as a single string, not a map, and is wrapped with false as the
            // second argument, the same as the default.
            GalleroColor(source["backgroundColor"] as String, false)
        } else {
            GalleroColor("?sbColorSurfaceLow", false)
        },
        cameraConfiguration = if (source.containsKey("cameraConfiguration")) {
            CameraConfiguration(source["cameraConfiguration"] as Map<String, Any?>)
        } else {
            // Without the key, the orientation is locked to portrait, as in the primary default,
            // and the other CameraConfiguration fields use that type's own defaults.
            CameraConfiguration(orientationLockMode = OrientationLockMode.PORTRAIT)
        },
        cameraPermission = if (source.containsKey("cameraPermission")) {
            CameraPermissionScreen(source["cameraPermission"] as Map<String, Any?>)
        } else {
            // This fallback permission screen repeats the primary constructor's default field by
            // field, including both buttons and both texts.
            CameraPermissionScreen(
                StatusBarMode.DARK,
                GalleroColor("?sbColorSurface", false),
                GalleroColor("?sbColorOutline", false),
                IconStyle(true, GalleroColor("?sbColorOnSurface", false)),
                ButtonConfiguration(
                    true,
                    "?cameraPermissionEnableCameraButton",
                    "?accessibilityDescriptionCameraPermissionEnableCameraButton",
                    BackgroundStyle(
                        GalleroColor("?sbColorPrimary", false),
                        GalleroColor("?sbColorPrimary", false),
                        0.0
                    ),
                    ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false)
                ),
                ButtonConfiguration(
                    true,
                    "?cameraPermissionCloseButton",
                    "?accessibilityDescriptionCameraPermissionCloseButton",
                    BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
                    ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
                ),
                StyledText(
                    text = "?cameraPermissionEnableCameraTitle",
                    color = GalleroColor("?sbColorOnSurface", false)
                ),
                StyledText(
                    text = "?cameraPermissionEnableCameraExplanation",
                    color = GalleroColor("?sbColorOnSurfaceVariant", false)
                )
            )
        },
        topUserGuidance = if (source.containsKey("topUserGuidance")) {
            UserGuidanceConfiguration(source["topUserGuidance"] as Map<String, Any?>)
        } else {
            // A configuration built from an empty map still has a top guidance title, with the
            // same text string as the primary default.
            UserGuidanceConfiguration(title = StyledText(text = "?topUserGuidance"))
        },
        scanStatusUserGuidance = if (source.containsKey("scanStatusUserGuidance")) {
            CheckScannerGuidanceConfiguration(source["scanStatusUserGuidance"] as Map<String, Any?>)
        } else {
            CheckScannerGuidanceConfiguration()
        },
        topBar = if (source.containsKey("topBar")) {
            TopBarConfiguration(source["topBar"] as Map<String, Any?>)
        } else {
            // Only the title and the cancel button are set here, and the other TopBarConfiguration
            // fields take that type's defaults.
            TopBarConfiguration(
                title = StyledText(
                    visible = true,
                    text = "?topBarTitle"
                ),
                cancelButton = ButtonConfiguration(
                    text = "?topBarCancelButton",
                    accessibilityDescription = "?accessibilityDescriptionCancelButton",
                    background = BackgroundStyle(
                        GalleroColor("#00000000", false),
                        GalleroColor("#00000000", false),
                        0.0
                    ),
                    foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary", false))
                )
            )
        },
        topBarOpenIntroScreenButton = if (source.containsKey("topBarOpenIntroScreenButton")) {
            IconButton(source["topBarOpenIntroScreenButton"] as Map<String, Any?>)
        } else {
            // Only the color and the accessibility description are set, and the other IconButton
            // fields take that type's defaults.
            IconButton(
                color = GalleroColor("?sbColorOnPrimary", false),
                accessibilityDescription = "?accessibilityDescriptionOpenIntroScreenButton"
            )
        },
        introScreen = if (source.containsKey("introScreen")) {
            CheckScannerIntroScreenConfiguration(source["introScreen"] as Map<String, Any?>)
        } else {
            CheckScannerIntroScreenConfiguration()
        },
        actionBar = if (source.containsKey("actionBar")) {
            ActionBarConfiguration(source["actionBar"] as Map<String, Any?>)
        } else {
            // The flip camera button is given explicitly, with false as its first argument, and
            // every other ActionBarConfiguration field falls back to that type's defaults.
            ActionBarConfiguration(
                flipCameraButton = RoundButton(
                    false,
                    "?accessibilityDescriptionFlipCameraButton",
                    GalleroColor("?sbColorSurfaceHigh", false),
                    GalleroColor("?sbColorOnPrimary", false),
                    GalleroColor("?sbColorWarning", false),
                    GalleroColor("#1C1B1F", false)
                )
            )
        },
        viewFinder = if (source.containsKey("viewFinder")) {
            PermanentViewFinderConfiguration(source["viewFinder"] as Map<String, Any?>)
        } else {
            // The style, the aspect ratio of 2.14 to 1.0 and the equal insets of 24 on all four
            // sides repeat the primary constructor's viewfinder default.
            PermanentViewFinderConfiguration(
                style = FinderCorneredStyle(GalleroColor("?sbColorSurface", false), 2.0),
                aspectRatio = AspectRatio(2.14, 1.0),
                minimumInsets = EdgeInsets(24.0, 24.0, 24.0, 24.0)
            )
        },
        scannerConfiguration = if (source.containsKey("scannerConfiguration")) {
            // Everything inside scannerConfiguration is parsed by CheckScannerConfiguration's own
            // map constructor.
            CheckScannerConfiguration(source["scannerConfiguration"] as Map<String, Any?>)
        } else {
            CheckScannerConfiguration()
        },
        captureHighResolutionImage = if (source.containsKey("captureHighResolutionImage")) {
            // The value must be an actual Boolean. A string such as "true" or the number 1 makes
            // the cast throw a ClassCastException rather than falling back to false.
            source["captureHighResolutionImage"] as Boolean
        } else {
            false
        },
        exampleOverlayVisible = if (source.containsKey("exampleOverlayVisible")) {
            // Defaults to true, unlike captureHighResolutionImage just above, which defaults to
            // false.
            source["exampleOverlayVisible"] as Boolean
        } else {
            true
        },
        scanningProgress = if (source.containsKey("scanningProgress")) {
            // The map form goes through this type's map constructor, while its parcel creator
            // comes from kotlinx.parcelize.
            CheckScanningProgressConfiguration(source["scanningProgress"] as Map<String, Any?>)
        } else {
            CheckScanningProgressConfiguration()
        },
        noCheckFoundTimeout = if (source.containsKey("noCheckFoundTimeout")) {
            (source["noCheckFoundTimeout"] as Number).toInt()
        } else {
            // The branch above accepts any Number and converts it with toInt, which truncates. For
            // example, 4999.9 becomes 4999, and a Long of 5000 becomes 5000.
            5000
        },
        accumulationTimeout = if (source.containsKey("accumulationTimeout")) {
            (source["accumulationTimeout"] as Number).toInt()
        } else {
            // Uses the same Number conversion as noCheckFoundTimeout. A Long outside the Int range
            // keeps only its low 32 bits under toInt, and a Double outside that range is clamped
            // to the nearest Int limit.
            3000
        },
        successOverlay = if (source.containsKey("successOverlay")) {
            ScanCompletionOverlay(source["successOverlay"] as Map<String, Any?>)
        } else {
            // Without the key, every overlay setting comes from ScanCompletionOverlay's own
            // defaults.
            ScanCompletionOverlay()
        },
        noCheckDetectedAlertDialog = if (source.containsKey("noCheckDetectedAlertDialog")) {
            GalleroAlertDialog(source["noCheckDetectedAlertDialog"] as Map<String, Any?>)
        } else {
            // The two alert dialog fallbacks use the same colors and buttons and differ only in
            // their title and subtitle strings.
            GalleroAlertDialog(
                StyledText(
                    text = "?checkNoCheckDetectedAlertTitle",
                    color = GalleroColor("?sbColorOnSurface", false)
                ),
                StyledText(
                    text = "?checkNoCheckDetectedAlertSubtitle",
                    color = GalleroColor("?sbColorOnSurfaceVariant", false)
                ),
                GalleroColor("?sbColorSurface", false),
                GalleroColor("?sbColorModalOverlay", false),
                GalleroColor("?sbColorOutline", false),
                ButtonConfiguration(
                    true,
                    "?checkAlertRetryButton",
                    "?accessibilityDescriptionRetryButton",
                    BackgroundStyle(
                        GalleroColor("?sbColorPrimary", false),
                        GalleroColor("?sbColorPrimary", false),
                        1.0
                    ),
                    ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
                ),
                cancelButton = ButtonConfiguration(
                    true,
                    "?checkAlertCloseScannerButton",
                    "?accessibilityDescriptionCloseScannerButton",
                    BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                    ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
                )
            )
        },
        imageNotGoodAlertDialog = if (source.containsKey("imageNotGoodAlertDialog")) {
            GalleroAlertDialog(source["imageNotGoodAlertDialog"] as Map<String, Any?>)
        } else {
            // Mirrors the fallback for noCheckDetectedAlertDialog. A styling edit here does not
            // carry over to that fallback or to the two dialog defaults in the primary
            // constructor.
            GalleroAlertDialog(
                StyledText(
                    text = "?checkImageNotGoodAlertTitle",
                    color = GalleroColor("?sbColorOnSurface", false)
                ),
                StyledText(
                    text = "?checkImageNotGoodAlertSubtitle",
                    color = GalleroColor("?sbColorOnSurfaceVariant", false)
                ),
                GalleroColor("?sbColorSurface", false),
                GalleroColor("?sbColorModalOverlay", false),
                GalleroColor("?sbColorOutline", false),
                ButtonConfiguration(
                    true,
                    "?checkAlertRetryButton",
                    "?accessibilityDescriptionRetryButton",
                    BackgroundStyle(
                        GalleroColor("?sbColorPrimary", false),
                        GalleroColor("?sbColorPrimary", false),
                        1.0
                    ),
                    ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
                ),
                cancelButton = ButtonConfiguration(
                    true,
                    "?checkAlertCloseScannerButton",
                    "?accessibilityDescriptionCloseScannerButton",
                    BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                    ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
                )
            )
        },
        sound = if (source.containsKey("sound")) Sound(source["sound"] as Map<String, Any?>) else Sound(),
        vibration = if (source.containsKey("vibration")) {
            // Vibration, like Sound just above, is read from a nested map, or uses its no-argument
            // defaults when the key is missing.
            Vibration(source["vibration"] as Map<String, Any?>)
        } else {
            Vibration()
        },
        keepScreenOn = if (source.containsKey("keepScreenOn")) source["keepScreenOn"] as Boolean else true,
    )

    // Converts the JSON object with toMap and hands the result to the map constructor, which then
    // applies its defaults and casts key by key. JSONException is declared for that conversion.
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    // Writes every field under its property name, taken from a property reference. Renaming a
    // property therefore renames its JSON key, but not the string literal the map constructor
    // looks up, so the value would be lost on reading. The config argument is passed down
    // unchanged to each nested toJson that takes it.
    @Throws(JSONException::class)
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject {
        val json = JSONObject()
        json.put(::version.name, version)
        json.put(::screen.name, screen)
        json.put(::localization.name, localization.toJson(config))
        json.put(::palette.name, palette.toJson(config))
        // backgroundColor is the only nested value serialized without config.
        json.put(::backgroundColor.name, backgroundColor.toJson())
        json.put(::cameraConfiguration.name, cameraConfiguration.toJson(config))
        json.put(::cameraPermission.name, cameraPermission.toJson(config))
        json.put(::topUserGuidance.name, topUserGuidance.toJson(config))
        json.put(::scanStatusUserGuidance.name, scanStatusUserGuidance.toJson(config))
        json.put(::topBar.name, topBar.toJson(config))
        json.put(::topBarOpenIntroScreenButton.name, topBarOpenIntroScreenButton.toJson(config))
        json.put(::introScreen.name, introScreen.toJson(config))
        json.put(::actionBar.name, actionBar.toJson(config))
        json.put(::viewFinder.name, viewFinder.toJson(config))
        json.put(::scannerConfiguration.name, scannerConfiguration.toJson(config))
        // Booleans and ints are put directly as primitive JSON values, not as nested objects.
        json.put(::captureHighResolutionImage.name, captureHighResolutionImage)
        json.put(::exampleOverlayVisible.name, exampleOverlayVisible)
        json.put(::scanningProgress.name, scanningProgress.toJson(config))
        json.put(::noCheckFoundTimeout.name, noCheckFoundTimeout)
        json.put(::accumulationTimeout.name, accumulationTimeout)
        json.put(::successOverlay.name, successOverlay.toJson(config))
        json.put(::noCheckDetectedAlertDialog.name, noCheckDetectedAlertDialog.toJson(config))
        json.put(::imageNotGoodAlertDialog.name, imageNotGoodAlertDialog.toJson(config))
        json.put(::sound.name, sound.toJson(config))
        json.put(::vibration.name, vibration.toJson(config))
        json.put(::keepScreenOn.name, keepScreenOn)
        // The returned object is new on each call, and nested values are whatever each nested
        // toJson produced.
        return json
    }

    /**
     * @return Deep copy of this configuration.
     */
    fun clone(): CheckScannerScreenConfiguration {
        // Passes arguments by position, so their order must follow the primary constructor's
        // parameter order. Mixing up two neighbors of the same type, such as the two timeouts or
        // the two alert dialogs, compiles but swaps their values. Strings, booleans and ints are
        // immutable and passed as they are, and each nested setting is cloned. backgroundColor is
        // rebuilt from its value with the one-argument GalleroColor constructor.
        return CheckScannerScreenConfiguration(
            version,
            screen,
            localization.clone(),
            palette.clone(),
            GalleroColor(backgroundColor.value),
            cameraConfiguration.clone(),
            cameraPermission.clone(),
            topUserGuidance.clone(),
            scanStatusUserGuidance.clone(),
            topBar.clone(),
            topBarOpenIntroScreenButton.clone(),
            introScreen.clone(),
            actionBar.clone(),
            viewFinder.clone(),
            scannerConfiguration.clone(),
            captureHighResolutionImage,
            exampleOverlayVisible,
            scanningProgress.clone(),
            noCheckFoundTimeout,
            accumulationTimeout,
            successOverlay.clone(),
            noCheckDetectedAlertDialog.clone(),
            imageNotGoodAlertDialog.clone(),
            sound.clone(),
            vibration.clone(),
            keepScreenOn
        )
    }

    // Holds the static entry points used from Java and by the Android Parcel machinery.
    companion object {
        /**
         * @return Default configuration.
         */
        @JvmStatic
        fun default(): CheckScannerScreenConfiguration = CheckScannerScreenConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<CheckScannerScreenConfiguration> =
            object : Parcelable.Creator<CheckScannerScreenConfiguration> {
                // Calls the private Parcel constructor, which cannot be reached from outside the
                // class.
                override fun createFromParcel(source: Parcel) =
                    CheckScannerScreenConfiguration(source)

                // Returns an array of nulls of the requested size, used when a Parcel reads arrays
                // of this type.
                override fun newArray(size: Int) = arrayOfNulls<CheckScannerScreenConfiguration>(size)
            }
    }
}
