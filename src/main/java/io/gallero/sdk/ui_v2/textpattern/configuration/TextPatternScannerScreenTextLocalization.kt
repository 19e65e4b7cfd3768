/*
 * Holds the 25 texts shown on a text pattern scanner screen (top bar, intro screen, completion
 * overlay, confirmation alert, camera permission prompt and accessibility descriptions), each with
 * an English default. An instance can be built from the defaults, or from a Map or JSONObject in
 * which missing keys fall back to the same defaults. It can be written back to a JSONObject or
 * sent through an Android Parcel. The fields appear in one fixed order in the primary constructor,
 * the Map constructor, toJson, writeToParcel, createFromParcel and clone. Parcel writing and
 * reading match only by position, so a field that is added, removed or moved must be changed in
 * all of these places together. Each default text is spelled out twice, in the primary constructor
 * and in the Map constructor, and the two stay equal only if both are edited.
 */
package io.gallero.sdk.ui_v2.textpattern.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * As a data class, its equals, hashCode, toString and copy cover all 25 constructor properties.
 * Building it with no arguments, or through default(), gives the English texts, and named
 * arguments can override any subset. Every property is a non-null var, so any code holding a
 * reference sees later assignments; clone gives a separate instance when that sharing is not
 * wanted.
 */
data class TextPatternScannerScreenTextLocalization(

    /**
     * The title for top bar in scanning mode
     */
    var topBarTitle: String = "Text Scanner",

    /**
     * Top Bar Cancel Button
     */
    var topBarCancelButton: String = "Cancel",

    /**
     * The Top Bar user guidance
     */
    var topUserGuidance: String = "Locate the text you are looking for",

    /**
     * Finder view user guidance
     */
    var finderViewUserGuidance: String = "Scanning for text pattern...",

    /**
     * Intro screen title
     */
    var introScreenTitle: String = "How to scan text",

    /**
     * Intro screen done button
     */
    var introScreenDoneButton: String = "Start Scanning",

    /**
     * Intro screen text
     */
    var introScreenText: String = "To scan a single line of text, please hold your device so that the camera viewfinder clearly captures the text you want to scan. " +
        "Please ensure the text is properly aligned. Once the scan is complete, the text will be automatically extracted.\n\n" +
        "Press 'Start Scanning' to begin.",

    /**
     * Success message for completion overlay
     */
    var completionOverlaySuccessMessage: String = "Scanned successfully",

    // ACCESSIBILITY Descriptions

    /**
     * Accessibility description for open intro screen button
     */
    var accessibilityDescriptionOpenIntroScreenButton: String = "Open introduction screen.",

    /**
     * Accessibility description for intro screen done button
     */
    var accessibilityDescriptionIntroScreenDoneButton: String = "Start scanning",

    /**
     * Accessibility description for Scanner Screen Top Bar Cancel Button
     */
    var accessibilityDescriptionCancelButton: String = "Cancel",

    /**
     * Text pattern confirmation alert title
     */
    var textPatternConfirmationAlertTitle: String = "Text Detected!",

    /**
     * Text pattern confirmation alert cancel button
     */
    var textPatternConfirmationAlertCancelButton: String = "Retry",

    /**
     * Text pattern confirmation alert submit button
     */
    var textPatternConfirmationAlertSubmitButton: String = "Submit",

    /**
     * Accessibility description for confirmation cancel button
     */
    var accessibilityDescriptionConfirmationCancelButton: String = "Retry",

    /**
     * Accessibility description for confirmation submit button
     */
    var accessibilityDescriptionConfirmationSubmitButton: String = "Submit",

    /**
     * Accessibility description for Toggle flash button
     */
    var accessibilityDescriptionFlashButton: String = "Toggle flash",

    /**
     * Accessibility description for zoom button
     */
    var accessibilityDescriptionZoomButton: String = "Toggle camera zoom",

    /**
     * Accessibility description for flip camera button
     */
    var accessibilityDescriptionFlipCameraButton: String = "Flip camera",

    /**
     * Camera permission title
     */
    var cameraPermissionEnableCameraTitle: String = "Camera permission denied!",

    /**
     * Camera permission explanation
     */
    var cameraPermissionEnableCameraExplanation: String = "Please allow the usage of the camera to start the scanning process.",

    /**
     * Camera permission enable camera button
     */
    var cameraPermissionEnableCameraButton: String = "Grant permission",

    /**
     * Camera permission close button
     */
    var cameraPermissionCloseButton: String = "Close",

    /**
     * Accessibility description for enable camera permission button
     */
    var accessibilityDescriptionCameraPermissionEnableCameraButton: String = "Tap to grant camera permission",

    /**
     * Accessibility description for close screen button
     */
    var accessibilityDescriptionCameraPermissionCloseButton: String = "Close screen without granting permission",

    ) : Parcelable {

    // Reads each field from source under its property name, and a missing key gives the same
    // default as the primary constructor. For example, a map holding only topBarTitle to "Scan"
    // yields topBarTitle "Scan" and the other 24 fields at their defaults; keys not listed here
    // are ignored. The test is containsKey rather than a null check. A key that is present with a
    // null value, or with a value that is not a String, therefore makes the as String cast throw
    // instead of falling back to the default.
    constructor(source: Map<String, Any>) : this(
        topBarTitle = if (source.containsKey("topBarTitle")) source["topBarTitle"] as String else "Text Scanner",
        topBarCancelButton = if (source.containsKey("topBarCancelButton")) source["topBarCancelButton"] as String else "Cancel",
        topUserGuidance = if (source.containsKey("topUserGuidance")) source["topUserGuidance"] as String else "Locate the text you are looking for",
        finderViewUserGuidance = if (source.containsKey("finderViewUserGuidance")) source["finderViewUserGuidance"] as String else "Scanning for text pattern...",
        introScreenTitle = if (source.containsKey("introScreenTitle")) source["introScreenTitle"] as String else "How to scan text",
        introScreenDoneButton = if (source.containsKey("introScreenDoneButton")) source["introScreenDoneButton"] as String else "Start Scanning",
        introScreenText = if (source.containsKey("introScreenText")) source["introScreenText"] as String else "To scan a single line of text, please hold your device so that the camera viewfinder clearly captures the text you want to scan. " +
                "Please ensure the text is properly aligned. Once the scan is complete, the text will be automatically extracted.\n\n" +
                "Press 'Start Scanning' to begin.",
        completionOverlaySuccessMessage = if (source.containsKey("completionOverlaySuccessMessage")) source["completionOverlaySuccessMessage"] as String else "Scanned successfully",
        accessibilityDescriptionOpenIntroScreenButton = if (source.containsKey("accessibilityDescriptionOpenIntroScreenButton")) source["accessibilityDescriptionOpenIntroScreenButton"] as String else "Open introduction screen.",
        accessibilityDescriptionIntroScreenDoneButton = if (source.containsKey("accessibilityDescriptionIntroScreenDoneButton")) source["accessibilityDescriptionIntroScreenDoneButton"] as String else "Start scanning",
        accessibilityDescriptionCancelButton = if (source.containsKey("accessibilityDescriptionCancelButton")) source["accessibilityDescriptionCancelButton"] as String else "Cancel",
        textPatternConfirmationAlertTitle = if (source.containsKey("textPatternConfirmationAlertTitle")) source["textPatternConfirmationAlertTitle"] as String else "Text Detected!",
        textPatternConfirmationAlertCancelButton = if (source.containsKey("textPatternConfirmationAlertCancelButton")) source["textPatternConfirmationAlertCancelButton"] as String else "Retry",
        textPatternConfirmationAlertSubmitButton = if (source.containsKey("textPatternConfirmationAlertSubmitButton")) source["textPatternConfirmationAlertSubmitButton"] as String else "Submit",
        accessibilityDescriptionConfirmationCancelButton = if (source.containsKey("accessibilityDescriptionConfirmationCancelButton")) source["accessibilityDescriptionConfirmationCancelButton"] as String else "Retry",
        accessibilityDescriptionConfirmationSubmitButton = if (source.containsKey("accessibilityDescriptionConfirmationSubmitButton")) source["accessibilityDescriptionConfirmationSubmitButton"] as String else "Submit",
        accessibilityDescriptionFlashButton = if (source.containsKey("accessibilityDescriptionFlashButton")) source["accessibilityDescriptionFlashButton"] as String else "Toggle flash",
        accessibilityDescriptionZoomButton = if (source.containsKey("accessibilityDescriptionZoomButton")) source["accessibilityDescriptionZoomButton"] as String else "Toggle camera zoom",
        accessibilityDescriptionFlipCameraButton = if (source.containsKey("accessibilityDescriptionFlipCameraButton")) source["accessibilityDescriptionFlipCameraButton"] as String else "Flip camera",
        cameraPermissionEnableCameraTitle = if (source.containsKey("cameraPermissionEnableCameraTitle")) source["cameraPermissionEnableCameraTitle"] as String else "Camera permission denied!",
        cameraPermissionEnableCameraExplanation = if (source.containsKey("cameraPermissionEnableCameraExplanation")) source["cameraPermissionEnableCameraExplanation"] as String else "Please allow the usage of the camera to start the scanning process.",
        cameraPermissionEnableCameraButton = if (source.containsKey("cameraPermissionEnableCameraButton")) source["cameraPermissionEnableCameraButton"] as String else "Grant permission",
        cameraPermissionCloseButton = if (source.containsKey("cameraPermissionCloseButton")) source["cameraPermissionCloseButton"] as String else "Close",
        accessibilityDescriptionCameraPermissionEnableCameraButton = if (source.containsKey("accessibilityDescriptionCameraPermissionEnableCameraButton")) source["accessibilityDescriptionCameraPermissionEnableCameraButton"] as String else "Tap to grant camera permission",
        accessibilityDescriptionCameraPermissionCloseButton = if (source.containsKey("accessibilityDescriptionCameraPermissionCloseButton")) source["accessibilityDescriptionCameraPermissionCloseButton"] as String else "Close screen without granting permission",
    )

    /**
     *  Create TextPatternScannerScreenTextLocalization from JSONObject
     *
     * @param json of TextPatternScannerScreenTextLocalization
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Get TextPatternScannerScreenTextLocalization as a JSONObject
     *
     * @param config JSON serialization configuration
     *
     * @return TextPatternScannerScreenTextLocalization as a JSONObject
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // Builds a new JSONObject on each call, so later edits to the returned object do not touch
        // this instance. Each key is the property name that the Map constructor reads, so the
        // output uses the same names as the input format.
        val data = JSONObject()
        data.put("topBarTitle", topBarTitle)
        data.put("topBarCancelButton", topBarCancelButton)
        data.put("topUserGuidance", topUserGuidance)
        data.put("finderViewUserGuidance", finderViewUserGuidance)
        data.put("introScreenTitle", introScreenTitle)
        data.put("introScreenDoneButton", introScreenDoneButton)
        data.put("introScreenText", introScreenText)
        data.put("completionOverlaySuccessMessage", completionOverlaySuccessMessage)
        data.put("accessibilityDescriptionOpenIntroScreenButton", accessibilityDescriptionOpenIntroScreenButton)
        data.put("accessibilityDescriptionIntroScreenDoneButton", accessibilityDescriptionIntroScreenDoneButton)
        data.put("accessibilityDescriptionCancelButton", accessibilityDescriptionCancelButton)
        data.put("textPatternConfirmationAlertTitle", textPatternConfirmationAlertTitle)
        data.put("textPatternConfirmationAlertCancelButton", textPatternConfirmationAlertCancelButton)
        data.put("textPatternConfirmationAlertSubmitButton", textPatternConfirmationAlertSubmitButton)
        data.put("accessibilityDescriptionConfirmationCancelButton", accessibilityDescriptionConfirmationCancelButton)
        data.put("accessibilityDescriptionConfirmationSubmitButton", accessibilityDescriptionConfirmationSubmitButton)
        data.put("accessibilityDescriptionFlashButton", accessibilityDescriptionFlashButton)
        data.put("accessibilityDescriptionZoomButton", accessibilityDescriptionZoomButton)
        data.put("accessibilityDescriptionFlipCameraButton", accessibilityDescriptionFlipCameraButton)
        data.put("cameraPermissionEnableCameraTitle", cameraPermissionEnableCameraTitle)
        data.put("cameraPermissionEnableCameraExplanation", cameraPermissionEnableCameraExplanation)
        data.put("cameraPermissionEnableCameraButton", cameraPermissionEnableCameraButton)
        data.put("cameraPermissionCloseButton", cameraPermissionCloseButton)
        data.put("accessibilityDescriptionCameraPermissionEnableCameraButton", accessibilityDescriptionCameraPermissionEnableCameraButton)
        data.put("accessibilityDescriptionCameraPermissionCloseButton", accessibilityDescriptionCameraPermissionCloseButton)
        // All 25 properties are present in the result, including those still at their defaults, so
        // JSON made here never relies on the Map constructor's fallbacks when it is read back.
        return data
    }

    // Returns 0 because the parcelled contents are plain strings with no file descriptors, which
    // are the only special content this bit mask can flag.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the 25 strings one after another in declaration order, with no keys or count.
    // createFromParcel reads them back purely by position, so both lists must keep the same order.
    // The flags argument does not change what is written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the first value written and is read back first, as the topBarTitle argument.
        parcel.writeString(topBarTitle)
        parcel.writeString(topBarCancelButton)
        parcel.writeString(topUserGuidance)
        parcel.writeString(finderViewUserGuidance)
        parcel.writeString(introScreenTitle)
        parcel.writeString(introScreenDoneButton)
        parcel.writeString(introScreenText)
        parcel.writeString(completionOverlaySuccessMessage)
        parcel.writeString(accessibilityDescriptionOpenIntroScreenButton)
        parcel.writeString(accessibilityDescriptionIntroScreenDoneButton)
        parcel.writeString(accessibilityDescriptionCancelButton)
        parcel.writeString(textPatternConfirmationAlertTitle)
        parcel.writeString(textPatternConfirmationAlertCancelButton)
        parcel.writeString(textPatternConfirmationAlertSubmitButton)
        parcel.writeString(accessibilityDescriptionConfirmationCancelButton)
        parcel.writeString(accessibilityDescriptionConfirmationSubmitButton)
        parcel.writeString(accessibilityDescriptionFlashButton)
        parcel.writeString(accessibilityDescriptionZoomButton)
        parcel.writeString(accessibilityDescriptionFlipCameraButton)
        parcel.writeString(cameraPermissionEnableCameraTitle)
        parcel.writeString(cameraPermissionEnableCameraExplanation)
        parcel.writeString(cameraPermissionEnableCameraButton)
        parcel.writeString(cameraPermissionCloseButton)
        parcel.writeString(accessibilityDescriptionCameraPermissionEnableCameraButton)
        // This is the last value written; the final readString in createFromParcel maps it back to
        // accessibilityDescriptionCameraPermissionCloseButton.
        parcel.writeString(accessibilityDescriptionCameraPermissionCloseButton)
    }

    // Holds the default factory and the CREATOR that Android uses to rebuild instances from a
    // Parcel.
    companion object {

        /**
         * Creates the default TextPatternScannerScreenTextLocalization
         */
        @JvmStatic
        fun default() = TextPatternScannerScreenTextLocalization()

        @JvmField
        val CREATOR: Parcelable.Creator<TextPatternScannerScreenTextLocalization> = object : Parcelable.Creator<TextPatternScannerScreenTextLocalization> {
            // Rebuilds an instance from a Parcel written by writeToParcel. The parcel's read
            // position must be at the first of the 25 strings, or every field after that point is
            // shifted.
            override fun createFromParcel(parcel: Parcel): TextPatternScannerScreenTextLocalization {
                // Passes 25 positional arguments, each a readString call. Kotlin evaluates
                // arguments left to right, so the n-th string read fills the n-th constructor
                // parameter, matching the order of writeToParcel. The !! throws if a read returns
                // null, as readString does for a written null. Because writeToParcel writes only
                // these non-null fields, a parcel it produced gives 25 non-null strings here.
                return TextPatternScannerScreenTextLocalization(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            // Returns an array of the requested size with every slot null, for the Parcelable
            // mechanism to fill with instances.
            override fun newArray(size: Int): Array<TextPatternScannerScreenTextLocalization?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Create a copy of the TextPatternScannerScreenTextLocalization
     */
    fun clone(): TextPatternScannerScreenTextLocalization {
        // Passes every current property positionally to copy, which gives the same result as
        // calling copy() with no arguments: a new instance that is equal to this one but is not
        // the same object. The string values are shared, but String is immutable, so assigning a
        // field on the clone leaves this instance unchanged.
        return this.copy(
            topBarTitle,
            topBarCancelButton,
            topUserGuidance,
            finderViewUserGuidance,
            introScreenTitle,
            introScreenDoneButton,
            introScreenText,
            completionOverlaySuccessMessage,
            accessibilityDescriptionOpenIntroScreenButton,
            accessibilityDescriptionIntroScreenDoneButton,
            accessibilityDescriptionCancelButton,
            textPatternConfirmationAlertTitle,
            textPatternConfirmationAlertCancelButton,
            textPatternConfirmationAlertSubmitButton,
            accessibilityDescriptionConfirmationCancelButton,
            accessibilityDescriptionConfirmationSubmitButton,
            accessibilityDescriptionFlashButton,
            accessibilityDescriptionZoomButton,
            accessibilityDescriptionFlipCameraButton,
            cameraPermissionEnableCameraTitle,
            cameraPermissionEnableCameraExplanation,
            cameraPermissionEnableCameraButton,
            cameraPermissionCloseButton,
            accessibilityDescriptionCameraPermissionEnableCameraButton,
            accessibilityDescriptionCameraPermissionCloseButton,
        )
    }
}
