/*
 * Each constant carries its file name and folder flag as constructor values, readable as filename
 * and isFolder, so code needing a blob's name goes through this enum.
 */
package io.gallero.sdk.blob

/**
 * The SDK's data files: their name in the app's assets and on the device, and whether the blob is
 * a folder of files.
 */
enum class BlobType(val filename: String, val isFolder: Boolean) {
    /**
     * Five entries are folders (OCR_BLOBS, DC_FORM_MODELS, IDCARD_SCANNER_MODELS,
     * IMAGE_PROCESSOR_MODELS, TEXT_PATTERN_SCANNER_MODELS); their names have no extension, while
     * every single-file entry names its file with its extension.
     */
    OCR_BLOBS("tessdata", true),
    PDF_FONT("pdf_font.ttf", false),
    BARCODE_BINARIZATION_MODEL("barcode_binarization.tflite", false),
    BARCODE_SCANNING_MODEL("barcode_scanning.tflite", false),
    BANKS_DATA("banks.dat", false),
    BLUR_ESTIMATOR_MODEL("blur_estimator.tflite", false),
    CHECK_DIGIT_RECOGNITION_MODEL("check_digit_model.tflite", false),
    DC_FORM_MODELS("dc_forms_models", true),
    DOC_DETECTOR_MODEL("doc_detector.tflite", false),
    FILTER_PREDICTION_MODEL("filter_prediction.tflite", false),
    IDCARD_SCANNER_MODELS("idcard_scanner_models", true),
    IMAGE_PROCESSOR_MODELS("image_processor_models", true),
    MRZ_CASCADE("mrz_cascade.xml", false),
    MRZ_TRAINEDDATA("mrz.traineddata", false),
    TEXT_PATTERN_SCANNER_MODELS("text_pattern_scanner_models", true)
}
