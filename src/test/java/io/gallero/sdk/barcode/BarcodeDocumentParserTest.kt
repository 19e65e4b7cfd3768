/*
 * Turns barcode text into GenericDocument trees and reads them back through per-format wrappers.
 * parse hands the text to BarcodeDocumentParsers restricted to one format, so each test sees only
 * that format's mapping, and a null return marks rejected text. The first test shows the
 * licence-checked parser refusing without a licence, then shows the engine decoding a rendered QR
 * image with its parsed document attached. Every format test checks some fields of a well-formed
 * sample, by wrapper property or by field type name, and then alters the sample to show that it is
 * rejected.
 */
package io.gallero.sdk.barcode

import io.gallero.barcodescanner.BarcodeScanner
import io.gallero.barcodescanner.model.BarcodeScannerCoreConfig
import io.gallero.barcodescanner.model.BarcodeType
import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import io.gallero.sdk.barcode.document.BarcodeDocumentParsers
import io.gallero.sdk.barcode.entity.AAMVA
import io.gallero.sdk.barcode.entity.BarcodeDocumentLibrary
import io.gallero.sdk.barcode.entity.BoardingPass
import io.gallero.sdk.barcode.entity.DEMedicalPlan
import io.gallero.sdk.barcode.entity.GS1
import io.gallero.sdk.barcode.entity.HIBC
import io.gallero.sdk.barcode.entity.IDCardPDF417
import io.gallero.sdk.barcode.entity.SEPA
import io.gallero.sdk.barcode.entity.SwissQR
import io.gallero.sdk.barcode.entity.VCard
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.security.SapSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Barcode payloads parsed into documents: behind the licence check, through the engine that
 * parses each decoded barcode, and each format's field mapping and rejection of malformed text.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeDocumentParserTest {
    /**
     * Newline-separated lines: the fifth to eighth are the BIC, receiver name, IBAN and amount
     * read back below, and the fourth and eighth are the ones altered to show rejection.
     */
    private val sepa = "BCD\n002\n1\nSCT\nBHBLDEHHXXX\nFranz Mustermann\nDE71110220330123456789\nEUR12.30\nGDDS\nRF18539007547034\n\n"

    /**
     * The one-element list limits parsing to the format under test.
     */
    private fun parse(format: BarcodeDocumentFormat, text: String): GenericDocument? = BarcodeDocumentParsers.parse(text, listOf(format))

    /**
     * Null when the field is absent, so a missing field fails the comparison instead of throwing.
     */
    private fun GenericDocument.text(name: String) = fieldByTypeName(name)?.value?.text

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun decodedPayloadIsParsedAndWrapped() {
        // No licence is installed, so the licence-checked parser returns null even for this valid
        // payload.
        assertNull(BarcodeDocumentParser(SapSingleton.getInstance()).parseDocument(sepa))

        // An engine that reads QR codes only; it attaches the parsed document and its format name
        // to each decoded barcode.
        val engine = BarcodeScanner(BarcodeScannerCoreConfig(setOf(BarcodeType.QR_CODE)))
        // single() requires exactly one barcode in the rendered image, and orientation 0 reads the
        // bitmap as drawn.
        val item = engine.detectAndDecodeBitmap(BarcodeImages.bitmap(BarcodeImages.qr(sepa)), 0)!!.detectedBarcodes.single()
        assertEquals("SEPA", item.formattedResult!!.documentFormat)
        // The library picks the wrapper class from the document, so the cast fails if the text was
        // parsed as another format.
        val wrapper = BarcodeDocumentLibrary.wrapperFromGenericDocument(item.formattedResult!!.parsedDocument) as SEPA
        assertEquals("Franz Mustermann", wrapper.receiverName!!.value)
        assertEquals("DE71110220330123456789", wrapper.receiverIBAN!!.value)
        assertEquals("EUR12.30", wrapper.amount!!.value)
    }

    @Test
    fun sepa() {
        assertEquals("BHBLDEHHXXX", SEPA(parse(BarcodeDocumentFormat.SEPA, sepa)!!).bic!!.value)
        // A fourth line other than SCT is rejected.
        assertNull(parse(BarcodeDocumentFormat.SEPA, sepa.replace("SCT", "INST")))
        // An amount in a currency other than EUR is rejected.
        assertNull(parse(BarcodeDocumentFormat.SEPA, sepa.replace("EUR12.30", "USD12")))
    }

    @Test
    fun vCard() {
        // Lines end in CRLF, and the FN value is folded onto a second line. Unfolding drops the
        // line break and one leading space, so the remaining space joins the two parts, as the
        // expected formatted name shows.
        val text = "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Gump;Forrest;;Mr.;\r\nFN:Forrest\r\n  Gump\r\nTEL;TYPE=WORK:(111) 555-1212\r\n" +
                "EMAIL:forrest@example.com\r\nX-CUSTOM:ignored\r\nEND:VCARD"
        val card = VCard(parse(BarcodeDocumentFormat.VCARD, text)!!)
        assertEquals("3.0", card.version!!.value)
        assertEquals("Forrest Gump", card.formattedName!!.value)
        assertEquals("(111) 555-1212", card.phoneNumber!!.value)
        // Five fields for VERSION, N, FN, TEL and EMAIL; the X-CUSTOM line adds none.
        assertEquals(5, card.document.fields.size)
        // Without the closing END line, or, below, without VERSION, the card is rejected.
        assertNull(parse(BarcodeDocumentFormat.VCARD, text.removeSuffix("END:VCARD")))
        assertNull(parse(BarcodeDocumentFormat.VCARD, text.replace("VERSION:3.0\r\n", "")))
    }

    @Test
    fun swissQr() {
        // 31 lines in fixed positions: a header block, the creditor's block, seven empty lines,
        // then amount and currency. After those come the debtor's block, the reference type and
        // reference, a message and the closing line.
        val lines = listOf("SPC", "0200", "1", "CH4431999123000889012", "S", "Robert Schneider AG", "Rue du Lac", "1268",
                "2501", "Biel", "CH", "", "", "", "", "", "", "", "1949.75", "CHF", "S", "Pia Rutschmann", "Marktgasse",
                "28", "9400", "Rorschach", "CH", "QRR", "210000000003139471430009017", "Order of 15 June 2020", "EPD")
        val bill = SwissQR(parse(BarcodeDocumentFormat.SWISS_QR, lines.joinToString("\n"))!!)
        assertEquals("Robert Schneider AG", bill.creditorName!!.value)
        assertEquals("1949.75", bill.amount!!.value)
        assertEquals("Pia Rutschmann", bill.debtorName!!.value)
        assertEquals("210000000003139471430009017", bill.reference!!.value)
        // Dropping the closing line leaves 30 lines, and the bill is rejected.
        assertNull(parse(BarcodeDocumentFormat.SWISS_QR, lines.dropLast(1).joinToString("\n")))
        // Only the currency line contains CHF, so the replacement changes just the currency, which
        // is then rejected.
        assertNull(parse(BarcodeDocumentFormat.SWISS_QR, lines.joinToString("\n").replace("CHF", "USD")))
    }

    @Test
    fun gs1() {
        // Bracketed form: each application identifier stands in parentheses before its value.
        val bracketed = GS1(parse(BarcodeDocumentFormat.GS1, "(01)09501101530003(17)140704(10)AB-123")!!)
        // Raw form after the ]C1 prefix: 01 takes 14 digits and 17 takes 6, so they follow each
        // other with no separator, and GS characters separate the later elements. The text splits
        // as 01 + 09501101530003, 17 + 140704, 3103 + 000189 and 10 + AB-123.
        val raw = GS1(parse(BarcodeDocumentFormat.GS1, "]C1010950110153000317140704\u001d3103000189\u001d10AB-123")!!)
        assertEquals(listOf("01" to "09501101530003", "17" to "140704", "10" to "AB-123"),
                bracketed.elements.map { it.text("ApplicationIdentifier") to it.text("RawValue") })
        assertEquals(listOf("01", "17", "3103", "10"), raw.elements.map { it.text("ApplicationIdentifier") })
        assertEquals("000189", raw.elements[2].text("RawValue"))
        // Wrong check digit of the GTIN, no symbology identifier, a fixed-length value cut short.
        assertNull(parse(BarcodeDocumentFormat.GS1, "(01)09501101530004"))
        assertNull(parse(BarcodeDocumentFormat.GS1, "0109501101530003"))
        // After the prefix, 01 is followed by only 6 of its 14 digits.
        assertNull(parse(BarcodeDocumentFormat.GS1, "]C101095011"))
    }

    @Test
    fun hibc() {
        // After the + come the labeler code A123, the product number BJC5D6E7 and the unit of
        // measure 1. The last character, G, is checked, since changing it to H below is rejected.
        val primary = HIBC(parse(BarcodeDocumentFormat.HIBC, "+A123BJC5D6E71G")!!)
        assertEquals("A123", primary.labelerIdentificationCode!!.value)
        assertEquals("BJC5D6E7", primary.productOrCatalogNumber!!.value)
        assertEquals("1", primary.unitOfMeasureId!!.value)
        // The slash starts the secondary data, read as expiry date 15001 and lot number LOT7; the
        // final character is not part of the lot.
        val combined = HIBC(parse(BarcodeDocumentFormat.HIBC, "+A99912345/15001LOT76")!!)
        assertEquals("15001", combined.expiryDate!!.value)
        assertEquals("LOT7", combined.lotNumber!!.value)
        assertNull(parse(BarcodeDocumentFormat.HIBC, "+A123BJC5D6E71H"))
    }

    @Test
    fun aamva() {
        // The issuer number is the six digits after the ANSI marker. Element entries are a
        // three-letter id followed by the value, and the assertions below pair DAQ, DCS, DAC, DBB
        // and DAG with customer id, family name, first name, birth date and street.
        val text = "@\n\u001e\rANSI 636014040002DL00410278ZC03190008DLDAQD1234562\nDCSPUBLIC\nDACJOHN\nDBB01011990\n" +
                "DBA01012030\nDAGDAVIDSON ST 1\n"
        val licence = AAMVA(parse(BarcodeDocumentFormat.AAMVA, text)!!)
        assertEquals("636014", licence.issuerIdentificationNumber!!.value)
        val dl = licence.driverLicense!!
        assertEquals(listOf("D1234562", "PUBLIC", "JOHN", "01011990", "DAVIDSON ST 1"),
                listOf("CustomerIDNumber", "FamilyName", "FirstName", "DateOfBirth", "AddressStreet1").map { dl.text(it) })
        // Without the leading @, the text is rejected.
        assertNull(parse(BarcodeDocumentFormat.AAMVA, text.substring(1)))
    }

    @Test
    fun boardingPass() {
        // Fixed-width fields: the name is padded with spaces to 20 characters and comes back
        // trimmed. It is followed by the reservation code, the two airport codes, the carrier, the
        // flight number, the date and the seat of the one leg.
        val text = "M1DESMARAIS/LUC       EABC123 YULFRAAC 0834 326J001A0025 100"
        val pass = BoardingPass(parse(BarcodeDocumentFormat.BOARDING_PASS, text)!!)
        assertEquals("DESMARAIS/LUC", pass.name!!.value)
        val leg = pass.legs.single()
        assertEquals(listOf("ABC123", "YUL", "FRA", "AC", "0834", "326", "001A"), listOf("PNR", "DepartureAirportCode",
                "ArrivalAirportCode", "OperatingCarrierDesignator", "FlightNumber", "DateOfFlight", "SeatNumber").map { leg.text(it) })
        // The sample is 60 characters long; the 57 that remain after the cut are rejected.
        assertNull(parse(BarcodeDocumentFormat.BOARDING_PASS, text.dropLast(3)))
        // M2 announces two legs, but the text holds one, so it is rejected.
        assertNull(parse(BarcodeDocumentFormat.BOARDING_PASS, "M2" + text.substring(2)))
    }

    @Test
    fun germanMedicationPlan() {
        // XML with the plan version in v and a patient element whose f attribute is the family
        // name. There is one M element per medicine, whose p is the PZN, and the second medicine's
        // v gives the evening dose.
        val text = "<MP v=\"025\" U=\"02BD2867FB024401A590D59D94E1FFAE\" l=\"de-DE\"><P g=\"Jürgen\" f=\"Wernersen\" b=\"19400324\"/>" +
                "<A n=\"Praxis Dr. Müller\" z=\"10555\" c=\"Berlin\" t=\"20171107\"/><S><M p=\"230272\" m=\"1\" du=\"1\" r=\"Herz\"/>" +
                "<M p=\"2223945\" v=\"2\"/></S></MP>"
        val plan = DEMedicalPlan(parse(BarcodeDocumentFormat.DE_MEDICAL_PLAN, text)!!)
        assertEquals("025", plan.version!!.value)
        // No wrapper property is used for the patient, so the patient is found among the
        // document's children by type name.
        assertEquals("Wernersen", plan.document.children.first { it.type.name == "Patient" }.text("FamilyName"))
        assertEquals(listOf("230272", "2223945"), plan.medicines.map { it.text("PZN") })
        assertEquals("2", plan.medicines[1].text("DosageEvening"))
        // Cutting the closing </MP> leaves unclosed XML, which is rejected; so is a plan with no
        // patient and no medicines.
        assertNull(parse(BarcodeDocumentFormat.DE_MEDICAL_PLAN, text.dropLast(5)))
        assertNull(parse(BarcodeDocumentFormat.DE_MEDICAL_PLAN, "<MP v=\"025\"></MP>"))
    }

    @Test
    fun idCardPdf417() {
        // @-separated fields: the second, third, fifth and seventh are the last name, first names,
        // document number and birth date read back. The fourth is the single letter that the last
        // check alters.
        val text = "00123456789@GARCIA@JUAN CARLOS@M@12345678@A@01/02/1980@15/03/2015@200"
        val card = IDCardPDF417(parse(BarcodeDocumentFormat.ID_CARD_PDF_417, text)!!)
        assertEquals(listOf("GARCIA", "JUAN CARLOS", "12345678", "01/02/1980"),
                listOf(card.lastName, card.firstName, card.documentNumber, card.birthDate).map { it!!.value })
        // Q in place of M in the fourth field is rejected.
        assertNull(parse(BarcodeDocumentFormat.ID_CARD_PDF_417, text.replace("@M@", "@Q@")))
    }
}
