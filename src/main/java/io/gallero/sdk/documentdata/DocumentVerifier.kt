/*
 * Builds one verification report from all parts of a document. Fields are gathered recursively
 * from each part and its children. Only fields with both a common type and a value feed the
 * consistency, date and name checks, while check-digit fields are picked from all fields by name.
 * Each check gives per-field details plus an overall flag. The status is FAILED if any flag
 * failed, PASSED if anything was checked, and NOT_AVAILABLE otherwise. today decides both the
 * past-date rule and the century of two-digit zone years, and it defaults to the current date.
 */
package io.gallero.sdk.documentdata

import io.gallero.sdk.genericdocument.entity.CommonFieldType
import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Cross-checks the parts of one document (e.g. the front and the back of an ID card, with the MRZ
 * on the back) by their fields' common types:
 * - consistency: the values of each common field type agree across the fields that hold it;
 * - semantics: the birth, issue and expiry dates can be read, birth date and issue date lie in the
 *   past, and the dates come in the order birth, issue, expiry;
 * - invalid data: a check digit of a machine-readable zone is wrong (a "CheckDigit..." field with confidence 0);
 * - suspicious data: a name field holds a specimen value.
 */
object DocumentVerifier {

    /**
     * Each entry is matched as a substring of the upper-cased name. Any name containing MUSTER
     * therefore counts as suspicious, e.g. "Mustermann" and "MUSTERHAUSEN".
     */
    private val SPECIMEN = listOf("SPECIMEN", "MUSTERMANN", "MUSTERFRAU", "MUSTER")
    private val NAME_TYPES = setOf(CommonFieldType.SURNAME, CommonFieldType.GIVEN_NAMES)

    @JvmStatic
    fun verify(documentParts: List<GenericDocument>, today: LocalDate = LocalDate.now()): DocumentVerificationReport {
        // Holds the fields of every part and of every nested child, in part order.
        val fields = documentParts.flatMap { allFields(it) }
        // Fields without a common type or without a value take part only in the check-digit check.
        val typed = fields.filter { it.commonType != null && it.value != null }

        // Photo and signature fields are never compared.
        val consistency = typed.groupBy { it.commonType!! }.filter { it.key != CommonFieldType.PHOTO && it.key != CommonFieldType.SIGNATURE }
            .map { (type, group) ->
                val values = group.map { normalize(type, it, today) }.toSet()
                // Two or more fields are CONSISTENT only when they all normalize to the same
                // non-null value. For example, a printed "01.02.1990" and a zone's "900201" both
                // become "1990-02-01", while one unreadable date adds null and makes the group
                // INCONSISTENT.
                val state = when {
                    group.size < 2 -> ValueConsistency.NOT_AVAILABLE
                    values.size == 1 && null !in values -> ValueConsistency.CONSISTENT
                    else -> ValueConsistency.INCONSISTENT
                }
                // Names the full type of every field in the group, in field order.
                FieldConsistencyVerificationReport(type, state, group.map { it.type.fullName })
            }
        // INCONSISTENT outranks CONSISTENT, which outranks NOT_AVAILABLE, so one disagreeing type
        // makes the whole report INCONSISTENT.
        val overallConsistency = when {
            consistency.any { it.consistency == ValueConsistency.INCONSISTENT } -> ValueConsistency.INCONSISTENT
            consistency.any { it.consistency == ValueConsistency.CONSISTENT } -> ValueConsistency.CONSISTENT
            else -> ValueConsistency.NOT_AVAILABLE
        }

        // A date field is invalid when it cannot be read, or when mustBePast is set and it lies
        // after today. A date equal to today still passes. The composite is invalid if any field
        // is, and a type with no fields gives false.
        fun semantics(type: CommonFieldType, mustBePast: Boolean) = typed.filter { it.commonType == type }.map {
            val date = date(type, it.value!!.text, today)
            FieldValueSemantics(it.type.fullName, date == null || mustBePast && date.isAfter(today))
        }.let { CompositeFieldValueSemantics(it.any { f -> f.invalidSemantics }, it) }
        val expiry = semantics(CommonFieldType.EXPIRY_DATE, false)
        val issue = semantics(CommonFieldType.ISSUE_DATE, true)
        val birth = semantics(CommonFieldType.BIRTH_DATE, true)
        // Only the first field of a type is used for ordering, even if later fields of that type
        // differ. An unreadable first date gives null, so the order becomes NOT_AVAILABLE.
        fun first(type: CommonFieldType) = typed.firstOrNull { it.commonType == type }?.let { date(type, it.value!!.text, today) }
        fun order(before: CommonFieldType, after: CommonFieldType): ValueSemantics {
            val a = first(before) ?: return ValueSemantics.NOT_AVAILABLE
            val b = first(after) ?: return ValueSemantics.NOT_AVAILABLE
            // The comparison is strict, so an issue date equal to the expiry date is INVALID.
            return if (a.isBefore(b)) ValueSemantics.VALID else ValueSemantics.INVALID
        }
        val issueBeforeExpiry = order(CommonFieldType.ISSUE_DATE, CommonFieldType.EXPIRY_DATE)
        val birthBeforeIssue = order(CommonFieldType.BIRTH_DATE, CommonFieldType.ISSUE_DATE)
        val birthBeforeExpiry = order(CommonFieldType.BIRTH_DATE, CommonFieldType.EXPIRY_DATE)
        // An order that is NOT_AVAILABLE does not make the semantics invalid; only INVALID does.
        val semantics = SemanticsVerificationReport(
            expiry.overallInvalidSemantics || issue.overallInvalidSemantics || birth.overallInvalidSemantics ||
                listOf(issueBeforeExpiry, birthBeforeIssue, birthBeforeExpiry).contains(ValueSemantics.INVALID),
            expiry, issue, birth, issueBeforeExpiry, birthBeforeIssue, birthBeforeExpiry
        )

        val suspicious = typed.filter { it.commonType in NAME_TYPES }.map {
            FieldSuspiciousDataVerificationReport(it.type.fullName, SPECIMEN.any { s -> it.value!!.text.uppercase().contains(s) })
        }
        // Check digits are found by type-name prefix among all fields, whether or not they have a
        // common type. A confidence of exactly 0.0 marks the digit as wrong.
        val invalid = fields.filter { it.type.name.startsWith("CheckDigit") && it.value != null }.map {
            FieldInvalidDataVerificationReport(it.type.fullName, it.value!!.confidence == 0.0)
        }

        // Any typed field other than photo or signature makes consistency non-empty, so one such
        // field already counts as checked.
        val checked = consistency.isNotEmpty() || typed.any { it.commonType in DATE_TYPES } || suspicious.isNotEmpty() || invalid.isNotEmpty()
        val failed = overallConsistency == ValueConsistency.INCONSISTENT || semantics.overallInvalidSemantics ||
            suspicious.any { it.isSuspicious } || invalid.any { it.isInvalid }
        // failed is tested before checked, so any failing check decides the status.
        return DocumentVerificationReport(
            when { failed -> DocumentVerificationStatus.FAILED; checked -> DocumentVerificationStatus.PASSED; else -> DocumentVerificationStatus.NOT_AVAILABLE },
            ConsistencyVerificationReport(overallConsistency, consistency),
            semantics,
            SuspiciousDataVerificationReport(suspicious.any { it.isSuspicious }, suspicious),
            InvalidDataVerificationReport(invalid.any { it.isInvalid }, invalid)
        )
    }

