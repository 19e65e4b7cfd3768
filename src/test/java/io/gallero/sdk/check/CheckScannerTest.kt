/*
 * Tests the cheque scanner on synthetic NV21 frames that Frames.nv21 draws from text lines. scan()
 * builds such a frame and runs the JNI scanner with the given configuration at rotation 0. The
 * tests cover turning a MICR line into a country-specific cheque, rejection by check digit or by
 * accepted standard, the licence-gated wrappers, and JSON round trips of the configuration and the
 * result.
 */
package io.gallero.sdk.check

import android.graphics.Bitmap
import io.gallero.check.JniCheckScanner
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.check.entity.AUSCheck
import io.gallero.sdk.common.ImageSerializationMode
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.security.SapSingleton
import io.gallero.textline.Frames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckScannerTest {

    /**
     * Uses the default configuration unless one is passed. The frame's width is the fixed
     * Frames.WIDTH and its height is taken from the generated buffer.
     */
    private fun scan(line: String, configuration: CheckScannerConfiguration = CheckScannerConfiguration()): CheckScanningResult {
        val frame = Frames.nv21("PAY TO THE ORDER OF", line)
        return JniCheckScanner(configuration).scan(frame, Frames.WIDTH, Frames.height(frame), 0)
    }

    @Test
    fun `the MICR line gives the country's cheque`() {
        val aus = scan("001234 A062D000A 12345678C 13")
        assertEquals(CheckMagneticInkStripScanningStatus.SUCCESS, aus.status)
        // AUSCheck wraps the generic document so its fields can be read as typed properties.
        val check = AUSCheck(aus.check!!)
        assertEquals("062000", check.bsb!!.value)
        assertEquals("12345678", check.accountNumber!!.value)

        val usa = scan("A011000015A 123456789C 0101")
        assertEquals(CheckMagneticInkStripScanningStatus.SUCCESS, usa.status)
        // The US result is read by generic field lookup on the type name "RoutingNumber" rather
        // than through a typed wrapper.
        assertEquals("011000015", usa.check!!.fieldByTypeName("RoutingNumber")!!.value!!.text)
    }

    @Test
    fun `a routing number with a wrong check digit or an unaccepted standard is not taken`() {
        // This line matches the accepted US line except for the routing number's last digit (…015
        // becomes …016), which the scanner must report as INCOMPLETE_VALIDATION.
        assertEquals(CheckMagneticInkStripScanningStatus.INCOMPLETE_VALIDATION, scan("A011000016A 123456789C 0101").status)
        val onlyCanada = CheckScannerConfiguration(acceptedCheckStandards = listOf(CheckStandard.CAN))
        // When only CAN is accepted, the same US line yields no cheque.
        assertNull(scan("A011000015A 123456789C 0101", onlyCanada).check)
        // The default configuration is expected to yield no document detection result, while
        // DETECT_DOCUMENT mode fills it in and still succeeds.
        assertNull(scan("A011000015A 123456789C 0101").documentDetectionResult)
        val detecting = CheckScannerConfiguration(CheckDocumentDetectionMode.DETECT_DOCUMENT)
        assertEquals(CheckMagneticInkStripScanningStatus.SUCCESS, scan("A011000015A 123456789C 0101", detecting).status)
        assertTrue(scan("A011000015A 123456789C 0101", detecting).documentDetectionResult != null)
    }

    @Test
    fun `without a licence nothing is found and the frame handler reports the licence error`() {
        val frame = Frames.nv21("A011000015A 123456789C 0101")
        // DefaultCheckScanner is built on the licence singleton with no licence set, and it
        // reports ERROR_NOTHING_FOUND instead of a cheque.
        assertEquals(CheckMagneticInkStripScanningStatus.ERROR_NOTHING_FOUND,
            DefaultCheckScanner(SapSingleton.getInstance()).scan(frame, Frames.WIDTH, Frames.height(frame), 0).status)
        val results = mutableListOf<FrameHandlerResult<CheckScanningResult, SdkLicenseError>>()
        val handler = CheckScannerFrameHandler(DefaultCheckScanner(SapSingleton.getInstance()))
        // The result handler records every result and returns false.
        handler.addResultHandler { results += it; false }
        // handleFrame must return false and deliver exactly one Failure result.
        assertFalse(handler.handleFrame(FrameHandler.Frame(frame, Frames.WIDTH, Frames.height(frame), 0, null, null, 0, 0)))
        assertTrue(results.single() is FrameHandlerResult.Failure)
    }

    @Test
    fun `the configuration and the result survive JSON`() {
        val config = CheckScannerConfiguration(CheckDocumentDetectionMode.DETECT_DOCUMENT, listOf(CheckStandard.AUS, CheckStandard.UAE))
        // The configuration rebuilt from its own JSON must equal the original.
        assertEquals(config, CheckScannerConfiguration(config.toJson()))
        val result = scan("001234 A062D000A 12345678C 13")
        assertEquals(result, CheckScanningResult(result.toJson()))
    }

    @Test
    fun `the cropped image survives JSON when images are written`() {
        val result = CheckScanningResult(croppedImage = ImageRef.fromBitmap(Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888)))
        val read = CheckScanningResult(result.toJson(ToJsonConfiguration(imageSerializationMode = ImageSerializationMode.BUFFER)))
        assertEquals(6, read.croppedImage!!.toBitmap()!!.width)
        // With the default JSON configuration, the read-back result holds the very same ImageRef
        // instance. The BUFFER mode above instead rebuilds a bitmap with the original 6-pixel
        // width.
        assertSame(result.croppedImage, CheckScanningResult(result.toJson()).croppedImage)
    }
}
