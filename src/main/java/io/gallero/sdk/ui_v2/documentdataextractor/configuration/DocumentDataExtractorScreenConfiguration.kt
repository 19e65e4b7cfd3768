/*
 * Holds every setting for a document data extractor camera screen: text localization, palette,
 * camera and permission screens, guidance and top bar, viewfinder, scanner settings, timeouts,
 * completion overlay, four alert dialogs and feedback. An instance comes from the default
 * constructor, from a Map (a JSONObject is first converted with toMap), or from a Parcel through
 * Creator. toJson writes the same keys the Map constructor reads back, and writeToParcel and
 * Creator.createFromParcel must consume fields in the same order. Default values appear twice, in
 * the primary constructor and again in the Map constructor's fallbacks, so changing a default
 * means editing both places.
 */
package io.gallero.sdk.ui_v2.documentdataextractor.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.documentdata.DocumentDataExtractorConfiguration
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
import org.json.JSONObject

/**
 * API configuration for the Document Data Extractor UI screen.
 */
data class DocumentDataExtractorScreenConfiguration(
    val version: String = "1.0",
    val screen: String = "DocumentDataExtractor",
    var localization: DocumentDataExtractorScreenTextLocalization = DocumentDataExtractorScreenTextLocalization(),
    var palette: Palette = Palette(),
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurfaceLow", false),

    /* Components */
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
    var scanStatusUserGuidance: DocumentDataExtractorGuidanceConfiguration = DocumentDataExtractorGuidanceConfiguration(),
    var topBar: TopBarConfiguration = TopBarConfiguration(
        title = StyledText(visible = true, text = "?topBarTitle"),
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
    var introScreen: DocumentDataExtractorIntroScreenConfiguration = DocumentDataExtractorIntroScreenConfiguration(),
    var actionBar: ActionBarConfiguration = ActionBarConfiguration(
        flipCameraButton = RoundButton(
            visible = false,
            accessibilityDescription = "?accessibilityDescriptionFlipCameraButton",
            backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
            foregroundColor = GalleroColor("?sbColorOnPrimary", false),
            activeBackgroundColor = GalleroColor("?sbColorWarning", false),
            activeForegroundColor = GalleroColor("#1C1B1F", false)
        )

    ),

    /* Viewfinder */
    var viewFinder: PermanentViewFinderConfiguration = PermanentViewFinderConfiguration(
        style = FinderCorneredStyle(
            strokeColor = GalleroColor("?sbColorSurface", false),
            strokeWidth = 2.0
        ),
        aspectRatio = AspectRatio(3.0, 2.0),
        minimumInsets = EdgeInsets(24.0, 24.0, 24.0, 24.0)
    ),

    /* Scanner */
    var scannerConfiguration: DocumentDataExtractorConfiguration = DocumentDataExtractorConfiguration(),
    var extractionProgress: DocumentDataExtractionProgressConfiguration = DocumentDataExtractionProgressConfiguration(),
    var noDocumentFoundTimeout: Int = 5000,
    var accumulationTimeout: Int = 3000,

    var successOverlay: ScanCompletionOverlay = ScanCompletionOverlay(),

    /* Alert dialogs */
    var noDocumentDetectedAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(
            text = "?documentDataExtractorNoDocumentDetectedAlertTitle",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        subtitle = StyledText(
            text = "?documentDataExtractorNoDocumentDetectedAlertSubtitle",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
        sheetColor = GalleroColor("?sbColorSurface", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        okButton = ButtonConfiguration(
            true,
            "?documentDataExtractorAlertRetryButton",
            "?accessibilityDescriptionRetryButton",
            BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
        ),
        cancelButton = ButtonConfiguration(
            true,
            "?documentDataExtractorAlertCloseScannerButton",
            "?accessibilityDescriptionCloseScannerButton",
            BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
        )
    ),
    var cantProcessDocumentAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(
            text = "?documentDataExtractorCantProcessDocumentAlertTitle",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        subtitle = StyledText(
            text = "?documentDataExtractorCantProcessDocumentAlertSubtitle",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
        sheetColor = GalleroColor("?sbColorSurface", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        okButton = ButtonConfiguration(
            true,
            "?documentDataExtractorAlertRetryButton",
            "?accessibilityDescriptionRetryButton",
            BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
        ),
        cancelButton = ButtonConfiguration(
            true,
            "?documentDataExtractorAlertCloseScannerButton",
            "?accessibilityDescriptionCloseScannerButton",
            BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
        )
    ),
    var unsupportedDocumentAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(
            text = "?documentDataExtractorUnsupportedDocumentAlertTitle",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        subtitle = StyledText(
            text = "?documentDataExtractorUnsupportedDocumentAlertSubtitle",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
        sheetColor = GalleroColor("?sbColorSurface", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        okButton = ButtonConfiguration(
            true,
            "?documentDataExtractorAlertRetryButton",
            "?accessibilityDescriptionRetryButton",
            BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
        ),
        cancelButton = ButtonConfiguration(
            true,
            "?documentDataExtractorAlertCloseScannerButton",
            "?accessibilityDescriptionCloseScannerButton",
            BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
        )
    ),
    var scanningTooLongAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(
            text = "?documentDataExtractorScanningTooLongAlertTitle",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        subtitle = StyledText(
            text = "?documentDataExtractorScanningTooLongAlertSubtitle",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
        sheetColor = GalleroColor("?sbColorSurface", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        okButton = ButtonConfiguration(
            true,
            "?documentDataExtractorAlertRetryButton",
            "?accessibilityDescriptionRetryButton",
            BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
        ),
        cancelButton = ButtonConfiguration(
            true,
            "?documentDataExtractorAlertCloseScannerButton",
            "?accessibilityDescriptionCloseScannerButton",
            BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
        )
    ),

    /* Camera feedback */
    var sound: Sound = Sound(),
    var vibration: Vibration = Vibration(),
    var keepScreenOn: Boolean = true,
) : Parcelable {

    // Deep copy: each nested object is duplicated through its own clone(), while strings, ints and
    // the Boolean are copied directly. The data class's generated copy() would instead reuse the
    // same nested references, so edits through one copy's mutable nested objects would show in the
    // other. backgroundColor is rebuilt from its value with the one-argument GalleroColor
    // constructor rather than cloned. A property added to the class must also be listed here, or
    // the clone silently gets that property's default.
    fun clone() = DocumentDataExtractorScreenConfiguration(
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
        extractionProgress = this.extractionProgress.clone(),
        noDocumentFoundTimeout = this.noDocumentFoundTimeout,
        accumulationTimeout = this.accumulationTimeout,

        successOverlay = this.successOverlay.clone(),

        noDocumentDetectedAlertDialog = this.noDocumentDetectedAlertDialog.clone(),
        cantProcessDocumentAlertDialog = this.cantProcessDocumentAlertDialog.clone(),
        unsupportedDocumentAlertDialog = this.unsupportedDocumentAlertDialog.clone(),
        scanningTooLongAlertDialog = this.scanningTooLongAlertDialog.clone(),

        sound = this.sound.clone(),
        vibration = this.vibration.clone(),
        keepScreenOn = this.keepScreenOn,
    )

    /**
     * Constructor for JSON/Map object.
     */
    constructor(source: Map<String, Any?>) : this(
        version = if (source.containsKey("version")) source["version"] as String else "1.0",
        screen = if (source.containsKey("screen")) source["screen"] as String else "DocumentDataExtractor",
        localization = if (source.containsKey("localization"))
            DocumentDataExtractorScreenTextLocalization(source["localization"] as Map<String, Any?>) else
            DocumentDataExtractorScreenTextLocalization(),
        palette = if (source.containsKey("palette")) Palette(source["palette"] as Map<String, Any?>) else Palette(),
        backgroundColor = if (source.containsKey("backgroundColor"))
            GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("?sbColorSurfaceLow", false),

        cameraConfiguration = if (source.containsKey("cameraConfiguration"))
            CameraConfiguration(source["cameraConfiguration"] as Map<String, Any?>) else
                CameraConfiguration(orientationLockMode = OrientationLockMode.PORTRAIT),
        cameraPermission = if (source.containsKey("cameraPermission"))
            CameraPermissionScreen(source["cameraPermission"] as Map<String, Any?>) else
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
                ),
        topUserGuidance = if (source.containsKey("topUserGuidance"))
            UserGuidanceConfiguration(source["topUserGuidance"] as Map<String, Any?>) else
                UserGuidanceConfiguration(title = StyledText(text = "?topUserGuidance")),
        scanStatusUserGuidance = if (source.containsKey("scanStatusUserGuidance"))
            DocumentDataExtractorGuidanceConfiguration(source["scanStatusUserGuidance"] as Map<String, Any>)
            else DocumentDataExtractorGuidanceConfiguration(),
        topBar = if (source.containsKey("topBar")) TopBarConfiguration(source["topBar"] as Map<String, Any?>) else
            TopBarConfiguration(
                title = StyledText(visible = true, text = "?topBarTitle"),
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
        topBarOpenIntroScreenButton = if (source.containsKey("topBarOpenIntroScreenButton"))
            IconButton(source["topBarOpenIntroScreenButton"] as Map<String, Any?>) else
                IconButton(
                    color = GalleroColor("?sbColorOnPrimary", false),
                    accessibilityDescription = "?accessibilityDescriptionOpenIntroScreenButton"
                ),
        introScreen = if (source.containsKey("introScreen"))
            DocumentDataExtractorIntroScreenConfiguration(source["introScreen"] as Map<String, Any?>) else
                DocumentDataExtractorIntroScreenConfiguration(),
        actionBar = if (source.containsKey("actionBar")) ActionBarConfiguration(source["actionBar"] as Map<String, Any?>)
            else ActionBarConfiguration(flipCameraButton = RoundButton(
                visible = false,
                accessibilityDescription = "?accessibilityDescriptionFlipCameraButton",
                backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                foregroundColor = GalleroColor("?sbColorOnPrimary", false),
                activeBackgroundColor = GalleroColor("?sbColorWarning", false),
                activeForegroundColor = GalleroColor("#1C1B1F", false),
            )),

        viewFinder = if (source.containsKey("viewFinder"))
            PermanentViewFinderConfiguration(source["viewFinder"] as Map<String, Any?>) else
                PermanentViewFinderConfiguration(
                    style = FinderCorneredStyle(
                        strokeColor = GalleroColor("?sbColorSurface", false),
                        strokeWidth = 2.0
                    ),
                    aspectRatio = AspectRatio(3.0, 2.0),
                    minimumInsets = EdgeInsets(24.0, 24.0, 24.0, 24.0)
                ),
        scannerConfiguration = if (source.containsKey("scannerConfiguration"))
            DocumentDataExtractorConfiguration(source["scannerConfiguration"] as Map<String, Any>) else
                DocumentDataExtractorConfiguration(),
        extractionProgress = if (source.containsKey("extractionProgress"))
            DocumentDataExtractionProgressConfiguration(source["extractionProgress"] as Map<String, Any>) else
                DocumentDataExtractionProgressConfiguration(),
        noDocumentFoundTimeout = if (source.containsKey("noDocumentFoundTimeout"))
            (source["noDocumentFoundTimeout"] as Number).toInt() else 5000,
        accumulationTimeout = if (source.containsKey("accumulationTimeout"))
            (source["accumulationTimeout"] as Number).toInt() else 3000,
        successOverlay = if (source.containsKey("successOverlay"))
            ScanCompletionOverlay(source["successOverlay"] as Map<String, Any?>) else ScanCompletionOverlay(),

        noDocumentDetectedAlertDialog = if (source.containsKey("noDocumentDetectedAlertDialog"))
            GalleroAlertDialog(source["noDocumentDetectedAlertDialog"] as Map<String, Any?>)
            else GalleroAlertDialog(
                title = StyledText(
                    text = "?documentDataExtractorNoDocumentDetectedAlertTitle",
                    color = GalleroColor("?sbColorOnSurface", false)
                ),
                subtitle = StyledText(
                    text = "?documentDataExtractorNoDocumentDetectedAlertSubtitle",
                    color = GalleroColor("?sbColorOnSurfaceVariant", false)
                ),
                sheetColor = GalleroColor("?sbColorSurface", false),
                modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
                dividerColor = GalleroColor("?sbColorOutline", false),
                okButton = ButtonConfiguration(
                    true,
                    "?documentDataExtractorAlertRetryButton",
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
                    "?documentDataExtractorAlertCloseScannerButton",
                    "?accessibilityDescriptionCloseScannerButton",
                    BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                    ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
                )
            ),
        cantProcessDocumentAlertDialog = if (source.containsKey("cantProcessDocumentAlertDialog"))
            GalleroAlertDialog(source["cantProcessDocumentAlertDialog"] as Map<String, Any?>)
            else GalleroAlertDialog(
                title = StyledText(
                    text = "?documentDataExtractorCantProcessDocumentAlertTitle",
                    color = GalleroColor("?sbColorOnSurface", false)
                ),
                subtitle = StyledText(
                    text = "?documentDataExtractorCantProcessDocumentAlertSubtitle",
                    color = GalleroColor("?sbColorOnSurfaceVariant", false)
                ),
                sheetColor = GalleroColor("?sbColorSurface", false),
                modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
                dividerColor = GalleroColor("?sbColorOutline", false),
                okButton = ButtonConfiguration(
                    true,
                    "?documentDataExtractorAlertRetryButton",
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
                    "?documentDataExtractorAlertCloseScannerButton",
                    "?accessibilityDescriptionCloseScannerButton",
                    BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                    ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
                )
            ),
        unsupportedDocumentAlertDialog = if (source.containsKey("unsupportedDocumentAlertDialog"))
            GalleroAlertDialog(source["unsupportedDocumentAlertDialog"] as Map<String, Any?>)
            else GalleroAlertDialog(
                title = StyledText(
                    text = "?documentDataExtractorUnsupportedDocumentAlertTitle",
                    color = GalleroColor("?sbColorOnSurface", false)
                ),
                subtitle = StyledText(
                    text = "?documentDataExtractorUnsupportedDocumentAlertSubtitle",
                    color = GalleroColor("?sbColorOnSurfaceVariant", false)
                ),
                sheetColor = GalleroColor("?sbColorSurface", false),
                modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
                dividerColor = GalleroColor("?sbColorOutline", false),
                okButton = ButtonConfiguration(
                    true,
                    "?documentDataExtractorAlertRetryButton",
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
                    "?documentDataExtractorAlertCloseScannerButton",
                    "?accessibilityDescriptionCloseScannerButton",
                    BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                    ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
                )
            ),
        scanningTooLongAlertDialog = if (source.containsKey("scanningTooLongAlertDialog"))
            GalleroAlertDialog(source["scanningTooLongAlertDialog"] as Map<String, Any?>)
            else GalleroAlertDialog(
                title = StyledText(
                    text = "?documentDataExtractorScanningTooLongAlertTitle",
                    color = GalleroColor("?sbColorOnSurface", false)
                ),
                subtitle = StyledText(
                    text = "?documentDataExtractorScanningTooLongAlertSubtitle",
                    color = GalleroColor("?sbColorOnSurfaceVariant", false)
                ),
                sheetColor = GalleroColor("?sbColorSurface", false),
                modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
                dividerColor = GalleroColor("?sbColorOutline", false),
                okButton = ButtonConfiguration(
                    true,
                    "?documentDataExtractorAlertRetryButton",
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
                    "?documentDataExtractorAlertCloseScannerButton",
                    "?accessibilityDescriptionCloseScannerButton",
                    BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                    ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
                )
            ),

        sound = if (source.containsKey("sound")) Sound(source["sound"] as Map<String, Any?>) else Sound(),
        vibration = if (source.containsKey("vibration")) Vibration(source["vibration"] as Map<String, Any?>) else Vibration(),
        keepScreenOn = if (source.containsKey("keepScreenOn")) source["keepScreenOn"] as Boolean else true,
    )

    // Delegates to the Map constructor, so the same rules apply to JSON input. For each key,
    // containsKey decides the case: an absent key gets the screen default, and a present key is
    // always cast. A present value must therefore have the expected type, and a present null is
    // not treated as absent. A present nested map goes whole to that type's own Map constructor,
    // so the screen defaults here apply only when the key is missing. Timeouts go through
    // Number.toInt(), which truncates a fractional value, for example 2500.9 becomes 2500.
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Serializer for JSON object.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        // version and screen are written as plain strings; when these keys are missing, the Map
        // constructor falls back to "1.0" and "DocumentDataExtractor".
        put("version", version)
        put("screen", screen)
        // The caller's config (ToJsonConfiguration.default() if none is passed) is handed to each
        // nested toJson that takes one, so all nested objects serialize under the same options.
        put("localization", localization.toJson(config))
        // palette is serialized as a nested object under the same key that the Map constructor
        // reads back with Palette(map).
        put("palette", palette.toJson(config))
        // GalleroColor.toJson takes no config argument, unlike the other nested objects.
        put("backgroundColor", backgroundColor.toJson())
        // When this key is absent on input, the default camera configuration locks orientation to
        // PORTRAIT.
        put("cameraConfiguration", cameraConfiguration.toJson(config))
        // The permission screen is a nested object. On read, the long positional default from the
        // primary constructor applies only when the key is absent.
        put("cameraPermission", cameraPermission.toJson(config))
        // topUserGuidance and scanStatusUserGuidance are separate keys with different types. Only
        // the second is a DocumentDataExtractorGuidanceConfiguration.
        put("topUserGuidance", topUserGuidance.toJson(config))
        // On read this map is cast to Map<String, Any> rather than Map<String, Any?>. Generic
        // casts are unchecked at runtime, so both accept the same input here.
        put("scanStatusUserGuidance", scanStatusUserGuidance.toJson(config))
        // Default top bar shows the title and gives the cancel button a transparent background.
        put("topBar", topBar.toJson(config))
        // Written separately from topBar, so it round-trips under its own key.
        put("topBarOpenIntroScreenButton", topBarOpenIntroScreenButton.toJson(config))
        // On the Parcel side this object is written inline and read back with a parcelize creator,
        // unlike most neighbours.
        put("introScreen", introScreen.toJson(config))
        // By default the action bar hides its flip camera button (visible = false), even though it
        // still carries colours and an accessibility description.
        put("actionBar", actionBar.toJson(config))
        // Default viewfinder is cornered, with stroke width 2, a 3.0 by 2.0 aspect ratio and 24.0
        // minimum insets on all four sides.
        put("viewFinder", viewFinder.toJson(config))
        // Like scanStatusUserGuidance, this map is cast to Map<String, Any> when read.
        put("scannerConfiguration", scannerConfiguration.toJson(config))
        // extractionProgress is another object that is parcelled inline rather than with
        // writeParcelable.
        put("extractionProgress", extractionProgress.toJson(config))
        // Both timeouts are written as JSON ints. The reader accepts any Number and narrows it
        // with toInt(), falling back to 5000 and 3000 when absent.
        put("noDocumentFoundTimeout", noDocumentFoundTimeout)
        put("accumulationTimeout", accumulationTimeout)
        // successOverlay defaults to ScanCompletionOverlay() both here and in the Map constructor,
        // so an absent key gives the plain default.
        put("successOverlay", successOverlay.toJson(config))
        // The four alert dialogs share one default shape, differing only in their title and
        // subtitle text keys. Each has a retry button with a primary-colour background and a
        // close-scanner button with a transparent background, both with 1.0 as the third
        // BackgroundStyle argument.
        put("noDocumentDetectedAlertDialog", noDocumentDetectedAlertDialog.toJson(config))
        put("cantProcessDocumentAlertDialog", cantProcessDocumentAlertDialog.toJson(config))
        put("unsupportedDocumentAlertDialog", unsupportedDocumentAlertDialog.toJson(config))
        put("scanningTooLongAlertDialog", scanningTooLongAlertDialog.toJson(config))
        // sound and vibration default to their no-argument constructors when absent on input.
        put("sound", sound.toJson(config))
        put("vibration", vibration.toJson(config))
        // Written as a JSON boolean; the Map constructor reads it with an as Boolean cast and
        // defaults to true when absent.
        put("keepScreenOn", keepScreenOn)
    }

    // Returns a 0 bitmask, meaning no special contents such as file descriptors are declared for
    // this Parcelable.
    override fun describeContents(): Int {
        return 0
    }

    // A Parcel carries no field names, so Creator.createFromParcel must read values in exactly
    // this order and with the matching call style for each field. Reordering, adding or removing a
    // field on one side only shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(screen)
        // Written inline with no class-name header, so the reader must call
        // DocumentDataExtractorScreenTextLocalization.CREATOR directly. Switching this to
        // writeParcelable on one side alone would desynchronize the stream.
        localization.writeToParcel(parcel, flags)
        // writeParcelable first records the object's class name and then its contents. The reader
        // resolves that name through the class loader it passes to readParcelable.
        parcel.writeParcelable(palette, flags)
        // backgroundColor goes through writeParcelable, while clone rebuilds it from its value
        // alone.
        parcel.writeParcelable(backgroundColor, flags)
        parcel.writeParcelable(cameraConfiguration, flags)
        parcel.writeParcelable(cameraPermission, flags)
        parcel.writeParcelable(topUserGuidance, flags)
        // Inline write, paired with
        // DocumentDataExtractorGuidanceConfiguration.CREATOR.createFromParcel on the read side.
        scanStatusUserGuidance.writeToParcel(parcel, flags)
        parcel.writeParcelable(topBar, flags)
        parcel.writeParcelable(topBarOpenIntroScreenButton, flags)
        // Inline write, paired with kotlinx.parcelize.parcelableCreator for
        // DocumentDataExtractorIntroScreenConfiguration in Creator.
        introScreen.writeToParcel(parcel, flags)
        parcel.writeParcelable(actionBar, flags)
        parcel.writeParcelable(viewFinder, flags)
        parcel.writeParcelable(scannerConfiguration, flags)
        // Inline write, paired with
        // DocumentDataExtractionProgressConfiguration.CREATOR.createFromParcel.
        extractionProgress.writeToParcel(parcel, flags)
        // Timeouts are raw ints at this position, read back with two readInt calls in the same
        // order: noDocumentFoundTimeout first, then accumulationTimeout.
        parcel.writeInt(noDocumentFoundTimeout)
        parcel.writeInt(accumulationTimeout)
        parcel.writeParcelable(successOverlay, flags)
        // The four dialogs share one type, so only their position in the stream tells them apart.
        // Their order here must match the read order exactly.
        parcel.writeParcelable(noDocumentDetectedAlertDialog, flags)
        parcel.writeParcelable(cantProcessDocumentAlertDialog, flags)
        parcel.writeParcelable(unsupportedDocumentAlertDialog, flags)
        parcel.writeParcelable(scanningTooLongAlertDialog, flags)
        parcel.writeParcelable(sound, flags)
        parcel.writeParcelable(vibration, flags)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0. The reader treats any
        // nonzero int as true.
        parcel.writeInt(if (keepScreenOn) 1 else 0)
    }

    // Holds the static factory and the CREATOR field that Android's Parcelable machinery looks up.
    companion object {
        @JvmStatic
        fun default() = DocumentDataExtractorScreenConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDataExtractorScreenConfiguration> = Creator()
    }

    // Rebuilds a configuration from a Parcel filled by writeToParcel, using a nested-class creator
    // rather than one generated by parcelize.
    class Creator : Parcelable.Creator<DocumentDataExtractorScreenConfiguration> {
        /**
         * Reads fields strictly in write order. Objects written with writeParcelable are read with
         * readParcelable and this class's class loader, and are forced non-null with !! because
         * every property is a non-null type. Objects written inline are read through their own
         * creators with no class-name header.
         */
        override fun createFromParcel(parcel: Parcel): DocumentDataExtractorScreenConfiguration {
            // The named arguments follow the constructor order, and that order is also the stream
            // order. Moving a line here without moving the matching write in writeToParcel breaks
            // decoding.
            return DocumentDataExtractorScreenConfiguration(
                version = parcel.readString()!!,
                screen = parcel.readString()!!,
                localization =
                DocumentDataExtractorScreenTextLocalization.CREATOR.createFromParcel(parcel),
                palette = parcel.readParcelable<Palette>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                backgroundColor = parcel.readParcelable<GalleroColor>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,

                cameraConfiguration = parcel.readParcelable<CameraConfiguration>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                cameraPermission = parcel.readParcelable<CameraPermissionScreen>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                topUserGuidance = parcel.readParcelable<UserGuidanceConfiguration>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                scanStatusUserGuidance =
                DocumentDataExtractorGuidanceConfiguration.CREATOR.createFromParcel(parcel),
                topBar = parcel.readParcelable<TopBarConfiguration>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                topBarOpenIntroScreenButton = parcel.readParcelable<IconButton>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                introScreen = kotlinx.parcelize.parcelableCreator<DocumentDataExtractorIntroScreenConfiguration>().createFromParcel(parcel),
                actionBar = parcel.readParcelable<ActionBarConfiguration>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,

                viewFinder = parcel.readParcelable<PermanentViewFinderConfiguration>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,

                scannerConfiguration = parcel.readParcelable<DocumentDataExtractorConfiguration>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                extractionProgress =
                DocumentDataExtractionProgressConfiguration.CREATOR.createFromParcel(parcel),
                noDocumentFoundTimeout = parcel.readInt(),
                accumulationTimeout = parcel.readInt(),

                successOverlay = parcel.readParcelable<ScanCompletionOverlay>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,

                noDocumentDetectedAlertDialog = parcel.readParcelable<GalleroAlertDialog>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                cantProcessDocumentAlertDialog = parcel.readParcelable<GalleroAlertDialog>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                unsupportedDocumentAlertDialog = parcel.readParcelable<GalleroAlertDialog>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                scanningTooLongAlertDialog = parcel.readParcelable<GalleroAlertDialog>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,

                sound = parcel.readParcelable<Sound>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                vibration = parcel.readParcelable<Vibration>(
                    DocumentDataExtractorScreenConfiguration::class.java.classLoader)!!,
                keepScreenOn = parcel.readInt() != 0,
            )
        }

        /**
         * Required by Parcelable.Creator for deserializing arrays. Returns an array of the given
         * size filled with nulls, so a size of 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<DocumentDataExtractorScreenConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
