/*
 * Lists named PDF page sizes plus `CUSTOM`, each converted to and from its constant name.
 * `fromJson` throws `IllegalArgumentException` for unknown names.
 */
package io.gallero.pdf.model

/**
 * An enumeration of all possible PDF page sizes.
 */
enum class PageSize {

                LETTER,
                LEGAL,
                A3,
                A4,
                A5,
                B4,
    B5,
    EXECUTIVE,
    US4x6,
    US4x8,
    US5x7,

                COMM10,

                CUSTOM;

    fun toJson(): String = name

    companion object {
        @JvmStatic fun fromJson(json: String): PageSize {
            return PageSize.valueOf(json)
        }
    }
}
