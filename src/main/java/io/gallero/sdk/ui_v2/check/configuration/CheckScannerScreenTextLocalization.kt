/*
 * Holds every visible and accessibility string of the check scanner screen as mutable fields with
 * English defaults. It moves them between three forms: a map or JSONObject read in, a JSONObject
 * written out, and an Android Parcel. The map constructor, toJson, writeToParcel and CREATOR each
 * list the 32 fields on their own. Adding, renaming or removing a field must therefore change all
 * four places and the primary constructor together. The map and JSON paths match fields by key
 * name, while the parcel path matches them only by position.
 */
package io.gallero.sdk.ui_v2.check.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Public Check Scanner Screen UI localization strings: the configuration's text values that start with
 * "?" name one of these fields.
 */
data class CheckScannerScreenTextLocalization(
    var topBarTitle: String = "Check Scanner",
    var topUserGuidance: String = "Scan your check",
    var introScreenTitle: String = "How to scan a check",
    var introScreenText: String = "Hold your device over the check, so that the whole check fits inside the frame and the magnetic ink line at its bottom can be read.\n\nThe scanner will guide you to the optimal scanning position. Once the scan is complete, the check is cropped and its data is extracted.\n\nPress 'Start Scanning' to begin.",
    var checkAlertCloseScannerButton: String = "Close scanner",
    var checkAlertRetryButton: String = "Retry",
    var checkImageNotGoodAlertTitle: String = "Image quality too low",
    var checkImageNotGoodAlertSubtitle: String = "The check could not be read from the captured image. Please try again with better lighting.",
    var checkNoCheckDetectedAlertTitle: String = "No check detected",
    var checkNoCheckDetectedAlertSubtitle: String = "Please make sure that the whole check is inside the frame.",
    var checkUserGuidanceNoCheckFound: String = "Scan a check",
    var checkUserGuidanceScanningProgress: String = "Scanning check...",
    var checkUserGuidanceTooDark: String = "Poor light, more light needed",
    var checkUserGuidanceTooSmall: String = "Move closer to the check",
    var checkUserGuidanceBadPerspective: String = "Hold the phone parallel to the check",
    var accessibilityDescriptionCameraPermissionCloseButton: String = "Close screen without granting permission",
    var accessibilityDescriptionCameraPermissionEnableCameraButton: String = "Tap to grant camera permission",
    var accessibilityDescriptionCancelButton: String = "Cancel",
    var accessibilityDescriptionCloseScannerButton: String = "Close the scanner",
    var accessibilityDescriptionFlashButton: String = "Toggle flash",
    var accessibilityDescriptionFlipCameraButton: String = "Flip camera",
    var accessibilityDescriptionIntroScreenDoneButton: String = "Start scanning",
    var accessibilityDescriptionOpenIntroScreenButton: String = "Open introduction screen.",
    var accessibilityDescriptionRetryButton: String = "Retry scanning",
    var accessibilityDescriptionZoomButton: String = "Toggle camera zoom",
    var cameraPermissionCloseButton: String = "Close",
    var cameraPermissionEnableCameraButton: String = "Grant permission",
    var cameraPermissionEnableCameraExplanation: String = "Please allow the usage of the camera to start the scanning process.",
    var cameraPermissionEnableCameraTitle: String = "Camera permission denied!",
    var completionOverlaySuccessMessage: String = "Scanned successfully",
    var introScreenDoneButton: String = "Start Scanning",
    var topBarCancelButton: String = "Cancel"
) : Parcelable {

    // A key that is absent keeps the primary constructor's default; a present key that does not
    // hold a String fails the cast and throws.
    constructor(source: Map<String, Any?>) : this() {
        // Example: a map holding only "topBarTitle" to "Scan" sets topBarTitle to "Scan" and
        // leaves the other 31 fields at their defaults. A key mapped to null still counts as
        // contained, so its cast throws instead of falling back to the default.
        if (source.containsKey("topBarTitle")) topBarTitle = source["topBarTitle"] as String
        // Every line checks containsKey before reading, so an empty map gives the same values as
        // default().
        if (source.containsKey("topUserGuidance")) topUserGuidance = source["topUserGuidance"] as String
        if (source.containsKey("introScreenTitle")) introScreenTitle = source["introScreenTitle"] as String
        // The default introScreenText holds paragraph breaks as "\n\n". A supplied value is taken
        // as it is, with no trimming or check of its content.
        if (source.containsKey("introScreenText")) introScreenText = source["introScreenText"] as String
        if (source.containsKey("checkAlertCloseScannerButton")) checkAlertCloseScannerButton = source["checkAlertCloseScannerButton"] as String
        if (source.containsKey("checkAlertRetryButton")) checkAlertRetryButton = source["checkAlertRetryButton"] as String
        if (source.containsKey("checkImageNotGoodAlertTitle")) checkImageNotGoodAlertTitle = source["checkImageNotGoodAlertTitle"] as String
        if (source.containsKey("checkImageNotGoodAlertSubtitle")) checkImageNotGoodAlertSubtitle = source["checkImageNotGoodAlertSubtitle"] as String
        // Alert titles and subtitles are read separately, so supplying only a title keeps the
        // default subtitle next to it.
        if (source.containsKey("checkNoCheckDetectedAlertTitle")) checkNoCheckDetectedAlertTitle = source["checkNoCheckDetectedAlertTitle"] as String
        if (source.containsKey("checkNoCheckDetectedAlertSubtitle")) checkNoCheckDetectedAlertSubtitle = source["checkNoCheckDetectedAlertSubtitle"] as String
        if (source.containsKey("checkUserGuidanceNoCheckFound")) checkUserGuidanceNoCheckFound = source["checkUserGuidanceNoCheckFound"] as String
        if (source.containsKey("checkUserGuidanceScanningProgress")) checkUserGuidanceScanningProgress = source["checkUserGuidanceScanningProgress"] as String
        if (source.containsKey("checkUserGuidanceTooDark")) checkUserGuidanceTooDark = source["checkUserGuidanceTooDark"] as String
        if (source.containsKey("checkUserGuidanceTooSmall")) checkUserGuidanceTooSmall = source["checkUserGuidanceTooSmall"] as String
        if (source.containsKey("checkUserGuidanceBadPerspective")) checkUserGuidanceBadPerspective = source["checkUserGuidanceBadPerspective"] as String
        // Keys must match the field names letter for letter. A misspelled key is not contained, so
        // it leaves the default in place without any error.
        if (source.containsKey("accessibilityDescriptionCameraPermissionCloseButton")) accessibilityDescriptionCameraPermissionCloseButton = source["accessibilityDescriptionCameraPermissionCloseButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraPermissionEnableCameraButton")) accessibilityDescriptionCameraPermissionEnableCameraButton = source["accessibilityDescriptionCameraPermissionEnableCameraButton"] as String
        if (source.containsKey("accessibilityDescriptionCancelButton")) accessibilityDescriptionCancelButton = source["accessibilityDescriptionCancelButton"] as String
        if (source.containsKey("accessibilityDescriptionCloseScannerButton")) accessibilityDescriptionCloseScannerButton = source["accessibilityDescriptionCloseScannerButton"] as String
        if (source.containsKey("accessibilityDescriptionFlashButton")) accessibilityDescriptionFlashButton = source["accessibilityDescriptionFlashButton"] as String
        if (source.containsKey("accessibilityDescriptionFlipCameraButton")) accessibilityDescriptionFlipCameraButton = source["accessibilityDescriptionFlipCameraButton"] as String
        if (source.containsKey("accessibilityDescriptionIntroScreenDoneButton")) accessibilityDescriptionIntroScreenDoneButton = source["accessibilityDescriptionIntroScreenDoneButton"] as String
        if (source.containsKey("accessibilityDescriptionOpenIntroScreenButton")) accessibilityDescriptionOpenIntroScreenButton = source["accessibilityDescriptionOpenIntroScreenButton"] as String
        if (source.containsKey("accessibilityDescriptionRetryButton")) accessibilityDescriptionRetryButton = source["accessibilityDescriptionRetryButton"] as String
        // Only the presence of the key matters. An empty string is still a String, passes the
        // cast, and replaces the default with empty text.
        if (source.containsKey("accessibilityDescriptionZoomButton")) accessibilityDescriptionZoomButton = source["accessibilityDescriptionZoomButton"] as String
        if (source.containsKey("cameraPermissionCloseButton")) cameraPermissionCloseButton = source["cameraPermissionCloseButton"] as String
        if (source.containsKey("cameraPermissionEnableCameraButton")) cameraPermissionEnableCameraButton = source["cameraPermissionEnableCameraButton"] as String
        if (source.containsKey("cameraPermissionEnableCameraExplanation")) cameraPermissionEnableCameraExplanation = source["cameraPermissionEnableCameraExplanation"] as String
        if (source.containsKey("cameraPermissionEnableCameraTitle")) cameraPermissionEnableCameraTitle = source["cameraPermissionEnableCameraTitle"] as String
        if (source.containsKey("completionOverlaySuccessMessage")) completionOverlaySuccessMessage = source["completionOverlaySuccessMessage"] as String
        if (source.containsKey("introScreenDoneButton")) introScreenDoneButton = source["introScreenDoneButton"] as String
        // Keys in the map beyond these 32 are never read, so extra entries have no effect on the
        // result.
        if (source.containsKey("topBarCancelButton")) topBarCancelButton = source["topBarCancelButton"] as String
    }

    // Converts the JSONObject to a map with toMap and then applies the map constructor, so JSON
    // input follows the same key, default and cast rules. @Throws declares JSONException for Java
    // callers.
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    // Writes every field under the name the map constructor reads, so the JSON reads back whole.
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // Every field is written, defaults included, so the output always has the same 32 keys
        // whichever fields were changed. Given these keys, the map constructor never falls back to
        // a default.
        put("topBarTitle", topBarTitle)
        put("topUserGuidance", topUserGuidance)
        put("introScreenTitle", introScreenTitle)
        // When the object is rendered as text, JSONObject escapes the line breaks in
        // introScreenText, so the value stays a single JSON string.
        put("introScreenText", introScreenText)
        put("checkAlertCloseScannerButton", checkAlertCloseScannerButton)
        put("checkAlertRetryButton", checkAlertRetryButton)
        put("checkImageNotGoodAlertTitle", checkImageNotGoodAlertTitle)
        put("checkImageNotGoodAlertSubtitle", checkImageNotGoodAlertSubtitle)
        put("checkNoCheckDetectedAlertTitle", checkNoCheckDetectedAlertTitle)
        put("checkNoCheckDetectedAlertSubtitle", checkNoCheckDetectedAlertSubtitle)
        put("checkUserGuidanceNoCheckFound", checkUserGuidanceNoCheckFound)
        put("checkUserGuidanceScanningProgress", checkUserGuidanceScanningProgress)
        put("checkUserGuidanceTooDark", checkUserGuidanceTooDark)
        put("checkUserGuidanceTooSmall", checkUserGuidanceTooSmall)
        put("checkUserGuidanceBadPerspective", checkUserGuidanceBadPerspective)
        put("accessibilityDescriptionCameraPermissionCloseButton", accessibilityDescriptionCameraPermissionCloseButton)
        put("accessibilityDescriptionCameraPermissionEnableCameraButton", accessibilityDescriptionCameraPermissionEnableCameraButton)
        put("accessibilityDescriptionCancelButton", accessibilityDescriptionCancelButton)
        put("accessibilityDescriptionCloseScannerButton", accessibilityDescriptionCloseScannerButton)
        put("accessibilityDescriptionFlashButton", accessibilityDescriptionFlashButton)
        put("accessibilityDescriptionFlipCameraButton", accessibilityDescriptionFlipCameraButton)
        put("accessibilityDescriptionIntroScreenDoneButton", accessibilityDescriptionIntroScreenDoneButton)
        put("accessibilityDescriptionOpenIntroScreenButton", accessibilityDescriptionOpenIntroScreenButton)
        put("accessibilityDescriptionRetryButton", accessibilityDescriptionRetryButton)
        put("accessibilityDescriptionZoomButton", accessibilityDescriptionZoomButton)
        put("cameraPermissionCloseButton", cameraPermissionCloseButton)
        put("cameraPermissionEnableCameraButton", cameraPermissionEnableCameraButton)
        put("cameraPermissionEnableCameraExplanation", cameraPermissionEnableCameraExplanation)
        put("cameraPermissionEnableCameraTitle", cameraPermissionEnableCameraTitle)
        put("completionOverlaySuccessMessage", completionOverlaySuccessMessage)
        put("introScreenDoneButton", introScreenDoneButton)
        put("topBarCancelButton", topBarCancelButton)
    }

    // copy() duplicates the 32 references. Because String is immutable, reassigning a field on the
    // clone never changes the original, and the two stay equal under data class equality until one
    // of them changes.
    fun clone(): CheckScannerScreenTextLocalization = copy()

    // Returns 0 because the parcel holds only strings and no file descriptors.
    override fun describeContents(): Int = 0

    // The order written here is the order CREATOR reads.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // CREATOR passes its reads straight to the primary constructor by position, so this
        // sequence must also follow the constructor's parameter order. Swapping two writes would
        // swap those two texts after unparceling, and no error would show it.
        dest.writeString(topBarTitle)
        dest.writeString(topUserGuidance)
        dest.writeString(introScreenTitle)
        dest.writeString(introScreenText)
        dest.writeString(checkAlertCloseScannerButton)
        dest.writeString(checkAlertRetryButton)
        dest.writeString(checkImageNotGoodAlertTitle)
        dest.writeString(checkImageNotGoodAlertSubtitle)
        dest.writeString(checkNoCheckDetectedAlertTitle)
        dest.writeString(checkNoCheckDetectedAlertSubtitle)
        dest.writeString(checkUserGuidanceNoCheckFound)
        dest.writeString(checkUserGuidanceScanningProgress)
        dest.writeString(checkUserGuidanceTooDark)
        dest.writeString(checkUserGuidanceTooSmall)
        dest.writeString(checkUserGuidanceBadPerspective)
        dest.writeString(accessibilityDescriptionCameraPermissionCloseButton)
        dest.writeString(accessibilityDescriptionCameraPermissionEnableCameraButton)
        dest.writeString(accessibilityDescriptionCancelButton)
        dest.writeString(accessibilityDescriptionCloseScannerButton)
        dest.writeString(accessibilityDescriptionFlashButton)
        dest.writeString(accessibilityDescriptionFlipCameraButton)
        dest.writeString(accessibilityDescriptionIntroScreenDoneButton)
        dest.writeString(accessibilityDescriptionOpenIntroScreenButton)
        dest.writeString(accessibilityDescriptionRetryButton)
        dest.writeString(accessibilityDescriptionZoomButton)
        dest.writeString(cameraPermissionCloseButton)
        dest.writeString(cameraPermissionEnableCameraButton)
        dest.writeString(cameraPermissionEnableCameraExplanation)
        dest.writeString(cameraPermissionEnableCameraTitle)
        dest.writeString(completionOverlaySuccessMessage)
        dest.writeString(introScreenDoneButton)
        // This is the last of the 32 writes. A new field needs a write here and a matching read at
        // the same position in CREATOR.
        dest.writeString(topBarCancelButton)
    }

    // Holds the factory and the Parcelable creator shared by all instances.
    companion object {
        /**
         * Builds a fresh instance on each call, so a caller that changes its fields does not
         * affect later callers.
         */
        @JvmStatic
        fun default(): CheckScannerScreenTextLocalization = CheckScannerScreenTextLocalization()

        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckScannerScreenTextLocalization> {
            // Reads the 32 strings in the order writeToParcel wrote them and hands them to the
            // primary constructor by position: the first becomes topBarTitle and the last becomes
            // topBarCancelButton. The !! turns a null read into a NullPointerException instead of
            // a null field.
            override fun createFromParcel(source: Parcel): CheckScannerScreenTextLocalization = CheckScannerScreenTextLocalization(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            // Android calls this to size arrays of parcelled instances, and the entries start as
            // null.
            override fun newArray(size: Int): Array<CheckScannerScreenTextLocalization?> = arrayOfNulls(size)
        }
    }
}
