package io.gallero.sdk.ui_v2.common.theme

/**
 * The texts of a screen by key, as its text localization class names them.
 */
class Localization(private val strings: Map<String, String>) {
    /**
     * The text for [value]: a "?key" gives the text of the key (the key itself when unknown),
     * anything else is the text.
     */
    fun text(value: String): String =
        if (value.startsWith("?")) strings[value.substring(1)] ?: value.substring(1) else value
}
