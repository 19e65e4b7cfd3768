/*
 * Stand-in for the EHIC engine of the SDK's closed native library (the natives of EhicRecognizer,
 * served by ShadowEhicRecognizer under Robolectric). It reads the card's back from the image's text
 * lines (TextLines): the country code alone on a line (e.g. "DE"), then the numbered fields
 * "3 <surname>", "4 <given names>", "5 <DD/MM/YYYY>", "6 <personal number>", "7 <institution number>
 * - <institution name>", "8 <card number>", "9 <DD/MM/YYYY>". The fields are validated against the
 * configuration (countries, birth and expiry years). Camera frames accumulate: the card counts as
 * read when enough frames in a row agree.
 */
package io.gallero.ehicscanner

import io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardIssuingCountry
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.Field
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.Field.FieldType
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.Field.ValidationStatus
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult.RecognitionStatus
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration

class EhicEngine {

    var configuration = EuropeanHealthInsuranceCardRecognizerConfiguration()
    private var last: List<Field>? = null
    private var equalFrames = 0

    fun clear() {
        last = null
        equalFrames = 0
    }

    fun recognize(lines: List<String>, accumulate: Boolean): EuropeanHealthInsuranceCardRecognitionResult {
        val country = lines.map { it.trim() }.firstNotNullOfOrNull { EuropeanHealthInsuranceCardIssuingCountry.fromCode(it) }
            ?: return EuropeanHealthInsuranceCardRecognitionResult(listOf()).also { clear() }
        val numbered = lines.mapNotNull { Regex("([3-9]) +(.+)").matchEntire(it.trim())?.destructured?.let { (n, v) -> n.toInt() to v.trim() } }.toMap()
        val year = { v: String? -> v?.let { Regex("[0-9]{2}/[0-9]{2}/([0-9]{4})").matchEntire(it) }?.groupValues?.get(1)?.toInt() }
        val status = { ok: Boolean -> if (ok) ValidationStatus.SUCCESS else ValidationStatus.FAILURE }
        val fields = mutableListOf(Field(FieldType.COUNTRY, country.code, 1.0,
            status(configuration.allowedCountries.isEmpty() || country in configuration.allowedCountries)))
        numbered[3]?.let { fields += Field(FieldType.SURNAME, it, 1.0) }
        numbered[4]?.let { fields += Field(FieldType.GIVEN_NAME, it, 1.0) }
        numbered[5]?.let { fields += Field(FieldType.DATE_OF_BIRTH, it, 1.0, status(year(it)?.let { y -> y in configuration.minBirthYear..configuration.maxBirthYear } == true)) }
        numbered[6]?.let { fields += Field(FieldType.PERSONAL_IDENTIFICATION_NUMBER, it, 1.0) }
        numbered[7]?.let {
            fields += Field(FieldType.INSTITUTION_NUMBER, it.substringBefore(" - ").trim(), 1.0)
            if (" - " in it) fields += Field(FieldType.INSTITUTION_NAME, it.substringAfter(" - ").trim(), 1.0)
        }
        numbered[8]?.let { fields += Field(FieldType.CARD_NUMBER, it, 1.0) }
        numbered[9]?.let { fields += Field(FieldType.CARD_EXPIRATION_DATE, it, 1.0, status(year(it)?.let { y -> y in configuration.minExpirationYear..configuration.maxExpirationYear } == true)) }
        val complete = numbered.keys.containsAll((3..9).toList()) && fields.none { it.validationStatus == ValidationStatus.FAILURE }
        if (!accumulate) {
            return EuropeanHealthInsuranceCardRecognitionResult(fields, if (complete) RecognitionStatus.SUCCESS else RecognitionStatus.INCOMPLETE_VALIDATION)
        }
        equalFrames = if (fields == last) minOf(equalFrames + 1, configuration.maxAccumulatedFrameCount) else 1
        last = fields
        val agreed = equalFrames >= configuration.minEqualFrameCount
        val result = if (agreed) fields.map { if (it.validationStatus == ValidationStatus.SUCCESS) it.copy(validationStatus = ValidationStatus.CONFIRMED) else it } else fields
        return EuropeanHealthInsuranceCardRecognitionResult(result, if (complete && agreed) RecognitionStatus.SUCCESS else RecognitionStatus.INCOMPLETE_VALIDATION)
    }
}
