package io.gallero.sdk.docprocessing

import io.gallero.sap.SapManager
import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.document.DocumentStoreStrategy

/**
 * Turns the document drafts of a snapping session into documents in the document store, with the
 * composers of the [ComposerFactory], under the licence of the [SapManager]; the
 * [ProcessorMonitor] watches the documents in work.
 */
class DraftDocumentProcessor(
    private val sapManager: SapManager,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val composerFactory: ComposerFactory,
    private val documentProcessorMonitor: ProcessorMonitor<Document>
)
