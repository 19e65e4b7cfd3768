/*
 * Holds every setting for the credit card scanner screen as one mutable, parcelable value and
 * converts it to and from loosely typed maps and JSON. Values come from the primary constructor's
 * defaults, from the map constructor (which the JSON constructor feeds after toMap), or from the
 * mutable properties after construction. toJson writes them back under the same keys the map
 * constructor reads, so a toJson result passed to the JSON constructor rebuilds the same set of
 * fields. Nested sections handle themselves: each nested type parses its own sub-map, serializes
 * itself with the shared ToJsonConfiguration and clones itself. @Parcelize generates the parcel
 * code from the primary constructor, so every property type listed there has to be parcelable, and
 * the data-class equals and hashCode also cover the var properties, so mutating an instance
 * changes its hash.
 */
package io.gallero.sdk.ui_v2.creditcard.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.creditcard.CreditCardScannerConfiguration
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
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Complete credit card scanner configuration.
 * Controls behavior and visual appearance of the credit card scanner screen.
 */
@Parcelize
data class CreditCardScannerScreenConfiguration(
    val version: String = "1.0",
    val screen: String = "CreditCardScanner",
    var localization: CreditCardScannerScreenTextLocalization = CreditCardScannerScreenTextLocalization(),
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
        StyledText(
            text = "?cameraPermissionEnableCameraTitle",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        StyledText(
            text = "?cameraPermissionEnableCameraExplanation",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        )
    ),
    var topUserGuidance: UserGuidanceConfiguration = UserGuidanceConfiguration(
        title = StyledText(text = "?topUserGuidance")
    ),
    var scanStatusUserGuidance: CreditCardScanGuidanceConfiguration = CreditCardScanGuidanceConfiguration(),
    var topBar: TopBarConfiguration = TopBarConfiguration(
        title = StyledText(true, "?topBarTitle"),
        cancelButton = ButtonConfiguration(
            text = "?topBarCancelButton",
            accessibilityDescription = "?accessibilityDescriptionCancelButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
            foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary", false))
        )
    ),
    var topBarOpenIntroScreenButton: IconButton = IconButton(
        color = GalleroColor("?sbColorOnPrimary", false),
        accessibilityDescription = "?accessibilityDescriptionOpenIntroScreenButton"
    ),
    var introScreen: CreditCardScannerIntroScreenConfiguration = CreditCardScannerIntroScreenConfiguration(),
    var actionBar: ActionBarConfiguration = ActionBarConfiguration(
        flipCameraButton = RoundButton(
            visible = false,
            accessibilityDescription = "?accessibilityDescriptionFlipCameraButton",
            backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
            foregroundColor = GalleroColor("?sbColorOnPrimary", false),
            activeBackgroundColor = GalleroColor("?sbColorWarning", false),
            activeForegroundColor = GalleroColor("#1C1B1F", false),
        )
    ),

    var viewFinder: PermanentViewFinderConfiguration = PermanentViewFinderConfiguration(
        style = FinderCorneredStyle(
            strokeColor = GalleroColor("?sbColorSurface", false),
            strokeWidth = 2.0,
        ),
        aspectRatio = AspectRatio(width = 1.586, height = 1.0),
        minimumInsets = EdgeInsets(24.0, 24.0, 24.0, 24.0),
    ),

    var scannerConfiguration: CreditCardScannerConfiguration = CreditCardScannerConfiguration(),
    var exampleOverlayVisible: Boolean = true,

    var scanningProgress: CreditCardScanningProgressConfiguration = CreditCardScanningProgressConfiguration(),

    var scanIncompleteDataTimeout: Int = 3000,

    var successOverlay: ScanCompletionOverlay = ScanCompletionOverlay(),
    var incompleteDataOverlay: ScanCompletionOverlay = ScanCompletionOverlay(
        message = StyledText(text = "?completionOverlayIncompleteDataMessage")
    ),
    var sound: Sound = Sound(),
    var vibration: Vibration = Vibration(),
    var keepScreenOn: Boolean = true
    ): Parcelable {

    // Builds a configuration from a map, checking each key on its own, so keys may be missing in
    // any mix and unknown keys are ignored. Missing keys fall back to defaults written out again
    // here; these must match the primary constructor's defaults, or a map-built instance differs
    // from default(). A key that is present but holds null or another type fails its cast and
    // throws instead of falling back: {"keepScreenOn": null} throws, while leaving keepScreenOn
    // out gives true. Nested sections must be Map values, not JSONObject. The fallbacks for
    // actionBar and viewFinder pass arguments by position, so they must follow the parameter order
    // of the named defaults above.
    constructor(source: Map<String, Any?>) : this(
        version = if (source.containsKey("version")) source["version"] as String else "1.0",
        screen = if (source.containsKey("screen")) source["screen"] as String else "CreditCardScanner",
        localization = if (source.containsKey("localization")) CreditCardScannerScreenTextLocalization(source["localization"] as Map<String, Any?>) else CreditCardScannerScreenTextLocalization(),
        palette = if (source.containsKey("palette")) Palette(source["palette"] as Map<String, Any?>) else Palette(),
        backgroundColor = if (source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("?sbColorSurfaceLow", false),
        cameraConfiguration = if (source.containsKey("cameraConfiguration")) CameraConfiguration(source["cameraConfiguration"] as Map<String, Any?>) else CameraConfiguration(
            orientationLockMode = OrientationLockMode.PORTRAIT),
        cameraPermission = if (source.containsKey("cameraPermission")) CameraPermissionScreen(source["cameraPermission"] as Map<String, Any?>) else CameraPermissionScreen(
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
            StyledText(
                text = "?cameraPermissionEnableCameraTitle",
                color = GalleroColor("?sbColorOnSurface", false)
            ),
            StyledText(
                text = "?cameraPermissionEnableCameraExplanation",
                color = GalleroColor("?sbColorOnSurfaceVariant", false)
            )
        ),
        topUserGuidance = if (source.containsKey("topUserGuidance")) UserGuidanceConfiguration(source["topUserGuidance"] as Map<String, Any?>) else UserGuidanceConfiguration(title = StyledText(text = "?topUserGuidance")),
        scanStatusUserGuidance = if (source.containsKey("scanStatusUserGuidance")) CreditCardScanGuidanceConfiguration(source["scanStatusUserGuidance"] as Map<String, Any?>) else CreditCardScanGuidanceConfiguration(),
        topBar = if (source.containsKey("topBar")) TopBarConfiguration(source["topBar"] as Map<String, Any?>) else TopBarConfiguration(
            StyledText(true, "?topBarTitle"),
            cancelButton = ButtonConfiguration(
                text = "?topBarCancelButton",
                accessibilityDescription = "?accessibilityDescriptionCancelButton",
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
                foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary", false))
            )
        ),
        topBarOpenIntroScreenButton = if (source.containsKey("topBarOpenIntroScreenButton")) IconButton(source["topBarOpenIntroScreenButton"] as Map<String, Any?>) else IconButton(
            color = GalleroColor("?sbColorOnPrimary", false),
            accessibilityDescription = "?accessibilityDescriptionOpenIntroScreenButton"
        ),
        introScreen = if (source.containsKey("introScreen")) CreditCardScannerIntroScreenConfiguration(source["introScreen"] as Map<String, Any?>) else CreditCardScannerIntroScreenConfiguration(),
        actionBar = if (source.containsKey("actionBar")) ActionBarConfiguration(source["actionBar"] as Map<String, Any?>) else ActionBarConfiguration(
            flipCameraButton = RoundButton(
                false,
                "?accessibilityDescriptionFlipCameraButton",
                GalleroColor("?sbColorSurfaceHigh", false),
                GalleroColor("?sbColorOnPrimary", false),
                GalleroColor("?sbColorWarning", false),
                GalleroColor("#1C1B1F", false),
            )
        ),
        viewFinder = if (source.containsKey("viewFinder")) PermanentViewFinderConfiguration(source["viewFinder"] as Map<String, Any?>) else PermanentViewFinderConfiguration(
            style = FinderCorneredStyle(
                GalleroColor("?sbColorSurface", false),
                2.0
            ),
            aspectRatio = AspectRatio(1.586, 1.0),
            minimumInsets = EdgeInsets(24.0, 24.0, 24.0, 24.0)
        ),
        scannerConfiguration = if (source.containsKey("scannerConfiguration")) CreditCardScannerConfiguration(source["scannerConfiguration"] as Map<String, Any?>) else CreditCardScannerConfiguration(),
        exampleOverlayVisible = if (source.containsKey("exampleOverlayVisible")) source["exampleOverlayVisible"] as Boolean else true,
        scanningProgress = if (source.containsKey("scanningProgress")) CreditCardScanningProgressConfiguration(source["scanningProgress"] as Map<String, Any?>) else CreditCardScanningProgressConfiguration(),
        scanIncompleteDataTimeout = if (source.containsKey("scanIncompleteDataTimeout")) (source["scanIncompleteDataTimeout"] as Number).toInt() else 3000,
        successOverlay = if (source.containsKey("successOverlay")) ScanCompletionOverlay(source["successOverlay"] as Map<String, Any?>) else ScanCompletionOverlay(),
        incompleteDataOverlay = if (source.containsKey("incompleteDataOverlay")) ScanCompletionOverlay(source["incompleteDataOverlay"] as Map<String, Any?>) else ScanCompletionOverlay(
            message = StyledText(text = "?completionOverlayIncompleteDataMessage")
        ),
        sound = if (source.containsKey("sound")) Sound(source["sound"] as Map<String, Any?>) else Sound(),
        vibration = if (source.containsKey("vibration")) Vibration(source["vibration"] as Map<String, Any?>) else Vibration(),
        keepScreenOn = if (source.containsKey("keepScreenOn")) source["keepScreenOn"] as Boolean else true,
    )

    // Does no parsing itself: it converts the JSONObject with toMap and hands the result to the
    // map constructor, so the same key lookups, defaults and cast failures apply, and any
    // JSONException raised during the conversion reaches the caller.
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    // Only a factory lives here; there is no shared instance and no cached state.
    companion object {
        // Marked @JvmStatic so Java code can call it on the class directly. It returns a new
        // instance on every call, the same as the no-argument constructor. Kotlin evaluates
        // default expressions again for each call, so nested defaults are new objects too, and
        // changing one result leaves the others unchanged.
        @JvmStatic fun default(): CreditCardScannerScreenConfiguration = CreditCardScannerScreenConfiguration()
    }

    // region Full mapping JSON (incl. defaults)

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // Builds a new JSONObject on every call and writes every property, including those still
        // at their defaults, under the exact keys the map constructor reads. A key renamed on one
        // side only breaks the round trip, and the value then silently comes back as its default.
        // Inside apply the receiver is the new JSONObject, so the qualified this@ label is what
        // reaches the configuration's own properties.
        return JSONObject().apply {
            // version and screen are written as plain strings and cast back to String by the map
            // constructor, so they must stay strings for a round trip to work.
            put("version", version)
            put("screen", screen)
            // The same config object is passed down to every nested toJson that accepts one, so
            // one set of options governs the whole tree rather than each section choosing its own.
            put("localization", this@CreditCardScannerScreenConfiguration.localization.toJson(
            config
        ))
            // The palette goes out as a nested object, which the map constructor later expects
            // back as a Map under the same key.
            put("palette", this@CreditCardScannerScreenConfiguration.palette.toJson(config))
            // backgroundColor is the only nested value whose toJson takes no config, so the
            // options passed in do not change how this color is written.
            put(
                "backgroundColor",
                this@CreditCardScannerScreenConfiguration.backgroundColor.toJson()
            )
            // The camera section written here is read back through CameraConfiguration's own map
            // constructor. The PORTRAIT lock mode applies only when the key is absent, so a
            // written section always replaces the default.
            put(
                "cameraConfiguration",
                this@CreditCardScannerScreenConfiguration.cameraConfiguration.toJson(config)
            )
            // The whole permission screen, including both buttons and both texts, is written as
            // one nested object even when it is unchanged from the long default.
            put(
                "cameraPermission",
                this@CreditCardScannerScreenConfiguration.cameraPermission.toJson(config)
            )
            // Top guidance and scan status guidance use different types, so each serializes with
            // its own rules under its own key.
            put(
                "topUserGuidance",
                this@CreditCardScannerScreenConfiguration.topUserGuidance.toJson(config)
            )
            put(
                "scanStatusUserGuidance",
                this@CreditCardScannerScreenConfiguration.scanStatusUserGuidance.toJson(config)
            )
            // The top bar and its intro-screen button are separate properties with separate keys,
            // so both must be written for a round trip to keep both.
            put("topBar", this@CreditCardScannerScreenConfiguration.topBar.toJson(config))
            put(
                "topBarOpenIntroScreenButton",
                this@CreditCardScannerScreenConfiguration.topBarOpenIntroScreenButton.toJson(config)
            )
            // The intro screen is emitted in full here, like every other nested section.
            put("introScreen", this@CreditCardScannerScreenConfiguration.introScreen.toJson(config))
            put("actionBar", this@CreditCardScannerScreenConfiguration.actionBar.toJson(config))
            // The view finder section carries the cornered style, the 1.586 to 1 width-to-height
            // ratio and the 24-unit insets from the defaults, unless they were changed.
            put("viewFinder", this@CreditCardScannerScreenConfiguration.viewFinder.toJson(config))
            // The scanner behaviour settings are nested under their own key and parsed by
            // CreditCardScannerConfiguration's map constructor on the way back.
            put(
                "scannerConfiguration",
                this@CreditCardScannerScreenConfiguration.scannerConfiguration.toJson(config)
            )
            // Booleans are put as JSON primitives; the map constructor casts them straight to
            // Boolean, so a value stored as a string such as "true" would fail on read.
            put("exampleOverlayVisible", this@CreditCardScannerScreenConfiguration.exampleOverlayVisible)
            // Progress settings are written as a nested object, like the other nested sections.
            put("scanningProgress", this@CreditCardScannerScreenConfiguration.scanningProgress.toJson(config))
            // Written as a JSON number, for example 3000. On read any Number is accepted and
            // converted with toInt, so a Double such as 2500.9 comes back as 2500.
            put("scanIncompleteDataTimeout", this@CreditCardScannerScreenConfiguration.scanIncompleteDataTimeout)
            // The two overlays share one type but have separate keys. Only the incomplete-data
            // overlay's default sets a message, and once written that message stays explicit in
            // the JSON.
            put("successOverlay", this@CreditCardScannerScreenConfiguration.successOverlay.toJson(config))
            put("incompleteDataOverlay", this@CreditCardScannerScreenConfiguration.incompleteDataOverlay.toJson(config))
            // Sound and vibration serialize themselves with the same config as the rest of the
            // tree.
            put("sound", this@CreditCardScannerScreenConfiguration.sound.toJson(config))
            put("vibration", this@CreditCardScannerScreenConfiguration.vibration.toJson(config))
            // The last key written; order inside a JSONObject carries no meaning, so readers must
            // look keys up by name.
            put("keepScreenOn", this@CreditCardScannerScreenConfiguration.keepScreenOn)
        }
    }
    // endregion

    // region Clone
    fun clone(): CreditCardScannerScreenConfiguration {
        // Builds a separate instance by calling clone() on each nested object instead of sharing
        // references as the data-class copy() would. Changes made through the clone's nested
        // settings therefore do not reach the original's nested objects. Strings, Booleans and the
        // Int are immutable and passed across as they are. A property added to the primary
        // constructor must also be added here, otherwise the clone silently takes that property's
        // default.
        return CreditCardScannerScreenConfiguration(
            version = this.version,
            screen = this.screen,
            localization = this.localization.clone(),
            palette = this.palette.clone(),
            backgroundColor = GalleroColor(this.backgroundColor.value),
            cameraConfiguration = this.cameraConfiguration.clone(),
            cameraPermission = this.cameraPermission.clone(),
            topUserGuidance = this.topUserGuidance.clone(),
            scanStatusUserGuidance = this.scanStatusUserGuidance.clone(),
            topBar = this.topBar.clone(),
            topBarOpenIntroScreenButton = this.topBarOpenIntroScreenButton.clone(),
            introScreen = this.introScreen.clone(),
            actionBar = this.actionBar.clone(),
            viewFinder = this.viewFinder.clone(),
            scannerConfiguration = this.scannerConfiguration.clone(),
            exampleOverlayVisible = this.exampleOverlayVisible,
            scanningProgress = this.scanningProgress.clone(),
            scanIncompleteDataTimeout = this.scanIncompleteDataTimeout,
            successOverlay = this.successOverlay.clone(),
            incompleteDataOverlay = this.incompleteDataOverlay.clone(),
            sound = this.sound.clone(),
            vibration = this.vibration.clone(),
            keepScreenOn = this.keepScreenOn,
        )
    }
    // endregion
}
