/*
 * Holds every user-facing text of the barcode scanner screen with English defaults, and moves them
 * through three forms: a map or JSONObject read key by key, a JSONObject written by toJson, and a
 * Parcel. Configuration values such as "?topBarTitle" name these properties, so each property name
 * also serves as a lookup key. Every property appears in five places that must agree: the primary
 * constructor, the map constructor, toJson, writeToParcel and CREATOR. The last two must keep the
 * same position for each text, because a parcel holds no names.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * The texts of the barcode scanner screen; configurations name them as "?key".
 */
data class BarcodeTextLocalization(
    var cameraPermissionEnableCameraTitle: String = "Camera permission denied!",
    var cameraPermissionEnableCameraExplanation: String = "Please allow the usage of the camera to start the scanning process.",
    var cameraPermissionEnableCameraButton: String = "Grant permission",
    var cameraPermissionCloseButton: String = "Close",
    var topBarTitle: String = "Scan Item",
    var topBarCancelButton: String = "Cancel",
    var userGuidance: String = "Move the finder over a barcode",
    var barcodeInfoMappingLoadingMessage: String = "Loading details...",
    var barcodeInfoMappingErrorStateTitle: String = "Connection Error!",
    var barcodeInfoMappingErrorStateSubtitle: String = "There was an issue loading the details. Please try again.",
    var barcodeInfoMappingErrorStateRetryButton: String = "Retry",
    var barcodeInfoMappingErrorStateCancelButton: String = "Cancel",
    var completionOverlaySuccessMessage: String = "Scanned successfully",
    var findAndPickCompleteAlertTitle: String = "All codes found!",
    var findAndPickCompleteAlertSubtitle: String = "You have scanned all the codes.",
    var findAndPickCompleteAlertSubmitButton: String = "Submit",
    var findAndPickCompleteAlertCancelButton: String = "Cancel",
    var findAndPickPartialAlertTitle: String = "Incomplete scan!",
    var findAndPickPartialAlertSubtitle: String = "Some codes are still missing. Submit anyway?",
    var findAndPickPartialAlertSubmitButton: String = "Submit",
    var findAndPickPartialAlertCancelButton: String = "Keep scanning",
    var findAndPickSheetTitle: String = "%d/%d scanned",
    var findAndPickSheetBarcodeItemSubtitle: String = "%d/%d",
    var manualCountEditDialogTitle: String = "Update count",
    var manualCountEditDialogInfo: String = "Adjust the number of items you scanned.",
    var manualCountEditDialogUpdateButton: String = "Update",
    var manualCountEditDialogCancelButton: String = "Cancel",
    var multipleModeSheetTitle: String = "%d items",
    var sheetClearAllButton: String = "Clear all",
    var sheetPlaceholderTitle: String = "No barcodes here!",
    var sheetPlaceholderSubtitle: String = "The barcode list is currently empty. Close this sheet and scan your items to add them.",
    var sheetResetButton: String = "Reset",
    var sheetStartScanningButton: String = "Start scanning",
    var sheetSubmitButton: String = "Submit",
    var singleModeConfirmationCancelButton: String = "Close",
    var accessibilityDescriptionCameraPermissionEnableCameraButton: String = "Grant camera permission",
    var accessibilityDescriptionCameraPermissionCloseButton: String = "Close screen without granting permission",
    var accessibilityDescriptionCancelButton: String = "Cancel scanning",
    var accessibilityDescriptionFlashButton: String = "Toggle flash",
    var accessibilityDescriptionZoomButton: String = "Toggle zoom",
    var accessibilityDescriptionFlipCameraButton: String = "Flip camera",
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this() {
        // Each key is read only when present, so a partial map changes only the texts it names and
        // unknown keys are ignored. A present key whose value is null or not a String fails the
        // cast and throws.
        if (source.containsKey("cameraPermissionEnableCameraTitle")) cameraPermissionEnableCameraTitle = source["cameraPermissionEnableCameraTitle"] as String
        if (source.containsKey("cameraPermissionEnableCameraExplanation")) cameraPermissionEnableCameraExplanation = source["cameraPermissionEnableCameraExplanation"] as String
        // The four camera permission texts come as a set: a title, an explanation and two buttons.
        if (source.containsKey("cameraPermissionEnableCameraButton")) cameraPermissionEnableCameraButton = source["cameraPermissionEnableCameraButton"] as String
        if (source.containsKey("cameraPermissionCloseButton")) cameraPermissionCloseButton = source["cameraPermissionCloseButton"] as String
        // These back the scanner theme's "?topBarTitle" and "?topBarCancelButton" values, so the
        // key names here and in the theme must match.
        if (source.containsKey("topBarTitle")) topBarTitle = source["topBarTitle"] as String
        if (source.containsKey("topBarCancelButton")) topBarCancelButton = source["topBarCancelButton"] as String
        // The text behind the theme's "?userGuidance" value, the hint shown under the view finder.
        if (source.containsKey("userGuidance")) userGuidance = source["userGuidance"] as String
        if (source.containsKey("barcodeInfoMappingLoadingMessage")) barcodeInfoMappingLoadingMessage = source["barcodeInfoMappingLoadingMessage"] as String
        // These four back the "?barcodeInfoMappingErrorState…" defaults of BarcodeItemErrorState,
        // so the key names here and there must match.
        if (source.containsKey("barcodeInfoMappingErrorStateTitle")) barcodeInfoMappingErrorStateTitle = source["barcodeInfoMappingErrorStateTitle"] as String
        if (source.containsKey("barcodeInfoMappingErrorStateSubtitle")) barcodeInfoMappingErrorStateSubtitle = source["barcodeInfoMappingErrorStateSubtitle"] as String
        if (source.containsKey("barcodeInfoMappingErrorStateRetryButton")) barcodeInfoMappingErrorStateRetryButton = source["barcodeInfoMappingErrorStateRetryButton"] as String
        if (source.containsKey("barcodeInfoMappingErrorStateCancelButton")) barcodeInfoMappingErrorStateCancelButton = source["barcodeInfoMappingErrorStateCancelButton"] as String
        if (source.containsKey("completionOverlaySuccessMessage")) completionOverlaySuccessMessage = source["completionOverlaySuccessMessage"] as String
        // The complete and partial alerts each have their own title, subtitle and two buttons.
        // Their defaults differ (the partial alert's cancel default reads "Keep scanning"), so the
        // two sets are kept separate.
        if (source.containsKey("findAndPickCompleteAlertTitle")) findAndPickCompleteAlertTitle = source["findAndPickCompleteAlertTitle"] as String
        if (source.containsKey("findAndPickCompleteAlertSubtitle")) findAndPickCompleteAlertSubtitle = source["findAndPickCompleteAlertSubtitle"] as String
        if (source.containsKey("findAndPickCompleteAlertSubmitButton")) findAndPickCompleteAlertSubmitButton = source["findAndPickCompleteAlertSubmitButton"] as String
        if (source.containsKey("findAndPickCompleteAlertCancelButton")) findAndPickCompleteAlertCancelButton = source["findAndPickCompleteAlertCancelButton"] as String
        if (source.containsKey("findAndPickPartialAlertTitle")) findAndPickPartialAlertTitle = source["findAndPickPartialAlertTitle"] as String
        if (source.containsKey("findAndPickPartialAlertSubtitle")) findAndPickPartialAlertSubtitle = source["findAndPickPartialAlertSubtitle"] as String
        if (source.containsKey("findAndPickPartialAlertSubmitButton")) findAndPickPartialAlertSubmitButton = source["findAndPickPartialAlertSubmitButton"] as String
        if (source.containsKey("findAndPickPartialAlertCancelButton")) findAndPickPartialAlertCancelButton = source["findAndPickPartialAlertCancelButton"] as String
        // The default holds two %d placeholders, as does the item subtitle below it. These texts
        // are integer format patterns, not plain labels, so a replacement needs to keep the same
        // placeholders.
        if (source.containsKey("findAndPickSheetTitle")) findAndPickSheetTitle = source["findAndPickSheetTitle"] as String
        if (source.containsKey("findAndPickSheetBarcodeItemSubtitle")) findAndPickSheetBarcodeItemSubtitle = source["findAndPickSheetBarcodeItemSubtitle"] as String
        // None of the four manual count dialog defaults holds a placeholder.
        if (source.containsKey("manualCountEditDialogTitle")) manualCountEditDialogTitle = source["manualCountEditDialogTitle"] as String
        if (source.containsKey("manualCountEditDialogInfo")) manualCountEditDialogInfo = source["manualCountEditDialogInfo"] as String
        if (source.containsKey("manualCountEditDialogUpdateButton")) manualCountEditDialogUpdateButton = source["manualCountEditDialogUpdateButton"] as String
        if (source.containsKey("manualCountEditDialogCancelButton")) manualCountEditDialogCancelButton = source["manualCountEditDialogCancelButton"] as String
        // Like the find-and-pick title, this default is a pattern, here with a single %d
        // placeholder.
        if (source.containsKey("multipleModeSheetTitle")) multipleModeSheetTitle = source["multipleModeSheetTitle"] as String
        if (source.containsKey("sheetClearAllButton")) sheetClearAllButton = source["sheetClearAllButton"] as String
        // The sheet's placeholder title and subtitle, the same kind of texts that
        // BottomSheetEmptyView shows when its placeholder flags are visible.
        if (source.containsKey("sheetPlaceholderTitle")) sheetPlaceholderTitle = source["sheetPlaceholderTitle"] as String
        if (source.containsKey("sheetPlaceholderSubtitle")) sheetPlaceholderSubtitle = source["sheetPlaceholderSubtitle"] as String
        if (source.containsKey("sheetResetButton")) sheetResetButton = source["sheetResetButton"] as String
        if (source.containsKey("sheetStartScanningButton")) sheetStartScanningButton = source["sheetStartScanningButton"] as String
        if (source.containsKey("sheetSubmitButton")) sheetSubmitButton = source["sheetSubmitButton"] as String
        if (source.containsKey("singleModeConfirmationCancelButton")) singleModeConfirmationCancelButton = source["singleModeConfirmationCancelButton"] as String
        // The theme's cancel button takes "?accessibilityDescriptionCancelButton" as its
        // accessibility description; the other accessibility texts here follow the same naming.
        if (source.containsKey("accessibilityDescriptionCameraPermissionEnableCameraButton")) accessibilityDescriptionCameraPermissionEnableCameraButton = source["accessibilityDescriptionCameraPermissionEnableCameraButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraPermissionCloseButton")) accessibilityDescriptionCameraPermissionCloseButton = source["accessibilityDescriptionCameraPermissionCloseButton"] as String
        if (source.containsKey("accessibilityDescriptionCancelButton")) accessibilityDescriptionCancelButton = source["accessibilityDescriptionCancelButton"] as String
        if (source.containsKey("accessibilityDescriptionFlashButton")) accessibilityDescriptionFlashButton = source["accessibilityDescriptionFlashButton"] as String
        if (source.containsKey("accessibilityDescriptionZoomButton")) accessibilityDescriptionZoomButton = source["accessibilityDescriptionZoomButton"] as String
        if (source.containsKey("accessibilityDescriptionFlipCameraButton")) accessibilityDescriptionFlipCameraButton = source["accessibilityDescriptionFlipCameraButton"] as String
    }

    // json.toMap() feeds the map constructor, so JSON input follows exactly the same rules,
    // including the throw on a non-string value.
    constructor(json: JSONObject) : this(json.toMap())

    // The keys equal the names that the map constructor reads, so feeding this output back into
    // the JSONObject constructor gives an equal object. Every property is written, including those
    // still at their default.
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("cameraPermissionEnableCameraTitle", cameraPermissionEnableCameraTitle)
        put("cameraPermissionEnableCameraExplanation", cameraPermissionEnableCameraExplanation)
        put("cameraPermissionEnableCameraButton", cameraPermissionEnableCameraButton)
        put("cameraPermissionCloseButton", cameraPermissionCloseButton)
        put("topBarTitle", topBarTitle)
        put("topBarCancelButton", topBarCancelButton)
        put("userGuidance", userGuidance)
        // A property left out here would be lost on each JSON round trip and would fall back to
        // its default when read again.
        put("barcodeInfoMappingLoadingMessage", barcodeInfoMappingLoadingMessage)
        put("barcodeInfoMappingErrorStateTitle", barcodeInfoMappingErrorStateTitle)
        put("barcodeInfoMappingErrorStateSubtitle", barcodeInfoMappingErrorStateSubtitle)
        put("barcodeInfoMappingErrorStateRetryButton", barcodeInfoMappingErrorStateRetryButton)
        put("barcodeInfoMappingErrorStateCancelButton", barcodeInfoMappingErrorStateCancelButton)
        put("completionOverlaySuccessMessage", completionOverlaySuccessMessage)
        put("findAndPickCompleteAlertTitle", findAndPickCompleteAlertTitle)
        put("findAndPickCompleteAlertSubtitle", findAndPickCompleteAlertSubtitle)
        put("findAndPickCompleteAlertSubmitButton", findAndPickCompleteAlertSubmitButton)
        put("findAndPickCompleteAlertCancelButton", findAndPickCompleteAlertCancelButton)
        put("findAndPickPartialAlertTitle", findAndPickPartialAlertTitle)
        put("findAndPickPartialAlertSubtitle", findAndPickPartialAlertSubtitle)
        put("findAndPickPartialAlertSubmitButton", findAndPickPartialAlertSubmitButton)
        put("findAndPickPartialAlertCancelButton", findAndPickPartialAlertCancelButton)
        // Pattern texts such as this one are written with their placeholders as they are, not
        // filled in.
        put("findAndPickSheetTitle", findAndPickSheetTitle)
        put("findAndPickSheetBarcodeItemSubtitle", findAndPickSheetBarcodeItemSubtitle)
        put("manualCountEditDialogTitle", manualCountEditDialogTitle)
        put("manualCountEditDialogInfo", manualCountEditDialogInfo)
        put("manualCountEditDialogUpdateButton", manualCountEditDialogUpdateButton)
        put("manualCountEditDialogCancelButton", manualCountEditDialogCancelButton)
        put("multipleModeSheetTitle", multipleModeSheetTitle)
        put("sheetClearAllButton", sheetClearAllButton)
        put("sheetPlaceholderTitle", sheetPlaceholderTitle)
        put("sheetPlaceholderSubtitle", sheetPlaceholderSubtitle)
        put("sheetResetButton", sheetResetButton)
        put("sheetStartScanningButton", sheetStartScanningButton)
        put("sheetSubmitButton", sheetSubmitButton)
        put("singleModeConfirmationCancelButton", singleModeConfirmationCancelButton)
        put("accessibilityDescriptionCameraPermissionEnableCameraButton", accessibilityDescriptionCameraPermissionEnableCameraButton)
        put("accessibilityDescriptionCameraPermissionCloseButton", accessibilityDescriptionCameraPermissionCloseButton)
        put("accessibilityDescriptionCancelButton", accessibilityDescriptionCancelButton)
        put("accessibilityDescriptionFlashButton", accessibilityDescriptionFlashButton)
        put("accessibilityDescriptionZoomButton", accessibilityDescriptionZoomButton)
        put("accessibilityDescriptionFlipCameraButton", accessibilityDescriptionFlipCameraButton)
    }

    // copy() is enough for an independent clone because every property is an immutable String;
    // reassigning a var on the copy leaves this instance unchanged.
    fun clone(): BarcodeTextLocalization = copy()

    // Returns 0 because the parcel carries only strings and no file descriptors.
    override fun describeContents(): Int = 0

    // Writes the 41 texts in the primary constructor's parameter order. CREATOR reads them back by
    // position, so this order and the constructor's must stay identical.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cameraPermissionEnableCameraTitle)
        dest.writeString(cameraPermissionEnableCameraExplanation)
        dest.writeString(cameraPermissionEnableCameraButton)
        dest.writeString(cameraPermissionCloseButton)
        dest.writeString(topBarTitle)
        dest.writeString(topBarCancelButton)
        dest.writeString(userGuidance)
        dest.writeString(barcodeInfoMappingLoadingMessage)
        dest.writeString(barcodeInfoMappingErrorStateTitle)
        dest.writeString(barcodeInfoMappingErrorStateSubtitle)
        dest.writeString(barcodeInfoMappingErrorStateRetryButton)
        dest.writeString(barcodeInfoMappingErrorStateCancelButton)
        dest.writeString(completionOverlaySuccessMessage)
        // Swapping two writes here without swapping the matching constructor parameters would not
        // fail; the two texts would silently trade places after unparceling.
        dest.writeString(findAndPickCompleteAlertTitle)
        dest.writeString(findAndPickCompleteAlertSubtitle)
        dest.writeString(findAndPickCompleteAlertSubmitButton)
        dest.writeString(findAndPickCompleteAlertCancelButton)
        dest.writeString(findAndPickPartialAlertTitle)
        dest.writeString(findAndPickPartialAlertSubtitle)
        dest.writeString(findAndPickPartialAlertSubmitButton)
        dest.writeString(findAndPickPartialAlertCancelButton)
        dest.writeString(findAndPickSheetTitle)
        dest.writeString(findAndPickSheetBarcodeItemSubtitle)
        dest.writeString(manualCountEditDialogTitle)
        dest.writeString(manualCountEditDialogInfo)
        dest.writeString(manualCountEditDialogUpdateButton)
        dest.writeString(manualCountEditDialogCancelButton)
        // Every value is a non-null String, so no null marker is ever written here, and the reads
        // with !! in CREATOR rely on that.
        dest.writeString(multipleModeSheetTitle)
        dest.writeString(sheetClearAllButton)
        dest.writeString(sheetPlaceholderTitle)
        dest.writeString(sheetPlaceholderSubtitle)
        dest.writeString(sheetResetButton)
        dest.writeString(sheetStartScanningButton)
        dest.writeString(sheetSubmitButton)
        dest.writeString(singleModeConfirmationCancelButton)
        // The accessibility texts go last, matching their place at the end of the constructor.
        dest.writeString(accessibilityDescriptionCameraPermissionEnableCameraButton)
        dest.writeString(accessibilityDescriptionCameraPermissionCloseButton)
        dest.writeString(accessibilityDescriptionCancelButton)
        dest.writeString(accessibilityDescriptionFlashButton)
        dest.writeString(accessibilityDescriptionZoomButton)
        dest.writeString(accessibilityDescriptionFlipCameraButton)
    }

    // Android looks up a Parcelable's creator as a static field named CREATOR, and @JvmField
    // exposes this companion property under that name.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeTextLocalization> {
            // Passes the 41 reads to the primary constructor by position, so read k fills
            // parameter k. A parcel written by writeToParcel holds exactly these strings in this
            // order.
            override fun createFromParcel(source: Parcel): BarcodeTextLocalization = BarcodeTextLocalization(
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
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
            )

            // Used by the platform to create arrays of this type; every entry starts as null.
            override fun newArray(size: Int): Array<BarcodeTextLocalization?> = arrayOfNulls(size)
        }
    }
}
