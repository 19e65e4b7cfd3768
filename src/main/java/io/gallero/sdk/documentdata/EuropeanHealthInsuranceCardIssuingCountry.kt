/*
 * Maps each issuing country to the two-letter code printed on the card. JSON goes by the constant
 * name, and lookup goes by code. fromCode compares codes exactly across all constants, so a
 * lower-case or padded code gives null.
 */
package io.gallero.sdk.documentdata

/**
 * The countries that issue the European Health Insurance Card, with the code printed on the card.
 */
enum class EuropeanHealthInsuranceCardIssuingCountry(val code: String) {
    AUSTRIA("AT"), BELGIUM("BE"), BULGARIA("BG"), CROATIA("HR"), CYPRUS("CY"), CZECH_REPUBLIC("CZ"),
    DENMARK("DK"), ESTONIA("EE"), FINLAND("FI"), FRANCE("FR"), GERMANY("DE"), GREECE("GR"),
    HUNGARY("HU"), IRELAND("IE"), ITALY("IT"), LATVIA("LV"), LITHUANIA("LT"), LUXEMBOURG("LU"),
    MALTA("MT"), NETHERLANDS("NL"), POLAND("PL"), PORTUGAL("PT"), ROMANIA("RO"), SLOVAKIA("SK"),
    SLOVENIA("SI"), SPAIN("ES"), SWEDEN("SE"), SWITZERLAND("CH");

    /**
     * The JSON holds the constant name, e.g. "GERMANY", not the code "DE", and fromJson throws
     * when given a code.
     */
    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): EuropeanHealthInsuranceCardIssuingCountry = valueOf(json)

        /** The country with the card's code, or null. */
        @JvmStatic
        fun fromCode(code: String): EuropeanHealthInsuranceCardIssuingCountry? = values().firstOrNull { it.code == code }
    }
}
