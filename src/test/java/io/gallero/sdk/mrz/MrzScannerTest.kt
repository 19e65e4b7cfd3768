/*
 * Tests MRZ handling: the JNI scanner locating a zone inside a frame, ICAO 9303 check digits,
 * format detection on the specimen zones, the legacy recognizer, behaviour without a licence and
 * JSON round trips. MrzParser.parse is the common path. Its result succeeds only when every check
 * digit holds, and its document carries typed fields that the field helper reads by type name.
 */
package io.gallero.sdk.mrz

import android.graphics.Rect
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.mrz.JniMrzScanner
import io.gallero.mrzscanner.MRZRecognizer
import io.gallero.mrzscanner.model.MRZGenericDocument
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.documentdata.entity.MRZ
import io.gallero.sdk.security.SapSingleton
import io.gallero.textline.Frames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ICAO 9303 specimens. */
private const val TD3 = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"
/**
 * TD1 has three lines of 30 characters, TD2 two of 36, and TD3 and the visa two of 44 each.
 */
private const val TD1 = "I<UTOD231458907<<<<<<<<<<<<<<<\n7408122F1204159UTO<<<<<<<<<<<6\nERIKSSON<<ANNA<MARIA<<<<<<<<<<"
private const val TD2 = "I<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<\nD231458907UTO7408122F1204159<<<<<<<6"
private const val MRV_A = "V<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL8988901C4XXX4009078F96121096ZE184226B<<<<<<"

@RunWith(RobolectricTestRunner::class)
class MrzScannerTest {

    /**
     * Throws a NullPointerException, failing the test, when the document, the named field or its
     * value is missing.
     */
    private fun field(result: MrzScannerResult, name: String) = result.document!!.fieldByTypeName(name)!!.value!!

    @Test
    fun `the engine finds the zone in a frame and the parser reads it`() {
        val frame = Frames.nv21("REPUBLIC OF UTOPIA", *TD3.split('\n').toTypedArray())
        // LIVE mode on a frame whose zone sits below an unrelated heading line.
        val result = JniMrzScanner(MrzScannerConfiguration()).scan(frame, Frames.WIDTH, Frames.height(frame), 0, MrzScanningMode.LIVE)

        assertTrue(result.success)
        // rawMRZ keeps the two zone lines joined by a newline, exactly as given.
        assertEquals(TD3, result.rawMRZ)
        val mrz = MRZ(result.document!!)
        assertEquals("ERIKSSON", mrz.surname!!.value)
        assertEquals("ANNA MARIA", mrz.givenNames!!.value)
        assertEquals("L898902C3", mrz.documentNumber!!.value)
        assertEquals("PASSPORT", mrz.mrzDocumentType!!.value)
    }

    @Test
    fun `an area without the zone finds nothing`() {
        val frame = Frames.nv21(*TD3.split('\n').toTypedArray())
        // This area is expected to miss the zone, so nothing is found and no document is returned.
        val result = JniMrzScanner(MrzScannerConfiguration()).scanInArea(frame, Frames.WIDTH, Frames.height(frame), 0, Rect(0, 4, 64, 6), MrzScanningMode.LIVE)
        assertFalse(result.success)
        assertNull(result.document)
    }

    @Test
    fun `the check digit weighs 7 3 1 with letters from 10`() {
        // Weights 7, 3, 1 repeat; digits count as themselves, letters from A = 10 and fillers as
        // 0, and the sum mod 10 is the digit. For L898902C3: 147 + 24 + 9 + 56 + 27 + 0 + 14 + 36
        // + 3 = 316, giving 6. For 740812: 49 + 12 + 0 + 56 + 3 + 2 = 122, giving 2.
        assertEquals(6, MrzParser.checkDigit("L898902C3"))
        assertEquals(2, MrzParser.checkDigit("740812"))
        assertEquals(0, MrzParser.checkDigit("<<<<<<"))
    }

    @Test
    fun `each format is told apart and its check digits pass`() {
        mapOf(TD1 to MrzDocumentType.ID_CARD, TD2 to MrzDocumentType.ID_CARD, TD3 to MrzDocumentType.PASSPORT, MRV_A to MrzDocumentType.VISA)
            .forEach { (text, type) ->
                val result = MrzParser.parse(text)
                assertTrue(text, result.success)
                assertEquals(type.name, field(result, "MRZDocumentType").text)
            }
        assertEquals("D23145890", field(MrzParser.parse(TD1), "DocumentNumber").text)
        assertEquals("ZE184226B", field(MrzParser.parse(TD3), "PersonalNumber").text)
        assertEquals("400907", field(MrzParser.parse(MRV_A), "BirthDate").text)
    }

    @Test
    fun `a wrong check digit fails the zone and marks the field`() {
        // Only the document number's check digit changes, from the correct 6 to 7. That check gets
        // confidence 0, the birth date check keeps 1, and the zone as a whole fails.
        val result = MrzParser.parse(TD3.replace("L898902C36", "L898902C37"))
        assertFalse(result.success)
        assertEquals(0.0, field(result, "CheckDigitDocumentNumber").confidence, 0.0)
        assertEquals(1.0, field(result, "CheckDigitBirthDate").confidence, 0.0)
        // Text that is not a zone gives no document at all.
        assertNull(MrzParser.parse("NOT A ZONE").document)
    }

    @Test
    fun `the legacy recognizer gives the zone as an MRZ generic document`() {
        // The legacy recognizer parses the string directly and reports an ID card for the TD1
        // zone.
        val result = MRZRecognizer().parseMRZString(TD1)
        assertTrue(result.recognitionSuccessful)
        assertEquals(MRZGenericDocument.MRZDocumentType.IDCard, result.documentType)
    }

    @Test
    fun `without a licence the scanner reads nothing and the frame handler reports the licence error`() {
        val scanner = DefaultMrzScanner(SapSingleton.getInstance())
        // Without a licence, even a valid zone fails to parse.
        assertFalse(scanner.parseMrzString(TD3).success)

        SapSingleton.initializeSapManager(RuntimeEnvironment.getApplication())
        val results = mutableListOf<FrameHandlerResult<MrzScannerResult, SdkLicenseError>>()
        // Although the result handler returns true, handleFrame is expected to answer false, and
        // the single result is a failure with a non-empty message.
        val handler = MrzScannerFrameHandler(scanner).apply { addResultHandler { results += it; true } }
        val frame = Frames.nv21(*TD3.split('\n').toTypedArray())
        assertFalse(handler.handleFrame(FrameHandler.Frame(frame, Frames.WIDTH, Frames.height(frame), 0, null, null, 0, 0)))
        assertTrue((results.single() as FrameHandlerResult.Failure).error.message.isNotEmpty())
    }

    @Test
    fun `the configuration and the result survive JSON`() {
        val config = MrzScannerConfiguration(false, MrzIncompleteResultHandling.REJECT)
        assertEquals(config, MrzScannerConfiguration(config.toJson()))
        val result = MrzParser.parse(TD2)
        // Both the configuration and a parsed TD2 result must equal their copies rebuilt from
        // JSON.
        assertEquals(result, MrzScannerResult(result.toJson()))
    }
}
