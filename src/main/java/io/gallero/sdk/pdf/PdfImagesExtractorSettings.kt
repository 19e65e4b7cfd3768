package io.gallero.sdk.pdf

/**
 * Settings of the [PdfImagesExtractor], set with `GalleroSDKInitializer.pdfImagesExtractorType()`.
 */
data class PdfImagesExtractorSettings(val type: PdfImagesExtractor.Type)
