package io.gallero.sdk.ui_v2.creditcard.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Generic UI strings which are used in the Gallero Credit Card Scanner.
 */
@Parcelize
data class CreditCardScannerScreenTextLocalization(

    /**
     * The text for the title of the top bar.
     */
    var topBarTitle: String = "Credit Card Scanner",

    /**
     * The text for the cancel button of the top bar.
     */
    var topBarCancelButton: String = "Cancel",

    /**
     * The user guidance text which is displayed at the top.
     */
    var topUserGuidance: String = "Scan the credit card",

    /**
     * The text for the title of the introduction screen.
     */
    var introScreenTitle: String = "How to scan a credit card",

    /**
     * The text for the "Done" button of the introduction screen.
     */
    var introScreenDoneButton: String = "Start Scanning",

    /**
     * The text for the description of text shown in the introduction screen.
     */
    var introScreenText: String = "To quickly and securely input your credit card details, please hold your device over the credit card, so that the camera aligns with the numbers on the front of the card. \n\nThe scanner will guide you to the optimal scanning position. Once the scan is complete, your card details will automatically be extracted and processed.\n\nPress 'Start Scanning' to begin.",

    /**
     * The text for the message which is displayed in the completion overlay if the scan was successful.
     */
    var completionOverlaySuccessMessage: String = "Scanned successfully",

    /**
     * The text for the message which is displayed in the completion overlay if the scan was incomplete.
     */
    var completionOverlayIncompleteDataMessage: String = "Incomplete scan",

    /**
     * The text used for accessibility actions to describe the button which opens the introduction screen.
     */
    var accessibilityDescriptionOpenIntroScreenButton: String = "Open introduction screen.",

    /**
     * The text used for accessibility actions to describe the "DONE" button on the introduction screen.
     */
    var accessibilityDescriptionIntroScreenDoneButton: String = "Start scanning",

    /**
     * The text used for accessibility actions to describe the "CANCEL" button.
     */
    var accessibilityDescriptionCancelButton: String = "Cancel",

    /**
     * The text used for accessibility actions to describe the flash ("TORCH") button.
     */
    var accessibilityDescriptionFlashButton: String = "Toggle flash",

    /**
     * The text used for accessibility actions to describe the button which toggles the camera zoom level.
     */
    var accessibilityDescriptionZoomButton: String = "Toggle camera zoom",

    /**
     * The text used for accessibility actions to describe the button which toggles the camera lens facing.
     */
    var accessibilityDescriptionFlipCameraButton: String = "Flip camera",

    /**
     * The text for the user guidance message when no credit card has been detected in the current camera frame.
     */
    var creditCardUserGuidanceNoCardFound: String = "Looking for credit card...",

    /**
     * The text for the user guidance message when the credit card is being scanned.
     */
    var creditCardUserGuidanceScanningProgress: String = "Scanning the credit card...",

    /**
     * The text for the user guidance message when the credit card is too dark.
     */
    var creditCardUserGuidanceTooDark: String = "Too dark. Please turn on a light.",

    /**
     * The text for the user guidance message when the credit card is too small.
     */
    var creditCardUserGuidanceTooSmall: String = "Please move closer to the credit card.",

    /**
     * The text for the user guidance message when the credit card is in bad perspective.
     */
    var creditCardUserGuidanceBadPerspective: String = "Please hold your device straight over the credit card.",

    /**
     * The text for the title of the screen shown for the camera permissions.
     */
    var cameraPermissionEnableCameraTitle: String = "Camera permission denied!",

    /**
     * The text for the description text on the screen shown for the camera permissions.
     */
    var cameraPermissionEnableCameraExplanation: String = "Please allow the usage of the camera to start the scanning process.",

    /**
     * The text for the "Grant permission" button on the screen shown for the camera permission.
     */
    var cameraPermissionEnableCameraButton: String = "Grant permission",

    /**
     * The text for the "Close" button on the screen shown for the camera permission.
     */
    var cameraPermissionCloseButton: String = "Close",

    /**
     * The text used for accessibility actions to describe the "GRANT PERMISSION" button on the camera permission screen.
     */
    var accessibilityDescriptionCameraPermissionEnableCameraButton: String = "Tap to grant camera permission",

    /**
     * The text used for accessibility actions to describe the close button on the camera permission screen.
     */
    var accessibilityDescriptionCameraPermissionCloseButton: String = "Close screen without granting permission",

    ) : Parcelable {

    // Missing keys fall back to the defaults; present keys must hold a non-null String.
    constructor(source: Map<String, Any?>) : this(
        topBarTitle = if (source.containsKey("topBarTitle")) source["topBarTitle"] as String else "Credit Card Scanner",
        topBarCancelButton = if (source.containsKey("topBarCancelButton")) source["topBarCancelButton"] as String else "Cancel",
        topUserGuidance = if (source.containsKey("topUserGuidance")) source["topUserGuidance"] as String else "Scan the credit card",
        introScreenTitle = if (source.containsKey("introScreenTitle")) source["introScreenTitle"] as String else "How to scan a credit card",
        introScreenDoneButton = if (source.containsKey("introScreenDoneButton")) source["introScreenDoneButton"] as String else "Start Scanning",
        introScreenText = if (source.containsKey("introScreenText")) source["introScreenText"] as String else "To quickly and securely input your credit card details, please hold your device over the credit card, so that the camera aligns with the numbers on the front of the card. \n\nThe scanner will guide you to the optimal scanning position. Once the scan is complete, your card details will automatically be extracted and processed.\n\nPress 'Start Scanning' to begin.",
        completionOverlaySuccessMessage = if (source.containsKey("completionOverlaySuccessMessage")) source["completionOverlaySuccessMessage"] as String else "Scanned successfully",
        completionOverlayIncompleteDataMessage = if (source.containsKey("completionOverlayIncompleteDataMessage")) source["completionOverlayIncompleteDataMessage"] as String else "Incomplete scan",
        accessibilityDescriptionOpenIntroScreenButton = if (source.containsKey("accessibilityDescriptionOpenIntroScreenButton")) source["accessibilityDescriptionOpenIntroScreenButton"] as String
                else "Open introduction screen.",
        accessibilityDescriptionIntroScreenDoneButton = if (source.containsKey("accessibilityDescriptionIntroScreenDoneButton")) source["accessibilityDescriptionIntroScreenDoneButton"] as String else "Start scanning",
        accessibilityDescriptionCancelButton = if (source.containsKey("accessibilityDescriptionCancelButton")) source["accessibilityDescriptionCancelButton"] as String else "Cancel",
        accessibilityDescriptionFlashButton = if (source.containsKey("accessibilityDescriptionFlashButton")) source["accessibilityDescriptionFlashButton"] as String else "Toggle flash",
        accessibilityDescriptionZoomButton = if (source.containsKey("accessibilityDescriptionZoomButton")) source["accessibilityDescriptionZoomButton"] as String else "Toggle camera zoom",
        accessibilityDescriptionFlipCameraButton = if (source.containsKey("accessibilityDescriptionFlipCameraButton")) source["accessibilityDescriptionFlipCameraButton"] as String else "Flip camera",
        creditCardUserGuidanceNoCardFound = if (source.containsKey("creditCardUserGuidanceNoCardFound")) source["creditCardUserGuidanceNoCardFound"] as String else "Looking for credit card...",
        creditCardUserGuidanceScanningProgress = if (source.containsKey("creditCardUserGuidanceScanningProgress")) source["creditCardUserGuidanceScanningProgress"] as String else "Scanning the credit card...",
        creditCardUserGuidanceTooDark = if (source.containsKey("creditCardUserGuidanceTooDark")) source["creditCardUserGuidanceTooDark"] as String else "Too dark. Please turn on a light.",
        creditCardUserGuidanceTooSmall = if (source.containsKey("creditCardUserGuidanceTooSmall")) source["creditCardUserGuidanceTooSmall"] as String else "Please move closer to the credit card.",
        creditCardUserGuidanceBadPerspective = if (source.containsKey("creditCardUserGuidanceBadPerspective")) source["creditCardUserGuidanceBadPerspective"] as String
                else "Please hold your device straight over the credit card.",
        cameraPermissionEnableCameraTitle = if (source.containsKey("cameraPermissionEnableCameraTitle")) source["cameraPermissionEnableCameraTitle"] as String else "Camera permission denied!",
        cameraPermissionEnableCameraExplanation = if (source.containsKey("cameraPermissionEnableCameraExplanation")) source["cameraPermissionEnableCameraExplanation"] as String
                else "Please allow the usage of the camera to start the scanning process.",
        cameraPermissionEnableCameraButton = if (source.containsKey("cameraPermissionEnableCameraButton")) source["cameraPermissionEnableCameraButton"] as String else "Grant permission",
        cameraPermissionCloseButton = if (source.containsKey("cameraPermissionCloseButton")) source["cameraPermissionCloseButton"] as String else "Close",
        accessibilityDescriptionCameraPermissionEnableCameraButton = if (source.containsKey("accessibilityDescriptionCameraPermissionEnableCameraButton")) source["accessibilityDescriptionCameraPermissionEnableCameraButton"] as String
                else "Tap to grant camera permission",
        accessibilityDescriptionCameraPermissionCloseButton = if (source.containsKey("accessibilityDescriptionCameraPermissionCloseButton")) source["accessibilityDescriptionCameraPermissionCloseButton"] as String
                else "Close screen without granting permission"
    )

    // Builds from a parsed JSON object by turning it into a map first, so the map constructor
    // decides which keys fall back to defaults. A key that is present must hold a String there, or
    // the cast in that constructor throws.
    constructor(json: JSONObject) : this(json.toMap())

    // Gives a static factory for callers that expect a default() or default_() method instead of
    // the no-argument constructor.
    companion object {
        @JvmStatic
        fun default(): CreditCardScannerScreenTextLocalization = CreditCardScannerScreenTextLocalization()

        // Lets Java callers write CreditCardScannerScreenTextLocalization.default_() without going
        // through the Companion object.
        @JvmStatic
        fun default_(): CreditCardScannerScreenTextLocalization = default()
    }

    // Writes all 25 text fields under the same keys that the map constructor reads. The JSON form
    // therefore round-trips through the JSONObject constructor. Every field is non-null, so every
    // key is always present in the output, even when it still holds its default.
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default_()): JSONObject {
        // Starts from an empty object on each call, so results from separate calls never share
        // state.
        val obj = JSONObject()

        // Each key name must match the string checked by containsKey in the map constructor. A
        // renamed key here, without the same change there, makes that field silently fall back to
        // its default when read back.
        obj.put("topBarTitle", topBarTitle)
        obj.put("topBarCancelButton", topBarCancelButton)
        obj.put("topUserGuidance", topUserGuidance)
        obj.put("introScreenTitle", introScreenTitle)
        obj.put("introScreenDoneButton", introScreenDoneButton)
        // The intro text keeps its embedded line breaks as plain characters. JSONObject escapes
        // them as \n on output, so paragraph breaks survive serialization.
        obj.put("introScreenText", introScreenText)
        obj.put("completionOverlaySuccessMessage", completionOverlaySuccessMessage)
        obj.put("completionOverlayIncompleteDataMessage", completionOverlayIncompleteDataMessage)
        // The accessibility descriptions are serialized together with the visible labels. A
        // consumer that reads the JSON gets both sets of strings, not only the on-screen ones.
        obj.put("accessibilityDescriptionOpenIntroScreenButton", accessibilityDescriptionOpenIntroScreenButton)
        obj.put("accessibilityDescriptionIntroScreenDoneButton", accessibilityDescriptionIntroScreenDoneButton)
        obj.put("accessibilityDescriptionCancelButton", accessibilityDescriptionCancelButton)
        obj.put("accessibilityDescriptionFlashButton", accessibilityDescriptionFlashButton)
        obj.put("accessibilityDescriptionZoomButton", accessibilityDescriptionZoomButton)
        obj.put("accessibilityDescriptionFlipCameraButton", accessibilityDescriptionFlipCameraButton)
        // The five creditCardUserGuidance keys are grouped here in the same order as in the
        // constructor. Position does not matter for JSONObject lookups, but the shared order makes
        // it easy to check that no field was skipped.
        obj.put("creditCardUserGuidanceNoCardFound", creditCardUserGuidanceNoCardFound)
        obj.put("creditCardUserGuidanceScanningProgress", creditCardUserGuidanceScanningProgress)
        obj.put("creditCardUserGuidanceTooDark", creditCardUserGuidanceTooDark)
        obj.put("creditCardUserGuidanceTooSmall", creditCardUserGuidanceTooSmall)
        obj.put("creditCardUserGuidanceBadPerspective", creditCardUserGuidanceBadPerspective)
        // The camera-permission texts are written under their full property names, so they stay
        // separate from the top-bar and intro texts with similar wording.
        obj.put("cameraPermissionEnableCameraTitle", cameraPermissionEnableCameraTitle)
        obj.put("cameraPermissionEnableCameraExplanation", cameraPermissionEnableCameraExplanation)
        obj.put("cameraPermissionEnableCameraButton", cameraPermissionEnableCameraButton)
        obj.put("cameraPermissionCloseButton", cameraPermissionCloseButton)
        // This is the longest key. It must be spelled exactly as the property and as the
        // constructor lookup, because nothing here checks that the three agree.
        obj.put("accessibilityDescriptionCameraPermissionEnableCameraButton", accessibilityDescriptionCameraPermissionEnableCameraButton)
        // This is the last field. A new property added to the class must also get a put here, a
        // lookup in the map constructor and an argument in clone_2, or it will be dropped by that
        // path.
        obj.put("accessibilityDescriptionCameraPermissionCloseButton", accessibilityDescriptionCameraPermissionCloseButton)

        // Returns the newly built object. Callers may change it without affecting this instance,
        // because only String values were copied into it.
        return obj
    }

    // Returns a new instance with every field passed by name. Later assignments to the var
    // properties of either object do not affect the other. The Strings themselves are shared,
    // which is harmless because Kotlin Strings are immutable.
    fun clone(): CreditCardScannerScreenTextLocalization {
        // Passes every argument by name, so the arguments must list each of the 25 constructor
        // parameters. A parameter left out here would quietly take its default value instead of
        // the current one.
        return CreditCardScannerScreenTextLocalization(
            topBarTitle = topBarTitle,
            topBarCancelButton = topBarCancelButton,
            topUserGuidance = topUserGuidance,
            introScreenTitle = introScreenTitle,
            introScreenDoneButton = introScreenDoneButton,
            introScreenText = introScreenText,
            completionOverlaySuccessMessage = completionOverlaySuccessMessage,
            completionOverlayIncompleteDataMessage = completionOverlayIncompleteDataMessage,
            accessibilityDescriptionOpenIntroScreenButton = accessibilityDescriptionOpenIntroScreenButton,
            accessibilityDescriptionIntroScreenDoneButton = accessibilityDescriptionIntroScreenDoneButton,
            accessibilityDescriptionCancelButton = accessibilityDescriptionCancelButton,
            accessibilityDescriptionFlashButton = accessibilityDescriptionFlashButton,
            accessibilityDescriptionZoomButton = accessibilityDescriptionZoomButton,
            accessibilityDescriptionFlipCameraButton = accessibilityDescriptionFlipCameraButton,
            creditCardUserGuidanceNoCardFound = creditCardUserGuidanceNoCardFound,
            creditCardUserGuidanceScanningProgress = creditCardUserGuidanceScanningProgress,
            creditCardUserGuidanceTooDark = creditCardUserGuidanceTooDark,
            creditCardUserGuidanceTooSmall = creditCardUserGuidanceTooSmall,
            creditCardUserGuidanceBadPerspective = creditCardUserGuidanceBadPerspective,
            cameraPermissionEnableCameraTitle = cameraPermissionEnableCameraTitle,
            cameraPermissionEnableCameraExplanation = cameraPermissionEnableCameraExplanation,
            cameraPermissionEnableCameraButton = cameraPermissionEnableCameraButton,
            cameraPermissionCloseButton = cameraPermissionCloseButton,
            accessibilityDescriptionCameraPermissionEnableCameraButton = accessibilityDescriptionCameraPermissionEnableCameraButton,
            accessibilityDescriptionCameraPermissionCloseButton = accessibilityDescriptionCameraPermissionCloseButton
        )
    }
}
