/*
 * Wraps a native document data extractor whose object ctor creates from a cloned configuration and
 * dtor releases. Each public method is synchronized and forwards its arguments through
 * runDisposing to exactly one external function, so calls on one instance never overlap in native
 * code through these methods. Frames arrive as NV21 arrays, encoded JPEG bytes or a Bitmap;
 * verifyDocument instead takes already extracted GenericDocument parts. Unlike JniDocumentScanner,
 * ctor's result is returned without a zero check, and JPEG bytes go to native code undecoded.
 */
package io.gallero.documentdata

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.documentdata.DocumentDataExtractionMode
import io.gallero.sdk.documentdata.DocumentDataExtractionResult
import io.gallero.sdk.documentdata.DocumentDataExtractorConfiguration
import io.gallero.sdk.documentdata.DocumentVerificationReport
import io.gallero.sdk.genericdocument.entity.GenericDocument

class JniDocumentDataExtractor(
        parameters: DocumentDataExtractorConfiguration
) : SelfDisposable() {
    /**
     * Set once from clone() and never reassigned; only ctor reads it.
     */
    private val config: DocumentDataExtractorConfiguration = parameters.clone()

    external override fun dtor(nativeImplPtr: Long)

    override fun ctor(): Long = ctor(config)

    @Synchronized
    fun clear() {
        // Runs the native clear under the instance lock, like every other call here.
        runDisposing { ptr ->
            clearNative(ptr)
        }
    }

    /**
     * NV21 frames default to LIVE mode, orientation 0 and a null finderRect, while the JPEG and
     * Bitmap paths default to SINGLE_SHOT.
     */
    @Synchronized
    fun extractFromNv21(
            nv21: ByteArray,
            width: Int,
            height: Int,
            orientation: Int = 0,
            extractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.LIVE,
            finderRect: Rect? = null
    ): DocumentDataExtractionResult {
        return runDisposing { ptr ->
            jniExtractFromNv21(
                    ptr,
                    nv21,
                    width,
                    height,
                    orientation,
                    extractionMode,
                    finderRect
            )
        }
    }

    /**
     * Orientation has no default here and must be supplied; the encoded bytes are handed to native
     * code as they are.
     */
    @Synchronized
    fun extractFromJpeg(
            jpeg: ByteArray,
            orientation: Int,
            extractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.SINGLE_SHOT
    ): DocumentDataExtractionResult {
        return runDisposing { ptr ->
            jniExtractFromJpeg(
                    ptr,
                    jpeg,
                    orientation,
                    extractionMode
            )
        }
    }

    /**
     * The Bitmap is only passed through; this method neither copies nor recycles it.
     */
    @Synchronized
    fun extractFromBitmap(
            bitmap: Bitmap,
            orientation: Int,
            extractionMode: DocumentDataExtractionMode = DocumentDataExtractionMode.SINGLE_SHOT
    ): DocumentDataExtractionResult {
        return runDisposing { ptr ->
            jniExtractFromBitmap(
                    ptr,
                    bitmap,
                    orientation,
                    extractionMode
            )
        }
    }

    /**
     * All parts go to native code in one call, which yields one report for the list.
     */
    @Synchronized
    fun verifyDocument(documentParts: List<GenericDocument>): DocumentVerificationReport {
        return runDisposing { ptr ->
            verifyDocumentNative(
                    ptr,
                    documentParts
            )
        }
    }

    private external fun ctor(parameters: DocumentDataExtractorConfiguration): Long

    private external fun clearNative(nativePtr: Long)

    /**
     * Declared with a non-null return type, so extractFromNv21 returns the native result directly.
     */
    private external fun jniExtractFromNv21(
            nativePtr: Long,
            nv21: ByteArray,
            width: Int,
            height: Int,
            orientation: Int,
            extractionMode: DocumentDataExtractionMode,
            finderRect: Rect?
    ): DocumentDataExtractionResult

    private external fun jniExtractFromJpeg(
            nativePtr: Long,
            jpeg: ByteArray,
            orientation: Int,
            extractionMode: DocumentDataExtractionMode
    ): DocumentDataExtractionResult

    private external fun jniExtractFromBitmap(
            nativePtr: Long,
            bitmap: Bitmap,
            orientation: Int,
            extractionMode: DocumentDataExtractionMode
    ): DocumentDataExtractionResult

    private external fun verifyDocumentNative(
        nativePtr: Long,
            documentParts: List<GenericDocument>
    ): DocumentVerificationReport
}
