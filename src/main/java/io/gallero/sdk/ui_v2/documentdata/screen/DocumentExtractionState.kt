/*
 * Models the extractor screen as one sealed state: Initial before scanning, Scanning carrying the
 * last frame's two statuses, four error objects and Success holding the result. Because the type
 * is sealed, a when over it can be exhaustive. Adding a state then makes each such when fail to
 * compile until the new state is handled.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.documentdata.DocumentDataExtractionResult
import io.gallero.sdk.documentdata.DocumentDataExtractionStatus

/**
 * The steps of the document data extractor screen.
 */
sealed interface DocumentExtractionState {
    data object Initial : DocumentExtractionState

    /** Frames are being scanned; the statuses of the last frame drive the user guidance. */
    data class Scanning(
        val detectionStatus: DocumentDetectionStatus,
        val extractionStatus: DocumentDataExtractionStatus
    ) : DocumentExtractionState

    /** No document was found for longer than the no-document timeout. */
    data object ErrorNoDocument : DocumentExtractionState

    /** A document was accumulated for longer than the accumulation timeout. */
    data object ErrorTooLong : DocumentExtractionState

    /** The document was found but is not acceptable. */
    data object ErrorUnacceptable : DocumentExtractionState

    /** The document was found but is of no known type. */
    data object ErrorUnknown : DocumentExtractionState

    /** The document's data was extracted. */
    data class Success(val result: DocumentDataExtractionResult) : DocumentExtractionState
}
