/*
 * Enum of licensable features. SapManager looks up the constant a caller passes in the licence's
 * feature set, so that constant decides which licence entry unlocks the call.
 */
package io.gallero.sap

/**
 * The features of the SDK that a licence unlocks. Each licensed call checks its feature with
 * [SapManager.checkLicenseStatus] before it does any work.
 */
enum class SdkFeature {
    Barcode,
    EdgeDetection,
    EdgeDetectionUI,
    OCR,
    PDFCreation,
    ImageProcessing,
    IdCardScanning,
    FeatureDriverLicenseRecognition,
    EHICRecognition,
    MRZRecognition,
    MedicalCertRecognition,
    TextLineRecognition
}
