/*
 * Tests the credit card scanner on synthetic frames holding a number, an expiry date and a name.
 * Live scanning keeps state across calls: the first call is INCOMPLETE, the second SUCCESS, and
 * clearResult starts over. Single-shot scanning from a BGR buffer succeeds at once when the
 * required fields are present. The Luhn check accepts only digit strings whose checksum passes,
 * and an unlicensed scanner finds nothing while its frame handler reports a licence failure.
 */
package io.gallero.sdk.creditcard

import io.gallero.creditcard.JniCreditCardScanner
import io.gallero.sdk.creditcard.entity.CreditCard
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.textline.Frames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreditCardScannerTest {

    private val card = Frames.nv21("4111 1111 1111 1111", "12/29", "JANE DOE")

    /** The grey frame as BGR. */
    private fun bgr(nv21: ByteArray) = ByteArray(nv21.size * 2) { nv21[it / 3] }

    @Test
    fun `live mode accumulates until frames agree and clearResult starts over`() {
        val scanner = JniCreditCardScanner()
        val scan = { scanner.scan(card, Frames.WIDTH, Frames.height(card), 0) }
        // The same frame is scanned each time, and the scanner's state, not the input, changes the
        // status.
        assertEquals(CreditCardScanningStatus.INCOMPLETE, scan().scanningStatus)
        val second = scan()
        assertEquals(CreditCardScanningStatus.SUCCESS, second.scanningStatus)
        assertEquals("4111111111111111", CreditCard(second.creditCard!!).cardNumber.value)
        scanner.clearResult()
        // After clearResult the accumulated result is gone, so the next identical frame is
        // INCOMPLETE again.
        assertEquals(CreditCardScanningStatus.INCOMPLETE, scan().scanningStatus)
    }

    @Test
    fun `single shot reads at once and checks the required fields`() {
        val scanner = JniCreditCardScanner(CreditCardScannerConfiguration(requireCardholderName = true))
        // bgr turns an NV21 buffer of W*H*3/2 bytes into W*H*3 bytes, three per pixel. Each byte
        // is copied from the luminance byte at it / 3, which stays inside the Y plane.
        assertEquals(CreditCardScanningStatus.SUCCESS, scanner.scanFromBgr(bgr(card), Frames.WIDTH, Frames.height(card), 0).scanningStatus)
        val noName = Frames.nv21("4111 1111 1111 1111")
        // With requireCardholderName set, a card showing only the number is read but stays
        // INCOMPLETE.
        assertEquals(CreditCardScanningStatus.INCOMPLETE, scanner.scanFromBgr(bgr(noName), Frames.WIDTH, Frames.height(noName), 0).scanningStatus)
    }

    @Test
    fun `the Luhn rule`() {
        // For 4111111111111111, doubling every second digit from the right turns the leading 4
        // into 8 and seven 1s into 2s. With the eight undoubled 1s the sum is 8 + 14 + 8 = 30, a
        // multiple of ten, while a final 2 makes it 31.
        assertTrue(CreditCardScanningResult.isLuhnValid("4111111111111111"))
        assertTrue(CreditCardScanningResult.isLuhnValid("5555555555554444"))
        assertFalse(CreditCardScanningResult.isLuhnValid("4111111111111112"))
        // Dashes are not digits, so the separated form fails even though its digits are those of a
        // valid prefix.
        assertFalse(CreditCardScanningResult.isLuhnValid("4111-1111-1111"))
    }

    @Test
    fun `without a licence nothing is found and the frame handler reports the licence error`() {
        val scanner = DefaultCreditCardScanner(SapSingleton.getInstance())
        assertEquals(CreditCardScanningStatus.ERROR_NOTHING_FOUND, scanner.scan(card, Frames.WIDTH, Frames.height(card)).scanningStatus)
        val results = mutableListOf<FrameHandlerResult<CreditCardScanningResult, SdkLicenseError>>()
        val handler = CreditCardScannerFrameHandler(scanner).apply { addResultHandler { results += it; true } }
        // The frame is still reported as not handled although the result handler returns true, and
        // the single result is a Failure.
        assertFalse(handler.handleFrame(FrameHandler.Frame(card, Frames.WIDTH, Frames.height(card), 0, null, null, 0, 0)))
        assertTrue(results.single() is FrameHandlerResult.Failure)
    }

    @Test
    fun `the configuration and the result survive JSON`() {
        // Positional values set the single-shot mode, two flags and a count, all of which must
        // survive the JSON round trip.
        val config = CreditCardScannerConfiguration(CreditCardScanningMode.SINGLE_SHOT, true, false, 3)
        assertEquals(config, CreditCardScannerConfiguration(config.toJson()))
        val result = JniCreditCardScanner().scanFromBgr(bgr(card), Frames.WIDTH, Frames.height(card), 0)
        assertEquals(result, CreditCardScanningResult(result.toJson()))
    }
}
