package io.gallero.sdk.ui_v2.document.screen

import io.gallero.sdk.docprocessing.Document

/**
 * Loads the configured document, falling back to the draft document when no uuid is set.
 * Closes the camera if a configured document does not exist.
 */
internal suspend fun DocumentScannerHostViewModel.loadDocument(): Document {
    val actualUuid = configuration.documentUuid ?: "_draft_document_uuid_"
    // Only a configured uuid is checked for existence; the draft uuid never is.
    if (actualUuid != "_draft_document_uuid_" && !documentApi.isDocumentExist(actualUuid)) {
        // Execution continues after this call, so a Document is still built for the missing uuid.
        closeCameraOnDocumentNotExist(actualUuid)
    }
    // The draft uuid is used whenever configuration.documentUuid is null.
    return Document(
        documentStorage = documentStorage,
        pageFileStorage = pageFileStorage,
        fileIOProcessor = fileIOProcessor,
        uuid = actualUuid,
        maxSafeImageLongEdgeSize = configuration.outputSettings.documentImageSizeLimit
    )
}
