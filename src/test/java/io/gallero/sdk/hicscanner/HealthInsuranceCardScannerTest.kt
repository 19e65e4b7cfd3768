/*
 * Tests the European health insurance card recognizer on an NV21 frame built from numbered card
 * lines, and the licence-bound scanner without a key. The recognizer keeps state between calls:
 * with minEqualFrameCount 2, the same card must be read twice before the status becomes SUCCESS,
 * and an issuing country outside allowedCountries keeps it from validating.
 */
package io.gallero.sdk.hicscanner

import io.gallero.ehicscanner.EhicRecognizer
import io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardIssuingCountry
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.Field.FieldType
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.Field.ValidationStatus
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.RecognitionStatus
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration
import io.gallero.sdk.security.SapSingleton
import io.gallero.textline.Frames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HealthInsuranceCardScannerTest {

    private val card = Frames.nv21("DE", "3 BERG", "4 JANA", "5 01/02/1980", "6 A123456789",
        "7 108310400 - AOK", "8 80276001230001234567", "9 31/12/2030")

    private fun recognizer(vararg countries: EuropeanHealthInsuranceCardIssuingCountry) = EhicRecognizer().apply {
        // Each call creates a new recognizer, so frame confirmation starts fresh in every test.
        configuration = EuropeanHealthInsuranceCardRecognizerConfiguration(allowedCountries = countries.toList(), minEqualFrameCount = 2)
    }

    @Test
    fun `the card is read and confirmed over frames for an allowed country`() {
        val recognizer = recognizer(EuropeanHealthInsuranceCardIssuingCountry.GERMANY)
        val first = recognizer.detectAndRecognizeFromNV21(card, Frames.WIDTH, Frames.height(card), 0)
        // The first reading cannot yet be confirmed by an equal frame.
        assertEquals(RecognitionStatus.INCOMPLETE_VALIDATION, first.status)
        val second = recognizer.detectAndRecognizeFromNV21(card, Frames.WIDTH, Frames.height(card), 0)
        assertEquals(RecognitionStatus.SUCCESS, second.status)
        assertEquals("AOK", second.fields.single { it.type == FieldType.INSTITUTION_NAME }.value)
        assertEquals(ValidationStatus.CONFIRMED, second.fields.single { it.type == FieldType.COUNTRY }.validationStatus)
    }

    @Test
    fun `a card of another country does not validate`() {
        // clear() empties any state from earlier frames before the single scan. The card's country
        // is not allowed, so the COUNTRY field fails validation and the result does not reach
        // SUCCESS.
        val result = recognizer(EuropeanHealthInsuranceCardIssuingCountry.AUSTRIA).apply { clear() }
            .detectAndRecognizeFromNV21(card, Frames.WIDTH, Frames.height(card), 0)
        assertEquals(ValidationStatus.FAILURE, result.fields.single { it.type == FieldType.COUNTRY }.validationStatus)
        assertEquals(RecognitionStatus.INCOMPLETE_VALIDATION, result.status)
    }

    @Test
    fun `without a licence there is no result`() {
        // Without a licence key, recognize returns null instead of a result.
        assertNull(DefaultHealthInsuranceCardScanner(SapSingleton.getInstance()).recognize(card, Frames.WIDTH, Frames.height(card)))
    }
}
