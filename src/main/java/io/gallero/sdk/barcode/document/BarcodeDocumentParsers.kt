/*
 * Turns barcode text into GenericDocument trees, with one parser per BarcodeDocumentFormat. parse
 * tries the requested formats in order and keeps the first document produced, treating a thrown
 * exception as no match. formattedResult wraps that document for a BarcodeItem. Each parser checks
 * its format's markers and field shapes first, then builds the tree with document(), which drops
 * empty values so absent optional parts never appear as fields. No parser keeps state between
 * calls.
 */
package io.gallero.sdk.barcode.document

import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.barcode.BarcodeFormattedResult
import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.genericdocument.entity.GenericDocumentType
import io.gallero.sdk.genericdocument.entity.OcrValue
import org.w3c.dom.Element
import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The parsers of the barcode document formats, written from their public specifications. Each
 * returns null for text that is not well-formed in its format.
 */
internal object BarcodeDocumentParsers {

    /**
     * firstNotNullOfOrNull stops at the first format that yields a document, so text accepted by
     * two parsers gets the earlier one's document. runCatching turns any exception, such as
     * malformed XML in deMedicalPlan, into null. An empty format list gives null.
     */
    fun parse(text: String, formats: Collection<BarcodeDocumentFormat>): GenericDocument? =
            formats.firstNotNullOfOrNull { format -> runCatching { parser(format)(text) }.getOrNull() }

    /** The first document that [text] parses into, as a barcode's formatted result. */
    fun formattedResult(text: String, formats: Collection<BarcodeDocumentFormat>): BarcodeFormattedResult? =
            parse(text, formats)?.let { BarcodeFormattedResult(it.type.name, it) }

    /**
     * The when has no else branch and is used as an expression, so a new enum entry without a
     * parser here fails to compile.
     */
    private fun parser(format: BarcodeDocumentFormat): (String) -> GenericDocument? = when (format) {
        BarcodeDocumentFormat.AAMVA -> ::aamva
        BarcodeDocumentFormat.BOARDING_PASS -> ::boardingPass
        BarcodeDocumentFormat.DE_MEDICAL_PLAN -> ::deMedicalPlan
        // No layout of the barcode on the German certificate of incapacity for work (KBV form Muster 1) is known here to parse.
        BarcodeDocumentFormat.MEDICAL_CERTIFICATE -> { _ -> null }
        BarcodeDocumentFormat.ID_CARD_PDF_417 -> ::idCardPdf417
        BarcodeDocumentFormat.SEPA -> ::sepa
        BarcodeDocumentFormat.SWISS_QR -> ::swissQr
        BarcodeDocumentFormat.VCARD -> ::vCard
        BarcodeDocumentFormat.GS1 -> ::gs1
        BarcodeDocumentFormat.HIBC -> ::hibc
    }

    /**
     * Builds one tree node in input order. Pairs with a null or empty value are filtered out
     * before value!! runs, so only present values reach it. Each field type gets its short name
     * plus the document type and name joined by a dot, as in SEPA.ReceiverIBAN.
     */
    private fun document(type: String, fields: List<Pair<String, String?>>, children: List<GenericDocument> = emptyList()) =
            GenericDocument(GenericDocumentType(type), fields.filter { !it.second.isNullOrEmpty() }.map { (name, value) ->
                Field(GenericDocumentType(name, "$type.$name"), OcrValue(value!!))
            }, children)

    /**
     * CRLF is listed first, so a Windows break splits once and does not leave an empty line. A
     * trailing break leaves one empty last element, which counts toward the size checks in sepa
     * and swissQr.
     */
    private fun lines(text: String) = text.split("\r\n", "\n", "\r")

    // vCard (RFC 6350 / 2426): BEGIN:VCARD, content lines NAME;PARAMS:VALUE, END:VCARD.
    private val VCARD_FIELDS = mapOf("VERSION" to "Version", "N" to "Name", "FN" to "FormattedName", "NICKNAME" to "Nickname",
            "BDAY" to "Birthday", "ADR" to "Address", "TEL" to "PhoneNumber", "EMAIL" to "Email", "TITLE" to "Title",
            "ROLE" to "Role", "ORG" to "Organization", "NOTE" to "Note", "URL" to "URL")

