/*
 * Checks text pattern and VIN scanning on synthetic NV21 frames from Frames, whose text lines
 * TextLines turns into recognized lines. DefaultTextPatternScanner accumulates lines across frames
 * and confirms a result only after repeated agreement, with validators deciding which text counts.
 * The frame handlers wrap the scanners and pass each outcome or licence error to the registered
 * result handlers. Configurations are checked for surviving a JSON round trip.
 */
package io.gallero.sdk.textpattern

import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.BarcodeImages
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.vin.DefaultVinScanner
import io.gallero.sdk.vin.VinBarcodeExtractionStatus
import io.gallero.sdk.vin.VinBarcodeResult
import io.gallero.sdk.vin.VinScannerConfiguration
import io.gallero.sdk.vin.VinScannerFrameHandler
import io.gallero.sdk.vin.VinScannerResult
import io.gallero.sdk.vin.VinScannerResultHandlerWrapper
import io.gallero.textline.Frames
import io.gallero.textline.TextLines
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextPatternScannerTest {

    @Test
    fun `a line that the pattern accepts is confirmed once enough frames agree`() {
        val scanner = DefaultTextPatternScanner(SapSingleton.getInstance())
        scanner.setConfiguration(TextPatternScannerConfiguration(validator = PatternContentValidator(pattern = "AB-####")))
        val frame = Frames.nv21("ORDER", "AB-1234")
        val lines = TextLines.linesFromNv21(frame, Frames.WIDTH, Frames.height(frame), 0)
        // A matching line is not confirmed on its first accumulate; the same line in a second call
        // is, with rawText holding the matched text. cleanRecognitionQueue() resets that
        // agreement, so the next call starts over unconfirmed.
        assertFalse(scanner.accumulate(lines).validationSuccessful)
        val second = scanner.accumulate(lines)
        assertTrue(second.validationSuccessful)
        assertEquals("AB-1234", second.rawText)
        scanner.cleanRecognitionQueue()
        assertFalse(scanner.accumulate(lines).validationSuccessful)
    }

    @Test
    fun `the engine's lines give one word box per word, where the word is drawn in the finder`() {
        val frame = Frames.nv21("HEADER", "ORDER AB-1234")
        // The finder covers rows 2 to 3 across the full frame width. The result holds boxes only
        // for ORDER and AB-1234.
        val finder = Rect(0, 2, Frames.WIDTH, 4)
        val result = DefaultTextPatternScanner(SapSingleton.getInstance())
            .accumulate(TextLines.linesFromNv21(frame, Frames.WIDTH, Frames.height(frame), 0, finder))
        assertEquals(listOf("ORDER", "AB-1234"), result.wordBoxes.map { it.text })
        result.wordBoxes.forEach { box ->
            // the box is in the finder's coordinates: the frame's pixels there spell the word
            val row = (finder.top + box.boundingRect.top) * Frames.WIDTH + finder.left
            assertEquals(box.text, (box.boundingRect.left until box.boundingRect.right).map { frame[row + it].toInt().toChar() }.joinToString(""))
        }
        // Joined with no separator, the symbols read ORDERAB-1234, so the space between the words
        // has no symbol box.
        assertEquals("ORDERAB-1234", result.symbolBoxes.joinToString("") { it.symbol })
    }

    @Test
    fun `validators match the whole line or a part, in the allowed characters`() {
        assertEquals("AB-1234", PatternContentValidator(pattern = "AB-?###").validate(" AB-1234 "))
        // A pattern must match the whole trimmed line, so XAB-1234 is refused. With matchSubstring
        // and REGEX, only the matching part is returned.
        assertNull(PatternContentValidator(pattern = "AB-####").validate("XAB-1234"))
        assertEquals("1234", PatternContentValidator(pattern = "[0-9]{4}", matchSubstring = true, patternGrammar = PatternGrammar.REGEX).validate("NO. 1234 X"))
        // DefaultContentValidator drops characters outside its set but keeps the spaces. Blank
        // input gives null.
        assertEquals("12 34", DefaultContentValidator("0123456789").validate("1x2 34"))
        assertNull(DefaultContentValidator().validate("   "))
        val custom = CustomContentValidator("", object : ContentValidationCallback {
            override fun validate(text: String) = text.length == 3
            override fun clean(rawText: String) = rawText.trim()
        })
        // " ABC " is five characters and would fail the length check, so clean() must run before
        // validate(), and its result is what is returned.
        assertEquals("ABC", custom.validate(" ABC "))
    }

    @Test
    fun `without a licence the scanners give nothing and the frame handlers report the licence error`() {
        val frame = Frames.nv21("WVWZZZ1JZXW000001")
        val vin = DefaultVinScanner(SapSingleton.getInstance())
        // scan() returns null here. Each frame handler then returns false from handleFrame and
        // passes a non-null licence error to its result handler.
        assertNull(vin.scan(frame, Frames.WIDTH, Frames.height(frame)))
        val errors = mutableListOf<SdkLicenseError?>()
        val wrapper = object : VinScannerResultHandlerWrapper() {
            override fun handleResult(result: VinScannerResult?, error: SdkLicenseError?) = errors.add(error)
        }
        val vinHandler = VinScannerFrameHandler(vin).apply { addResultHandler(wrapper.resultHandler) }
        val textHandler = TextPatternScannerFrameHandler(DefaultTextPatternScanner(SapSingleton.getInstance()))
        textHandler.addResultHandler(object : TextPatternScannerFrameHandler.ResultHandler {
            // The cast assumes a Failure; a success would throw ClassCastException and fail the
            // test.
            override fun handle(result: FrameHandlerResult<TextPatternScannerResult, SdkLicenseError>) =
                errors.add((result as FrameHandlerResult.Failure).error)
        })
        val preview = FrameHandler.Frame(frame, Frames.WIDTH, Frames.height(frame), 0, null, null, 0, 0)
        assertFalse(vinHandler.handleFrame(preview))
        assertFalse(textHandler.handleFrame(preview))
        assertEquals(2, errors.filterNotNull().size)
    }

    @Test
    fun `the VIN barcode part decodes a barcode in the frame, not a text line`() {
        val vin = DefaultVinScanner(SapSingleton.getInstance()).apply { setConfiguration(VinScannerConfiguration(extractVINFromBarcode = true)) }
        // BarcodeImages.nv21 returns the frame bytes with their width and height. A 600x80 CODE_39
        // image of the VIN decodes with SUCCESS, while a frame holding the same VIN only as a text
        // line yields NO_VIN_FOUND.
        val (code, width, height) = BarcodeImages.nv21(BarcodeImages.Code("WVWZZZ1JZXW000001", BarcodeFormat.CODE_39, 600, 80))
        assertEquals(VinBarcodeResult("WVWZZZ1JZXW000001", VinBarcodeExtractionStatus.SUCCESS), vin.barcode(code, width, height, 0, null))
        val text = Frames.nv21("WVWZZZ1JZXW000001")
        assertEquals(VinBarcodeExtractionStatus.NO_VIN_FOUND, vin.barcode(text, Frames.WIDTH, Frames.height(text), 0, null).status)
    }

    @Test
    fun `the configuration survives JSON`() {
        val config = TextPatternScannerConfiguration(5, 4, 3, PatternContentValidator("AB", "A*B", true, PatternGrammar.WILDCARD))
        // One configuration uses a PatternContentValidator and the other a
        // DefaultContentValidator. Both compare equal after toJson() and the JSON constructor, so
        // every field given here is written and read back.
        assertEquals(config, TextPatternScannerConfiguration(config.toJson()))
        val default = TextPatternScannerConfiguration(validator = DefaultContentValidator("0123"))
        assertEquals(default, TextPatternScannerConfiguration(default.toJson()))
    }

    @Test
    fun `a custom validator's configuration is read back from JSON as a pass-through copy`() {
        val config = TextPatternScannerConfiguration(validator = CustomContentValidator("0123"))
        // This configuration has no callback. Read back, the validator keeps its allowedCharacters
        // and filters by them, dropping x and keeping the space.
        val validator = TextPatternScannerConfiguration(config.toJson()).validator as CustomContentValidator
        assertEquals("0123", validator.allowedCharacters)
        assertEquals("12 3", validator.validate("1x2 3"))
    }

    @Test
    fun `a VIN result handler may remove itself while the handlers are called`() {
        val frame = Frames.nv21("WVWZZZ1JZXW000001")
        val vinHandler = VinScannerFrameHandler(DefaultVinScanner(SapSingleton.getInstance()))
        val calls = mutableListOf<String>()
        vinHandler.addResultHandler(object : VinScannerFrameHandler.ResultHandler {
            override fun handle(result: FrameHandlerResult<VinScannerResult, SdkLicenseError>): Boolean {
                calls.add("first")
                // The handler removes itself while the handlers are being called. That neither
                // throws nor skips the second handler in the same frame. On the next frame only
                // the second handler remains, giving first, second, second.
                vinHandler.removeResultHandler(this)
                return false
            }
        })
        vinHandler.addResultHandler { calls.add("second"); false }
        val preview = FrameHandler.Frame(frame, Frames.WIDTH, Frames.height(frame), 0, null, null, 0, 0)
        vinHandler.handleFrame(preview)
        vinHandler.handleFrame(preview)
        assertEquals(listOf("first", "second", "second"), calls)
    }
}
