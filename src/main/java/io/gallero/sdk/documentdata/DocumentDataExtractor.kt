package io.gallero.sdk.documentdata

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.ExifInterface
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * The central component for data extraction from document scans.
 *
 * This component provides methods for document detection, cropping, data extraction from document fields and data verification.
 */
interface DocumentDataExtractor {

  /**
   * Copies the current configuration of the data extractor.
   *
   * Returns the extractor's current configuration as a new instance of [DocumentDataExtractorConfiguration].
   */
  fun copyCurrentConfiguration(): DocumentDataExtractorConfiguration

  /**
   * Sets the setting for data detection and extraction.
   *
   * @param [configuration] the configuration
   */
  fun setConfiguration(configuration: DocumentDataExtractorConfiguration)

  /**
   * Takes no arguments and returns nothing; what state it resets is left to the implementation.
   */
  fun clear()

  /**
   * Extracts data for all document types supported by the configured field extractors.
   *
   * @param [nv21] nv21 byte array, see [ImageFormat.NV21]
   * @param [width] frame width
   * @param [height] frame height
   * @param [orientation] frame orientation as [device rotation][android.view.OrientationEventListener]
   * @param [documentDataExtractionMode] specifies whether the input frame originates from a live source
   *          (e.g. camera preview or a video stream) or represents a single still image such as a photo or scanned document file,
   *          see [DocumentDataExtractionMode]. Default value is [DocumentDataExtractionMode.LIVE].
   * @param [areaRect] optional visible area rectangle
   *
   * @return a data extraction result, see [DocumentDataExtractionResult]
   */
  fun extractFromNv21(
      nv21: ByteArray,
      width: Int,
      height: Int,
      orientation: Int = ExifInterface.ORIENTATION_UNDEFINED,
      documentDataExtractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.LIVE,
      areaRect: Rect? = null
  ): DocumentDataExtractionResult?

  /**
   * Extracts data for all document types supported by the configured field extractors.
   *
   * @param [bitmap] source image
   * @param [orientation] frame orientation as [device rotation][android.view.OrientationEventListener]
   * @param [documentDataExtractionMode] specifies whether the input frame originates from a live source
   *          (e.g. camera preview or a video stream) or represents a single still image such as a photo or scanned document file,
   *          see [DocumentDataExtractionMode]. Default value is [DocumentDataExtractionMode.LIVE].
   *
   * @return a data extraction result, see [DocumentDataExtractionResult]
   */
  fun extractFromBitmap(
      bitmap: Bitmap,
      orientation: Int = ExifInterface.ORIENTATION_UNDEFINED,
      documentDataExtractionMode: DocumentDataExtractionMode =  DocumentDataExtractionMode.LIVE
  ): DocumentDataExtractionResult?

  /**
   * Extracts data for all document types supported by the configured field extractors.
   *
   * @param [jpeg] image byte array
   * @param [orientation] frame orientation as [device rotation][android.view.OrientationEventListener]
   * @param [documentDataExtractionMode] specifies whether the input frame originates from a live source
   *          (e.g. camera preview or a video stream) or represents a single still image such as a photo or scanned document file,
   *          see [DocumentDataExtractionMode]. Default value is [DocumentDataExtractionMode.LIVE].
   *
   * @return a data extraction result, see [DocumentDataExtractionResult]
   */
  fun extractFromJpeg(
      jpeg: ByteArray,
      orientation: Int = ExifInterface.ORIENTATION_UNDEFINED,
      documentDataExtractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.LIVE,
  ): DocumentDataExtractionResult?

  /**
   * Verifies a list of document parts (aka different sides of a document) for validity and mutual consistency.
   *
   * @param [documentParts] a list of [GenericDocument]s
   *
   * @return the result of the document parts verification, see [DocumentVerificationReport]
   */
  fun verifyDocument(documentParts: List<GenericDocument>): DocumentVerificationReport?

}
