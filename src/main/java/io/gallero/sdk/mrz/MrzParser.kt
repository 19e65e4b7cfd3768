/*
 * Turns zone text into an "MRZ" GenericDocument in three steps: lines cleans the text,
 * documentType picks the format from the line lengths, and parse hands the lines to one layout
 * reader (td1, td2, td3, frenchId or swissDriverLicense). Each reader cuts fixed character ranges
 * and records them through a single Fields collector. The collector keeps the fields in zone order
 * and ANDs every check-digit outcome, and that outcome becomes MrzScannerResult.success. The
 * readers index characters without bounds tests of their own, so they rely on documentType having
 * matched the exact line lengths first.
 */
package io.gallero.sdk.mrz

import io.gallero.sdk.genericdocument.entity.CommonFieldType
import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.genericdocument.entity.GenericDocumentType
import io.gallero.sdk.genericdocument.entity.OcrValue

/**
 * Parses the text of a machine-readable zone (ICAO 9303 TD1, TD2, TD3, the visas MRV-A and MRV-B,
 * the French ID card, and the Swiss driving licence) into an "MRZ" [GenericDocument] and checks its
 * check digits. A check-digit field has confidence 1.0 when its digit is right, 0.0 when not.
 */
object MrzParser {

    /**
     * Serves both as the document's type name and as the prefix of every field's full name, so the
     * surname field is "MRZ.Surname".
     */
    const val DOCUMENT_TYPE = "MRZ"

    /** The SDK-wide meaning of the zone's fields, for the cross-checks of document verification. */
    private val COMMON_TYPES = mapOf(
        "Surname" to CommonFieldType.SURNAME, "GivenNames" to CommonFieldType.GIVEN_NAMES,
        "BirthDate" to CommonFieldType.BIRTH_DATE, "ExpiryDate" to CommonFieldType.EXPIRY_DATE,
        "DocumentNumber" to CommonFieldType.DOCUMENT_NUMBER
    )

    /** The ICAO 9303 check digit: character values ('<' 0, digits, A..Z 10..35) weighted 7, 3, 1, modulo 10. */
    @JvmStatic
    fun checkDigit(text: String): Int = text.foldIndexed(0) { i, sum, c ->
        val value = when (c) {
            in '0'..'9' -> c - '0'
            in 'A'..'Z' -> c - 'A' + 10
            else -> 0
        }
        // Weights repeat 7, 3, 1 by position, and only the final total is reduced modulo 10.
        // Example: "520727" gives 5·7 + 2·3 + 0·1 + 7·7 + 2·3 + 7·1 = 103, so the digit is 3. Any
        // character outside 0..9 and A..Z counts 0, including '<' and lower case, and an empty
        // text gives 0.
        sum + value * intArrayOf(7, 3, 1)[i % 3]
    } % 10

    /** Lines of the zone from free text: spaces dropped, upper case, empty lines left out. */
    @JvmStatic
    fun lines(text: String): List<String> =
        text.split('\n', '\r').map { it.replace(" ", "").uppercase() }.filter { it.isNotEmpty() }

    /** Type of the zone from its format and first letters, UNKNOWN when the format is not known. */
    @JvmStatic
    fun documentType(lines: List<String>): MrzDocumentType {
        // Lengths are compared as whole lists, so both the number of lines and each line's length
        // must match exactly; lengths 30, 30, 31, or four lines, give UNKNOWN.
        val lengths = lines.map { it.length }
        // No lines at all, from empty or blank text, give UNKNOWN.
        val first = lines.firstOrNull() ?: return MrzDocumentType.UNKNOWN
        return when {
            // Three 30-character lines are TD1; only the "AC" prefix separates a crew member
            // certificate from an ID card.
            lengths == listOf(30, 30, 30) -> if (first.startsWith("AC")) MrzDocumentType.CREW_MEMBER_CERTIFICATE else MrzDocumentType.ID_CARD
            // Must stay above the next branch: a French card also has two 36-character lines and
            // would otherwise be read as a TD2 ID card.
            lengths == listOf(36, 36) && first.startsWith("IDFRA") -> MrzDocumentType.FRENCH_ID_CARD
            lengths == listOf(36, 36) -> if (first.startsWith("V")) MrzDocumentType.VISA else MrzDocumentType.ID_CARD
            // Two 44-character lines are a TD3 passport, or an MRV-A visa when the first letter is
            // V.
            lengths == listOf(44, 44) -> if (first.startsWith("V")) MrzDocumentType.VISA else MrzDocumentType.PASSPORT
            // Matched by line lengths alone, with no prefix test.
            lengths == listOf(9, 30, 30) -> MrzDocumentType.SWISS_DRIVER_LICENSE
            else -> MrzDocumentType.UNKNOWN
        }
    }