    fun vCard(text: String): GenericDocument? {
        // Folded lines, a break followed by a space or tab, are joined back before the text is
        // split into lines.
        val unfolded = text.replace(Regex("\r?\n[ \t]"), "")
        // Trailing whitespace and blank lines are dropped, so the first and last elements are the
        // BEGIN and END lines even after a trailing break.
        val lines = lines(unfolded).map { it.trimEnd() }.filter { it.isNotEmpty() }
        // At least BEGIN, one property and END are needed; both markers are compared ignoring
        // case.
        if (lines.size < 3 || !lines.first().equals("BEGIN:VCARD", true) || !lines.last().equals("END:VCARD", true)) return null
        val fields = lines.subList(1, lines.size - 1).map { line ->
            val colon = line.indexOf(':')
            // Because map is inline, this return leaves vCard itself: one line with no colon, or
            // starting with one, rejects the whole card.
            if (colon <= 0) return null
            // Parameters after ';' and a group prefix before '.' are cut off, then the name is
            // upper-cased: item1.tel;TYPE=work:123 gives TEL, which maps to PhoneNumber.
            val name = line.substring(0, colon).substringBefore(';').substringAfter('.').uppercase()
            // The value is everything after the first colon, so colons inside values survive;
            // names not in VCARD_FIELDS map to null and are filtered out next.
            VCARD_FIELDS[name] to line.substring(colon + 1)
        }.filter { it.first != null }.map { it.first!! to it.second }
        // A card with no VERSION property is rejected; repeated properties, such as two TEL lines,
        // become two fields with the same name.
        if (fields.none { it.first == "Version" }) return null
        return document("VCard", fields)
    }

    // EPC QR code (SEPA credit transfer, EPC069-12): BCD, 001|002, charset, SCT, BIC, name, IBAN, EUR amount...
    private val SEPA_FIELDS = listOf("Version", "CharacterSet", "Identification", "BIC", "ReceiverName", "ReceiverIBAN",
            "Amount", "Purpose", "RemittanceReference", "RemittanceText", "Information")

