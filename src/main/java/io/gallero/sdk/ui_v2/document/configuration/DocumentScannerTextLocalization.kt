/*
 * Holds every text of the document scanner flow as a mutable string field and converts the whole
 * set between maps, JSON and parcels. All 115 fields appear in the same order in four places: the
 * primary constructor, the map constructor, toJson and writeToParcel. createFromParcel depends on
 * that order, because it passes 115 reads positionally to the primary constructor. A map overrides
 * only the keys it holds, toJson always writes all 115 keys, and clone is the data class copy.
 * Adding, removing or moving a field therefore means changing all these lists together.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * The texts of the document scanner flow; configurations name them as "?key".
 */
data class DocumentScannerTextLocalization(
    var accessibilityDescriptionAcknowledgementAcceptButton: String = "Accessibility description acknowledgement accept button",
    var accessibilityDescriptionAcknowledgementRetakeButton: String = "Accessibility description acknowledgement retake button",
    var accessibilityDescriptionCameraAutoSnapButton: String = "Accessibility description camera auto snap button",
    var accessibilityDescriptionCameraCancelNoButton: String = "Accessibility description camera cancel no button",
    var accessibilityDescriptionCameraCancelYesButton: String = "Accessibility description camera cancel yes button",
    var accessibilityDescriptionCameraImportButton: String = "Accessibility description camera import button",
    var accessibilityDescriptionCameraIntroDoneButton: String = "Accessibility description camera intro done button",
    var accessibilityDescriptionCameraLimitReachedOkButton: String = "Accessibility description camera limit reached ok button",
    var accessibilityDescriptionCameraManualSnapButton: String = "Accessibility description camera manual snap button",
    var accessibilityDescriptionCameraPermissionCloseButton: String = "Accessibility description camera permission close button",
    var accessibilityDescriptionCameraPermissionEnableCameraButton: String = "Accessibility description camera permission enable camera button",
    var accessibilityDescriptionCameraPreviewButton: String = "Accessibility description camera preview button",
    var accessibilityDescriptionCameraShutterButton: String = "Accessibility description camera shutter button",
    var accessibilityDescriptionCameraTopBarCancelButton: String = "Accessibility description camera top bar cancel button",
    var accessibilityDescriptionCameraTopBarIntroButton: String = "Accessibility description camera top bar intro button",
    var accessibilityDescriptionCameraTorchOffButton: String = "Accessibility description camera torch off button",
    var accessibilityDescriptionCameraTorchOnButton: String = "Accessibility description camera torch on button",
    var accessibilityDescriptionCroppingDetectButton: String = "Accessibility description cropping detect button",
    var accessibilityDescriptionCroppingResetButton: String = "Accessibility description cropping reset button",
    var accessibilityDescriptionCroppingRotateButton: String = "Accessibility description cropping rotate button",
    var accessibilityDescriptionCroppingTopBarCancelButton: String = "Accessibility description cropping top bar cancel button",
    var accessibilityDescriptionCroppingTopBarConfirmButton: String = "Accessibility description cropping top bar confirm button",
    var accessibilityDescriptionReorderTopBarCancelButton: String = "Accessibility description reorder top bar cancel button",
    var accessibilityDescriptionReorderTopBarConfirmButton: String = "Accessibility description reorder top bar confirm button",
    var accessibilityDescriptionReviewAddButton: String = "Accessibility description review add button",
    var accessibilityDescriptionReviewCropButton: String = "Accessibility description review crop button",
    var accessibilityDescriptionReviewDeleteAllButton: String = "Accessibility description review delete all button",
    var accessibilityDescriptionReviewDeleteAllPagesAlertCancelButton: String = "Accessibility description review delete all pages alert cancel button",
    var accessibilityDescriptionReviewDeleteAllPagesAlertDeleteButton: String = "Accessibility description review delete all pages alert delete button",
    var accessibilityDescriptionReviewDeleteButton: String = "Accessibility description review delete button",
    var accessibilityDescriptionReviewDeletePageAlertCancelButton: String = "Accessibility description review delete page alert cancel button",
    var accessibilityDescriptionReviewDeletePageAlertConfirmButton: String = "Accessibility description review delete page alert confirm button",
    var accessibilityDescriptionReviewDeletePageAlertDeleteRetakeButton: String = "Accessibility description review delete page alert delete retake button",
    var accessibilityDescriptionReviewMoreButton: String = "Accessibility description review more button",
    var accessibilityDescriptionReviewNextPageButton: String = "Accessibility description review next page button",
    var accessibilityDescriptionReviewPreviousPageButton: String = "Accessibility description review previous page button",
    var accessibilityDescriptionReviewReorderPagesButton: String = "Accessibility description review reorder pages button",
    var accessibilityDescriptionReviewRetakeButton: String = "Accessibility description review retake button",
    var accessibilityDescriptionReviewRotateButton: String = "Accessibility description review rotate button",
    var accessibilityDescriptionReviewSubmitButton: String = "Accessibility description review submit button",
    var accessibilityDescriptionReviewTopBarBackButton: String = "Accessibility description review top bar back button",
    var accessibilityDescriptionReviewZoomButton: String = "Accessibility description review zoom button",
    var accessibilityDescriptionZoomOverlayCancelButton: String = "Accessibility description zoom overlay cancel button",
    var acknowledgementAcceptButtonTitle: String = "Acknowledgement accept button title",
    var acknowledgementRetakeButtonTitle: String = "Acknowledgement retake button title",
    var acknowledgementScreenBadDocumentHint: String = "Acknowledgement screen bad document hint",
    var acknowledgementTitle: String = "Acknowledgement title",
    var cameraAutoSnapButtonTitle: String = "Camera auto snap button title",
    var cameraCancelAlertSubtitle: String = "Camera cancel alert subtitle",
    var cameraCancelAlertTitle: String = "Camera cancel alert title",
    var cameraCancelNoButtonTitle: String = "Camera cancel no button title",
    var cameraCancelYesButtonTitle: String = "Camera cancel yes button title",
    var cameraImportButtonTitle: String = "Camera import button title",
    var cameraIntroDescription: String = "Camera intro description",
    var cameraIntroDoneButton: String = "Camera intro done button",
    var cameraIntroSubtitle: String = "Camera intro subtitle",
    var cameraIntroTitle: String = "Camera intro title",
    var cameraLimitReachedAlertSubtitle: String = "Camera limit reached alert subtitle",
    var cameraLimitReachedAlertTitle: String = "Camera limit reached alert title",
    var cameraLimitReachedOkButtonTitle: String = "Camera limit reached ok button title",
    var cameraManualSnapButtonTitle: String = "Camera manual snap button title",
    var cameraPermissionCloseButton: String = "Camera permission close button",
    var cameraPermissionEnableCameraButton: String = "Camera permission enable camera button",
    var cameraPermissionEnableCameraExplanation: String = "Camera permission enable camera explanation",
    var cameraPermissionEnableCameraTitle: String = "Camera permission enable camera title",
    var cameraPreviewButtonTitle: String = "Camera preview button title",
    var cameraTopBarCancelButtonTitle: String = "Camera top bar cancel button title",
    var cameraTopBarTitle: String = "Camera top bar title",
    var cameraTopGuidance: String = "Camera top guidance",
    var cameraTorchOffButtonTitle: String = "Camera torch off button title",
    var cameraTorchOnButtonTitle: String = "Camera torch on button title",
    var cameraUserGuidanceBadAngles: String = "Camera user guidance bad angles",
    var cameraUserGuidanceBadAspectRatio: String = "Camera user guidance bad aspect ratio",
    var cameraUserGuidanceEnergySaveMode: String = "Camera user guidance energy save mode",
    var cameraUserGuidanceNoDocumentFound: String = "Camera user guidance no document found",
    var cameraUserGuidanceOrientationMismatch: String = "Camera user guidance orientation mismatch",
    var cameraUserGuidanceReadyToCapture: String = "Camera user guidance ready to capture",
    var cameraUserGuidanceReadyToCaptureManual: String = "Camera user guidance ready to capture manual",
    var cameraUserGuidanceStart: String = "Camera user guidance start",
    var cameraUserGuidanceTextHintOffCenter: String = "Camera user guidance text hint off center",
    var cameraUserGuidanceTooDark: String = "Camera user guidance too dark",
    var cameraUserGuidanceTooNoisy: String = "Camera user guidance too noisy",
    var cameraUserGuidanceTooSmall: String = "Camera user guidance too small",
    var croppingDetectButtonTitle: String = "Cropping detect button title",
    var croppingResetButtonTitle: String = "Cropping reset button title",
    var croppingRotateButtonTitle: String = "Cropping rotate button title",
    var croppingScreenTitle: String = "Cropping screen title",
    var croppingTopBarCancelButtonTitle: String = "Cropping top bar cancel button title",
    var croppingTopBarConfirmButtonTitle: String = "Cropping top bar confirm button title",
    var reorderPageGuidanceTitle: String = "Reorder page guidance title",
    var reorderPageText: String = "Reorder page text",
    var reorderPageTitle: String = "Reorder page title",
    var reorderTopBarCancelButtonTitle: String = "Reorder top bar cancel button title",
    var reorderTopBarConfirmButtonTitle: String = "Reorder top bar confirm button title",
    var reviewDeleteAllPagesAlertCancelButtonTitle: String = "Review delete all pages alert cancel button title",
    var reviewDeleteAllPagesAlertDeleteButtonTitle: String = "Review delete all pages alert delete button title",
    var reviewDeleteAllPagesAlertSubtitle: String = "Review delete all pages alert subtitle",
    var reviewDeleteAllPagesAlertTitle: String = "Review delete all pages alert title",
    var reviewDeletePageAlertCancelButtonTitle: String = "Review delete page alert cancel button title",
    var reviewDeletePageAlertConfirmButtonTitle: String = "Review delete page alert confirm button title",
    var reviewDeletePageAlertDeleteRetakeButtonTitle: String = "Review delete page alert delete retake button title",
    var reviewDeletePageAlertSubTitle: String = "Review delete page alert sub title",
    var reviewDeletePageAlertTitle: String = "Review delete page alert title",
    var reviewScreenAddButtonTitle: String = "Review screen add button title",
    var reviewScreenCropButtonTitle: String = "Review screen crop button title",
    var reviewScreenDeleteAllButtonTitle: String = "Review screen delete all button title",
    var reviewScreenDeleteButtonTitle: String = "Review screen delete button title",
    var reviewScreenPageCount: String = "Review screen page count",
    var reviewScreenReorderPagesButtonTitle: String = "Review screen reorder pages button title",
    var reviewScreenRetakeButtonTitle: String = "Review screen retake button title",
    var reviewScreenRotateButtonTitle: String = "Review screen rotate button title",
    var reviewScreenSubmitButtonTitle: String = "Review screen submit button title",
    var reviewScreenTitle: String = "Review screen title",
    var reviewTopBarBackButtonTitle: String = "Review top bar back button title",
    var zoomOverlayCancelButtonText: String = "Zoom overlay cancel button text",
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this() {
        // Each key is tested with containsKey and then cast, which gives three outcomes per field.
        // An absent key keeps the default text, a String value replaces it, and a present key
        // whose value is null or not a String makes the cast throw, aborting the whole
        // constructor. For example, {"acknowledgementTitle": "Done"} changes only
        // acknowledgementTitle and leaves the other 114 fields at their defaults.
        if (source.containsKey("accessibilityDescriptionAcknowledgementAcceptButton")) accessibilityDescriptionAcknowledgementAcceptButton = source["accessibilityDescriptionAcknowledgementAcceptButton"] as String
        if (source.containsKey("accessibilityDescriptionAcknowledgementRetakeButton")) accessibilityDescriptionAcknowledgementRetakeButton = source["accessibilityDescriptionAcknowledgementRetakeButton"] as String
        // Statements run top to bottom, so when one value fails its cast, the fields assigned
        // above it have already changed. The exception still leaves the constructor, so that
        // half-filled object never reaches a caller.
        if (source.containsKey("accessibilityDescriptionCameraAutoSnapButton")) accessibilityDescriptionCameraAutoSnapButton = source["accessibilityDescriptionCameraAutoSnapButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraCancelNoButton")) accessibilityDescriptionCameraCancelNoButton = source["accessibilityDescriptionCameraCancelNoButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraCancelYesButton")) accessibilityDescriptionCameraCancelYesButton = source["accessibilityDescriptionCameraCancelYesButton"] as String
        // A map holding {"accessibilityDescriptionCameraImportButton": "Import"} replaces just
        // this text. No later statement touches the field again, so the value read here is the
        // value kept.
        if (source.containsKey("accessibilityDescriptionCameraImportButton")) accessibilityDescriptionCameraImportButton = source["accessibilityDescriptionCameraImportButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraIntroDoneButton")) accessibilityDescriptionCameraIntroDoneButton = source["accessibilityDescriptionCameraIntroDoneButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraLimitReachedOkButton")) accessibilityDescriptionCameraLimitReachedOkButton = source["accessibilityDescriptionCameraLimitReachedOkButton"] as String
        // containsKey is what decides, and a key present with a null value does not count as
        // missing. {"accessibilityDescriptionCameraManualSnapButton": null} therefore fails the
        // cast instead of keeping the default.
        if (source.containsKey("accessibilityDescriptionCameraManualSnapButton")) accessibilityDescriptionCameraManualSnapButton = source["accessibilityDescriptionCameraManualSnapButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraPermissionCloseButton")) accessibilityDescriptionCameraPermissionCloseButton = source["accessibilityDescriptionCameraPermissionCloseButton"] as String
        // Lookups compare whole strings exactly. A key that differs in case or has a trailing
        // space, such as "AccessibilityDescriptionCameraPermissionEnableCameraButton", is ignored
        // and the default text stays.
        if (source.containsKey("accessibilityDescriptionCameraPermissionEnableCameraButton")) accessibilityDescriptionCameraPermissionEnableCameraButton = source["accessibilityDescriptionCameraPermissionEnableCameraButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraPreviewButton")) accessibilityDescriptionCameraPreviewButton = source["accessibilityDescriptionCameraPreviewButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraShutterButton")) accessibilityDescriptionCameraShutterButton = source["accessibilityDescriptionCameraShutterButton"] as String
        // Keys are looked up one at a time and never enumerated, so extra entries in the map cause
        // no error whatever their values, and they are not kept anywhere.
        if (source.containsKey("accessibilityDescriptionCameraTopBarCancelButton")) accessibilityDescriptionCameraTopBarCancelButton = source["accessibilityDescriptionCameraTopBarCancelButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraTopBarIntroButton")) accessibilityDescriptionCameraTopBarIntroButton = source["accessibilityDescriptionCameraTopBarIntroButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraTorchOffButton")) accessibilityDescriptionCameraTorchOffButton = source["accessibilityDescriptionCameraTorchOffButton"] as String
        if (source.containsKey("accessibilityDescriptionCameraTorchOnButton")) accessibilityDescriptionCameraTorchOnButton = source["accessibilityDescriptionCameraTorchOnButton"] as String
        // Nothing checks the content of a string. An empty value, or one holding only spaces,
        // replaces the default just as any other text does.
        if (source.containsKey("accessibilityDescriptionCroppingDetectButton")) accessibilityDescriptionCroppingDetectButton = source["accessibilityDescriptionCroppingDetectButton"] as String
        if (source.containsKey("accessibilityDescriptionCroppingResetButton")) accessibilityDescriptionCroppingResetButton = source["accessibilityDescriptionCroppingResetButton"] as String
        // A number under this key, as in {"accessibilityDescriptionCroppingRotateButton": 90}, is
        // not turned into text; the cast throws ClassCastException.
        if (source.containsKey("accessibilityDescriptionCroppingRotateButton")) accessibilityDescriptionCroppingRotateButton = source["accessibilityDescriptionCroppingRotateButton"] as String
        if (source.containsKey("accessibilityDescriptionCroppingTopBarCancelButton")) accessibilityDescriptionCroppingTopBarCancelButton = source["accessibilityDescriptionCroppingTopBarCancelButton"] as String
        if (source.containsKey("accessibilityDescriptionCroppingTopBarConfirmButton")) accessibilityDescriptionCroppingTopBarConfirmButton = source["accessibilityDescriptionCroppingTopBarConfirmButton"] as String
        // The reorder screen's two accessibility texts are independent of each other, so setting
        // the cancel text leaves the confirm text at its default.
        if (source.containsKey("accessibilityDescriptionReorderTopBarCancelButton")) accessibilityDescriptionReorderTopBarCancelButton = source["accessibilityDescriptionReorderTopBarCancelButton"] as String
        if (source.containsKey("accessibilityDescriptionReorderTopBarConfirmButton")) accessibilityDescriptionReorderTopBarConfirmButton = source["accessibilityDescriptionReorderTopBarConfirmButton"] as String
        // These are var properties declared in the primary constructor, so a value assigned here
        // counts in equals, hashCode and toString exactly like one passed to the primary
        // constructor.
        if (source.containsKey("accessibilityDescriptionReviewAddButton")) accessibilityDescriptionReviewAddButton = source["accessibilityDescriptionReviewAddButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewCropButton")) accessibilityDescriptionReviewCropButton = source["accessibilityDescriptionReviewCropButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewDeleteAllButton")) accessibilityDescriptionReviewDeleteAllButton = source["accessibilityDescriptionReviewDeleteAllButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewDeleteAllPagesAlertCancelButton")) accessibilityDescriptionReviewDeleteAllPagesAlertCancelButton = source["accessibilityDescriptionReviewDeleteAllPagesAlertCancelButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewDeleteAllPagesAlertDeleteButton")) accessibilityDescriptionReviewDeleteAllPagesAlertDeleteButton = source["accessibilityDescriptionReviewDeleteAllPagesAlertDeleteButton"] as String
        // Two maps that differ only in keys this constructor never reads build equal objects,
        // since equality looks only at the 115 fields.
        if (source.containsKey("accessibilityDescriptionReviewDeleteButton")) accessibilityDescriptionReviewDeleteButton = source["accessibilityDescriptionReviewDeleteButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewDeletePageAlertCancelButton")) accessibilityDescriptionReviewDeletePageAlertCancelButton = source["accessibilityDescriptionReviewDeletePageAlertCancelButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewDeletePageAlertConfirmButton")) accessibilityDescriptionReviewDeletePageAlertConfirmButton = source["accessibilityDescriptionReviewDeletePageAlertConfirmButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewDeletePageAlertDeleteRetakeButton")) accessibilityDescriptionReviewDeletePageAlertDeleteRetakeButton = source["accessibilityDescriptionReviewDeletePageAlertDeleteRetakeButton"] as String
        // The field keeps the String taken from the map. Putting a new value into the map
        // afterwards does not change this field.
        if (source.containsKey("accessibilityDescriptionReviewMoreButton")) accessibilityDescriptionReviewMoreButton = source["accessibilityDescriptionReviewMoreButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewNextPageButton")) accessibilityDescriptionReviewNextPageButton = source["accessibilityDescriptionReviewNextPageButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewPreviousPageButton")) accessibilityDescriptionReviewPreviousPageButton = source["accessibilityDescriptionReviewPreviousPageButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewReorderPagesButton")) accessibilityDescriptionReviewReorderPagesButton = source["accessibilityDescriptionReviewReorderPagesButton"] as String
        // The map is only queried with containsKey and get and never modified, so the same map can
        // be read any number of times.
        if (source.containsKey("accessibilityDescriptionReviewRetakeButton")) accessibilityDescriptionReviewRetakeButton = source["accessibilityDescriptionReviewRetakeButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewRotateButton")) accessibilityDescriptionReviewRotateButton = source["accessibilityDescriptionReviewRotateButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewSubmitButton")) accessibilityDescriptionReviewSubmitButton = source["accessibilityDescriptionReviewSubmitButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewTopBarBackButton")) accessibilityDescriptionReviewTopBarBackButton = source["accessibilityDescriptionReviewTopBarBackButton"] as String
        if (source.containsKey("accessibilityDescriptionReviewZoomButton")) accessibilityDescriptionReviewZoomButton = source["accessibilityDescriptionReviewZoomButton"] as String
        // This closes the 43 accessibility descriptions, which fill positions 1 to 43 in the
        // parcel and also come first in toJson.
        if (source.containsKey("accessibilityDescriptionZoomOverlayCancelButton")) accessibilityDescriptionZoomOverlayCancelButton = source["accessibilityDescriptionZoomOverlayCancelButton"] as String
        // The four acknowledgement texts take parcel positions 44 to 47, in the same order as in
        // the primary constructor.
        if (source.containsKey("acknowledgementAcceptButtonTitle")) acknowledgementAcceptButtonTitle = source["acknowledgementAcceptButtonTitle"] as String
        if (source.containsKey("acknowledgementRetakeButtonTitle")) acknowledgementRetakeButtonTitle = source["acknowledgementRetakeButtonTitle"] as String
        // acknowledgementScreenBadDocumentHint sits between the retake button title and
        // acknowledgementTitle here and at parcel position 46; its place must be the same in every
        // list.
        if (source.containsKey("acknowledgementScreenBadDocumentHint")) acknowledgementScreenBadDocumentHint = source["acknowledgementScreenBadDocumentHint"] as String
        if (source.containsKey("acknowledgementTitle")) acknowledgementTitle = source["acknowledgementTitle"] as String
        // The camera texts begin here and run for 36 keys, through cameraUserGuidanceTooSmall; in
        // the parcel they are strings 48 to 83.
        if (source.containsKey("cameraAutoSnapButtonTitle")) cameraAutoSnapButtonTitle = source["cameraAutoSnapButtonTitle"] as String
        if (source.containsKey("cameraCancelAlertSubtitle")) cameraCancelAlertSubtitle = source["cameraCancelAlertSubtitle"] as String
        if (source.containsKey("cameraCancelAlertTitle")) cameraCancelAlertTitle = source["cameraCancelAlertTitle"] as String
        if (source.containsKey("cameraCancelNoButtonTitle")) cameraCancelNoButtonTitle = source["cameraCancelNoButtonTitle"] as String
        // After {"cameraCancelYesButtonTitle": "Yes", "cameraCancelNoButtonTitle": "No"}, both
        // alert buttons change while cameraCancelAlertTitle and cameraCancelAlertSubtitle keep
        // their defaults. A partial alert configuration is accepted.
        if (source.containsKey("cameraCancelYesButtonTitle")) cameraCancelYesButtonTitle = source["cameraCancelYesButtonTitle"] as String
        if (source.containsKey("cameraImportButtonTitle")) cameraImportButtonTitle = source["cameraImportButtonTitle"] as String
        if (source.containsKey("cameraIntroDescription")) cameraIntroDescription = source["cameraIntroDescription"] as String
        // The order of the map's own entries plays no part. Only the order of these statements
        // decides which bad value throws first.
        if (source.containsKey("cameraIntroDoneButton")) cameraIntroDoneButton = source["cameraIntroDoneButton"] as String
        if (source.containsKey("cameraIntroSubtitle")) cameraIntroSubtitle = source["cameraIntroSubtitle"] as String
        if (source.containsKey("cameraIntroTitle")) cameraIntroTitle = source["cameraIntroTitle"] as String
        // A Kotlin cast does not call toString, so a StringBuilder under
        // cameraLimitReachedAlertSubtitle fails the cast even though it holds text.
        if (source.containsKey("cameraLimitReachedAlertSubtitle")) cameraLimitReachedAlertSubtitle = source["cameraLimitReachedAlertSubtitle"] as String
        if (source.containsKey("cameraLimitReachedAlertTitle")) cameraLimitReachedAlertTitle = source["cameraLimitReachedAlertTitle"] as String
        if (source.containsKey("cameraLimitReachedOkButtonTitle")) cameraLimitReachedOkButtonTitle = source["cameraLimitReachedOkButtonTitle"] as String
        if (source.containsKey("cameraManualSnapButtonTitle")) cameraManualSnapButtonTitle = source["cameraManualSnapButtonTitle"] as String
        // Building from the same map twice yields equal objects, since the constructor reads
        // nothing besides the map and the primary constructor's defaults.
        if (source.containsKey("cameraPermissionCloseButton")) cameraPermissionCloseButton = source["cameraPermissionCloseButton"] as String
        if (source.containsKey("cameraPermissionEnableCameraButton")) cameraPermissionEnableCameraButton = source["cameraPermissionEnableCameraButton"] as String
        if (source.containsKey("cameraPermissionEnableCameraExplanation")) cameraPermissionEnableCameraExplanation = source["cameraPermissionEnableCameraExplanation"] as String
        if (source.containsKey("cameraPermissionEnableCameraTitle")) cameraPermissionEnableCameraTitle = source["cameraPermissionEnableCameraTitle"] as String
        // The assignment replaces the field's reference outright and leaves the default string
        // itself unchanged, so other instances built without this key still hold the default.
        if (source.containsKey("cameraPreviewButtonTitle")) cameraPreviewButtonTitle = source["cameraPreviewButtonTitle"] as String
        if (source.containsKey("cameraTopBarCancelButtonTitle")) cameraTopBarCancelButtonTitle = source["cameraTopBarCancelButtonTitle"] as String
        if (source.containsKey("cameraTopBarTitle")) cameraTopBarTitle = source["cameraTopBarTitle"] as String
        // cameraTopGuidance is a key of its own; setting it never fills any of the
        // cameraUserGuidance keys that follow, nor the reverse.
        if (source.containsKey("cameraTopGuidance")) cameraTopGuidance = source["cameraTopGuidance"] as String
        if (source.containsKey("cameraTorchOffButtonTitle")) cameraTorchOffButtonTitle = source["cameraTorchOffButtonTitle"] as String
        if (source.containsKey("cameraTorchOnButtonTitle")) cameraTorchOnButtonTitle = source["cameraTorchOnButtonTitle"] as String
        // Twelve guidance texts follow. Nothing requires them to be set together, so a map naming
        // only cameraUserGuidanceTooDark leaves the other eleven at their defaults.
        if (source.containsKey("cameraUserGuidanceBadAngles")) cameraUserGuidanceBadAngles = source["cameraUserGuidanceBadAngles"] as String
        if (source.containsKey("cameraUserGuidanceBadAspectRatio")) cameraUserGuidanceBadAspectRatio = source["cameraUserGuidanceBadAspectRatio"] as String
        if (source.containsKey("cameraUserGuidanceEnergySaveMode")) cameraUserGuidanceEnergySaveMode = source["cameraUserGuidanceEnergySaveMode"] as String
        if (source.containsKey("cameraUserGuidanceNoDocumentFound")) cameraUserGuidanceNoDocumentFound = source["cameraUserGuidanceNoDocumentFound"] as String
        if (source.containsKey("cameraUserGuidanceOrientationMismatch")) cameraUserGuidanceOrientationMismatch = source["cameraUserGuidanceOrientationMismatch"] as String
        // cameraUserGuidanceReadyToCapture and cameraUserGuidanceReadyToCaptureManual are separate
        // keys, and providing one does not copy it into the other.
        if (source.containsKey("cameraUserGuidanceReadyToCapture")) cameraUserGuidanceReadyToCapture = source["cameraUserGuidanceReadyToCapture"] as String
        if (source.containsKey("cameraUserGuidanceReadyToCaptureManual")) cameraUserGuidanceReadyToCaptureManual = source["cameraUserGuidanceReadyToCaptureManual"] as String
        if (source.containsKey("cameraUserGuidanceStart")) cameraUserGuidanceStart = source["cameraUserGuidanceStart"] as String
        if (source.containsKey("cameraUserGuidanceTextHintOffCenter")) cameraUserGuidanceTextHintOffCenter = source["cameraUserGuidanceTextHintOffCenter"] as String
        // A value containing line breaks or any other characters is kept character for character;
        // nothing is escaped or trimmed on the way in.
        if (source.containsKey("cameraUserGuidanceTooDark")) cameraUserGuidanceTooDark = source["cameraUserGuidanceTooDark"] as String
        if (source.containsKey("cameraUserGuidanceTooNoisy")) cameraUserGuidanceTooNoisy = source["cameraUserGuidanceTooNoisy"] as String
        if (source.containsKey("cameraUserGuidanceTooSmall")) cameraUserGuidanceTooSmall = source["cameraUserGuidanceTooSmall"] as String
        // The six cropping texts take parcel positions 84 to 89. A value under the matching
        // accessibility key, such as accessibilityDescriptionCroppingDetectButton, does not fill
        // croppingDetectButtonTitle, and the reverse holds too.
        if (source.containsKey("croppingDetectButtonTitle")) croppingDetectButtonTitle = source["croppingDetectButtonTitle"] as String
        if (source.containsKey("croppingResetButtonTitle")) croppingResetButtonTitle = source["croppingResetButtonTitle"] as String
        if (source.containsKey("croppingRotateButtonTitle")) croppingRotateButtonTitle = source["croppingRotateButtonTitle"] as String
        // croppingScreenTitle is the fourth of the six cropping keys and takes parcel position 87.
        if (source.containsKey("croppingScreenTitle")) croppingScreenTitle = source["croppingScreenTitle"] as String
        if (source.containsKey("croppingTopBarCancelButtonTitle")) croppingTopBarCancelButtonTitle = source["croppingTopBarCancelButtonTitle"] as String
        if (source.containsKey("croppingTopBarConfirmButtonTitle")) croppingTopBarConfirmButtonTitle = source["croppingTopBarConfirmButtonTitle"] as String
        // The five reorder texts take parcel positions 90 to 94.
        if (source.containsKey("reorderPageGuidanceTitle")) reorderPageGuidanceTitle = source["reorderPageGuidanceTitle"] as String
        if (source.containsKey("reorderPageText")) reorderPageText = source["reorderPageText"] as String
        if (source.containsKey("reorderPageTitle")) reorderPageTitle = source["reorderPageTitle"] as String
        // reorderTopBarCancelButtonTitle and reorderTopBarConfirmButtonTitle, at parcel positions
        // 93 and 94, are separate from the accessibility texts of the same buttons read further
        // up.
        if (source.containsKey("reorderTopBarCancelButtonTitle")) reorderTopBarCancelButtonTitle = source["reorderTopBarCancelButtonTitle"] as String
        if (source.containsKey("reorderTopBarConfirmButtonTitle")) reorderTopBarConfirmButtonTitle = source["reorderTopBarConfirmButtonTitle"] as String
        // Twenty review texts follow, at parcel positions 95 to 114. Every statement writes a
        // different field and a Map holds each key once, so no assignment can be overwritten by a
        // later one.
        if (source.containsKey("reviewDeleteAllPagesAlertCancelButtonTitle")) reviewDeleteAllPagesAlertCancelButtonTitle = source["reviewDeleteAllPagesAlertCancelButtonTitle"] as String
        if (source.containsKey("reviewDeleteAllPagesAlertDeleteButtonTitle")) reviewDeleteAllPagesAlertDeleteButtonTitle = source["reviewDeleteAllPagesAlertDeleteButtonTitle"] as String
        if (source.containsKey("reviewDeleteAllPagesAlertSubtitle")) reviewDeleteAllPagesAlertSubtitle = source["reviewDeleteAllPagesAlertSubtitle"] as String
        if (source.containsKey("reviewDeleteAllPagesAlertTitle")) reviewDeleteAllPagesAlertTitle = source["reviewDeleteAllPagesAlertTitle"] as String
        // The delete-page alert's three button titles may be set in any subset; the alert's
        // subtitle and title, read just below, are unaffected.
        if (source.containsKey("reviewDeletePageAlertCancelButtonTitle")) reviewDeletePageAlertCancelButtonTitle = source["reviewDeletePageAlertCancelButtonTitle"] as String
        if (source.containsKey("reviewDeletePageAlertConfirmButtonTitle")) reviewDeletePageAlertConfirmButtonTitle = source["reviewDeletePageAlertConfirmButtonTitle"] as String
        if (source.containsKey("reviewDeletePageAlertDeleteRetakeButtonTitle")) reviewDeletePageAlertDeleteRetakeButtonTitle = source["reviewDeletePageAlertDeleteRetakeButtonTitle"] as String
        // reviewDeletePageAlertSubTitle has a capital T, unlike reviewDeleteAllPagesAlertSubtitle.
        // A map must use each spelling exactly, or the text is ignored.
        if (source.containsKey("reviewDeletePageAlertSubTitle")) reviewDeletePageAlertSubTitle = source["reviewDeletePageAlertSubTitle"] as String
        if (source.containsKey("reviewDeletePageAlertTitle")) reviewDeletePageAlertTitle = source["reviewDeletePageAlertTitle"] as String
        // The review screen titles start here at parcel position 104 and run through
        // reviewScreenTitle at 113.
        if (source.containsKey("reviewScreenAddButtonTitle")) reviewScreenAddButtonTitle = source["reviewScreenAddButtonTitle"] as String
        if (source.containsKey("reviewScreenCropButtonTitle")) reviewScreenCropButtonTitle = source["reviewScreenCropButtonTitle"] as String
        if (source.containsKey("reviewScreenDeleteAllButtonTitle")) reviewScreenDeleteAllButtonTitle = source["reviewScreenDeleteAllButtonTitle"] as String
        if (source.containsKey("reviewScreenDeleteButtonTitle")) reviewScreenDeleteButtonTitle = source["reviewScreenDeleteButtonTitle"] as String
        // The page count text is stored as given; this class does not inspect, format or check it.
        if (source.containsKey("reviewScreenPageCount")) reviewScreenPageCount = source["reviewScreenPageCount"] as String
        if (source.containsKey("reviewScreenReorderPagesButtonTitle")) reviewScreenReorderPagesButtonTitle = source["reviewScreenReorderPagesButtonTitle"] as String
        if (source.containsKey("reviewScreenRetakeButtonTitle")) reviewScreenRetakeButtonTitle = source["reviewScreenRetakeButtonTitle"] as String
        if (source.containsKey("reviewScreenRotateButtonTitle")) reviewScreenRotateButtonTitle = source["reviewScreenRotateButtonTitle"] as String
        if (source.containsKey("reviewScreenSubmitButtonTitle")) reviewScreenSubmitButtonTitle = source["reviewScreenSubmitButtonTitle"] as String
        if (source.containsKey("reviewScreenTitle")) reviewScreenTitle = source["reviewScreenTitle"] as String
        if (source.containsKey("reviewTopBarBackButtonTitle")) reviewTopBarBackButtonTitle = source["reviewTopBarBackButtonTitle"] as String
        // This is the last key, at parcel position 115. A new field needs a statement here plus
        // matching entries in toJson, writeToParcel and createFromParcel, each placed where the
        // field sits in the primary constructor.
        if (source.containsKey("zoomOverlayCancelButtonText")) zoomOverlayCancelButtonText = source["zoomOverlayCancelButtonText"] as String
    }

    // Delegates to the map constructor through toMap, so JSON input follows the same rules:
    // missing keys keep their defaults and present keys must yield Strings.
    constructor(json: JSONObject) : this(json.toMap())

    // Writes every field each time, defaults included, under exactly the keys the map constructor
    // checks, so the output never omits a field.
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // JSONObject.put replaces an earlier value under the same key. Each key occurs once here,
        // so the result has exactly 115 entries.
        put("accessibilityDescriptionAcknowledgementAcceptButton", accessibilityDescriptionAcknowledgementAcceptButton)
        put("accessibilityDescriptionAcknowledgementRetakeButton", accessibilityDescriptionAcknowledgementRetakeButton)
        put("accessibilityDescriptionCameraAutoSnapButton", accessibilityDescriptionCameraAutoSnapButton)
        put("accessibilityDescriptionCameraCancelNoButton", accessibilityDescriptionCameraCancelNoButton)
        put("accessibilityDescriptionCameraCancelYesButton", accessibilityDescriptionCameraCancelYesButton)
        put("accessibilityDescriptionCameraImportButton", accessibilityDescriptionCameraImportButton)
        put("accessibilityDescriptionCameraIntroDoneButton", accessibilityDescriptionCameraIntroDoneButton)
        put("accessibilityDescriptionCameraLimitReachedOkButton", accessibilityDescriptionCameraLimitReachedOkButton)
        put("accessibilityDescriptionCameraManualSnapButton", accessibilityDescriptionCameraManualSnapButton)
        put("accessibilityDescriptionCameraPermissionCloseButton", accessibilityDescriptionCameraPermissionCloseButton)
        put("accessibilityDescriptionCameraPermissionEnableCameraButton", accessibilityDescriptionCameraPermissionEnableCameraButton)
        put("accessibilityDescriptionCameraPreviewButton", accessibilityDescriptionCameraPreviewButton)
        put("accessibilityDescriptionCameraShutterButton", accessibilityDescriptionCameraShutterButton)
        put("accessibilityDescriptionCameraTopBarCancelButton", accessibilityDescriptionCameraTopBarCancelButton)
        put("accessibilityDescriptionCameraTopBarIntroButton", accessibilityDescriptionCameraTopBarIntroButton)
        // The two torch texts go out under their own names; swapping their values here would swap
        // them after a JSON round trip without any error.
        put("accessibilityDescriptionCameraTorchOffButton", accessibilityDescriptionCameraTorchOffButton)
        put("accessibilityDescriptionCameraTorchOnButton", accessibilityDescriptionCameraTorchOnButton)
        put("accessibilityDescriptionCroppingDetectButton", accessibilityDescriptionCroppingDetectButton)
        put("accessibilityDescriptionCroppingResetButton", accessibilityDescriptionCroppingResetButton)
        put("accessibilityDescriptionCroppingRotateButton", accessibilityDescriptionCroppingRotateButton)
        put("accessibilityDescriptionCroppingTopBarCancelButton", accessibilityDescriptionCroppingTopBarCancelButton)
        put("accessibilityDescriptionCroppingTopBarConfirmButton", accessibilityDescriptionCroppingTopBarConfirmButton)
        put("accessibilityDescriptionReorderTopBarCancelButton", accessibilityDescriptionReorderTopBarCancelButton)
        put("accessibilityDescriptionReorderTopBarConfirmButton", accessibilityDescriptionReorderTopBarConfirmButton)
        // The review accessibility texts are written under the same names and in the same order as
        // the map constructor reads them, so the two lists can be compared line by line when a key
        // changes.
        put("accessibilityDescriptionReviewAddButton", accessibilityDescriptionReviewAddButton)
        put("accessibilityDescriptionReviewCropButton", accessibilityDescriptionReviewCropButton)
        put("accessibilityDescriptionReviewDeleteAllButton", accessibilityDescriptionReviewDeleteAllButton)
        put("accessibilityDescriptionReviewDeleteAllPagesAlertCancelButton", accessibilityDescriptionReviewDeleteAllPagesAlertCancelButton)
        put("accessibilityDescriptionReviewDeleteAllPagesAlertDeleteButton", accessibilityDescriptionReviewDeleteAllPagesAlertDeleteButton)
        put("accessibilityDescriptionReviewDeleteButton", accessibilityDescriptionReviewDeleteButton)
        put("accessibilityDescriptionReviewDeletePageAlertCancelButton", accessibilityDescriptionReviewDeletePageAlertCancelButton)
        put("accessibilityDescriptionReviewDeletePageAlertConfirmButton", accessibilityDescriptionReviewDeletePageAlertConfirmButton)
        put("accessibilityDescriptionReviewDeletePageAlertDeleteRetakeButton", accessibilityDescriptionReviewDeletePageAlertDeleteRetakeButton)
        put("accessibilityDescriptionReviewMoreButton", accessibilityDescriptionReviewMoreButton)
        put("accessibilityDescriptionReviewNextPageButton", accessibilityDescriptionReviewNextPageButton)
        put("accessibilityDescriptionReviewPreviousPageButton", accessibilityDescriptionReviewPreviousPageButton)
        put("accessibilityDescriptionReviewReorderPagesButton", accessibilityDescriptionReviewReorderPagesButton)
        put("accessibilityDescriptionReviewRetakeButton", accessibilityDescriptionReviewRetakeButton)
        put("accessibilityDescriptionReviewRotateButton", accessibilityDescriptionReviewRotateButton)
        put("accessibilityDescriptionReviewSubmitButton", accessibilityDescriptionReviewSubmitButton)
        put("accessibilityDescriptionReviewTopBarBackButton", accessibilityDescriptionReviewTopBarBackButton)
        put("accessibilityDescriptionReviewZoomButton", accessibilityDescriptionReviewZoomButton)
        put("accessibilityDescriptionZoomOverlayCancelButton", accessibilityDescriptionZoomOverlayCancelButton)
        // Each key written here must be spelled exactly as the map constructor reads it. A typo on
        // either side drops the value on the way back, and the default returns.
        put("acknowledgementAcceptButtonTitle", acknowledgementAcceptButtonTitle)
        put("acknowledgementRetakeButtonTitle", acknowledgementRetakeButtonTitle)
        put("acknowledgementScreenBadDocumentHint", acknowledgementScreenBadDocumentHint)
        put("acknowledgementTitle", acknowledgementTitle)
        // An object made with the no-argument constructor still yields a full JSON object of 115
        // default texts, not an empty one.
        put("cameraAutoSnapButtonTitle", cameraAutoSnapButtonTitle)
        put("cameraCancelAlertSubtitle", cameraCancelAlertSubtitle)
        put("cameraCancelAlertTitle", cameraCancelAlertTitle)
        put("cameraCancelNoButtonTitle", cameraCancelNoButtonTitle)
        put("cameraCancelYesButtonTitle", cameraCancelYesButtonTitle)
        put("cameraImportButtonTitle", cameraImportButtonTitle)
        put("cameraIntroDescription", cameraIntroDescription)
        put("cameraIntroDoneButton", cameraIntroDoneButton)
        put("cameraIntroSubtitle", cameraIntroSubtitle)
        put("cameraIntroTitle", cameraIntroTitle)
        put("cameraLimitReachedAlertSubtitle", cameraLimitReachedAlertSubtitle)
        put("cameraLimitReachedAlertTitle", cameraLimitReachedAlertTitle)
        put("cameraLimitReachedOkButtonTitle", cameraLimitReachedOkButtonTitle)
        put("cameraManualSnapButtonTitle", cameraManualSnapButtonTitle)
        // All keys are non-null literals and all values are non-null Strings, so these puts have
        // nothing to reject.
        put("cameraPermissionCloseButton", cameraPermissionCloseButton)
        put("cameraPermissionEnableCameraButton", cameraPermissionEnableCameraButton)
        put("cameraPermissionEnableCameraExplanation", cameraPermissionEnableCameraExplanation)
        put("cameraPermissionEnableCameraTitle", cameraPermissionEnableCameraTitle)
        put("cameraPreviewButtonTitle", cameraPreviewButtonTitle)
        put("cameraTopBarCancelButtonTitle", cameraTopBarCancelButtonTitle)
        put("cameraTopBarTitle", cameraTopBarTitle)
        put("cameraTopGuidance", cameraTopGuidance)
        put("cameraTorchOffButtonTitle", cameraTorchOffButtonTitle)
        put("cameraTorchOnButtonTitle", cameraTorchOnButtonTitle)
        // Values go out unchanged, so a text set to empty comes back as empty after
        // constructor(JSONObject), not as the default.
        put("cameraUserGuidanceBadAngles", cameraUserGuidanceBadAngles)
        put("cameraUserGuidanceBadAspectRatio", cameraUserGuidanceBadAspectRatio)
        put("cameraUserGuidanceEnergySaveMode", cameraUserGuidanceEnergySaveMode)
        put("cameraUserGuidanceNoDocumentFound", cameraUserGuidanceNoDocumentFound)
        put("cameraUserGuidanceOrientationMismatch", cameraUserGuidanceOrientationMismatch)
        put("cameraUserGuidanceReadyToCapture", cameraUserGuidanceReadyToCapture)
        put("cameraUserGuidanceReadyToCaptureManual", cameraUserGuidanceReadyToCaptureManual)
        put("cameraUserGuidanceStart", cameraUserGuidanceStart)
        put("cameraUserGuidanceTextHintOffCenter", cameraUserGuidanceTextHintOffCenter)
        put("cameraUserGuidanceTooDark", cameraUserGuidanceTooDark)
        put("cameraUserGuidanceTooNoisy", cameraUserGuidanceTooNoisy)
        put("cameraUserGuidanceTooSmall", cameraUserGuidanceTooSmall)
        // The cropping puts mirror the six assignments in the map constructor. A key read there
        // without a put here would be accepted on input but never written back.
        put("croppingDetectButtonTitle", croppingDetectButtonTitle)
        put("croppingResetButtonTitle", croppingResetButtonTitle)
        put("croppingRotateButtonTitle", croppingRotateButtonTitle)
        put("croppingScreenTitle", croppingScreenTitle)
        put("croppingTopBarCancelButtonTitle", croppingTopBarCancelButtonTitle)
        put("croppingTopBarConfirmButtonTitle", croppingTopBarConfirmButtonTitle)
        put("reorderPageGuidanceTitle", reorderPageGuidanceTitle)
        put("reorderPageText", reorderPageText)
        put("reorderPageTitle", reorderPageTitle)
        put("reorderTopBarCancelButtonTitle", reorderTopBarCancelButtonTitle)
        put("reorderTopBarConfirmButtonTitle", reorderTopBarConfirmButtonTitle)
        put("reviewDeleteAllPagesAlertCancelButtonTitle", reviewDeleteAllPagesAlertCancelButtonTitle)
        put("reviewDeleteAllPagesAlertDeleteButtonTitle", reviewDeleteAllPagesAlertDeleteButtonTitle)
        put("reviewDeleteAllPagesAlertSubtitle", reviewDeleteAllPagesAlertSubtitle)
        put("reviewDeleteAllPagesAlertTitle", reviewDeleteAllPagesAlertTitle)
        put("reviewDeletePageAlertCancelButtonTitle", reviewDeletePageAlertCancelButtonTitle)
        put("reviewDeletePageAlertConfirmButtonTitle", reviewDeletePageAlertConfirmButtonTitle)
        put("reviewDeletePageAlertDeleteRetakeButtonTitle", reviewDeletePageAlertDeleteRetakeButtonTitle)
        put("reviewDeletePageAlertSubTitle", reviewDeletePageAlertSubTitle)
        put("reviewDeletePageAlertTitle", reviewDeletePageAlertTitle)
        // The review screen keys keep the primary constructor's order. A JSON round trip gives
        // back an object equal to this one when each value returns as the same String.
        put("reviewScreenAddButtonTitle", reviewScreenAddButtonTitle)
        put("reviewScreenCropButtonTitle", reviewScreenCropButtonTitle)
        put("reviewScreenDeleteAllButtonTitle", reviewScreenDeleteAllButtonTitle)
        put("reviewScreenDeleteButtonTitle", reviewScreenDeleteButtonTitle)
        put("reviewScreenPageCount", reviewScreenPageCount)
        put("reviewScreenReorderPagesButtonTitle", reviewScreenReorderPagesButtonTitle)
        put("reviewScreenRetakeButtonTitle", reviewScreenRetakeButtonTitle)
        put("reviewScreenRotateButtonTitle", reviewScreenRotateButtonTitle)
        put("reviewScreenSubmitButtonTitle", reviewScreenSubmitButtonTitle)
        put("reviewScreenTitle", reviewScreenTitle)
        put("reviewTopBarBackButtonTitle", reviewTopBarBackButtonTitle)
        // This is the last of the 115 puts. The result holds no nested objects, since every value
        // is a plain String.
        put("zoomOverlayCancelButtonText", zoomOverlayCancelButtonText)
    }

    // Strings are immutable, so the data class copy shares nothing mutable with this object, and
    // either one can be edited without affecting the other.
    fun clone(): DocumentScannerTextLocalization = copy()

    // Zero means the parcel holds no file descriptors; it carries only strings.
    override fun describeContents(): Int = 0

    // Strings are written one after another with no keys and no count, so the reader can tell them
    // apart only by position. This order must match the primary constructor's parameter order,
    // because createFromParcel passes its reads to it positionally.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Position 1. The nth write here becomes the nth argument of the primary constructor when
        // the parcel is read back.
        dest.writeString(accessibilityDescriptionAcknowledgementAcceptButton)
        // Each string is written as its length followed by its characters, so a long text makes
        // the parcel bigger but does not change which position each field occupies.
        dest.writeString(accessibilityDescriptionAcknowledgementRetakeButton)
        dest.writeString(accessibilityDescriptionCameraAutoSnapButton)
        dest.writeString(accessibilityDescriptionCameraCancelNoButton)
        dest.writeString(accessibilityDescriptionCameraCancelYesButton)
        dest.writeString(accessibilityDescriptionCameraImportButton)
        dest.writeString(accessibilityDescriptionCameraIntroDoneButton)
        dest.writeString(accessibilityDescriptionCameraLimitReachedOkButton)
        // Position 9 is accessibilityDescriptionCameraManualSnapButton; the ninth read in
        // createFromParcel feeds the ninth constructor parameter, which is this same field.
        dest.writeString(accessibilityDescriptionCameraManualSnapButton)
        dest.writeString(accessibilityDescriptionCameraPermissionCloseButton)
        dest.writeString(accessibilityDescriptionCameraPermissionEnableCameraButton)
        dest.writeString(accessibilityDescriptionCameraPreviewButton)
        dest.writeString(accessibilityDescriptionCameraShutterButton)
        dest.writeString(accessibilityDescriptionCameraTopBarCancelButton)
        dest.writeString(accessibilityDescriptionCameraTopBarIntroButton)
        dest.writeString(accessibilityDescriptionCameraTorchOffButton)
        // The order must follow the primary constructor's parameters, which the map constructor
        // and toJson also use.
        dest.writeString(accessibilityDescriptionCameraTorchOnButton)
        dest.writeString(accessibilityDescriptionCroppingDetectButton)
        dest.writeString(accessibilityDescriptionCroppingResetButton)
        dest.writeString(accessibilityDescriptionCroppingRotateButton)
        dest.writeString(accessibilityDescriptionCroppingTopBarCancelButton)
        dest.writeString(accessibilityDescriptionCroppingTopBarConfirmButton)
        dest.writeString(accessibilityDescriptionReorderTopBarCancelButton)
        dest.writeString(accessibilityDescriptionReorderTopBarConfirmButton)
        dest.writeString(accessibilityDescriptionReviewAddButton)
        dest.writeString(accessibilityDescriptionReviewCropButton)
        dest.writeString(accessibilityDescriptionReviewDeleteAllButton)
        dest.writeString(accessibilityDescriptionReviewDeleteAllPagesAlertCancelButton)
        dest.writeString(accessibilityDescriptionReviewDeleteAllPagesAlertDeleteButton)
        dest.writeString(accessibilityDescriptionReviewDeleteButton)
        dest.writeString(accessibilityDescriptionReviewDeletePageAlertCancelButton)
        dest.writeString(accessibilityDescriptionReviewDeletePageAlertConfirmButton)
        // Values are written without their keys, so unlike the JSON form, a parcel cannot be read
        // by name or with fields left out.
        dest.writeString(accessibilityDescriptionReviewDeletePageAlertDeleteRetakeButton)
        dest.writeString(accessibilityDescriptionReviewMoreButton)
        dest.writeString(accessibilityDescriptionReviewNextPageButton)
        dest.writeString(accessibilityDescriptionReviewPreviousPageButton)
        dest.writeString(accessibilityDescriptionReviewReorderPagesButton)
        dest.writeString(accessibilityDescriptionReviewRetakeButton)
        dest.writeString(accessibilityDescriptionReviewRotateButton)
        dest.writeString(accessibilityDescriptionReviewSubmitButton)
        dest.writeString(accessibilityDescriptionReviewTopBarBackButton)
        dest.writeString(accessibilityDescriptionReviewZoomButton)
        dest.writeString(accessibilityDescriptionZoomOverlayCancelButton)
        // Strings 44 to 47 are the acknowledgement texts, read back by createFromParcel's 44th to
        // 47th reads.
        dest.writeString(acknowledgementAcceptButtonTitle)
        dest.writeString(acknowledgementRetakeButtonTitle)
        dest.writeString(acknowledgementScreenBadDocumentHint)
        dest.writeString(acknowledgementTitle)
        // Strings 48 to 83 are the 36 camera texts, ending with cameraUserGuidanceTooSmall.
        dest.writeString(cameraAutoSnapButtonTitle)
        dest.writeString(cameraCancelAlertSubtitle)
        dest.writeString(cameraCancelAlertTitle)
        dest.writeString(cameraCancelNoButtonTitle)
        dest.writeString(cameraCancelYesButtonTitle)
        dest.writeString(cameraImportButtonTitle)
        // cameraIntroDescription sits at position 54. Like every field, it is written even when it
        // still holds its default text.
        dest.writeString(cameraIntroDescription)
        dest.writeString(cameraIntroDoneButton)
        dest.writeString(cameraIntroSubtitle)
        dest.writeString(cameraIntroTitle)
        dest.writeString(cameraLimitReachedAlertSubtitle)
        dest.writeString(cameraLimitReachedAlertTitle)
        dest.writeString(cameraLimitReachedOkButtonTitle)
        dest.writeString(cameraManualSnapButtonTitle)
        dest.writeString(cameraPermissionCloseButton)
        dest.writeString(cameraPermissionEnableCameraButton)
        dest.writeString(cameraPermissionEnableCameraExplanation)
        dest.writeString(cameraPermissionEnableCameraTitle)
        dest.writeString(cameraPreviewButtonTitle)
        dest.writeString(cameraTopBarCancelButtonTitle)
        dest.writeString(cameraTopBarTitle)
        dest.writeString(cameraTopGuidance)
        // Torch off is written before torch on. Swapping these two lines would swap the texts
        // after a parcel round trip, and nothing would fail.
        dest.writeString(cameraTorchOffButtonTitle)
        dest.writeString(cameraTorchOnButtonTitle)
        dest.writeString(cameraUserGuidanceBadAngles)
        dest.writeString(cameraUserGuidanceBadAspectRatio)
        dest.writeString(cameraUserGuidanceEnergySaveMode)
        dest.writeString(cameraUserGuidanceNoDocumentFound)
        dest.writeString(cameraUserGuidanceOrientationMismatch)
        dest.writeString(cameraUserGuidanceReadyToCapture)
        dest.writeString(cameraUserGuidanceReadyToCaptureManual)
        dest.writeString(cameraUserGuidanceStart)
        dest.writeString(cameraUserGuidanceTextHintOffCenter)
        dest.writeString(cameraUserGuidanceTooDark)
        dest.writeString(cameraUserGuidanceTooNoisy)
        dest.writeString(cameraUserGuidanceTooSmall)
        // Strings 84 to 89 are the cropping texts.
        dest.writeString(croppingDetectButtonTitle)
        dest.writeString(croppingResetButtonTitle)
        dest.writeString(croppingRotateButtonTitle)
        dest.writeString(croppingScreenTitle)
        dest.writeString(croppingTopBarCancelButtonTitle)
        dest.writeString(croppingTopBarConfirmButtonTitle)
        // Strings 90 to 94 are the reorder texts.
        dest.writeString(reorderPageGuidanceTitle)
        dest.writeString(reorderPageText)
        dest.writeString(reorderPageTitle)
        dest.writeString(reorderTopBarCancelButtonTitle)
        dest.writeString(reorderTopBarConfirmButtonTitle)
        // Strings 95 to 114 are the review texts.
        dest.writeString(reviewDeleteAllPagesAlertCancelButtonTitle)
        dest.writeString(reviewDeleteAllPagesAlertDeleteButtonTitle)
        dest.writeString(reviewDeleteAllPagesAlertSubtitle)
        dest.writeString(reviewDeleteAllPagesAlertTitle)
        dest.writeString(reviewDeletePageAlertCancelButtonTitle)
        dest.writeString(reviewDeletePageAlertConfirmButtonTitle)
        dest.writeString(reviewDeletePageAlertDeleteRetakeButtonTitle)
        dest.writeString(reviewDeletePageAlertSubTitle)
        dest.writeString(reviewDeletePageAlertTitle)
        // A parcel round trip does no map lookups and no casts, so a text of any content, an empty
        // one included, comes back unchanged.
        dest.writeString(reviewScreenAddButtonTitle)
        dest.writeString(reviewScreenCropButtonTitle)
        dest.writeString(reviewScreenDeleteAllButtonTitle)
        dest.writeString(reviewScreenDeleteButtonTitle)
        dest.writeString(reviewScreenPageCount)
        dest.writeString(reviewScreenReorderPagesButtonTitle)
        dest.writeString(reviewScreenRetakeButtonTitle)
        dest.writeString(reviewScreenRotateButtonTitle)
        dest.writeString(reviewScreenSubmitButtonTitle)
        dest.writeString(reviewScreenTitle)
        dest.writeString(reviewTopBarBackButtonTitle)
        // This is the 115th and last string. createFromParcel must read exactly this many, or
        // reads that follow in the same parcel start at the wrong place.
        dest.writeString(zoomOverlayCancelButtonText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentScannerTextLocalization> {
            // Reads 115 strings in writeToParcel's order and binds them positionally to the
            // primary constructor's parameters; no map logic or defaults are involved. Every field
            // is a non-null String, so writeToParcel never writes a null and the !! checks hold
            // for its parcels. A parcel holding a null at any position throws here.
            override fun createFromParcel(source: Parcel): DocumentScannerTextLocalization = DocumentScannerTextLocalization(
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

            // Required by Parcelable.Creator; returns an array of the given size filled with
            // nulls.
            override fun newArray(size: Int): Array<DocumentScannerTextLocalization?> = arrayOfNulls(size)
        }
    }
}