    /**
     * Success needs a known format and every check digit to pass; an unknown format returns
     * success false with no document. The Swiss licence reader records no check digits, so a zone
     * in that format always gives success true.
     */
    @JvmStatic
    fun parse(text: String): MrzScannerResult {
        val lines = lines(text)
        // rawMRZ is built from the cleaned lines, so it has no spaces or blank lines and is upper
        // case, whatever the input looked like.
        val raw = lines.joinToString("\n")
        val fields = Fields()
        val type = documentType(lines)
        when (type) {
            MrzDocumentType.UNKNOWN -> return MrzScannerResult(false, raw, null)
            // One type covers both TD1 and TD2 cards, so the first line's length picks the reader.
            // A crew member certificate only comes from 30-character lines and so always goes to
            // td1.
            MrzDocumentType.ID_CARD, MrzDocumentType.CREW_MEMBER_CERTIFICATE ->
                if (lines[0].length == 30) td1(lines, fields) else td2(lines, fields, composite = true)
            MrzDocumentType.FRENCH_ID_CARD -> frenchId(lines, fields)
            MrzDocumentType.PASSPORT -> td3(lines, fields, visa = false)
            // 44 characters means MRV-A, read like a passport without its personal number checks;
            // 36 means MRV-B, read like TD2 without the composite digit.
            MrzDocumentType.VISA -> if (lines[0].length == 44) td3(lines, fields, visa = true) else td2(lines, fields, composite = false)
            MrzDocumentType.SWISS_DRIVER_LICENSE -> swissDriverLicense(lines, fields)
        }
        // Added after the layout fields, so it is always the last field of the document.
        fields.text("MRZDocumentType", type.name)
        val document = GenericDocument(GenericDocumentType(DOCUMENT_TYPE), fields.list)
        return MrzScannerResult(fields.checksValid, raw, document)
    }

    /**
     * Collects the fields for one parse. A new instance per call keeps checksValid from carrying
     * over between zones.
     */
    private class Fields {
        val list = mutableListOf<Field>()
        var checksValid = true

        fun text(name: String, value: String, confidence: Double = 1.0) {
            // Fields named in COMMON_TYPES get their common type; every other name gets null.
            list += Field(GenericDocumentType(name, "$DOCUMENT_TYPE.$name"), OcrValue(value, confidence), COMMON_TYPES[name])
        }

        /** A field that the zone fills up with '<'. */
        fun filler(name: String, value: String) = text(name, value.replace('<', ' ').trim())

        /**
         * A check passes when the digit equals checkDigit(over), or when the digit is '<' and the
         * checked part is all '<' (an empty part counts too). Example: over "<<<<<<<<<" passes
         * with digit '<', and also with digit '0', since fillers sum to 0.
         */
        fun check(name: String, digit: Char, over: String) {
            val valid = digit.isDigit() && digit - '0' == checkDigit(over) || digit == '<' && over.all { it == '<' }
            // Once one check fails the whole zone stays invalid, but reading goes on, so every
            // field is still reported.
            checksValid = checksValid && valid
            text(name, digit.toString(), if (valid) 1.0 else 0.0)
        }

        /**
         * Splits at the first "<<" only. Example: "DOE<<JANE<ANN<<<" gives surname "DOE" and given
         * names "JANE ANN", after filler turns '<' into spaces and trims. Without "<<" the whole
         * value is the surname and the given names are empty.
         */
        fun names(value: String) {
            val parts = value.split("<<", limit = 2)
            filler("Surname", parts[0])
            filler("GivenNames", parts.getOrElse(1) { "" })
        }
    }

    /**
     * TD1 puts the document number on the first line, dates, gender and nationality on the second,
     * and names on the whole third line.
     */
    private fun td1(l: List<String>, f: Fields) {
        f.filler("DocumentTypeCode", l[0].substring(0, 2))
        f.filler("IssuingAuthority", l[0].substring(2, 5))
        f.filler("DocumentNumber", l[0].substring(5, 14))
        f.check("CheckDigitDocumentNumber", l[0][14], l[0].substring(5, 14))
        f.filler("Optional1", l[0].substring(15, 30))
        f.text("BirthDate", l[1].substring(0, 6))
        f.check("CheckDigitBirthDate", l[1][6], l[1].substring(0, 6))
        f.filler("Gender", l[1].substring(7, 8))
        f.text("ExpiryDate", l[1].substring(8, 14))
        f.check("CheckDigitExpiryDate", l[1][14], l[1].substring(8, 14))
        f.filler("Nationality", l[1].substring(15, 18))
        f.filler("Optional2", l[1].substring(18, 29))
        // The composite covers the first line from position 5, the birth date and expiry date each
        // with their digit, and optional data 2. It leaves out gender and nationality.
        f.check("CheckDigitGeneral", l[1][29], l[0].substring(5, 30) + l[1].substring(0, 7) + l[1].substring(8, 15) + l[1].substring(18, 29))
        f.names(l[2])
    }