    fun sepa(text: String): GenericDocument? {
        val l = lines(text)
        // Index 0 is the service tag, then version, character set and identification. The version
        // must be 001 or 002 and the identification SCT. At least seven lines are needed so that
        // BIC, name and IBAN exist.
        if (l.size < 7 || l[0] != "BCD" || l[1] !in listOf("001", "002") || l[3] != "SCT") return null
        // Only version 001 requires a BIC; under 002 it may be empty.
        if (l[1] == "001" && l[4].isEmpty()) return null
        // The receiver name must be non-empty. The IBAN is checked with spaces removed, but the
        // stored field keeps them, so an IBAN written in groups of four passes and is stored as
        // written.
        if (l[5].isEmpty() || !l[6].replace(" ", "").matches(Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}"))) return null
        val amount = l.getOrNull(7).orEmpty()
        // The amount line is optional; if present it needs EUR, one to nine digits and up to two
        // decimals: EUR12.5 passes, while EUR12.505 and 12.50 are rejected.
        if (amount.isNotEmpty() && !amount.matches(Regex("EUR[0-9]{1,9}(\\.[0-9]{1,2})?"))) return null
        // Field i takes line i + 1, so the service tag is not stored; names past the last line get
        // null and are dropped like empty lines.
        return document("SEPA", SEPA_FIELDS.mapIndexed { i, name -> name to l.getOrNull(i + 1) })
    }

    // Swiss QR bill (Swiss Implementation Guidelines QR-bill 2.x): SPC, 0200, 1, IBAN, creditor, ..., EPD.
    private val SWISS_QR_FIELDS = listOf("QRType", "Version", "CodingType", "IBAN", "CreditorAddressType", "CreditorName",
            "CreditorStreet", "CreditorBuildingNumber", "CreditorPostalCode", "CreditorPlace", "CreditorCountry",
            "", "", "", "", "", "", "", "Amount", "Currency", "DebtorAddressType", "DebtorName", "DebtorStreet",
            "DebtorBuildingNumber", "DebtorPostalCode", "DebtorPlace", "DebtorCountry", "ReferenceType", "Reference",
            "UnstructuredMessage", "Trailer", "BillInformation")

    fun swissQr(text: String): GenericDocument? {
        val l = lines(text)
        // Needs at least 31 lines, with the EPD trailer at index 30 and a version starting with
        // 02.
        if (l.size < 31 || l[0] != "SPC" || !l[1].startsWith("02") || l[30] != "EPD") return null
        // The IBAN has no spaces here: CH or LI, two digits and 17 alphanumerics, 21 characters in
        // all; the currency at index 19 must be CHF or EUR.
        if (!l[3].matches(Regex("(CH|LI)[0-9]{2}[A-Z0-9]{17}")) || l[19] !in listOf("CHF", "EUR")) return null
        // The reference type at index 27 must be one of the three accepted codes.
        if (l[27] !in listOf("QRR", "SCOR", "NON")) return null
        // Names line up with line indices. The seven empty names at indices 11 to 17 skip those
        // lines, and BillInformation at index 31 is kept only when a non-empty 32nd line exists.
        return document("SwissQR", SWISS_QR_FIELDS.mapIndexed { i, name -> name to l.getOrNull(i) }.filter { it.first.isNotEmpty() })
    }

    // GS1 element strings (GS1 General Specifications 7.8): "(AI)value" or a symbology identifier
    // (]C1, ]d2, ]Q3, ]e0, ]J1) followed by AIs, with variable-length values ended by FNC1 (GS).
    private val GS1_FIXED = mapOf("00" to 18, "01" to 14, "02" to 14, "03" to 14, "04" to 16, "11" to 6, "12" to 6, "13" to 6,
            "14" to 6, "15" to 6, "16" to 6, "17" to 6, "18" to 6, "19" to 6, "20" to 2, "31" to 6, "32" to 6, "33" to 6,
            "34" to 6, "35" to 6, "36" to 6, "41" to 13)

    /**
     * Picks the AI length from its first two digits: 01 takes 2 digits, 31 takes 4, so 3103000125
     * starts with AI 3103, and 41 takes 3. Text shorter than two characters falls to 2, and the
     * caller's length check rejects it.
     */
    private fun gs1AiLength(digits: String): Int = when (digits.take(2)) {
        "23", "24", "25", "40", "41", "42", "43" -> 3
        "31", "32", "33", "34", "35", "36", "39", "70", "71", "72", "80", "81", "82" -> 4
        else -> 2
    }

    fun gs1(text: String): GenericDocument? {
        val elements = mutableListOf<Pair<String, String>>()
        if (text.startsWith("(")) {
            // Removing every (AI)value match must leave nothing, so leading text or a stray
            // character rejects the bracketed form; a value runs to the next '(' and cannot hold
            // one.
            val match = Regex("\\(([0-9]{2,4})\\)([^(]+)")
            if (match.replace(text, "").isNotEmpty()) return null
            // Elements keep their order in the text; in this form values are not checked against
            // GS1_FIXED lengths.
            match.findAll(text).forEach { elements.add(it.groupValues[1] to it.groupValues[2]) }
        } else {
            // Otherwise a three-character symbology identifier must lead, with one of C, d, Q, e
            // or J and a digit; DOT_MATCHES_ALL lets the remaining text hold line breaks.
            if (!text.matches(Regex("^\\][CdQeJ][0-9].*", RegexOption.DOT_MATCHES_ALL))) return null
            // Trace: ]C1 then 0109501101530003 then 10ABC gives the pair (01, 09501101530003),
            // then (10, ABC).
            var rest = text.substring(3)
            while (rest.isNotEmpty()) {
                // GS characters between elements are skipped, so trailing ones simply end the
                // loop.
                rest = rest.trimStart('\u001d')
                if (rest.isEmpty()) break
                val ai = rest.take(gs1AiLength(rest))
                // A remainder of one character, or an AI with a non-digit, rejects the whole text.
                if (ai.length < 2 || !ai.all { it.isDigit() }) return null
                rest = rest.substring(ai.length)
                val fixed = GS1_FIXED[ai.take(2)]
                // The fixed length is looked up by the AI's first two digits, so AI 3103 takes six
                // characters; AIs not in the map read up to the next GS or to the end.
                val value = if (fixed != null) rest.take(fixed) else rest.substringBefore('\u001d')
                // A fixed-length AI with fewer characters left than its length, such as 01
                // followed by only 10 digits, rejects the text.
                if (fixed != null && value.length != fixed) return null
                elements.add(ai to value)
                // Moves past the value; the GS after a variable value is trimmed on the next turn.
                rest = rest.substring(value.length)
            }
        }
        // A symbology identifier with nothing after it, or only GS characters, yields no elements
        // and so no document.
        if (elements.isEmpty()) return null
        // SSCC and GTINs carry a mod-10 check digit.
        if (elements.any { (ai, value) -> ai in listOf("00", "01", "02") && !gs1CheckDigitValid(value) }) return null
        // The root GS1 node has no fields and one Element child per AI, in order; an empty value
        // loses its RawValue field through document().
        return document("GS1", emptyList(), elements.map { (ai, value) ->
            document("Element", listOf("ApplicationIdentifier" to ai, "RawValue" to value))
        })
    }

    /**
     * Weights run 3, 1, 3, ... leftward from the digit before the check digit. For 09501101530003
     * the first 13 digits weigh to 47, and (10 − 7) % 10 = 3 matches the last digit; any non-digit
     * fails.
     */
    private fun gs1CheckDigitValid(digits: String): Boolean {
        if (!digits.all { it.isDigit() }) return false
        val sum = digits.dropLast(1).reversed().mapIndexed { i, c -> (c - '0') * (if (i % 2 == 0) 3 else 1) }.sum()
        return (10 - sum % 10) % 10 == digits.last() - '0'
    }

    // HIBC LIC (ANSI/HIBC 2.x): +LIC(4) product(1-18) unit(1) [/secondary] check character (mod 43).
    private const val HIBC_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. \$/+%"

    fun hibc(text: String): GenericDocument? {
        // Strips at most one asterisk from each end before the checks.
        val t = text.removePrefix("*").removeSuffix("*")
        // At least eight characters, a leading '+', and only characters of the 43-character set,
        // so lowercase letters reject the text.
        if (t.length < 8 || t[0] != '+' || t.any { it !in HIBC_CHARS }) return null
        val body = t.dropLast(1)
        // The check character is the sum of every body character's index in HIBC_CHARS, leading
        // '+' included, modulo 43, indexed back into the set. For +A123B5 that is 41+10+1+2+3+11+5
        // = 73, and 73 % 43 = 30 is 'U', so +A123B5U passes.
        if (HIBC_CHARS[body.sumOf { HIBC_CHARS.indexOf(it) } % 43] != t.last()) return null
        // The primary part runs from after '+' to the first '/'; the secondary part is everything
        // after it, or empty when there is no '/'.
        val primary = body.substring(1).substringBefore('/')
        val secondary = body.substringAfter('/', "")
        if (!primary.matches(Regex("[A-Z][A-Z0-9]{3}[A-Z0-9]{1,18}[0-9]"))) return null
        // A123B5 splits into labeler A123, product B and unit of measure 5.
        val fields = mutableListOf("LabelerIdentificationCode" to primary.take(4),
                "ProductOrCatalogNumber" to primary.substring(4, primary.length - 1), "UnitOfMeasureID" to primary.takeLast(1))
        // The double-'$' case must come first because it also starts with a single '$'; five
        // leading digits split off ExpiryDate before the lot; any other non-empty secondary part
        // rejects the text.
        when {
            secondary.startsWith("\$\$") -> fields.add("SecondaryData" to secondary)
            secondary.startsWith("\$") -> fields.add("LotNumber" to secondary.substring(1))
            secondary.length >= 5 && secondary.take(5).all { it.isDigit() } -> {
                fields.add("ExpiryDate" to secondary.take(5))
                fields.add("LotNumber" to secondary.substring(5))
            }
            secondary.isNotEmpty() -> return null
        }
        return document("HIBC", fields)
    }

    // AAMVA DL/ID card design standard: "@" LF RS CR "ANSI " IIN(6) version(2) ..., then subfiles
    // (DL, ID) of data elements "Dxx" value, each ended by LF.
    private val AAMVA_FIELDS = mapOf("DAQ" to "CustomerIDNumber", "DCS" to "FamilyName", "DAC" to "FirstName",
            "DAD" to "MiddleName", "DBB" to "DateOfBirth", "DBA" to "ExpirationDate", "DBD" to "IssueDate", "DBC" to "Sex",
            "DAY" to "EyeColor", "DAU" to "Height", "DAG" to "AddressStreet1", "DAI" to "AddressCity",
            "DAJ" to "AddressJurisdictionCode", "DAK" to "AddressPostalCode", "DCG" to "CountryIdentification",
            "DCA" to "JurisdictionVehicleClass", "DCF" to "DocumentDiscriminator")

    fun aamva(text: String): GenericDocument? {
        // Text must begin with '@'; the header pattern may then appear anywhere after it.
        if (!text.startsWith("@")) return null
        // The header gives a six-digit issuer number and a two-digit version, and elements are
        // read only after the match.
        val header = Regex("(ANSI |AAMVA)([0-9]{6})([0-9]{2})").find(text) ?: return null
        var subfile = "DL"
        // The first line holds the subfile designators, then the first subfile's type and first element.
        val elements = lines(text.substring(header.range.last + 1)).mapIndexedNotNull { i, raw ->
            var line = raw.trim()
            // The designator list at the start of the first line is skipped by finding DL or ID
            // followed directly by an element code: in 01DL00410278ZV03190008DLDAQ12, DL00 does
            // not match but DLDAQ does, giving subfile DL and the line DAQ12.
            if (i == 0) Regex("(DL|ID)(D[A-Z]{2}.*)").find(line)?.let { subfile = it.groupValues[1]; line = it.groupValues[2] }
            // Only codes in AAMVA_FIELDS are kept, with the value after the three-letter code;
            // every other line, including later subfile headers, is dropped.
            AAMVA_FIELDS[line.take(3)]?.let { it to line.substring(3) }
        }
        if (elements.isEmpty()) return null
        // The issuer number and version go on the root; all kept elements go into one child,
        // IDCard when the first subfile is ID, otherwise DriverLicense.
        return document("AAMVA", listOf("IssuerIdentificationNumber" to header.groupValues[2], "Version" to header.groupValues[3]),
                listOf(document(if (subfile == "ID") "IDCard" else "DriverLicense", elements)))
    }

    // IATA bar coded boarding pass (BCBP, Resolution 792), format M: 23 mandatory characters, then
    // per leg 35 mandatory characters and a hex length of the leg's conditional data.
    fun boardingPass(text: String): GenericDocument? {
        // 60 is the 23 header characters plus 37 for one leg: 35 mandatory characters and two hex
        // size digits; index 1 holds the leg count as a single digit.
        if (text.length < 60 || text[0] != 'M' || !text[1].isDigit()) return null
        val legCount = text[1] - '0'
        if (legCount == 0) return null
        // The first leg starts after the 20-character name at index 2 and the ticket indicator at
        // index 22.
        var pos = 23
        val legs = (0 until legCount).map {
            // Because map is inline, this return leaves boardingPass itself when text runs out
            // before a leg's size digits.
            if (text.length < pos + 37) return null
            val l = text.substring(pos, pos + 35)
            // The hex size 1A gives 26, so the next leg starts 37 + 26 = 63 characters later;
            // conditional data is skipped unread.
            val size = text.substring(pos + 35, pos + 37).toIntOrNull(16) ?: return null
            if (text.length < pos + 37 + size) return null
            pos += 37 + size
            // Fixed offsets within the 35 mandatory characters; space-padded fields such as the
            // PNR, carrier, flight, seat and sequence number are trimmed.
            document("Leg", listOf("PNR" to l.substring(0, 7).trim(), "DepartureAirportCode" to l.substring(7, 10),
                    "ArrivalAirportCode" to l.substring(10, 13), "OperatingCarrierDesignator" to l.substring(13, 16).trim(),
                    "FlightNumber" to l.substring(16, 21).trim(), "DateOfFlight" to l.substring(21, 24),
                    "CompartmentCode" to l.substring(24, 25), "SeatNumber" to l.substring(25, 29).trim(),
                    "CheckInSequenceNumber" to l.substring(29, 34).trim(), "PassengerStatus" to l.substring(34, 35)))
        }
        // Every leg's departure code must be letters only, so a leg whose slice lands on digits or
        // spaces rejects the pass.
        if (legs.any { it.fieldByName("DepartureAirportCode")?.all { c -> c.isLetter() } != true }) return null
        // NumberOfLegs is stored as decimal text taken from the single count digit.
        return document("BoardingPass", listOf("Name" to text.substring(2, 22).trim(),
                "ElectronicTicketIndicator" to text.substring(22, 23), "NumberOfLegs" to legCount.toString()), legs)
    }

    /**
     * Returns the text of the first field with that name, or null when it is absent, for example
     * when document() dropped it as empty.
     */
    private fun GenericDocument.fieldByName(name: String) = fields.firstOrNull { it.type.name == name }?.value?.text

    // German medication plan (BMP, KBV Anlage 3 zur Vereinbarung nach § 31a SGB V): <MP> with
    // patient <P>, author <A> and sections <S> of medicines <M>.
    fun deMedicalPlan(text: String): GenericDocument? {
        // A prefix check before the XML parse; leading whitespace is allowed.
        if (!text.trimStart().startsWith("<MP")) return null
        // The text is parsed as UTF-8 XML. Malformed input throws here; parse() turns that into
        // null, but direct callers get the exception.
        val root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(ByteArrayInputStream(text.toByteArray(Charsets.UTF_8))).documentElement
        // The root element must be MP.
        if (root.tagName != "MP") return null
        // Only direct child elements with that tag are returned, in document order; text nodes are
        // skipped.
        fun Element.children(tag: String) = (0 until childNodes.length).map { childNodes.item(it) }
                .filterIsInstance<Element>().filter { it.tagName == tag }
        // getAttribute returns an empty string for a missing attribute; mapping that to null lets
        // document() drop the field.
        fun Element.attr(name: String) = getAttribute(name).ifEmpty { null }
        // A plan without a P element is rejected; only the first P and the first A are read.
        val patient = root.children("P").firstOrNull() ?: return null
        val children = mutableListOf(document("Patient", listOf("GivenName" to patient.attr("g"),
                "FamilyName" to patient.attr("f"), "BirthDate" to patient.attr("b"))))
        root.children("A").firstOrNull()?.let { a ->
            children.add(document("Doctor", listOf("Name" to a.attr("n"), "Street" to a.attr("s"), "PostalCode" to a.attr("z"),
                    "Place" to a.attr("c"), "Phone" to a.attr("p"), "Email" to a.attr("e"), "IssueDate" to a.attr("t"))))
        }
        // M elements from every S section are flattened, in document order, into Medicine children
        // after Patient and Doctor.
        root.children("S").flatMap { it.children("M") }.forEach { m ->
            children.add(document("Medicine", listOf("PZN" to m.attr("p"), "Name" to m.attr("a"), "DosageMorning" to m.attr("m"),
                    "DosageNoon" to m.attr("d"), "DosageEvening" to m.attr("v"), "DosageNight" to m.attr("h"),
                    "Unit" to m.attr("du"), "Reason" to m.attr("r"), "Note" to m.attr("i"))))
        }
        return document("DEMedicalPlan", listOf("Version" to root.attr("v"), "DocumentID" to root.attr("U"),
                "Language" to root.attr("l")), children)
    }

    // ID card PDF417 of the Argentinian national identity card (DNI): fields separated by "@":
    // procedure number, last name, first name, sex, document number, copy, birth date, issue date.
    fun idCardPdf417(text: String): GenericDocument? {
        // Fields beyond the eighth are ignored.
        val f = text.split('@')
        // At least eight parts are needed; index 3 must be M, F or X and index 4 seven or eight
        // digits.
        if (f.size < 8 || f[3] !in listOf("M", "F", "X") || !f[4].matches(Regex("[0-9]{7,8}"))) return null
        // Only the shape two digits, two digits, four digits is checked, not whether the date
        // exists.
        val date = Regex("[0-9]{2}/[0-9]{2}/[0-9]{4}")
        if (!f[6].matches(date) || !f[7].matches(date)) return null
        // Parts map in order from index 0 to 7; an empty part, such as a blank copy field, is
        // dropped by document().
        return document("IDCardPDF417", listOf("DocumentCode" to f[0], "LastName" to f[1], "FirstName" to f[2],
                "Sex" to f[3], "DocumentNumber" to f[4], "Copy" to f[5], "BirthDate" to f[6], "DateIssued" to f[7]))
    }
}
