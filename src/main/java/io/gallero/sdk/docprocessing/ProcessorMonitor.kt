package io.gallero.sdk.docprocessing

import io.gallero.sdk.persistence.document.DocumentStoreStrategy

/**
 * Watches the items of type [T] that a processor works on (the SDK's graph makes one for the
 * documents that the draft document processor composes into the document store).
 */
class ProcessorMonitor<T>(private val documentStoreStrategy: DocumentStoreStrategy)
