package io.gallero.sdk.tiff

import android.graphics.Bitmap
import android.graphics.Color
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.tiff.model.CompressionMode
import io.gallero.sdk.tiff.model.TiffGeneratorParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException

/** TIFF generation as the SDK's module provides it (providesTiffWriter). */
@RunWith(RobolectricTestRunner::class)
class TiffGeneratorTest {

    private val app = RuntimeEnvironment.getApplication()
    private val generator = TiffGenerator(app, SdkStorageModule(app).provideFileIOProcessor())

    @Test
    fun `without a licence the pages are taken but no TIFF is written`() {
        val page = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        val error = try {
            generator.generateAsByteArrayFromBitmaps(arrayOf(page, page), TiffGeneratorParameters(CompressionMode.CCITT_T6, dpi = 300))
            null
        } catch (e: IOException) { e }
        assertTrue(error!!.message!!.contains("license"))
        val target = File(app.filesDir, "out.tiff")
        assertFalse(generator.generateFromImages(arrayOf(page), target))
        assertFalse(target.exists())
    }

    @Test
    fun `an unreadable source file stops generation`() {
        val bad = File(app.filesDir, "not-an-image.jpg").apply { writeText("no image") }
        val target = File(app.filesDir, "bad.tiff")
        assertFalse(generator.generateFromFiles(arrayOf(bad), false, target))
        assertEquals(false, target.exists())
    }
}
