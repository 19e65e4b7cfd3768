/*
 * Carries the 36 user-facing and accessibility strings of the document data extractor screen, each
 * with an English default. It moves them between a map, a JSONObject and a Parcel. The map
 * constructor starts from the defaults and overwrites only the keys present. toJson writes all 36
 * back, and writeToParcel and CREATOR share one fixed order. Every field is a var in the primary
 * constructor, so equals, hashCode and copy cover all of them.
 */
package io.gallero.sdk.ui_v2.documentdataextractor.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Public Document Data Extractor Screen UI localization strings: the configuration's text values that start with
 * "?" name one of these fields.
 */
data class DocumentDataExtractorScreenTextLocalization(
    var topBarTitle: String = "Document Scanner",
    var topUserGuidance: String = "Scan your document",
    var introScreenTitle: String = "How to scan a document",
    var introScreenText: String = "Hold your device over the document, so that the whole document fits inside the frame.\n\nThe scanner will guide you to the optimal scanning position. Once the scan is complete, the document's data is extracted.\n\nPress 'Start Scanning' to begin.",
    var documentDataExtractorAlertCloseScannerButton: String = "Close scanner",
    var documentDataExtractorAlertRetryButton: String = "Retry",
    var documentDataExtractorCantProcessDocumentAlertTitle: String = "Document can't be processed",
    var documentDataExtractorCantProcessDocumentAlertSubtitle: String = "The document's data could not be read. Please try again.",
    var documentDataExtractorNoDocumentDetectedAlertTitle: String = "No document detected",
    var documentDataExtractorNoDocumentDetectedAlertSubtitle: String = "Please make sure that the whole document is inside the frame.",
    var documentDataExtractorScanningTooLongAlertTitle: String = "Scanning takes too long",
    var documentDataExtractorScanningTooLongAlertSubtitle: String = "Please hold the document steady and make sure it is well lit.",
    var documentDataExtractorUnsupportedDocumentAlertTitle: String = "Unsupported document",
    var documentDataExtractorUnsupportedDocumentAlertSubtitle: String = "This type of document is not supported.",
    var documentUserGuidanceNoDocumentFound: String = "Scan a document",
    var documentUserGuidanceScanningProgress: String = "Scanning document...",
    var documentUserGuidanceTooDark: String = "Poor light, more light needed",
    var documentUserGuidanceTooSmall: String = "Move closer to the document",
    var documentUserGuidanceBadPerspective: String = "Hold the phone parallel to the document",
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
        // Each check uses containsKey rather than a null test, so a key mapped to null counts as
        // present and reaches the cast instead of being skipped. For example, a map holding only
        // topBarTitle = "Scan" changes that one field, and the other 35 keep their defaults.
        if (source.containsKey("topBarTitle")) topBarTitle = source["topBarTitle"] as String
        // Key strings match the property names letter for letter. A key spelt any other way is
        // treated as absent and leaves the default in place.
        if (source.containsKey("topUserGuidance")) topUserGuidance = source["topUserGuidance"] as String
        if (source.containsKey("introScreenTitle")) introScreenTitle = source["introScreenTitle"] as String
        // The default text holds its blank lines as "\n\n". A supplied value replaces the whole
        // text, so any paragraph breaks have to be part of that value.
        if (source.containsKey("introScreenText")) introScreenText = source["introScreenText"] as String
        // The next ten keys are the alert strings: the two buttons first, then a title and a
        // subtitle for each alert kind. Each is set on its own, so a map may change a title and
        // keep the default subtitle.
        if (source.containsKey("documentDataExtractorAlertCloseScannerButton")) documentDataExtractorAlertCloseScannerButton = source["documentDataExtractorAlertCloseScannerButton"] as String
        if (source.containsKey("documentDataExtractorAlertRetryButton")) documentDataExtractorAlertRetryButton = source["documentDataExtractorAlertRetryButton"] as String
        if (source.containsKey("documentDataExtractorCantProcessDocumentAlertTitle")) documentDataExtractorCantProcessDocumentAlertTitle = source["documentDataExtractorCantProcessDocumentAlertTitle"] as String
        if (source.containsKey("documentDataExtractorCantProcessDocumentAlertSubtitle")) documentDataExtractorCantProcessDocumentAlertSubtitle = source["documentDataExtractorCantProcessDocumentAlertSubtitle"] as String
        if (source.containsKey("documentDataExtractorNoDocumentDetectedAlertTitle")) documentDataExtractorNoDocumentDetectedAlertTitle = source["documentDataExtractorNoDocumentDetectedAlertTitle"] as String
        if (source.containsKey("documentDataExtractorNoDocumentDetectedAlertSubtitle")) documentDataExtractorNoDocumentDetectedAlertSubtitle = source["documentDataExtractorNoDocumentDetectedAlertSubtitle"] as String
        // The alert keys carry their full documentDataExtractor prefix. A key such as
        // "ScanningTooLongAlertTitle" without it is not recognised and changes nothing.
        if (source.containsKey("documentDataExtractorScanningTooLongAlertTitle")) documentDataExtractorScanningTooLongAlertTitle = source["documentDataExtractorScanningTooLongAlertTitle"] as String
        if (source.containsKey("documentDataExtractorScanningTooLongAlertSubtitle")) documentDataExtractorScanningTooLongAlertSubtitle = source["documentDataExtractorScanningTooLongAlertSubtitle"] as String
        if (source.containsKey("documentDataExtractorUnsupportedDocumentAlertTitle")) documentDataExtractorUnsupportedDocumentAlertTitle = source["documentDataExtractorUnsupportedDocumentAlertTitle"] as String
        if (source.containsKey("documentDataExtractorUnsupportedDocumentAlertSubtitle")) documentDataExtractorUnsupportedDocumentAlertSubtitle = source["documentDataExtractorUnsupportedDocumentAlertSubtitle"] as String
        // The guidance strings follow. The order of these checks has no effect, since every key
        // sets a different field.
        if (source.containsKey("documentUserGuidanceNoDocumentFound")) documentUserGuidanceNoDocumentFound = source["documentUserGuidanceNoDocumentFound"] as String
        if (source.containsKey("documentUserGuidanceScanningProgress")) documentUserGuidanceScanningProgress = source["documentUserGuidanceScanningProgress"] as String
        if (source.containsKey("documentUserGuidanceTooDark")) documentUserGuidanceTooDark = source["documentUserGuidanceTooDark"] as String
        if (source.containsKey("documentUserGuidanceTooSmall")) documentUserGuidanceTooSmall = source["documentUserGuidanceTooSmall"] as String
        if (source.containsKey("documentUserGuidanceBadPerspective")) documentUserGuidanceBadPerspective = source["documentUserGuidanceBadPerspective"] as String
        // The ten accessibility descriptions are read the same way. Any String, including an empty
        // one, is taken as given.
        if (source.containsKey("accessibilityDescriptionCameraPermissionCloseButton")) accessibilityDescriptionCameraPermissionCloseButton = source["accessibilityDescriptionCameraPermissionCloseButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraPermissionEnableCameraButton")) accessibilityDescriptionCameraPermissionEnableCameraButton = source["accessibilityDescriptionCameraPermissionEnableCameraButton"] as String
        if (source.containsKey("accessibilityDescriptionCancelButton")) accessibilityDescriptionCancelButton = source["accessibilityDescriptionCancelButton"] as String
        if (source.containsKey("accessibilityDescriptionCloseScannerButton")) accessibilityDescriptionCloseScannerButton = source["accessibilityDescriptionCloseScannerButton"] as String
        if (source.containsKey("accessibilityDescriptionFlashButton")) accessibilityDescriptionFlashButton = source["accessibilityDescriptionFlashButton"] as String
        if (source.containsKey("accessibilityDescriptionFlipCameraButton")) accessibilityDescriptionFlipCameraButton = source["accessibilityDescriptionFlipCameraButton"] as String
        if (source.containsKey("accessibilityDescriptionIntroScreenDoneButton")) accessibilityDescriptionIntroScreenDoneButton = source["accessibilityDescriptionIntroScreenDoneButton"] as String
        if (source.containsKey("accessibilityDescriptionOpenIntroScreenButton")) accessibilityDescriptionOpenIntroScreenButton = source["accessibilityDescriptionOpenIntroScreenButton"] as String
        if (source.containsKey("accessibilityDescriptionRetryButton")) accessibilityDescriptionRetryButton = source["accessibilityDescriptionRetryButton"] as String
        if (source.containsKey("accessibilityDescriptionZoomButton")) accessibilityDescriptionZoomButton = source["accessibilityDescriptionZoomButton"] as String
        // The four camera permission texts are set independently of the matching accessibility
        // descriptions above, so changing one leaves the other at its own value.
        if (source.containsKey("cameraPermissionCloseButton")) cameraPermissionCloseButton = source["cameraPermissionCloseButton"] as String
        if (source.containsKey("cameraPermissionEnableCameraButton")) cameraPermissionEnableCameraButton = source["cameraPermissionEnableCameraButton"] as String
        if (source.containsKey("cameraPermissionEnableCameraExplanation")) cameraPermissionEnableCameraExplanation = source["cameraPermissionEnableCameraExplanation"] as String
        if (source.containsKey("cameraPermissionEnableCameraTitle")) cameraPermissionEnableCameraTitle = source["cameraPermissionEnableCameraTitle"] as String
        // This is the only completion overlay key, and like the others its value is stored as
        // given, without trimming.
        if (source.containsKey("completionOverlaySuccessMessage")) completionOverlaySuccessMessage = source["completionOverlaySuccessMessage"] as String
        if (source.containsKey("introScreenDoneButton")) introScreenDoneButton = source["introScreenDoneButton"] as String
        // Keys not named in this constructor are never read, so a map with extra entries still
        // builds and those entries are dropped.
        if (source.containsKey("topBarCancelButton")) topBarCancelButton = source["topBarCancelButton"] as String
    }

    // Converts the object with toMap and delegates to the map constructor, so the same presence
    // and cast rules apply to the map toMap yields.
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    // Writes every field under the name the map constructor reads, so the JSON reads back whole.
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // Every field is written, including those still at their default, so a default instance
        // yields an object with all 36 keys rather than an empty one.
        put("topBarTitle", topBarTitle)
        put("topUserGuidance", topUserGuidance)
        put("introScreenTitle", introScreenTitle)
        // JSONObject escapes the newline characters in this text when the object is turned into a
        // string, and parsing that string restores them.
        put("introScreenText", introScreenText)
        put("documentDataExtractorAlertCloseScannerButton", documentDataExtractorAlertCloseScannerButton)
        put("documentDataExtractorAlertRetryButton", documentDataExtractorAlertRetryButton)
        put("documentDataExtractorCantProcessDocumentAlertTitle", documentDataExtractorCantProcessDocumentAlertTitle)
        put("documentDataExtractorCantProcessDocumentAlertSubtitle", documentDataExtractorCantProcessDocumentAlertSubtitle)
        put("documentDataExtractorNoDocumentDetectedAlertTitle", documentDataExtractorNoDocumentDetectedAlertTitle)
        put("documentDataExtractorNoDocumentDetectedAlertSubtitle", documentDataExtractorNoDocumentDetectedAlertSubtitle)
        put("documentDataExtractorScanningTooLongAlertTitle", documentDataExtractorScanningTooLongAlertTitle)
        put("documentDataExtractorScanningTooLongAlertSubtitle", documentDataExtractorScanningTooLongAlertSubtitle)
        put("documentDataExtractorUnsupportedDocumentAlertTitle", documentDataExtractorUnsupportedDocumentAlertTitle)
        put("documentDataExtractorUnsupportedDocumentAlertSubtitle", documentDataExtractorUnsupportedDocumentAlertSubtitle)
        // These keys are written in the same sequence the constructor reads them. Lookups by key
        // do not depend on that sequence, but it keeps the two lists easy to compare line by line.
        put("documentUserGuidanceNoDocumentFound", documentUserGuidanceNoDocumentFound)
        put("documentUserGuidanceScanningProgress", documentUserGuidanceScanningProgress)
        put("documentUserGuidanceTooDark", documentUserGuidanceTooDark)
        put("documentUserGuidanceTooSmall", documentUserGuidanceTooSmall)
        put("documentUserGuidanceBadPerspective", documentUserGuidanceBadPerspective)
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
        // A new field has to be added in four places to round-trip: the map constructor, this
        // method, writeToParcel and the CREATOR argument list. The last two must place it at the
        // same position.
        put("topBarCancelButton", topBarCancelButton)
    }

    // copy() builds a new instance with the same 36 strings. Strings are immutable and every field
    // is a var, so later assignments on the clone never show in the original.
    fun clone(): DocumentDataExtractorScreenTextLocalization = copy()

    // Zero, because the parcel holds only strings and no file descriptors.
    override fun describeContents(): Int = 0

    // The order written here is the order CREATOR reads.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Position 1 of 36. The parcel carries no field names and no count, so position alone
        // tells CREATOR which constructor parameter a string belongs to.
        dest.writeString(topBarTitle)
        dest.writeString(topUserGuidance)
        dest.writeString(introScreenTitle)
        dest.writeString(introScreenText)
        // Positions 5 to 14 hold the two alert buttons, then each alert's title followed at once
        // by its subtitle.
        dest.writeString(documentDataExtractorAlertCloseScannerButton)
        dest.writeString(documentDataExtractorAlertRetryButton)
        dest.writeString(documentDataExtractorCantProcessDocumentAlertTitle)
        dest.writeString(documentDataExtractorCantProcessDocumentAlertSubtitle)
        dest.writeString(documentDataExtractorNoDocumentDetectedAlertTitle)
        dest.writeString(documentDataExtractorNoDocumentDetectedAlertSubtitle)
        dest.writeString(documentDataExtractorScanningTooLongAlertTitle)
        dest.writeString(documentDataExtractorScanningTooLongAlertSubtitle)
        dest.writeString(documentDataExtractorUnsupportedDocumentAlertTitle)
        dest.writeString(documentDataExtractorUnsupportedDocumentAlertSubtitle)
        // Positions 15 to 19 hold the guidance strings. Moving a line here without moving the same
        // parameter in the primary constructor would put every later string into the wrong field.
        dest.writeString(documentUserGuidanceNoDocumentFound)
        dest.writeString(documentUserGuidanceScanningProgress)
        dest.writeString(documentUserGuidanceTooDark)
        dest.writeString(documentUserGuidanceTooSmall)
        dest.writeString(documentUserGuidanceBadPerspective)
        // Positions 20 to 29 hold the accessibility descriptions, in the order they are declared
        // in the primary constructor.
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
        // Positions 30 to 33 hold the camera permission texts, close button first and title last,
        // matching the declaration order.
        dest.writeString(cameraPermissionCloseButton)
        dest.writeString(cameraPermissionEnableCameraButton)
        dest.writeString(cameraPermissionEnableCameraExplanation)
        dest.writeString(cameraPermissionEnableCameraTitle)
        // Positions 34 to 36 end the record. An added field must be written here and declared at
        // the same place in the constructor's parameter list.
        dest.writeString(completionOverlaySuccessMessage)
        dest.writeString(introScreenDoneButton)
        dest.writeString(topBarCancelButton)
    }

    companion object {
        /**
         * Returns a fresh instance on each call with all 36 fields at their defaults, so callers
         * may change it freely.
         */
        @JvmStatic
        fun default(): DocumentDataExtractorScreenTextLocalization = DocumentDataExtractorScreenTextLocalization()

        /**
         * JvmField exposes CREATOR as a public static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentDataExtractorScreenTextLocalization> {
            // Passes the 36 strings by position to the primary constructor, so the nth read fills
            // the nth declared parameter. The !! turns a null read into a NullPointerException
            // rather than a null field.
            override fun createFromParcel(source: Parcel): DocumentDataExtractorScreenTextLocalization = DocumentDataExtractorScreenTextLocalization(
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
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            // Required by the Parcelable contract for arrays; every slot starts as null.
            override fun newArray(size: Int): Array<DocumentDataExtractorScreenTextLocalization?> = arrayOfNulls(size)
        }
    }
}
