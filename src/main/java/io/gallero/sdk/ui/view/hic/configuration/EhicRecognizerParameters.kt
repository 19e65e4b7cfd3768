/*
 * Turns JSON-parsed health insurance card recognizer parameters into the SDK recognizer
 * configuration, and maps the JSON country enum onto the SDK issuing country enum. Each JSON field
 * is nullable, and an absent field takes its value from the SDK default configuration instead of
 * failing. The parameter converter calls the country converter once for each accepted country, so
 * both must cover the same set of countries.
 */
package io.gallero.sdk.ui.view.hic.configuration

import io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardIssuingCountry
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration
import io.gallero.sdk.ui.view.hic.configuration.json.JsonHealthInsuranceCardCountryType
import io.gallero.sdk.ui.view.hic.configuration.json.JsonHealthInsuranceCardRecognizerParameters

/**
 * The default configuration is built once and serves only as the fallback for each field. For
 * example, JSON with only minBirthYear = 1950 and everything else null gives a configuration with
 * minBirthYear 1950 and every other value, including the country list, from default().
 */
internal fun JsonHealthInsuranceCardRecognizerParameters.toSdk(): EuropeanHealthInsuranceCardRecognizerConfiguration {
    return EuropeanHealthInsuranceCardRecognizerConfiguration.default().let { conf ->
        EuropeanHealthInsuranceCardRecognizerConfiguration(
                allowedCountries = this@toSdk.acceptedCountries?.map { it.toSdk() }?.toList()
                        ?: conf.allowedCountries,
                minBirthYear = this@toSdk.minBirthYear ?: conf.minBirthYear,
                maxBirthYear = this@toSdk.maxBirthYear ?: conf.maxBirthYear,
                minExpirationYear = this@toSdk.minExpirationYear ?: conf.minExpirationYear,
                maxExpirationYear = this@toSdk.maxExpirationYear ?: conf.maxExpirationYear,
                maxCountryDetectionAttempts = this@toSdk.maxCountryDetectionAttempts ?: conf.maxCountryDetectionAttempts,
                minEqualFrameCount = this@toSdk.minEqualFrameCount ?: conf.minEqualFrameCount,
                maxAccumulatedFrameCount = this@toSdk.maxAccumulatedFrameCount ?: conf.maxAccumulatedFrameCount
        )
    }
}

/**
 * The when is used as the return value and has no else branch, so it must cover every JSON enum
 * constant. Adding a constant to the JSON enum without a matching branch here stops the build
 * instead of failing at run time. Each branch maps a constant to the SDK constant of the same
 * name.
 */
internal fun JsonHealthInsuranceCardCountryType.toSdk(): EuropeanHealthInsuranceCardIssuingCountry {
    return when(this) {
        JsonHealthInsuranceCardCountryType.AUSTRIA -> EuropeanHealthInsuranceCardIssuingCountry.AUSTRIA
        JsonHealthInsuranceCardCountryType.BULGARIA -> EuropeanHealthInsuranceCardIssuingCountry.BULGARIA
        JsonHealthInsuranceCardCountryType.BELGIUM -> EuropeanHealthInsuranceCardIssuingCountry.BELGIUM
        JsonHealthInsuranceCardCountryType.CROATIA -> EuropeanHealthInsuranceCardIssuingCountry.CROATIA
        JsonHealthInsuranceCardCountryType.CZECH_REPUBLIC -> EuropeanHealthInsuranceCardIssuingCountry.CZECH_REPUBLIC
        JsonHealthInsuranceCardCountryType.CYPRUS -> EuropeanHealthInsuranceCardIssuingCountry.CYPRUS
        JsonHealthInsuranceCardCountryType.DENMARK -> EuropeanHealthInsuranceCardIssuingCountry.DENMARK
        JsonHealthInsuranceCardCountryType.ESTONIA -> EuropeanHealthInsuranceCardIssuingCountry.ESTONIA
        JsonHealthInsuranceCardCountryType.FINLAND -> EuropeanHealthInsuranceCardIssuingCountry.FINLAND
        JsonHealthInsuranceCardCountryType.FRANCE -> EuropeanHealthInsuranceCardIssuingCountry.FRANCE
        JsonHealthInsuranceCardCountryType.GREECE -> EuropeanHealthInsuranceCardIssuingCountry.GREECE
        JsonHealthInsuranceCardCountryType.GERMANY -> EuropeanHealthInsuranceCardIssuingCountry.GERMANY
        JsonHealthInsuranceCardCountryType.HUNGARY -> EuropeanHealthInsuranceCardIssuingCountry.HUNGARY
        JsonHealthInsuranceCardCountryType.IRELAND -> EuropeanHealthInsuranceCardIssuingCountry.IRELAND
        JsonHealthInsuranceCardCountryType.ITALY -> EuropeanHealthInsuranceCardIssuingCountry.ITALY
        JsonHealthInsuranceCardCountryType.LATVIA -> EuropeanHealthInsuranceCardIssuingCountry.LATVIA
        JsonHealthInsuranceCardCountryType.LITHUANIA -> EuropeanHealthInsuranceCardIssuingCountry.LITHUANIA
        JsonHealthInsuranceCardCountryType.LUXEMBOURG -> EuropeanHealthInsuranceCardIssuingCountry.LUXEMBOURG
        JsonHealthInsuranceCardCountryType.MALTA -> EuropeanHealthInsuranceCardIssuingCountry.MALTA
        JsonHealthInsuranceCardCountryType.NETHERLANDS -> EuropeanHealthInsuranceCardIssuingCountry.NETHERLANDS
        JsonHealthInsuranceCardCountryType.POLAND -> EuropeanHealthInsuranceCardIssuingCountry.POLAND
        JsonHealthInsuranceCardCountryType.PORTUGAL -> EuropeanHealthInsuranceCardIssuingCountry.PORTUGAL
        JsonHealthInsuranceCardCountryType.ROMANIA -> EuropeanHealthInsuranceCardIssuingCountry.ROMANIA
        JsonHealthInsuranceCardCountryType.SLOVAKIA -> EuropeanHealthInsuranceCardIssuingCountry.SLOVAKIA
        JsonHealthInsuranceCardCountryType.SLOVENIA -> EuropeanHealthInsuranceCardIssuingCountry.SLOVENIA
        JsonHealthInsuranceCardCountryType.SPAIN -> EuropeanHealthInsuranceCardIssuingCountry.SPAIN
        JsonHealthInsuranceCardCountryType.SWEDEN -> EuropeanHealthInsuranceCardIssuingCountry.SWEDEN
        JsonHealthInsuranceCardCountryType.SWITZERLAND -> EuropeanHealthInsuranceCardIssuingCountry.SWITZERLAND
    }
}
