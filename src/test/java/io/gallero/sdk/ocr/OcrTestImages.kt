/*
 * Builds synthetic page images that encode text directly in pixel values, either as an Android
 * Bitmap or as a PNG file, both from the same pixels() grid. It also bundles the SDK storage
 * objects that the OCR and PDF tests build their components from.
 */
package io.gallero.sdk.ocr

import android.app.Application
import android.graphics.Bitmap
import android.preference.PreferenceManager
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.connectivity.BlobsStorage
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.document.DocumentStoreStrategy
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Page images for the OCR and PDF tests: white pages whose rows carry text lines the way the OCR
 * engine's stand-in reads them (a pixel of value 2, the characters' codes, a pixel of value 3).
 */
object OcrTestImages {

    /**
     * Line i sits on row 4 + 4i. Column 2 holds 2, columns 3 onward hold the character codes, and
     * the column after the last character holds 3; for example, "HELLO OCR" fills columns 2 to 12.
     * A line stays inside its row only if its length + 4 ≤ width.
     */
    fun pixels(width: Int, height: Int, vararg lines: String): IntArray {
        val luma = IntArray(width * height) { 255 }
        lines.forEachIndexed { i, line ->
            val y = 4 + i * 4
            luma[y * width + 2] = 2
            line.forEachIndexed { x, c -> luma[y * width + 3 + x] = c.code }
            luma[y * width + 3 + line.length] = 3
        }
        // Multiplying by 0x010101 copies the value into the red, green and blue bytes, and the OR
        // sets alpha to 0xff. So 'H' (code 72) becomes the opaque grey 0xFF484848, and the 255
        // paper becomes opaque white.
        return IntArray(luma.size) { luma[it] * 0x010101 or (0xff shl 24) }
    }

    fun bitmap(width: Int, height: Int, vararg lines: String): Bitmap =
        Bitmap.createBitmap(pixels(width, height, *lines), width, height, Bitmap.Config.ARGB_8888)

    /** A lossless PNG page. */
    fun png(file: File, width: Int, height: Int, vararg lines: String): File {
        // TYPE_INT_RGB drops the alpha byte, and PNG keeps every grey value exact, so the
        // character codes survive the file round trip.
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, width, height, pixels(width, height, *lines), 0, width)
        // Callers pass paths such as ocr/a.png under filesDir, whose folder may not exist yet.
        file.parentFile?.mkdirs()
        ImageIO.write(image, "png", file)
        return file
    }

    /** The SDK's storages as its modules build them. */
    class Storages(val app: Application) {
        private val module = SdkStorageModule(app)
        private val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        /**
         * Properties initialize in declaration order. fileIOProcessor and blobStoreStrategy are
         * therefore declared before pageFileStorage and blobManager, whose initializers use them.
         * All the stores share the app's default SharedPreferences.
         */
        val fileIOProcessor = module.provideFileIOProcessor()
        val documentStoreStrategy = DocumentStoreStrategy(app, preferences)
        val pageFileStorage: PageFileStorage = module.providePageStorageSettings().let { settings ->
            val storage = module.provideLegacyPageStorage(settings)
            module.provideLegacyPageFileStorage(
                PageStorageProcessor(DefaultDocumentScanner(DocumentScannerConfiguration.default()), storage, settings, fileIOProcessor),
                storage, fileIOProcessor
            )
        }
        val blobStoreStrategy = BlobStoreStrategy(app, preferences)
        val blobManager = BlobManager(blobStoreStrategy, app.assets, BlobFactory(blobStoreStrategy, BlobsStorage(preferences), app.assets))
    }
}
