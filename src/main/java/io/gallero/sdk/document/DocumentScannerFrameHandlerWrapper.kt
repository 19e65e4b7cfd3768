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
     * One frame handler is created with the wrapper and returned by every getFrameHandler call.
     */
    private val frameHandler: DocumentScannerFrameHandler = DocumentScannerFrameHandler(context, documentScanner)

    /**
     * Returns the concrete type, so callers can use the document-specific methods without a cast.
     */
    override fun getFrameHandler(): DocumentScannerFrameHandler = frameHandler

    /**
     * Adds result handler for document scan results.
     */
    fun addResultHandler(handler: DocumentScannerResultHandlerWrapper) =
        getFrameHandler().addResultHandler(handler.resultHandler as DocumentScannerFrameHandler.ResultHandler)
}