    /** TD2 and MRV-B: the visa has no composite check digit. */
    private fun td2(l: List<String>, f: Fields, composite: Boolean) {
        // TD2 and TD3 share the first line's layout: type code, issuer, then the names up to the
        // line's end.
        header(l[0], f)
        // Reads the shared second-line layout up to position 28; the callers read the rest, whose
        // meaning differs by format.
        passportLine(l[1], f)
        if (composite) {
            f.filler("Optional1", l[1].substring(28, 35))
            // The composite spans the document number, birth date and expiry date with their
            // digits, plus the optional data. It skips nationality (10..13) and gender (20).
            f.check("CheckDigitGeneral", l[1][35], l[1].substring(0, 10) + l[1].substring(13, 20) + l[1].substring(21, 35))
        } else {
            f.filler("Optional1", l[1].substring(28, 36))
        }
    }

    /** TD3 (passport) and MRV-A: the visa has neither personal number check digit nor composite. */
    private fun td3(l: List<String>, f: Fields, visa: Boolean) {
        header(l[0], f)
        passportLine(l[1], f)
        if (visa) {
            f.filler("Optional1", l[1].substring(28, 44))
        } else {
            f.filler("PersonalNumber", l[1].substring(28, 42))
            f.check("CheckDigitPersonalNumber", l[1][42], l[1].substring(28, 42))
            // Follows the same span rule as TD2, running on through the personal number and its
            // check digit to position 43.
            f.check("CheckDigitGeneral", l[1][43], l[1].substring(0, 10) + l[1].substring(13, 20) + l[1].substring(21, 43))
        }
    }

    private fun header(line: String, f: Fields) {
        f.filler("DocumentTypeCode", line.substring(0, 2))
        f.filler("IssuingAuthority", line.substring(2, 5))
        // Everything after position 5 goes to names, so the trailing '<' fill is trimmed away
        // there.
        f.names(line.substring(5))
    }

    private fun passportLine(line: String, f: Fields) {
        f.filler("DocumentNumber", line.substring(0, 9))
        f.check("CheckDigitDocumentNumber", line[9], line.substring(0, 9))
        f.filler("Nationality", line.substring(10, 13))
        f.text("BirthDate", line.substring(13, 19))
        f.check("CheckDigitBirthDate", line[19], line.substring(13, 19))
        f.filler("Gender", line.substring(20, 21))
        f.text("ExpiryDate", line.substring(21, 27))
        f.check("CheckDigitExpiryDate", line[27], line.substring(21, 27))
    }

    /**
     * The French card has its own layout: the surname alone on the first line, and a 12-character
     * number and the given names on the second.
     */
    private fun frenchId(l: List<String>, f: Fields) {
        f.filler("DocumentTypeCode", l[0].substring(0, 2))
        f.filler("IssuingAuthority", l[0].substring(2, 5))
        f.filler("Surname", l[0].substring(5, 30))
        f.filler("Optional1", l[0].substring(30, 36))
        f.filler("DocumentNumber", l[1].substring(0, 12))
        f.check("CheckDigitDocumentNumber", l[1][12], l[1].substring(0, 12))
        f.filler("GivenNames", l[1].substring(13, 27).replace("<<", ", "))
        f.text("BirthDate", l[1].substring(27, 33))
        f.check("CheckDigitBirthDate", l[1][33], l[1].substring(27, 33))
        f.filler("Gender", l[1].substring(34, 35))
        // Unlike the ICAO formats, the composite here covers the whole first line and the second
        // line up to its last character.
        f.check("CheckDigitGeneral", l[1][35], l[0] + l[1].substring(0, 35))
    }

    /** Swiss driving licence: number on the first line, issuer and dates on the second, names on the third. */
    private fun swissDriverLicense(l: List<String>, f: Fields) {
        // The whole 9-character first line is the number. No check digits are read, so checksValid
        // keeps its starting value true.
        f.filler("DocumentNumber", l[0])
        f.filler("DocumentTypeCode", l[1].substring(0, 2))
        f.filler("IssuingAuthority", l[1].substring(2, 5))
        f.text("BirthDate", l[1].substring(15, 21))
        f.filler("Optional1", l[1].substring(21, 30))
        f.names(l[2])
    }
}
