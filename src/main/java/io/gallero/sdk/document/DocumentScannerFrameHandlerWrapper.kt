package io.gallero.sdk.document

import android.content.Context
import io.gallero.sdk.ui.FrameHandlerWrapper

/**
 * Wrapper holding a [DocumentScannerFrameHandler].
 *
 * Contains DocumentScannerFrameHandler instance created by passed-in Context and DocumentScanner instance.
 */
class DocumentScannerFrameHandlerWrapper(context: Context, documentScanner: DocumentScanner) : FrameHandlerWrapper {

    /**
     * One frame handler is created with the wrapper; its concrete type lets callers use the
     * document-specific methods without a cast.
     */
    override val frameHandler: DocumentScannerFrameHandler = DocumentScannerFrameHandler(context, documentScanner)

    /**
     * Adds result handler for document scan results.
     */
    fun addResultHandler(handler: DocumentScannerResultHandlerWrapper) =
        frameHandler.addResultHandler(handler.resultHandler)
}
