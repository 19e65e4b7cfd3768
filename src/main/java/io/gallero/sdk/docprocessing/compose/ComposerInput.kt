/*
 * Describes the four kinds of source a composer can write from: one bitmap, legacy pages, image
 * URIs or a Document's pages. pageImages turns each kind into page images in page order. Every
 * kind carries the same optional PDF configuration and output file.
 */
package io.gallero.sdk.docprocessing.compose

import android.graphics.Bitmap
import android.net.Uri
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.persistence.page.legacy.Page
import java.io.File

/**
 * What a [Composer] composes a document from. A null [pdfConfig] means the default configuration,
 * a null [outputFile] the document's file in the document store.
 */
sealed class ComposerInput {
    /**
     * Both composers read these two through the base type before they turn to the pages.
     */
    abstract val pdfConfig: PdfConfiguration?
    abstract val outputFile: File?
}

/**
 * Always gives one page: pageImages wraps the bitmap itself and reads no file.
 */
data class BitmapInput(
    val bitmap: Bitmap,
    override val pdfConfig: PdfConfiguration? = null,
    override val outputFile: File? = null
) : ComposerInput()

/** Legacy pages: each page's document image, or its original when there is none. */
data class PagesInput(
    val pages: List<Page>,
    override val pdfConfig: PdfConfiguration? = null,
    override val outputFile: File? = null
) : ComposerInput()

/** Image files; [sourceEncrypted] tells that they are read through the file processor. */
data class UrisInput(
    val uris: List<Uri>,
    val sourceEncrypted: Boolean = false,
    override val pdfConfig: PdfConfiguration? = null,
    override val outputFile: File? = null
) : ComposerInput()

/** The pages of a document: each page's document image, or its original when there is none. */
data class DocumentInput(
    val document: io.gallero.sdk.docprocessing.Document,
    override val pdfConfig: PdfConfiguration? = null,
    override val outputFile: File? = null
) : ComposerInput()
