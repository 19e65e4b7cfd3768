package io.gallero.sdk.docprocessing.legacy

import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage

/**
 * The [PageProcessor] of the draft pages (the pages of a scanning session not yet saved).
 */
class DraftPageProcessor(
    fileIOProcessor: FileIOProcessor,
    draftPageFileStorage: DraftPageFileStorage,
    documentScanner: DocumentScanner
) : PageProcessor(fileIOProcessor, draftPageFileStorage, documentScanner)
