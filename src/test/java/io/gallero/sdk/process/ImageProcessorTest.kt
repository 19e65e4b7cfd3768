/*
 * Tests image processing: the chainable ImageProcessor over a bitmap (crop, rotate, filter,
 * resize, dispose), the core ImageProcessor that edits an ImageRef in place, collection of dropped
 * ImageRefs, clamping of filter parameters, and the document quality analyzer. bitmap() builds
 * ARGB bitmaps from a per-pixel colour function, so each test knows exactly which colour lies at
 * which pixel.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.core.ImageRotation
import io.gallero.sdk.imagefilters.BrightnessFilter
import io.gallero.sdk.imagefilters.ContrastFilter
import io.gallero.sdk.imagefilters.CustomBinarizationFilter
import io.gallero.sdk.imagefilters.LegacyFilter
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.imagefilters.WhiteBlackPointFilter
import io.gallero.sdk.security.SapSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class ImageProcessorTest {

    private fun grey(v: Int) = Color.rgb(v, v, v)

    /**
     * Pixels are filled row by row: index i maps to x = i % w and y = i / w. For example, with w =
     * 4, index 5 is (1, 1).
     */
    private fun bitmap(w: Int, h: Int, colour: (Int, Int) -> Int) =
        Bitmap.createBitmap(IntArray(w * h) { colour(it % w, it / w) }, w, h, Bitmap.Config.ARGB_8888)

    @Test
    fun cropsToAPolygonRotatesFiltersAndResizes() {
        // left half red, right half blue; the crop takes the middle 50x40 of the 100x80 image
        val image = bitmap(100, 80) { x, _ -> if (x < 50) Color.RED else Color.BLUE }
        // The normalized polygon 0.25..0.75 on a 100x80 image selects x 25..75 and y 20..60, which
        // is 50x40. Rotating by 90 then gives 40x50.
        val processor = ImageProcessor(image)
            .crop(listOf(PointF(0.25f, 0.25f), PointF(0.75f, 0.25f), PointF(0.75f, 0.75f), PointF(0.25f, 0.75f)))
            .rotate(90)
        val result = processor.processedBitmap()!!
        assertEquals(40, result.width)
        assertEquals(50, result.height)
        // turned clockwise: what was on the left is now at the top
        assertEquals(Color.RED, result.getPixel(20, 5))
        assertEquals(Color.BLUE, result.getPixel(20, 45))

        // After grayscale, resize(25) brings the longer side from 50 to 25 and scales the other
        // side from 40 to 20.
        val grey = processor.applyFilter(LegacyFilter(ImageFilterType.PURE_GRAYSCALE.code)).resize(25).processedBitmap()!!
        assertEquals(20, grey.width)
        assertEquals(25, grey.height)
        // 76 is about 0.299 × 255, the weight of red in the luminance.
        assertEquals(grey(76), grey.getPixel(10, 2)) // red's luminance
    }

    @Test
    fun theCallersBitmapStaysTheCallers() {
        val image = bitmap(4, 2) { x, _ -> if (x == 0) Color.RED else Color.WHITE }
        // Crops the left half, rotates it and disposes the processor. The caller's bitmap must
        // come out neither recycled nor changed.
        ImageProcessor(image).crop(listOf(PointF(0f, 0f), PointF(0.5f, 0f), PointF(0.5f, 1f), PointF(0f, 1f))).rotate(90).dispose()
        assertFalse(image.isRecycled)
        assertEquals(Color.RED, image.getPixel(0, 1))
        assertEquals(Color.WHITE, image.getPixel(3, 1))
    }

    @Test
    fun aPerspectiveCropStraightensTheQuadrilateral() {
        // a dark square (20..60) on white; the crop polygon is a trapezoid, its top (x 24..56) inside
        // the square, its bottom (x 12..68) wider than it
        val image = bitmap(80, 80) { x, y -> if (x in 20 until 60 && y in 20 until 60) Color.BLACK else Color.WHITE }
        // The core processor edits the ImageRef in place and returns whether the crop succeeded.
        val ref = ImageRef.fromBitmap(image)
        // On the 80x80 image, the top edge runs at y 20 from x 24 to 56, and the bottom edge at y
        // 60 from x 12 to 68.
        assertTrue(io.gallero.sdk.core.processor.ImageProcessor().crop(ref,
            listOf(PointF(0.3f, 0.25f), PointF(0.7f, 0.25f), PointF(0.85f, 0.75f), PointF(0.15f, 0.75f))))
        val out = ref.toBitmap()!!
        assertEquals(56, out.width)   // the longer of the two horizontal sides
        assertEquals(42, out.height)  // the slanted sides, sqrt(12² + 40²)
        // After straightening, the square's top edge fills the width, while along the bottom the
        // white margins flank the black centre.
        assertEquals(Color.BLACK, out.getPixel(1, 2))
        assertEquals(Color.WHITE, out.getPixel(2, 41))
        assertEquals(Color.BLACK, out.getPixel(28, 41))
        assertEquals(Color.WHITE, out.getPixel(53, 41))

        // A polygon with only two points is rejected, and the ref keeps the previous crop's
        // 56-pixel width.
        assertFalse(io.gallero.sdk.core.processor.ImageProcessor().crop(ref, listOf(PointF(0f, 0f), PointF(1f, 1f))))
        assertEquals(56, ref.toBitmap()!!.width)
    }

    @Test
    fun anImageDroppedWithoutCloseCanBeCollected() {
        // Only a weak reference is held. The loop below runs the GC up to 100 times, 10 ms apart,
        // and stops as soon as the ref is cleared.
        val dropped = WeakReference(ImageRef.fromBitmap(bitmap(2, 2) { _, _ -> Color.WHITE }))
        for (i in 0 until 100) {
            if (dropped.get() == null) break
            System.gc()
            Thread.sleep(10)
        }
        assertNull(dropped.get())
    }

    @Test
    fun rotationsMoveThePixels() {
        // The 3x2 image has a single red pixel at (0, 0).
        val corner = bitmap(3, 2) { x, y -> if (x == 0 && y == 0) Color.RED else Color.WHITE }
        fun redAt(rotation: ImageRotation): Pair<Int, Int> {
            // Each rotation starts from a fresh ImageRef of the same bitmap, so rotations do not
            // add up.
            val ref = ImageRef.fromBitmap(corner)
            io.gallero.sdk.core.processor.ImageProcessor().rotate(ref, rotation)
            val b = ref.toBitmap()!!
            for (y in 0 until b.height) for (x in 0 until b.width) if (b.getPixel(x, y) == Color.RED) return x to y
            error("no red")
        }
        assertEquals(0 to 0, redAt(ImageRotation.NONE))
        // A 90° clockwise turn makes the 3x2 image 2x3 and moves the top-left pixel to the
        // top-right (1, 0). A 180° turn moves it to (2, 1), and a counter-clockwise turn to (0,
        // 2).
        assertEquals(1 to 0, redAt(ImageRotation.CLOCKWISE_90))
        assertEquals(2 to 1, redAt(ImageRotation.CLOCKWISE_180))
        assertEquals(0 to 2, redAt(ImageRotation.COUNTERCLOCKWISE_90))
    }

    @Test
    fun filterParametersAreKeptInTheirRanges() {
        // Applies the filter to a uniform 4x4 grey image and reads one pixel.
        fun apply(filter: ParametricFilter, v: Int) = ImageProcessor(bitmap(4, 4) { _, _ -> grey(v) }).applyFilter(filter).processedBitmap()!!.getPixel(1, 1)
        // A brightness of 7.0 must act as 1.0, which turns grey 100 into white.
        assertEquals(apply(BrightnessFilter(1.0), 100), apply(BrightnessFilter(7.0), 100))
        assertEquals(Color.WHITE, apply(BrightnessFilter(1.0), 100))
        // A contrast of -5 flattens grey 30 to mid-grey 128.
        assertEquals(grey(128), apply(ContrastFilter(-5.0), 30))
        assertEquals(grey(200), apply(WhiteBlackPointFilter(0.8, 0.2), 200)) // white point below black: unchanged
        // A white point of 0 with a black point of 0.5 pushes grey 200 to 255.
        assertEquals(grey(255), apply(WhiteBlackPointFilter(0.0, 0.5), 200))
        // binarization: a dark dot on paper turns black, the paper white
        val dot = ImageProcessor(bitmap(20, 20) { x, y -> if (x in 9..10 && y in 9..10) grey(90) else grey(200) })
            .applyFilter(CustomBinarizationFilter(radius = 5)).processedBitmap()!!
        assertEquals(Color.BLACK, dot.getPixel(9, 9))
        assertEquals(Color.WHITE, dot.getPixel(2, 2))
        // JSON keeps what the filter was given
        assertEquals(CustomBinarizationFilter(radius = 5), ParametricFilter(io.gallero.common.toMap(CustomBinarizationFilter(radius = 5).toJson())))
    }

    @Test
    fun aFailedOperationClosesTheImage() {
        // The filter with code 0x7 fails here, and processedBitmap then returns null.
        val processor = ImageProcessor(bitmap(4, 4) { _, _ -> Color.WHITE }).applyFilter(LegacyFilter(0x7))
        assertNull(processor.processedBitmap())
    }

    @Test
    fun qualityAnalysisGradesSharpAndBlurredTextAndStandsBehindTheLicence() {
        // 60 letters (5x7 dark blocks) on paper; blurred, the same letters fade over 3 pixels
        fun text(blur: Boolean) = bitmap(300, 200) { x, y ->
            val cx = x % 20; val cy = y % 20
            val inside = cx in 6 until 11 && cy in 6 until 13
            val near = cx in 4 until 13 && cy in 4 until 15
            grey(if (inside) 20 else if (blur && near) 110 else 230)
        }
        // The JNI analyzer is used directly, with no licence check.
        val analyzer = JniDocumentQualityAnalyzer()
        assertEquals(DocumentQualityAnalyzerResult(true, DocumentQuality.EXCELLENT), analyzer.analyzeOnBitmap(text(false), 0))
        val blurred = analyzer.analyzeOnBitmap(text(true), 0)!!
        assertTrue(blurred.quality!! < DocumentQuality.EXCELLENT)
        // A blank page of plain paper gives false with no quality.
        assertEquals(DocumentQualityAnalyzerResult(false, null), analyzer.analyzeOnBitmap(bitmap(300, 200) { _, _ -> grey(230) }, 0))

        SapSingleton.initializeSapManager(RuntimeEnvironment.getApplication())
        // The licence-gated analyzer returns null when no licence is set.
        assertNull(DefaultDocumentQualityAnalyzer(SapSingleton.getInstance()).analyzeOnBitmap(text(false), 0))
    }
}
