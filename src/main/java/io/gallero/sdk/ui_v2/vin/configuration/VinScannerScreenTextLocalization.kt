/*
 * Holds the 25 user-visible and accessibility strings of the VIN scanning screen, each with a
 * built-in default. An instance can be built from those defaults, from a Map or JSONObject where a
 * missing key falls back to the same default, or from a Parcel. It can be written back out with
 * toJson or writeToParcel. toJson uses the property names as keys, so its output fed to the
 * JSONObject constructor rebuilds an equal instance. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same sequence, because a Parcel stores only values and no keys.
 * Every property is a mutable var, so callers can change single texts after construction.
 */
package io.gallero.sdk.ui_v2.vin.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * This class defines which user-visible texts are shown on the VIN Scanning Screen.
 * All texts are customizable and localizable.
 * This class contains default texts for multiple possible configurations of the screen.
 */
data class VinScannerScreenTextLocalization(
    /** Title of the view controller */
    var topBarTitle: String = "VIN Scanner",
    /** Text of cancel button */
    var topBarCancelButton: String = "Cancel",
    /** User guidance text to be shown while scanning */
    var topUserGuidance: String = "Point the camera at the VIN",
    /** User guidance text displayed inside the finder */
    var finderViewUserGuidance: String = "Looking for VIN...",
    /** Intro screen title */
    var introScreenTitle: String = "How to scan a VIN",
    /** Intro screen done button text */
    var introScreenDoneButton: String = "Start Scanning",
    /** Intro screen description text */
    var introScreenText: String = "A VIN (Vehicle Identification Number) is a unique code you'll find on a vehicle's windshield or on the inside of the driver's door. \n\nTo scan, simply point your camera at the VIN, ensuring it's within the frame. The VIN will be automatically extracted.\n\nTap 'Start Scanning' to begin.",
    /** Text shown on the completion overlay for successfully scanned VINs */
    var completionOverlaySuccessMessage: String = "Scanned successfully",
    /** VoiceOver description of open intro screen button */
    var accessibilityDescriptionOpenIntroScreenButton: String = "Open VIN Scanner introduction",
    /** VoiceOver description of intro "done" button */
    var accessibilityDescriptionIntroScreenDoneButton: String = "Start VIN scanning",
    /** Voiceover description of cancel button */
    var accessibilityDescriptionCancelButton: String = "Cancel VIN scanning",
    /** Title of the VIN confirmation dialog */
    var vinConfirmationAlertTitle: String = "VIN detected",
    /** Text of the cancel button in the VIN confirmation dialog */
    var vinConfirmationAlertCancelButton: String = "Cancel",
    /** Text of the submit button in the VIN confirmation dialog */
    var vinConfirmationAlertSubmitButton: String = "Submit",
    /** VoiceOver description of confirmation dialog cancel button */
    var accessibilityDescriptionConfirmationCancelButton: String = "Cancel VIN scanning",
    /** VoiceOver description of confirmation dialog submit button */
    var accessibilityDescriptionConfirmationSubmitButton: String = "Submit VIN scan result",
    /** VoiceOver description of flash toggle button */
    var accessibilityDescriptionFlashButton: String = "Toggle flash",
    /** VoiceOver description of zoom button */
    var accessibilityDescriptionZoomButton: String = "Toggle camera zoom",
    /** Voiceover description of the camera flip button */
    var accessibilityDescriptionFlipCameraButton: String = "Flip camera",
    /** Title of the camera permission denied screen */
    var cameraPermissionEnableCameraTitle: String = "Camera permission denied!",
    /** Text shown on camera permission denied screen */
    var cameraPermissionEnableCameraExplanation: String = "Please allow the usage of the camera to start the scanning process.",
    /** Button text for enabling camera on camera permission denied screen */
    var cameraPermissionEnableCameraButton: String = "Grant permission",
    /** Button text for closing camera permission denied screen */
    var cameraPermissionCloseButton: String = "Close",
    /** VoiceOver description on camera permission denied screen  */
    var accessibilityDescriptionCameraPermissionEnableCameraButton: String = "Tap to grant camera permission",
    /** VoiceOver description on camera permission denied screen  */
    var accessibilityDescriptionCameraPermissionCloseButton: String = "Close screen without granting permission"
) : Parcelable {


    /**
     * Creates a VinScannerScreenTextLocalization instance initialized from a Map.
     */
    constructor(source: Map<String, Any>) : this(
        topBarTitle = if (source.containsKey("topBarTitle")) source["topBarTitle"] as String else "VIN Scanner",
        topBarCancelButton = if (source.containsKey("topBarCancelButton")) source["topBarCancelButton"] as String else "Cancel",
        topUserGuidance = if (source.containsKey("topUserGuidance")) source["topUserGuidance"] as String else "Point the camera at the VIN",
        finderViewUserGuidance = if (source.containsKey("finderViewUserGuidance")) source["finderViewUserGuidance"] as String else "Looking for VIN...",
        introScreenTitle = if (source.containsKey("introScreenTitle")) source["introScreenTitle"] as String else "How to scan a VIN",
        introScreenDoneButton = if (source.containsKey("introScreenDoneButton")) source["introScreenDoneButton"] as String else "Start Scanning",
        introScreenText = if (source.containsKey("introScreenText")) source["introScreenText"] as String else "A VIN (Vehicle Identification Number) is a unique code you'll find on a vehicle's windshield or on the inside of the driver's door. \n\nTo scan, simply point your camera at the VIN, ensuring it's within the frame. The VIN will be automatically extracted.\n\nTap 'Start Scanning' to begin.",
        completionOverlaySuccessMessage = if (source.containsKey("completionOverlaySuccessMessage")) source["completionOverlaySuccessMessage"] as String else "Scanned successfully",
        accessibilityDescriptionOpenIntroScreenButton = if (source.containsKey("accessibilityDescriptionOpenIntroScreenButton")) source["accessibilityDescriptionOpenIntroScreenButton"] as String else "Open VIN Scanner introduction",
        accessibilityDescriptionIntroScreenDoneButton = if (source.containsKey("accessibilityDescriptionIntroScreenDoneButton")) source["accessibilityDescriptionIntroScreenDoneButton"] as String else "Start VIN scanning",
        accessibilityDescriptionCancelButton = if (source.containsKey("accessibilityDescriptionCancelButton")) source["accessibilityDescriptionCancelButton"] as String else "Cancel VIN scanning",
        vinConfirmationAlertTitle = if (source.containsKey("vinConfirmationAlertTitle")) source["vinConfirmationAlertTitle"] as String else "VIN detected",
        vinConfirmationAlertCancelButton = if (source.containsKey("vinConfirmationAlertCancelButton")) source["vinConfirmationAlertCancelButton"] as String else "Cancel",
        vinConfirmationAlertSubmitButton = if (source.containsKey("vinConfirmationAlertSubmitButton")) source["vinConfirmationAlertSubmitButton"] as String else "Submit",
        accessibilityDescriptionConfirmationCancelButton = if (source.containsKey("accessibilityDescriptionConfirmationCancelButton")) source["accessibilityDescriptionConfirmationCancelButton"] as String else "Cancel VIN scanning",
        accessibilityDescriptionConfirmationSubmitButton = if (source.containsKey("accessibilityDescriptionConfirmationSubmitButton")) source["accessibilityDescriptionConfirmationSubmitButton"] as String else "Submit VIN scan result",
        accessibilityDescriptionFlashButton = if (source.containsKey("accessibilityDescriptionFlashButton")) source["accessibilityDescriptionFlashButton"] as String else "Toggle flash",
        accessibilityDescriptionZoomButton = if (source.containsKey("accessibilityDescriptionZoomButton")) source["accessibilityDescriptionZoomButton"] as String else "Toggle camera zoom",
        accessibilityDescriptionFlipCameraButton = if (source.containsKey("accessibilityDescriptionFlipCameraButton")) source["accessibilityDescriptionFlipCameraButton"] as String else "Flip camera",
        cameraPermissionEnableCameraTitle = if (source.containsKey("cameraPermissionEnableCameraTitle")) source["cameraPermissionEnableCameraTitle"] as String else "Camera permission denied!",
        cameraPermissionEnableCameraExplanation = if (source.containsKey("cameraPermissionEnableCameraExplanation")) source["cameraPermissionEnableCameraExplanation"] as String else "Please allow the usage of the camera to start the scanning process.",
        cameraPermissionEnableCameraButton = if (source.containsKey("cameraPermissionEnableCameraButton")) source["cameraPermissionEnableCameraButton"] as String else "Grant permission",
        cameraPermissionCloseButton = if (source.containsKey("cameraPermissionCloseButton")) source["cameraPermissionCloseButton"] as String else "Close",
        accessibilityDescriptionCameraPermissionEnableCameraButton = if (source.containsKey("accessibilityDescriptionCameraPermissionEnableCameraButton")) source["accessibilityDescriptionCameraPermissionEnableCameraButton"] as String else "Tap to grant camera permission",
        accessibilityDescriptionCameraPermissionCloseButton = if (source.containsKey("accessibilityDescriptionCameraPermissionCloseButton")) source["accessibilityDescriptionCameraPermissionCloseButton"] as String else "Close screen without granting permission"
    )


    /**
     * Creates a VinScannerScreenTextLocalization instance initialized from JSON.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Serializes a VinScannerScreenTextLocalization instance to JSON.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            // Each key here must be spelled exactly like the matching containsKey check in the Map
            // constructor. A misspelled key is not an error: on reading it back, that field
            // silently reverts to its default. Every property is a non-null String, so all 25 keys
            // are always present in the result, even when a value is still its default.
            put("topBarTitle", topBarTitle)
            put("topBarCancelButton", topBarCancelButton)
            put("topUserGuidance", topUserGuidance)
            put("finderViewUserGuidance", finderViewUserGuidance)
            put("introScreenTitle", introScreenTitle)
            put("introScreenDoneButton", introScreenDoneButton)
            // This default contains embedded newline characters. JSONObject escapes them as \n in
            // its text form and restores them when the text is parsed, so the paragraph breaks
            // survive a JSON round trip.
            put("introScreenText", introScreenText)
            put("completionOverlaySuccessMessage", completionOverlaySuccessMessage)
            put("accessibilityDescriptionOpenIntroScreenButton", accessibilityDescriptionOpenIntroScreenButton)
            put("accessibilityDescriptionIntroScreenDoneButton", accessibilityDescriptionIntroScreenDoneButton)
            put("accessibilityDescriptionCancelButton", accessibilityDescriptionCancelButton)
            put("vinConfirmationAlertTitle", vinConfirmationAlertTitle)
            put("vinConfirmationAlertCancelButton", vinConfirmationAlertCancelButton)
            put("vinConfirmationAlertSubmitButton", vinConfirmationAlertSubmitButton)
            put("accessibilityDescriptionConfirmationCancelButton", accessibilityDescriptionConfirmationCancelButton)
            put("accessibilityDescriptionConfirmationSubmitButton", accessibilityDescriptionConfirmationSubmitButton)
            put("accessibilityDescriptionFlashButton", accessibilityDescriptionFlashButton)
            put("accessibilityDescriptionZoomButton", accessibilityDescriptionZoomButton)
            put("accessibilityDescriptionFlipCameraButton", accessibilityDescriptionFlipCameraButton)
            // The four cameraPermission texts from here on are written in the same order as they
            // are declared. Keeping that order in toJson, clone, the Parcel reader and
            // writeToParcel makes a missing field easy to spot when comparing the lists side by
            // side.
            put("cameraPermissionEnableCameraTitle", cameraPermissionEnableCameraTitle)
            put("cameraPermissionEnableCameraExplanation", cameraPermissionEnableCameraExplanation)
            put("cameraPermissionEnableCameraButton", cameraPermissionEnableCameraButton)
            put("cameraPermissionCloseButton", cameraPermissionCloseButton)
            put("accessibilityDescriptionCameraPermissionEnableCameraButton", accessibilityDescriptionCameraPermissionEnableCameraButton)
            // This is the last of the 25 puts. A property added to the class must also get a put
            // here, or it will be missing from the JSON and fall back to its default when the JSON
            // is read back.
            put("accessibilityDescriptionCameraPermissionCloseButton", accessibilityDescriptionCameraPermissionCloseButton)
         }


    // Builds a new instance by passing every current property value by name. The result has the
    // same effect as the data class copy() with no arguments. Strings are immutable, so later
    // reassigning a var on either object does not affect the other. A property left out of this
    // list would take its default in the copy instead of the current value.
    public fun clone() = VinScannerScreenTextLocalization(
        topBarTitle = topBarTitle,
        topBarCancelButton = topBarCancelButton,
        topUserGuidance = topUserGuidance,
        finderViewUserGuidance = finderViewUserGuidance,
        introScreenTitle = introScreenTitle,
        introScreenDoneButton = introScreenDoneButton,
        introScreenText = introScreenText,
        completionOverlaySuccessMessage = completionOverlaySuccessMessage,
        accessibilityDescriptionOpenIntroScreenButton = accessibilityDescriptionOpenIntroScreenButton,
        accessibilityDescriptionIntroScreenDoneButton = accessibilityDescriptionIntroScreenDoneButton,
        accessibilityDescriptionCancelButton = accessibilityDescriptionCancelButton,
        vinConfirmationAlertTitle = vinConfirmationAlertTitle,
        vinConfirmationAlertCancelButton = vinConfirmationAlertCancelButton,
        vinConfirmationAlertSubmitButton = vinConfirmationAlertSubmitButton,
        accessibilityDescriptionConfirmationCancelButton = accessibilityDescriptionConfirmationCancelButton,
        accessibilityDescriptionConfirmationSubmitButton = accessibilityDescriptionConfirmationSubmitButton,
        accessibilityDescriptionFlashButton = accessibilityDescriptionFlashButton,
        accessibilityDescriptionZoomButton = accessibilityDescriptionZoomButton,
        accessibilityDescriptionFlipCameraButton = accessibilityDescriptionFlipCameraButton,
        cameraPermissionEnableCameraTitle = cameraPermissionEnableCameraTitle,
        cameraPermissionEnableCameraExplanation = cameraPermissionEnableCameraExplanation,
        cameraPermissionEnableCameraButton = cameraPermissionEnableCameraButton,
        cameraPermissionCloseButton = cameraPermissionCloseButton,
        accessibilityDescriptionCameraPermissionEnableCameraButton = accessibilityDescriptionCameraPermissionEnableCameraButton,
        accessibilityDescriptionCameraPermissionCloseButton = accessibilityDescriptionCameraPermissionCloseButton
    )

    /**
     * Implementation of the static factory method that returns the default
     * VinScannerScreenTextLocalization instance.
     *
     * @return The default VinScannerScreenTextLocalization instance.
     */
    companion object {
        // JvmStatic lets Java code call default() directly on the class instead of through
        // Companion. Each call constructs a fresh instance. Because all fields are vars, changing
        // a text on one returned object never alters what later default() calls return.
        @JvmStatic
        fun default() = VinScannerScreenTextLocalization()


        /**
         * Necessary for instantiating VinScannerScreenTextLocalization instances
         * from Parcel (serialized) instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VinScannerScreenTextLocalization> = Creator()
    }

    // The platform reaches this class only through the CREATOR field in the companion object. That
    // field must keep that exact name and its JvmField annotation, because Parcelable
    // unmarshalling looks up a static field called CREATOR.
    class Creator : Parcelable.Creator<VinScannerScreenTextLocalization> {
        /**
         * Rebuilds an instance by reading 25 strings in the exact sequence that writeToParcel
         * wrote them. Each readString result is forced non-null with !!, which throws if the
         * parcel holds a null at that position. writeToParcel never writes one, because every
         * property is a non-null String.
         */
        override fun createFromParcel(parcel: Parcel): VinScannerScreenTextLocalization {
            // Kotlin evaluates named arguments in the order they appear at the call site, not the
            // order of the constructor parameters. The line order below is therefore the read
            // order from the parcel. It must mirror writeToParcel line for line: swapping two
            // lines here would silently swap two texts, and a missing line would shift every later
            // field.
            return VinScannerScreenTextLocalization(
                topBarTitle = parcel.readString()!!,
                topBarCancelButton = parcel.readString()!!,
                topUserGuidance = parcel.readString()!!,
                finderViewUserGuidance = parcel.readString()!!,
                introScreenTitle = parcel.readString()!!,
                introScreenDoneButton = parcel.readString()!!,
                introScreenText = parcel.readString()!!,
                completionOverlaySuccessMessage = parcel.readString()!!,
                accessibilityDescriptionOpenIntroScreenButton = parcel.readString()!!,
                accessibilityDescriptionIntroScreenDoneButton = parcel.readString()!!,
                accessibilityDescriptionCancelButton = parcel.readString()!!,
                vinConfirmationAlertTitle = parcel.readString()!!,
                vinConfirmationAlertCancelButton = parcel.readString()!!,
                vinConfirmationAlertSubmitButton = parcel.readString()!!,
                accessibilityDescriptionConfirmationCancelButton = parcel.readString()!!,
                accessibilityDescriptionConfirmationSubmitButton = parcel.readString()!!,
                accessibilityDescriptionFlashButton = parcel.readString()!!,
                accessibilityDescriptionZoomButton = parcel.readString()!!,
                accessibilityDescriptionFlipCameraButton = parcel.readString()!!,
                cameraPermissionEnableCameraTitle = parcel.readString()!!,
                cameraPermissionEnableCameraExplanation = parcel.readString()!!,
                cameraPermissionEnableCameraButton = parcel.readString()!!,
                cameraPermissionCloseButton = parcel.readString()!!,
                accessibilityDescriptionCameraPermissionEnableCameraButton = parcel.readString()!!,
                accessibilityDescriptionCameraPermissionCloseButton = parcel.readString()!!
            )
        }

        /**
         * Lets the platform allocate typed arrays when unparcelling arrays of this class.
         */
        override fun newArray(size: Int): Array<VinScannerScreenTextLocalization?> {
            // The array starts filled with nulls and is populated later by createFromParcel calls,
            // which is why the element type is nullable.
            return arrayOfNulls(size)
        }
    }


    // Returns 0, declaring that the parcel contains no file descriptors or other special objects.
    // Only plain strings are written.
    override fun describeContents(): Int {
        return 0
    }

    // Writes all 25 texts as plain strings with no keys or length header. Their position alone
    // identifies them, so this order is the contract that createFromParcel reads against. The
    // flags argument does not change what is written.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The first value written is topBarTitle, matching the first readString in
        // createFromParcel. As an example, a parcel written here and read there yields an instance
        // equal to this one under the data class equals.
        out.writeString(this.topBarTitle)
        out.writeString(this.topBarCancelButton)
        out.writeString(this.topUserGuidance)
        out.writeString(this.finderViewUserGuidance)
        out.writeString(this.introScreenTitle)
        out.writeString(this.introScreenDoneButton)
        // introScreenText is written at position seven, between introScreenDoneButton and
        // completionOverlaySuccessMessage. That matches its position in the reader's argument
        // list.
        out.writeString(this.introScreenText)
        out.writeString(this.completionOverlaySuccessMessage)
        out.writeString(this.accessibilityDescriptionOpenIntroScreenButton)
        out.writeString(this.accessibilityDescriptionIntroScreenDoneButton)
        out.writeString(this.accessibilityDescriptionCancelButton)
        // The three vinConfirmationAlert texts sit at positions twelve to fourteen in both this
        // writer and the reader. Inserting a new field anywhere but the end shifts all later
        // positions, so both sides must change together.
        out.writeString(this.vinConfirmationAlertTitle)
        out.writeString(this.vinConfirmationAlertCancelButton)
        out.writeString(this.vinConfirmationAlertSubmitButton)
        out.writeString(this.accessibilityDescriptionConfirmationCancelButton)
        out.writeString(this.accessibilityDescriptionConfirmationSubmitButton)
        out.writeString(this.accessibilityDescriptionFlashButton)
        out.writeString(this.accessibilityDescriptionZoomButton)
        out.writeString(this.accessibilityDescriptionFlipCameraButton)
        // From here the four cameraPermission texts occupy positions twenty to twenty-three, in
        // their declaration order.
        out.writeString(this.cameraPermissionEnableCameraTitle)
        out.writeString(this.cameraPermissionEnableCameraExplanation)
        out.writeString(this.cameraPermissionEnableCameraButton)
        out.writeString(this.cameraPermissionCloseButton)
        out.writeString(this.accessibilityDescriptionCameraPermissionEnableCameraButton)
        // This is the last of the 25 writes, mirroring the last readString in createFromParcel. A
        // new property must be appended both here and there, at the same position, or the reader
        // will consume the wrong values or run past the end.
        out.writeString(this.accessibilityDescriptionCameraPermissionCloseButton)
    }
}
