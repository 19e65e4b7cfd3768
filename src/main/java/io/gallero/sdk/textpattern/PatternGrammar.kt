/*
 * Pattern syntax choice, stored in JSON as its enum name; fromJson throws on unknown names.
 */
package io.gallero.sdk.textpattern

enum class PatternGrammar {
    WILDCARD,

    REGEX;

    fun toJson(): String {
        return name
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): PatternGrammar {
            return PatternGrammar.valueOf(json)
        }
    }
}
