/*
 * Stand-in for the PDF writer of the SDK's closed native library (behind JniPdfGenerator and
 * JniTldrPdfGenerator), handing on to Apache PDFBox: one page per image, sized, turned and fitted by
 * the PdfConfiguration (page size, direction, fit, dpi, JPEG quality, metadata), and, when an OCR page
 * is given, its words as an invisible text layer over the image (a searchable PDF). Images come as
 * files or as Bitmaps (their pixels). It runs where java.awt and javax.imageio exist (the JVM).
 */
package io.gallero.pdf

import android.graphics.Bitmap
import io.gallero.pdf.model.PageDirection
import io.gallero.pdf.model.PageFit
import io.gallero.pdf.model.PageSize
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.ocr.model.Page
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDDocumentInformation
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import javax.imageio.ImageIO

class PdfWriterEngine(private val config: PdfConfiguration, private val stream: OutputStream?, private val path: String?) {

    private val document = PDDocument().apply {
        documentInformation = PDDocumentInformation().apply {
            author = config.attributes.author
            creator = config.attributes.creator
            title = config.attributes.title
            subject = config.attributes.subject
            keywords = config.attributes.keywords
        }
    }
    private val font = PDType1Font(Standard14Fonts.FontName.HELVETICA)

    fun addPage(image: BufferedImage, ocrPage: Page?) {
        val dpi = if (config.dpi > 0) config.dpi else 72
        val imageW = image.width * 72f / dpi
        val imageH = image.height * 72f / dpi
        val size = pageSize(config.pageSize) ?: PDRectangle(imageW, imageH)
        val landscape = when (config.pageDirection) {
            PageDirection.PORTRAIT -> false
            PageDirection.LANDSCAPE -> true
            PageDirection.AUTO -> image.width > image.height
        }
        val short = minOf(size.width, size.height); val long = maxOf(size.width, size.height)
        val pageW = if (config.pageSize == PageSize.CUSTOM) size.width else if (landscape) long else short
        val pageH = if (config.pageSize == PageSize.CUSTOM) size.height else if (landscape) short else long
        val (w, h) = when (config.pageFit) {
            PageFit.FIT_IN -> minOf(pageW / imageW, pageH / imageH).let { imageW * it to imageH * it }
            PageFit.FILL_IN -> maxOf(pageW / imageW, pageH / imageH).let { imageW * it to imageH * it }
            PageFit.STRETCH -> pageW to pageH
            PageFit.NONE -> imageW to imageH
        }
        val x = (pageW - w) / 2; val y = (pageH - h) / 2
        val page = PDPage(PDRectangle(pageW, pageH))
        document.addPage(page)
        val picture = JPEGFactory.createFromImage(document, rgb(image), config.jpegQuality.coerceIn(1, 100) / 100f)
        PDPageContentStream(document, page).use { content ->
            content.drawImage(picture, x, y, w, h)
            ocrPage?.blocks?.flatMap { it.lines }?.flatMap { it.words }?.forEach { word ->
                if (word.roi.isEmpty() || word.text.isBlank()) return@forEach
                val left = x + word.roi.minOf { it.x } * w
                val bottom = y + (1 - word.roi.maxOf { it.y }) * h
                val height = (word.roi.maxOf { it.y } - word.roi.minOf { it.y }) * h
                val text = word.text.map { if (it.code in 32..126) it else '?' }.joinToString("")
                content.beginText()
                content.setRenderingMode(RenderingMode.NEITHER)
                content.setFont(font, maxOf(1f, height))
                content.newLineAtOffset(left, bottom)
                content.showText(text)
                content.endText()
            }
        }
    }

    fun addPage(bitmap: Bitmap?, ocrPage: Page?) = addPage(image(bitmap ?: throw IOException("No image for PDF page.")), ocrPage)

    fun addPage(imagePath: String, ocrPage: Page?) = addPage(read(imagePath), ocrPage)

    /** Writes the PDF to the stream or path it was begun with and answers its bytes. */
    fun end(): ByteArray {
        val out = ByteArrayOutputStream()
        document.save(out)
        document.close()
        val bytes = out.toByteArray()
        stream?.write(bytes)
        stream?.flush()
        path?.let { File(it).writeBytes(bytes) }
        return bytes
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun read(imagePath: String): BufferedImage =
            (try { ImageIO.read(File(imagePath)) } catch (e: Exception) { null }) ?: throw IOException("Cannot read image $imagePath")

        /** The grey image of an NV21 frame's luminance, turned upright by its orientation. */
        @JvmStatic
        fun nv21(nv21: ByteArray?, width: Int, height: Int, orientation: Int): BufferedImage {
            val luma = io.gallero.textline.TextLines.nv21Image(nv21, width, height, orientation)
                ?: throw IOException("The NV21 frame is smaller than its size.")
            return BufferedImage(luma.width, luma.height, BufferedImage.TYPE_INT_RGB).also { image ->
                for (y in 0 until luma.height) for (x in 0 until luma.width) image.setRGB(x, y, luma[x, y] * 0x010101)
            }
        }

        @JvmStatic
        fun image(bitmap: Bitmap): BufferedImage {
            val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_RGB)
            val row = IntArray(bitmap.width)
            for (y in 0 until bitmap.height) {
                bitmap.getPixels(row, 0, bitmap.width, 0, y, bitmap.width, 1)
                image.setRGB(0, y, bitmap.width, 1, row, 0, bitmap.width)
            }
            return image
        }

        private fun rgb(image: BufferedImage): BufferedImage =
            if (image.type == BufferedImage.TYPE_INT_RGB) image
            else BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB).also { it.createGraphics().drawImage(image, 0, 0, null) }

        /** The page sizes in points (portrait); null for CUSTOM, which takes the image's size. */
        private fun pageSize(size: PageSize): PDRectangle? = when (size) {
            PageSize.LETTER -> PDRectangle(612f, 792f)
            PageSize.LEGAL -> PDRectangle(612f, 1008f)
            PageSize.A3 -> PDRectangle(842f, 1191f)
            PageSize.A4 -> PDRectangle(595f, 842f)
            PageSize.A5 -> PDRectangle(420f, 595f)
            PageSize.B4 -> PDRectangle(709f, 1001f)
            PageSize.B5 -> PDRectangle(499f, 709f)
            PageSize.EXECUTIVE -> PDRectangle(522f, 756f)
            PageSize.US4x6 -> PDRectangle(288f, 432f)
            PageSize.US4x8 -> PDRectangle(288f, 576f)
            PageSize.US5x7 -> PDRectangle(360f, 504f)
            PageSize.COMM10 -> PDRectangle(297f, 684f)
            PageSize.CUSTOM -> null
        }
    }
}
