/*
 * Tests document data extraction from synthetic NV21 frames made by passing text lines to
 * Frames.nv21, the verifier that cross-checks parsed document parts, and JSON round trips. Frames
 * are read by JniDocumentDataExtractor, whose status depends on accepted types, date validators
 * and, in live mode, confirmation over repeated frames. The licence-bound
 * DefaultDocumentDataExtractor and its frame handler are expected to yield nothing and a licence
 * failure when no key is loaded.
 */
package io.gallero.sdk.documentdata

import io.gallero.documentdata.JniDocumentDataExtractor
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.documentdata.entity.DeIdCardBack
import io.gallero.sdk.documentdata.entity.RootDocumentType
import io.gallero.sdk.genericdocument.entity.CommonFieldType
import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.genericdocument.entity.GenericDocumentType
import io.gallero.sdk.genericdocument.entity.OcrValue
import io.gallero.sdk.mrz.MrzParser
import io.gallero.sdk.security.SapSingleton
import io.gallero.textline.Frames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/**
 * A three-line TD1 zone; in its second line the digits 640812 are followed by their check digit 5,
 * since weights 7, 3, 1 give 42 + 12 + 0 + 56 + 3 + 2 = 115.
 */
private const val TD1 = "IDD<<T220001293<<<<<<<<<<<<<<<\n6408125<2010315D<<<<<<<<<<<<<4\nMUSTERMANN<<ERIKA<<<<<<<<<<<<<"

@RunWith(RobolectricTestRunner::class)
class DocumentDataExtractorTest {

    private val back = Frames.nv21("DOCUMENT=DeIdCardBack", "Address=Heidestr 17, 51147 Koeln", "IssueDate=01.11.2010",
        *TD1.split('\n').toTypedArray())

    private fun extractor(builder: DocumentDataExtractorConfigurationBuilder = DocumentDataExtractorConfigurationBuilder()) =
        JniDocumentDataExtractor(builder.build())

    @Test
    fun `a document is recognized with its MRZ and parsed address children`() {
        // The address parser configuration is appended to the builder's defaults and names
        // DeIdCardBack as the document whose address it parses.
        val config = DocumentDataExtractorConfigurationBuilder().build().apply {
            configurations = configurations + DeAddressParserConfiguration(listOf("DeIdCardBack"))
        }
        // SINGLE_SHOT mode, so one frame is enough for SUCCESS.
        val result = JniDocumentDataExtractor(config).extractFromNv21(back, Frames.WIDTH, Frames.height(back), 0, DocumentDataExtractionMode.SINGLE_SHOT)
        assertEquals(DocumentDataExtractionStatus.SUCCESS, result.status)
        // DeIdCardBack wraps the generic document; the number comes from its MRZ child and the
        // postcode from its parsed address child.
        val card = DeIdCardBack(result.document!!)
        assertEquals("T22000129", card.mrz.documentNumber!!.value)
        assertEquals("51147", card.parsedDeAddress.postalCode!!.value)
    }

    @Test
    fun `unaccepted types, date rules and live confirmation decide the status`() {
        // Only passports are accepted, so the ID card back is refused.
        val onlyPassports = extractor(DocumentDataExtractorConfigurationBuilder().setAcceptedDocumentTypes(listOf(RootDocumentType.DePassport)))
        assertEquals(DocumentDataExtractionStatus.ERROR_UNACCEPTABLE_DOCUMENT,
            onlyPassports.extractFromNv21(back, Frames.WIDTH, Frames.height(back), 0, DocumentDataExtractionMode.SINGLE_SHOT).status)
        // The frame's issue date lies before the minimum year given for IssueDate, so the result
        // stays at INCOMPLETE_VALIDATION even in single-shot mode.
        val issuedLater = extractor(DocumentDataExtractorConfigurationBuilder().addDateValidatorConfiguration(DateValidationConfiguration("IssueDate", 2015)))
        assertEquals(DocumentDataExtractionStatus.INCOMPLETE_VALIDATION,
            issuedLater.extractFromNv21(back, Frames.WIDTH, Frames.height(back), 0, DocumentDataExtractionMode.SINGLE_SHOT).status)
        // The default mode is live, so one extractor must see a matching frame twice. The first
        // call is incomplete and the second succeeds, which makes these calls depend on their
        // order and on sharing one instance.
        val live = extractor()
        assertEquals(DocumentDataExtractionStatus.INCOMPLETE_VALIDATION, live.extractFromNv21(back, Frames.WIDTH, Frames.height(back)).status)
        assertEquals(DocumentDataExtractionStatus.SUCCESS, live.extractFromNv21(back, Frames.WIDTH, Frames.height(back)).status)
        // A frame with one unrelated line and a height of 4 yields nothing found.
        assertEquals(DocumentDataExtractionStatus.ERROR_NOTHING_FOUND, live.extractFromNv21(Frames.nv21("X"), Frames.WIDTH, 4).status)
    }