    private val DATE_TYPES = setOf(CommonFieldType.BIRTH_DATE, CommonFieldType.ISSUE_DATE, CommonFieldType.EXPIRY_DATE)

    /**
     * Depth-first: a document's own fields come before those of its children.
     */
    private fun allFields(document: GenericDocument): List<Field> = document.fields + document.children.flatMap { allFields(it) }

    private fun normalize(type: CommonFieldType, field: Field, today: LocalDate): String? {
        val text = field.value!!.text
        // Dates compare as ISO strings, so printed and zone forms can match. Other text is
        // upper-cased, its '<' fillers become spaces, and runs of whitespace collapse and are
        // trimmed, e.g. "doe<<john" becomes "DOE JOHN".
        return if (type in DATE_TYPES) date(type, text, today)?.toString()
        else text.uppercase().replace('<', ' ').replace(Regex("\\s+"), " ").trim()
    }

    /**
     * A date as printed (DD.MM.YYYY, DD/MM/YYYY, YYYY-MM-DD) or as in a machine-readable zone
     * (YYMMDD: an expiry date lies in this century, another date in the last hundred years).
     */
    @JvmStatic
    fun date(type: CommonFieldType, text: String, today: LocalDate): LocalDate? {
        val t = text.trim()
        // An out-of-range date, such as the zone text "000231" (day 31 of February), makes
        // LocalDate.of throw; runCatching turns that into null.
        return runCatching {
            when {
                // The patterns test only the shape of the text, parsing then checks the ranges,
                // and text that matches none of them gives null.
                Regex("[0-9]{2}\\.[0-9]{2}\\.[0-9]{4}").matches(t) -> LocalDate.parse(t, DateTimeFormatter.ofPattern("dd.MM.uuuu"))
                Regex("[0-9]{2}/[0-9]{2}/[0-9]{4}").matches(t) -> LocalDate.parse(t, DateTimeFormatter.ofPattern("dd/MM/uuuu"))
                Regex("[0-9]{4}-[0-9]{2}-[0-9]{2}").matches(t) -> LocalDate.parse(t)
                Regex("[0-9]{6}").matches(t) -> {
                    val yy = t.substring(0, 2).toInt()
                    // Expiry years always fall in 2000–2099. Other years go there only when they
                    // are not above the last two digits of today's year. If today's year ends in
                    // 24, a birth date "251231" is 1925-12-31 and "150101" is 2015-01-01, while an
                    // expiry "990101" is 2099-01-01.
                    val century = if (type == CommonFieldType.EXPIRY_DATE || yy <= today.year % 100) 2000 else 1900
                    LocalDate.of(century + yy, t.substring(2, 4).toInt(), t.substring(4, 6).toInt())
                }
                else -> null
            }
        }.getOrNull()
    }
}
