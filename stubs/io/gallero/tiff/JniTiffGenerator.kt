/*
 * Stand-in for io.gallero.tiff.JniTiffGenerator, the TIFF writer of the SDK's closed native library.
 * It collects the pages (image files or Bitmaps, binarized at mid grey when asked) and writes a
 * multi-page TIFF with the JDK's ImageIO TIFF plugin: the configured compression, JPEG quality,
 * deflate level, DPI and user fields. As the native side does, it answers no buffer (null) when the
 * SDK's licence is not valid: endGenerationToBuffer checks the licence and only then hands the
 * writing to writeToBuffer. It runs where javax.imageio exists (the JVM); Android has none.
 */
package io.gallero.tiff

import android.graphics.Bitmap
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.tiff.model.Binarization
import io.gallero.sdk.tiff.model.CompressionMode
import io.gallero.sdk.tiff.model.TiffGeneratorParameters
import io.gallero.sdk.tiff.model.UserFieldDoubleValue
import io.gallero.sdk.tiff.model.UserFieldIntValue
import io.gallero.sdk.tiff.model.UserFieldStringValue
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.IIOImage
import javax.imageio.ImageIO
import javax.imageio.ImageTypeSpecifier
import javax.imageio.ImageWriteParam
import javax.imageio.plugins.tiff.BaselineTIFFTagSet
import javax.imageio.plugins.tiff.TIFFDirectory
import javax.imageio.plugins.tiff.TIFFField
import javax.imageio.plugins.tiff.TIFFTag

class JniTiffGenerator {

    private var parameters: TiffGeneratorParameters? = null
    private val pages = ArrayList<BufferedImage>()

    fun beginGenerationToBuffer(parameters: TiffGeneratorParameters): Boolean {
        this.parameters = parameters
        pages.clear()
        return true
    }

    fun addPageFromFile(path: String, binarize: Binarization): Boolean {
        val image = try { ImageIO.read(File(path)) } catch (e: Exception) { null } ?: return false
        return addPage(image, binarize == Binarization.ENABLED ||
                binarize == Binarization.ENABLED_IF_BINARIZATION_FILTER_SET && parameters?.binarizationFilter != null)
    }

    /** [binarize] is non-zero to binarize the page. */
    fun addPageFromBitmap(bitmap: Bitmap, binarize: Int): Boolean {
        if (bitmap.isRecycled) return false
        val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_RGB)
        val row = IntArray(bitmap.width)
        for (y in 0 until bitmap.height) {
            bitmap.getPixels(row, 0, bitmap.width, 0, y, bitmap.width, 1)
            image.setRGB(0, y, bitmap.width, 1, row, 0, bitmap.width)
        }
        return addPage(image, binarize != 0)
    }

    private fun addPage(image: BufferedImage, binarize: Boolean): Boolean {
        if (parameters == null) return false
        val bilevel = binarize || parameters!!.compression.name.startsWith("CCITT")
        val page = BufferedImage(image.width, image.height,
                if (bilevel) BufferedImage.TYPE_BYTE_BINARY else BufferedImage.TYPE_INT_RGB)
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            page.setRGB(x, y, if (!bilevel) rgb else {
                val luma = (299 * (rgb shr 16 and 0xff) + 587 * (rgb shr 8 and 0xff) + 114 * (rgb and 0xff)) / 1000
                if (luma < 128) 0 else 0xffffff
            })
        }
        pages += page
        return true
    }

    fun endGenerationToBuffer(): ByteArray? {
        val parameters = parameters ?: return null
        if (pages.isEmpty() || SapSingleton.getInstance()?.licenseStatus?.isValid != true) return null
        return writeToBuffer(parameters)
    }

    /**
     * Writes the collected pages as one multi-page TIFF as [parameters] say, without looking at the
     * licence: [endGenerationToBuffer] calls it once its licence check has passed.
     */
    internal fun writeToBuffer(parameters: TiffGeneratorParameters): ByteArray {
        val writer = ImageIO.getImageWritersByFormatName("tiff").next()
        val out = ByteArrayOutputStream()
        ImageIO.createImageOutputStream(out).use { stream ->
            writer.output = stream
            writer.prepareWriteSequence(null)
            for (page in pages) {
                val param = writer.defaultWriteParam
                if (parameters.compression == CompressionMode.NONE) {
                    param.compressionMode = ImageWriteParam.MODE_DISABLED
                } else {
                    param.compressionMode = ImageWriteParam.MODE_EXPLICIT
                    param.compressionType = compressionType(parameters.compression)
                    when (parameters.compression) {
                        CompressionMode.JPEG -> param.compressionQuality = parameters.jpegQuality / 100f
                        CompressionMode.DEFLATE, CompressionMode.ADOBE_DEFLATE ->
                            param.compressionQuality = parameters.zipCompressionLevel / 9f
                        else -> {}
                    }
                }
                val metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(page), param)
                val directory = TIFFDirectory.createFromMetadata(metadata)
                val resolution = arrayOf(longArrayOf(parameters.dpi.toLong(), 1))
                val tags = BaselineTIFFTagSet.getInstance()
                directory.addTIFFField(TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_X_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, resolution))
                directory.addTIFFField(TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_Y_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, resolution))
                directory.addTIFFField(TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT), TIFFTag.TIFF_SHORT, 1,
                        charArrayOf(BaselineTIFFTagSet.RESOLUTION_UNIT_INCH.toChar())))
                for (field in parameters.userFields) {
                    directory.addTIFFField(when (val value = field.value) {
                        is UserFieldIntValue -> TIFFField(TIFFTag(field.name, field.tag, 1 shl TIFFTag.TIFF_SLONG),
                                TIFFTag.TIFF_SLONG, 1, intArrayOf(value.value))
                        is UserFieldDoubleValue -> TIFFField(TIFFTag(field.name, field.tag, 1 shl TIFFTag.TIFF_DOUBLE),
                                TIFFTag.TIFF_DOUBLE, 1, doubleArrayOf(value.value))
                        is UserFieldStringValue -> TIFFField(TIFFTag(field.name, field.tag, 1 shl TIFFTag.TIFF_ASCII),
                                TIFFTag.TIFF_ASCII, 1, arrayOf(value.value))
                    })
                }
                writer.writeToSequence(IIOImage(page, null, directory.asMetadata), param)
            }
            writer.endWriteSequence()
        }
        writer.dispose()
        pages.clear()
        return out.toByteArray()
    }

    private fun compressionType(mode: CompressionMode): String = when (mode) {
        CompressionMode.CCITTRLE, CompressionMode.CCITTRLEW -> "CCITT RLE"
        CompressionMode.CCITT_T4 -> "CCITT T.4"
        CompressionMode.CCITT_T6 -> "CCITT T.6"
        CompressionMode.JPEG -> "JPEG"
        CompressionMode.PACKBITS -> "PackBits"
        CompressionMode.DEFLATE -> "Deflate"
        CompressionMode.ADOBE_DEFLATE -> "ZLib"
        else -> "LZW"
    }
}
