/*
 * Names the issuing countries a JSON configuration can list. There are twenty-eight constants,
 * written in upper case with underscores, such as CZECH_REPUBLIC.
 */
package io.gallero.sdk.ui.view.hic.configuration.json

/**
 * The issuing countries as the JSON configuration names them (see [toSdk][io.gallero.sdk.ui.view.hic.configuration.toSdk]).
 */
enum class JsonHealthInsuranceCardCountryType {
    AUSTRIA, BULGARIA, BELGIUM, CROATIA, CZECH_REPUBLIC, CYPRUS, DENMARK, ESTONIA, FINLAND, FRANCE, GREECE, GERMANY,
    HUNGARY, IRELAND, ITALY, LATVIA, LITHUANIA, LUXEMBOURG, MALTA, NETHERLANDS, POLAND, PORTUGAL, ROMANIA, SLOVAKIA,
    SLOVENIA, SPAIN, SWEDEN, SWITZERLAND
}
