/*
 * Holds the twenty user-facing and accessibility strings of an MRZ scanning screen, each with a
 * built-in English default, and converts them between a key-value map, a JSONObject and an Android
 * Parcel. The map constructor is the entry point for parsed input. The JSON constructor converts
 * its argument with toMap and hands the result to the map constructor, and toJson writes the same
 * key names back out. The Parcel writer and the CREATOR reader depend on one shared positional
 * field order. Because every field is a mutable var, clone gives callers a separate instance they
 * can edit.
 */
package io.gallero.sdk.ui_v2.mrz.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Public MRZ Scanner Screen UI localization strings.
 */
data class MrzScannerScreenTextLocalization(
        var topBarTitle: String = "MRZ Scanner",
        var topBarCancelButton: String = "Cancel",
        var topUserGuidance: String = "Scan your Identity Document",
        var finderViewUserGuidance: String = "Scan the MRZ",
        var introScreenTitle: String = "How to scan an MRZ",
        var introScreenDoneButton: String = "Start Scanning",
        var introScreenText: String = "The Machine Readable Zone (MRZ) is a special code on your ID document (such as a passport or ID card) that contains your personal information in a machine-readable format.\n\nTo scan it, simply hold your camera over the document, so that it aligns with the MRZ section. Once scanned, the data will be automatically processed, and you will be directed to the results screen.\n\nPress 'Start Scanning' to begin.",
        var completionOverlaySuccessMessage: String = "Scanned successfully",
        var accessibilityDescriptionOpenIntroScreenButton: String = "Open introduction screen.",
        var accessibilityDescriptionIntroScreenDoneButton: String = "Start scanning",
        var accessibilityDescriptionCancelButton: String = "Cancel",
        var accessibilityDescriptionFlashButton: String = "Toggle flash",
        var accessibilityDescriptionZoomButton: String = "Toggle camera zoom",
        var accessibilityDescriptionFlipCameraButton: String = "Flip camera",
        var cameraPermissionEnableCameraTitle: String = "Camera permission denied!",
        var cameraPermissionEnableCameraExplanation: String = "Please allow the usage of the camera to start the scanning process.",
        var cameraPermissionEnableCameraButton: String = "Grant permission",
        var cameraPermissionCloseButton: String = "Close",
        var accessibilityDescriptionCameraPermissionEnableCameraButton: String = "Tap to grant camera permission",
        var accessibilityDescriptionCameraPermissionCloseButton: String = "Close screen without granting permission"
) : Parcelable {

    // Each key is tested with containsKey, so an absent key takes the same default as the primary
    // constructor, and keys this class does not know are ignored. For example, {"topBarTitle":
    // "Scan"} yields topBarTitle "Scan" and the nineteen other defaults. A key that is present but
    // holds null or a non-String value, such as the number 5, does not fall back to its default:
    // the cast throws instead. Every default is written both here and in the primary constructor,
    // so changing one default means editing both places.
    constructor(source: Map<String, Any?>) : this(
            if (source.containsKey("topBarTitle")) source["topBarTitle"] as String else "MRZ Scanner",
            if (source.containsKey("topBarCancelButton")) source["topBarCancelButton"] as String else "Cancel",
            if (source.containsKey("topUserGuidance")) source["topUserGuidance"] as String else "Scan your Identity Document",
            if (source.containsKey("finderViewUserGuidance")) source["finderViewUserGuidance"] as String else "Scan the MRZ",
            if (source.containsKey("introScreenTitle")) source["introScreenTitle"] as String else "How to scan an MRZ",
            if (source.containsKey("introScreenDoneButton")) source["introScreenDoneButton"] as String else "Start Scanning",
            if (source.containsKey("introScreenText")) source["introScreenText"] as String else "The Machine Readable Zone (MRZ) is a special code on your ID document (such as a passport or ID card) that contains your personal information in a machine-readable format.\n\nTo scan it, simply hold your camera over the document, so that it aligns with the MRZ section. Once scanned, the data will be automatically processed, and you will be directed to the results screen.\n\nPress 'Start Scanning' to begin.",
            if (source.containsKey("completionOverlaySuccessMessage")) source["completionOverlaySuccessMessage"] as String else "Scanned successfully",
            if (source.containsKey("accessibilityDescriptionOpenIntroScreenButton")) source["accessibilityDescriptionOpenIntroScreenButton"] as String else "Open introduction screen.",
            if (source.containsKey("accessibilityDescriptionIntroScreenDoneButton")) source["accessibilityDescriptionIntroScreenDoneButton"] as String else "Start scanning",
            if (source.containsKey("accessibilityDescriptionCancelButton")) source["accessibilityDescriptionCancelButton"] as String else "Cancel",
            if (source.containsKey("accessibilityDescriptionFlashButton")) source["accessibilityDescriptionFlashButton"] as String else "Toggle flash",
            if (source.containsKey("accessibilityDescriptionZoomButton")) source["accessibilityDescriptionZoomButton"] as String else "Toggle camera zoom",
            if (source.containsKey("accessibilityDescriptionFlipCameraButton")) source["accessibilityDescriptionFlipCameraButton"] as String else "Flip camera",
            if (source.containsKey("cameraPermissionEnableCameraTitle")) source["cameraPermissionEnableCameraTitle"] as String else "Camera permission denied!",
            if (source.containsKey("cameraPermissionEnableCameraExplanation")) source["cameraPermissionEnableCameraExplanation"] as String else "Please allow the usage of the camera to start the scanning process.",
            if (source.containsKey("cameraPermissionEnableCameraButton")) source["cameraPermissionEnableCameraButton"] as String else "Grant permission",
            if (source.containsKey("cameraPermissionCloseButton")) source["cameraPermissionCloseButton"] as String else "Close",
            if (source.containsKey("accessibilityDescriptionCameraPermissionEnableCameraButton")) source["accessibilityDescriptionCameraPermissionEnableCameraButton"] as String else "Tap to grant camera permission",
            if (source.containsKey("accessibilityDescriptionCameraPermissionCloseButton")) source["accessibilityDescriptionCameraPermissionCloseButton"] as String else "Close screen without granting permission"
    )

    // Delegates to the map constructor, so the JSON input follows the same rules: missing keys
    // take their defaults, and present values must be Strings or the cast throws. A JSONException
    // can also come from the toMap conversion step.
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
            json.toMap()
    )

    // Writes all twenty fields as string entries. Since every field is non-null, each key is
    // always present in the output.
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.`default`()): JSONObject {
        // A new object is built on every call, so a caller can change the returned JSON without
        // affecting this instance.
        val jsonObject = JSONObject()
        // These key names must match the strings the map constructor looks up exactly. If a name
        // is renamed on only one side, that value silently falls back to its default when loaded.
        jsonObject.put("topBarTitle", topBarTitle)
        jsonObject.put("topBarCancelButton", topBarCancelButton)
        jsonObject.put("topUserGuidance", topUserGuidance)
        jsonObject.put("finderViewUserGuidance", finderViewUserGuidance)
        jsonObject.put("introScreenTitle", introScreenTitle)
        jsonObject.put("introScreenDoneButton", introScreenDoneButton)
        jsonObject.put("introScreenText", introScreenText)
        jsonObject.put("completionOverlaySuccessMessage", completionOverlaySuccessMessage)
        jsonObject.put("accessibilityDescriptionOpenIntroScreenButton", accessibilityDescriptionOpenIntroScreenButton)
        jsonObject.put("accessibilityDescriptionIntroScreenDoneButton", accessibilityDescriptionIntroScreenDoneButton)
        jsonObject.put("accessibilityDescriptionCancelButton", accessibilityDescriptionCancelButton)
        jsonObject.put("accessibilityDescriptionFlashButton", accessibilityDescriptionFlashButton)
        jsonObject.put("accessibilityDescriptionZoomButton", accessibilityDescriptionZoomButton)
        jsonObject.put("accessibilityDescriptionFlipCameraButton", accessibilityDescriptionFlipCameraButton)
        jsonObject.put("cameraPermissionEnableCameraTitle", cameraPermissionEnableCameraTitle)
        jsonObject.put("cameraPermissionEnableCameraExplanation", cameraPermissionEnableCameraExplanation)
        jsonObject.put("cameraPermissionEnableCameraButton", cameraPermissionEnableCameraButton)
        jsonObject.put("cameraPermissionCloseButton", cameraPermissionCloseButton)
        jsonObject.put("accessibilityDescriptionCameraPermissionEnableCameraButton", accessibilityDescriptionCameraPermissionEnableCameraButton)
        jsonObject.put("accessibilityDescriptionCameraPermissionCloseButton", accessibilityDescriptionCameraPermissionCloseButton)
        return jsonObject
    }

    // The arguments are passed by position, so they must follow the primary constructor's order.
    // Strings are immutable, so sharing the references is enough: assigning a new value to a field
    // of the copy leaves the original unchanged.
    fun clone(): MrzScannerScreenTextLocalization {
        return MrzScannerScreenTextLocalization(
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
                accessibilityDescriptionFlashButton,
                accessibilityDescriptionZoomButton,
                accessibilityDescriptionFlipCameraButton,
                cameraPermissionEnableCameraTitle,
                cameraPermissionEnableCameraExplanation,
                cameraPermissionEnableCameraButton,
                cameraPermissionCloseButton,
                accessibilityDescriptionCameraPermissionEnableCameraButton,
                accessibilityDescriptionCameraPermissionCloseButton
        )
    }

    // Returns 0 because the parcel holds only strings and no file descriptors, so no content flags
    // apply.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the twenty strings in primary-constructor order and does not read the flags.
    // createFromParcel reads them back by position only. Adding, removing or reordering one write
    // without the matching read shifts every value after it into the wrong field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(topBarTitle)
        dest.writeString(topBarCancelButton)
        dest.writeString(topUserGuidance)
        dest.writeString(finderViewUserGuidance)
        dest.writeString(introScreenTitle)
        dest.writeString(introScreenDoneButton)
        dest.writeString(introScreenText)
        dest.writeString(completionOverlaySuccessMessage)
        dest.writeString(accessibilityDescriptionOpenIntroScreenButton)
        dest.writeString(accessibilityDescriptionIntroScreenDoneButton)
        dest.writeString(accessibilityDescriptionCancelButton)
        dest.writeString(accessibilityDescriptionFlashButton)
        dest.writeString(accessibilityDescriptionZoomButton)
        dest.writeString(accessibilityDescriptionFlipCameraButton)
        dest.writeString(cameraPermissionEnableCameraTitle)
        dest.writeString(cameraPermissionEnableCameraExplanation)
        dest.writeString(cameraPermissionEnableCameraButton)
        dest.writeString(cameraPermissionCloseButton)
        dest.writeString(accessibilityDescriptionCameraPermissionEnableCameraButton)
        dest.writeString(accessibilityDescriptionCameraPermissionCloseButton)
    }


    // Holds the factory for a default instance and the Parcelable creator that Android needs for
    // this type.
    companion object {
        /**
         * JvmStatic lets Java callers call default() directly on the class. It returns an instance
         * in which every field has its declared default.
         */
        @JvmStatic
        fun default() = MrzScannerScreenTextLocalization()

        /**
         * JvmField exposes CREATOR as a plain static field named CREATOR, which is where Android's
         * Parcelable machinery looks for the creator of this type.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MrzScannerScreenTextLocalization> {
            // The twenty reads must happen in exactly the order writeToParcel used. The non-null
            // assertion throws if a read returns null. A parcel written by this class does not
            // produce null here, because all its fields are non-null Strings.
            override fun createFromParcel(source: Parcel): MrzScannerScreenTextLocalization {
                // The constructor arguments are positional, so the first string read becomes
                // topBarTitle and the last becomes
                // accessibilityDescriptionCameraPermissionCloseButton.
                return MrzScannerScreenTextLocalization(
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
            }

            // Returns an array of the requested size filled with nulls, which the Parcel framework
            // then fills when it unpacks arrays of this type.
            override fun newArray(size: Int): Array<MrzScannerScreenTextLocalization?> = arrayOfNulls(size)
        }
    }

}
