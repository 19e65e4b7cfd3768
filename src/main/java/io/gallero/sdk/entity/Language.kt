/*
 * Maps each OCR language to the tag of its Tesseract data file. The companion converts a set of
 * languages to a list of tags, and finds the language for one tag.
 */
package io.gallero.sdk.entity

/**
 * An OCR language and the tag of its Tesseract data file (`<tag>.traineddata`).
 */
enum class Language(val ocrBlobLanguageTag: String) {
    ENG("eng"),
    DEU("deu"),
    FRA("fra"),
    SPA("spa"),
    ITA("ita"),
    NLD("nld"),
    POR("por"),
    POL("pol"),
    CES("ces"),
    DAN("dan"),
    SWE("swe"),
    NOR("nor"),
    FIN("fin"),
    HUN("hun"),
    RON("ron"),
    TUR("tur"),
    RUS("rus"),
    UKR("ukr"),
    ELL("ell"),
    LAT("lat");

    /**
     * Lookup by tag scans the constants in order and is case-sensitive, so "ENG" gives null. The
     * tags are unique, so at most one constant can match.
     */
    companion object {
        /** The data file tags of the given languages, e.g. [ENG, DEU] gives ["eng", "deu"]. */
        @JvmStatic
        fun languageCodes(languages: Collection<Language>): List<String> = languages.map { it.ocrBlobLanguageTag }

        /** The language whose data file tag is [tag], or null. */
        @JvmStatic
        fun languageByTessTag(tag: String): Language? = values().firstOrNull { it.ocrBlobLanguageTag == tag }
    }
}
