/*
 * Defines the composer contract: composeDocument writes the output from a ComposerInput and
 * records type, page count, size and date on the entity Document. ComposerFactory groups the
 * composers a processor uses, and BaseComposerFactory holds the plain PDF composer and the JPEG
 * composer.
 */
package io.gallero.sdk.docprocessing.compose

import io.gallero.sdk.entity.Document
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Writes a document's file from its input and records the result (type, page count, size, date)
 * in the document.
 */
interface Composer {
    @Throws(IOException::class, GeneralSecurityException::class)
    fun composeDocument(document: Document, input: ComposerInput)
}

/**
 * The composers a document processor writes documents with.
 */
interface ComposerFactory

/**
 * The composers without OCR: JPEG documents with the JPEG composer, all others as plain PDF.
 */
class BaseComposerFactory(
    private val simpleComposer: SimpleComposer,
    private val jpegComposer: JpegComposer
) : ComposerFactory
