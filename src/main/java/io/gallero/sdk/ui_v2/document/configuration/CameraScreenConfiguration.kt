/*
 * Holds every setting of a camera screen in one mutable, parcelable object and moves it between
 * three forms: Kotlin objects, a String-keyed map and an org.json JSONObject. The primary
 * constructor gives every field a default. The map constructor reads each known key and falls back
 * to that same default when the key is absent, and the JSONObject constructor first converts with
 * toMap and then goes through the map constructor. toJson writes the fields back under the same
 * key names, and clone builds a separate copy by asking each nested settings object for its own
 * clone. The nested types each supply their own map constructor, toJson and clone, which this
 * class calls and composes without looking inside them.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.document.DocumentScannerParameters
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconButton
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StatusBarMode
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.Timeouts
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration
import io.gallero.sdk.ui_v2.common.Vibration
import io.gallero.sdk.ui_v2.common.ViewFinderConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class CameraScreenConfiguration(
    var acknowledgement: AcknowledgementScreenConfiguration = AcknowledgementScreenConfiguration(),
    var introduction: IntroductionScreenConfiguration = IntroductionScreenConfiguration(),
    var scanAssistanceOverlay: ScanAssistanceOverlay = ScanAssistanceOverlay(),
    var cameraPermission: CameraPermissionScreen = CameraPermissionScreen(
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
            BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("#00000000", false),
                0.0
            ),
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
    var topBarTitle: StyledText = StyledText(
        text = "?cameraTopBarTitle",
        color = GalleroColor("?sbColorOnPrimary", false)
    ),
    var topBarIntroButton: IconButton = IconButton(
        color = GalleroColor("?sbColorOnPrimary", false),
        accessibilityDescription = "?accessibilityDescriptionCameraTopBarIntroButton"
    ),
    var topBarBackButton: ButtonConfiguration = ButtonConfiguration(
        true,
        "?cameraTopBarCancelButtonTitle",
        "?accessibilityDescriptionCameraTopBarCancelButton",
        BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("#00000000", false),
            0.0
        ),
        ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
    ),
    var topUserGuidance: UserGuidanceConfiguration = UserGuidanceConfiguration(
        title = StyledText(
            text = "?cameraTopGuidance",
            color = GalleroColor("?sbColorOnPrimary", false)
        )
    ),
    var userGuidance: DocumentScannerUserGuidance = DocumentScannerUserGuidance(),
    var backgroundColor: GalleroColor = GalleroColor("#000000FF", false),
    var autoRotateImages: Boolean = true,
    var openReviewAfterEachScan: Boolean = false,
    var cameraConfiguration: DocumentScannerCameraConfiguration = DocumentScannerCameraConfiguration(),
    var scannerParameters: DocumentScannerParameters = DocumentScannerParameters(),
    var polygon: DocumentPolygonConfiguration = DocumentPolygonConfiguration(),
    var bottomBar: CameraBottomBar = CameraBottomBar(),
    var viewFinder: ViewFinderConfiguration = ViewFinderConfiguration(
        aspectRatio = AspectRatio(21.0, 29.0),
        visible = false
    ),
    var captureFeedback: CaptureFeedback = CaptureFeedback(),
    var vibration: Vibration = Vibration(true),
    var timeouts: Timeouts = Timeouts(0, 0),
    var limitReachedAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(
            text = "?cameraLimitReachedAlertTitle",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        subtitle = StyledText(
            text = "?cameraLimitReachedAlertSubtitle",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
        okButton = ButtonConfiguration(
            text = "?cameraLimitReachedOkButtonTitle",
            accessibilityDescription = "?accessibilityDescriptionCameraLimitReachedOkButton",
            background = BackgroundStyle(
                fillColor = GalleroColor("?sbColorPrimary", false),
                strokeWidth = 0.0
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorOnPrimary", false)
            )
        ),
        cancelButton = ButtonConfiguration(
            visible = false
        ),
    ),
    var cancelAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(
            text = "?cameraCancelAlertTitle",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        subtitle = StyledText(
            text = "?cameraCancelAlertSubtitle",
            color = GalleroColor("?sbColorOnSurfaceVariant", false),
        ),
        okButton = ButtonConfiguration(
            text = "?cameraCancelYesButtonTitle",
            accessibilityDescription = "?accessibilityDescriptionCameraCancelYesButton",
            background = BackgroundStyle(
                fillColor = GalleroColor("?sbColorPrimary", false),
                strokeWidth = 0.0
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorOnPrimary", false)
            ),
        ),
        cancelButton = ButtonConfiguration(
            text = "?cameraCancelNoButtonTitle",
            accessibilityDescription = "?accessibilityDescriptionCameraCancelNoButton",
            background = BackgroundStyle(
                fillColor = GalleroColor("#00000000", false),
                strokeWidth = 0.0
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorPrimary", false)
            ),
        )
    )
): Parcelable {
    // The companion exists so that default() can be reached without an instance, and @JvmStatic
    // lets Java call CameraScreenConfiguration.default() directly instead of going through
    // Companion.
    companion object {
        /**
         * Returns a CameraScreenConfiguration with all values set to their defaults.
         */
        @JvmStatic
        fun default(): CameraScreenConfiguration {
            // Each call builds a new instance, so a caller that changes the var fields of the
            // returned object does not change what later default() calls return.
            return CameraScreenConfiguration()
        }
    }

    /**
     * Creates a CameraScreenConfiguration object from the given map.
     *
     * @param source A map containing the configuration values.
     */
    constructor(source: Map<String, Any?>) : this(
        acknowledgement = if (source.containsKey("acknowledgement")) AcknowledgementScreenConfiguration(source["acknowledgement"] as Map<String, Any?>) else AcknowledgementScreenConfiguration(),
        introduction = if (source.containsKey("introduction")) IntroductionScreenConfiguration(source["introduction"] as Map<String, Any?>) else IntroductionScreenConfiguration(),
        scanAssistanceOverlay = if (source.containsKey("scanAssistanceOverlay")) ScanAssistanceOverlay(source["scanAssistanceOverlay"] as Map<String, Any?>) else ScanAssistanceOverlay(),
        cameraPermission = if (source.containsKey("cameraPermission")) CameraPermissionScreen(source["cameraPermission"] as Map<String, Any?>) else CameraPermissionScreen(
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
                BackgroundStyle(
                    GalleroColor("#00000000", false),
                    GalleroColor("#00000000", false),
                    0.0
                ),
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
        topBarTitle = if (source.containsKey("topBarTitle")) StyledText(source["topBarTitle"] as Map<String, Any?>) else StyledText(
            text = "?cameraTopBarTitle",
            color = GalleroColor("?sbColorOnPrimary", false)
        ),
        topBarIntroButton = if (source.containsKey("topBarIntroButton")) IconButton(source["topBarIntroButton"] as Map<String, Any?>) else IconButton(
            color = GalleroColor("?sbColorOnPrimary", false),
            accessibilityDescription = "?accessibilityDescriptionCameraTopBarIntroButton"
        ),
        topBarBackButton = if (source.containsKey("topBarBackButton")) ButtonConfiguration(source["topBarBackButton"] as Map<String, Any?>) else ButtonConfiguration(
            true,
            "?cameraTopBarCancelButtonTitle",
            "?accessibilityDescriptionCameraTopBarCancelButton",
            BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("#00000000", false),
                0.0
            ),
            ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
        ),
        topUserGuidance = if (source.containsKey("topUserGuidance")) UserGuidanceConfiguration(source["topUserGuidance"] as Map<String, Any?>) else UserGuidanceConfiguration(
            title = StyledText(
                text = "?cameraTopGuidance",
                color = GalleroColor("?sbColorOnPrimary", false)
            )
        ),
        userGuidance = if (source.containsKey("userGuidance")) DocumentScannerUserGuidance(source["userGuidance"] as Map<String, Any?>) else DocumentScannerUserGuidance(),
        backgroundColor = if (source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("#000000FF", false),
        autoRotateImages = if (source.containsKey("autoRotateImages")) source["autoRotateImages"] as Boolean else true,
        openReviewAfterEachScan = if (source.containsKey("openReviewAfterEachScan")) source["openReviewAfterEachScan"] as Boolean else false,
        cameraConfiguration = if (source.containsKey("cameraConfiguration")) DocumentScannerCameraConfiguration(source["cameraConfiguration"] as Map<String, Any?>) else DocumentScannerCameraConfiguration(),
        scannerParameters = if (source.containsKey("scannerParameters")) DocumentScannerParameters(source["scannerParameters"] as Map<String, Any?>) else DocumentScannerParameters(),
        polygon = if (source.containsKey("polygon")) DocumentPolygonConfiguration(source["polygon"] as Map<String, Any?>) else DocumentPolygonConfiguration(),
        bottomBar = if (source.containsKey("bottomBar")) CameraBottomBar(source["bottomBar"] as Map<String, Any?>) else CameraBottomBar(),
        viewFinder = if (source.containsKey("viewFinder")) ViewFinderConfiguration(source["viewFinder"] as Map<String, Any?>) else ViewFinderConfiguration(
            aspectRatio = AspectRatio(21.0, 29.0),
            visible = false
        ),
        captureFeedback = if (source.containsKey("captureFeedback")) CaptureFeedback(source["captureFeedback"] as Map<String, Any?>) else CaptureFeedback(),
        vibration = if (source.containsKey("vibration")) Vibration(source["vibration"] as Map<String, Any?>) else Vibration(true),
        timeouts = if (source.containsKey("timeouts")) Timeouts(source["timeouts"] as Map<String, Any?>) else Timeouts(0, 0),
        limitReachedAlertDialog = if (source.containsKey("limitReachedAlertDialog")) GalleroAlertDialog(source["limitReachedAlertDialog"] as Map<String, Any?>) else GalleroAlertDialog(
            title = StyledText(
                text = "?cameraLimitReachedAlertTitle",
                color = GalleroColor("?sbColorOnSurface", false)
            ),
            subtitle = StyledText(
                text = "?cameraLimitReachedAlertSubtitle",
                color = GalleroColor("?sbColorOnSurfaceVariant", false)
            ),
            okButton = ButtonConfiguration(
                text = "?cameraLimitReachedOkButtonTitle",
                accessibilityDescription = "?accessibilityDescriptionCameraLimitReachedOkButton",
                background = BackgroundStyle(
                    fillColor = GalleroColor("?sbColorPrimary", false),
                    strokeWidth = 0.0
                ),
                foreground = ForegroundStyle(
                    color = GalleroColor("?sbColorOnPrimary", false)
                )
            ),
            cancelButton = ButtonConfiguration(
                visible = false
            ),
        ),
        cancelAlertDialog = if (source.containsKey("cancelAlertDialog")) GalleroAlertDialog(source["cancelAlertDialog"] as Map<String, Any?>) else GalleroAlertDialog(
            title = StyledText(
                text = "?cameraCancelAlertTitle",
                color = GalleroColor("?sbColorOnSurface", false)
            ),
            subtitle = StyledText(
                text = "?cameraCancelAlertSubtitle",
                color = GalleroColor("?sbColorOnSurfaceVariant", false),
            ),
            okButton = ButtonConfiguration(
                text = "?cameraCancelYesButtonTitle",
                accessibilityDescription = "?accessibilityDescriptionCameraCancelYesButton",
                background = BackgroundStyle(
                    fillColor = GalleroColor("?sbColorPrimary", false),
                    strokeWidth = 0.0
                ),
                foreground = ForegroundStyle(
                    color = GalleroColor("?sbColorOnPrimary", false)
                ),
            ),
            cancelButton = ButtonConfiguration(
                text = "?cameraCancelNoButtonTitle",
                accessibilityDescription = "?accessibilityDescriptionCameraCancelNoButton",
                background = BackgroundStyle(
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 0.0
                ),
                foreground = ForegroundStyle(
                    color = GalleroColor("?sbColorPrimary", false)
                ),
            )
        )
    )

    // Converts the JSONObject with toMap and passes the result to the map constructor. For each of
    // the 22 names, that constructor gives an absent key the default from the primary constructor.
    // For a present key it casts the value: nested entries to Map<String, Any?> for the nested
    // type's own map constructor, backgroundColor to String and the two flags to Boolean. A key
    // that is present but null or of another type is not treated as absent; the cast throws, so a
    // map holding "autoRotateImages" to the String "true" fails, while an empty map gives true.
    // Keys outside the 22 are ignored.
    constructor(json: JSONObject) : this(toMap(json))

    // Writes every property under the same key the map constructor reads. Adding a property
    // therefore means adding it to the primary constructor, the map constructor, this method and
    // clone together. The config argument is passed unchanged to each nested toJson, and when the
    // caller gives none it comes from ToJsonConfiguration.default().
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // apply runs every put on the new JSONObject and returns that object after the last put.
        // For example, a default instance yields an object with 22 keys, with "autoRotateImages"
        // true and "openReviewAfterEachScan" false.
        return JSONObject().apply {
            // Each nested settings object writes itself through its own toJson(config). This
            // method only picks the key names, so the inner layout of each entry is decided by the
            // nested type.
            put("acknowledgement", acknowledgement.toJson(config))
            put("introduction", introduction.toJson(config))
            put("scanAssistanceOverlay", scanAssistanceOverlay.toJson(config))
            // cameraPermission is written through CameraPermissionScreen.toJson whether it holds
            // the long built-in default or a value read from a map. So the default permission
            // buttons and texts appear in the output even when the source never had this key.
            put("cameraPermission", cameraPermission.toJson(config))
            put("topBarTitle", topBarTitle.toJson(config))
            put("topBarIntroButton", topBarIntroButton.toJson(config))
            put("topBarBackButton", topBarBackButton.toJson(config))
            put("topUserGuidance", topUserGuidance.toJson(config))
            put("userGuidance", userGuidance.toJson(config))
            // Unlike the nested settings objects, GalleroColor.toJson is called without the
            // config, so the ToJsonConfiguration passed in has no say in how the background color
            // is written.
            put("backgroundColor", backgroundColor.toJson())
            // The two flags are stored as plain JSON booleans. This matches the Boolean casts the
            // map constructor applies when it reads them back.
            put("autoRotateImages", autoRotateImages)
            put("openReviewAfterEachScan", openReviewAfterEachScan)
            put("cameraConfiguration", cameraConfiguration.toJson(config))
            put("scannerParameters", scannerParameters.toJson(config))
            put("polygon", polygon.toJson(config))
            put("bottomBar", bottomBar.toJson(config))
            put("viewFinder", viewFinder.toJson(config))
            put("captureFeedback", captureFeedback.toJson(config))
            put("vibration", vibration.toJson(config))
            // timeouts is serialised like every other nested object. For a default instance that
            // is the Timeouts(0, 0) built by the primary constructor.
            put("timeouts", timeouts.toJson(config))
            put("limitReachedAlertDialog", limitReachedAlertDialog.toJson(config))
            // JSONObject.put replaces an earlier value stored under the same key. So the 22 key
            // names must stay distinct, or one field would overwrite another in the output.
            put("cancelAlertDialog", cancelAlertDialog.toJson(config))
        }
    }

    // The data class copy() would put the same nested instances into the new object. This method
    // instead fills each nested field from that object's own clone(). Replacing or changing a
    // nested object in the result therefore leaves the source as it was, to the depth each nested
    // clone() copies.
    fun clone(): CameraScreenConfiguration {
        // backgroundColor is rebuilt from its value string with the one-argument GalleroColor
        // constructor rather than cloned, and the two Booleans are copied directly because they
        // are plain values. The named arguments cover all 22 properties, so a new property left
        // out here would take its default in the clone without any compile error.
        return CameraScreenConfiguration(
            acknowledgement = acknowledgement.clone(),
            introduction = introduction.clone(),
            scanAssistanceOverlay = scanAssistanceOverlay.clone(),
            cameraPermission = cameraPermission.clone(),
            topBarTitle = topBarTitle.clone(),
            topBarIntroButton = topBarIntroButton.clone(),
            topBarBackButton = topBarBackButton.clone(),
            topUserGuidance = topUserGuidance.clone(),
            userGuidance = userGuidance.clone(),
            backgroundColor = GalleroColor(backgroundColor.value),
            autoRotateImages = autoRotateImages,
            openReviewAfterEachScan = openReviewAfterEachScan,
            cameraConfiguration = cameraConfiguration.clone(),
            scannerParameters = scannerParameters.clone(),
            polygon = polygon.clone(),
            bottomBar = bottomBar.clone(),
            viewFinder = viewFinder.clone(),
            captureFeedback = captureFeedback.clone(),
            vibration = vibration.clone(),
            timeouts = timeouts.clone(),
            limitReachedAlertDialog = limitReachedAlertDialog.clone(),
            cancelAlertDialog = cancelAlertDialog.clone(),
        )
    }
}