    /**
     * Builds a generic document whose fields are typed as "type.FIELD", for instance
     * DeIdCardFront.SURNAME, with at most one child document.
     */
    private fun part(type: String, vararg fields: Pair<CommonFieldType, String>, child: GenericDocument? = null) =
        GenericDocument(GenericDocumentType(type), fields.map { (t, v) -> Field(GenericDocumentType(t.name, "$type.${t.name}"), OcrValue(v), t) },
            listOfNotNull(child))

    @Test
    fun `verification cross-checks the parts`() {
        // A fixed today keeps the expiry checks independent of the clock.
        val today = LocalDate.of(2026, 12, 14)
        val front = part("DeIdCardFront", CommonFieldType.SURNAME to "MUELLER", CommonFieldType.BIRTH_DATE to "12.08.1964",
            CommonFieldType.EXPIRY_DATE to "31.10.2030")
        val back = part("DeIdCardBack", CommonFieldType.ISSUE_DATE to "01.11.2020", child = MrzParser.parse(
            "IDD<<T220001293<<<<<<<<<<<<<<<\n6408125<3010312D<<<<<<<<<<<<<2\nMUELLER<<ERIKA<<<<<<<<<<<<<<<<").document)
        // The front agrees with the back's MRZ child on surname, birth date and expiry, so every
        // check passes.
        val passed = DocumentVerifier.verify(listOf(front, back), today)
        assertEquals(DocumentVerificationStatus.PASSED, passed.overallVerificationStatus)
        assertEquals(ValueSemantics.VALID, passed.semanticsVerificationReport.birthDateBeforeIssueDate)

        // A different surname and an expiry before the back's issue date. The parts disagree, the
        // dates are out of order, and the data counts as suspicious.
        val other = part("DeIdCardFront", CommonFieldType.SURNAME to "MUSTERMANN", CommonFieldType.EXPIRY_DATE to "31.10.2019")
        val failed = DocumentVerifier.verify(listOf(other, back), today)
        assertEquals(DocumentVerificationStatus.FAILED, failed.overallVerificationStatus)
        assertEquals(ValueConsistency.INCONSISTENT, failed.consistencyVerificationReport.overallConsistency)
        assertEquals(ValueSemantics.INVALID, failed.semanticsVerificationReport.issueDateBeforeExpiryDate)
        assertTrue(failed.suspiciousDataVerificationReport.overallSuspiciousData)

        // Only the check digit changes, to 6, while 640812 still computes to 5, so the mismatch
        // marks the data invalid.
        val badDigit = MrzParser.parse(TD1.replace("6408125", "6408126")).document!!
        assertTrue(DocumentVerifier.verify(listOf(badDigit), today).invalidDataVerificationReport.overallIsInvalid)
        // The report rebuilt from its JSON must equal the original.
        assertEquals(failed, DocumentVerificationReport(failed.toJson()))
    }

    @Test
    fun `without a licence nothing is extracted or verified and the frame handler reports the licence error`() {
        // Without a stored key the default extractor finds nothing, and verifyDocument returns
        // null even for an empty list.
        val extractor = DefaultDocumentDataExtractor(SapSingleton.getInstance())
        assertEquals(DocumentDataExtractionStatus.ERROR_NOTHING_FOUND, extractor.extractFromNv21(back, Frames.WIDTH, Frames.height(back))!!.status)
        assertNull(extractor.verifyDocument(listOf()))
        val results = mutableListOf<FrameHandlerResult<DocumentDataExtractionResult, SdkLicenseError>>()
        val handler = DocumentDataExtractorFrameHandler(extractor).apply {
            addResultHandler(object : DocumentDataExtractorFrameHandler.ResultHandler {
                override fun handle(result: FrameHandlerResult<DocumentDataExtractionResult, SdkLicenseError>) = results.add(result)
            })
        }
        // The handler answers false for the frame and passes on exactly one result, a licence
        // failure.
        assertFalse(handler.handleFrame(FrameHandler.Frame(back, Frames.WIDTH, Frames.height(back), 0, null, null, 0, 0)))
        assertTrue(results.single() is FrameHandlerResult.Failure)
    }

    @Test
    fun `the configuration survives JSON`() {
        val config = DocumentDataExtractorConfigurationBuilder().setReturnCrops(true).addExcludedField("Photo")
            .addDateValidatorConfiguration(DateValidationConfiguration("BirthDate", 1900, 2020))
            .setEuropeanHealthInsuranceCardConfiguration(EuropeanHealthInsuranceCardConfiguration(EuropeanHealthInsuranceCardIssuingCountry.GERMANY))
            .build()
        // The round trip is checked by comparing the JSON text of the original with that of a
        // configuration rebuilt from it, so every option set above must be written and read back.
        assertEquals(config.toJson().toString(), DocumentDataExtractorConfiguration(config.toJson()).toJson().toString())
    }
}
