/*
 * Validates recognized text lines against a pattern, either wildcard or regular expression, and
 * converts itself to and from a JSON map and an Android Parcel. The map and JSON constructors,
 * toJson, and the writeToParcel/createFromParcel pair each carry the same four fields, so a value
 * survives either round trip.
 */
package io.gallero.sdk.textpattern

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class PatternContentValidator(

    var allowedCharacters: String = "",

    var pattern: String,

    var matchSubstring: Boolean = false,

    var patternGrammar: PatternGrammar = PatternGrammar.WILDCARD
) : ContentValidator(), Parcelable {
    /**
     * Type tag; toJson writes the same literal under "_type", and the map constructor ignores that
     * key when reading back.
     */
    override val _type: String = "PatternContentValidator"

    /**
     * Only "pattern" is required, and getValue throws if it is absent; other keys fall back to the
     * primary defaults, and an unknown grammar name makes fromJson throw.
     */
    @SuppressWarnings("unchecked")
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("allowedCharacters")) source["allowedCharacters"] as String else "",
        source.getValue("pattern") as String,
        if (source.containsKey("matchSubstring")) source["matchSubstring"] as Boolean else false,
        if (source.containsKey("patternGrammar")) PatternGrammar.fromJson(source["patternGrammar"] as String) else PatternGrammar.WILDCARD
    )

    @SuppressWarnings("unchecked")
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any?>)


    /**
     * The config argument is not used; the grammar is stored by its enum name.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", "PatternContentValidator")
            put("allowedCharacters", allowedCharacters)
            put("pattern", pattern)
            put("matchSubstring", matchSubstring)
            put("patternGrammar", patternGrammar.toJson())
        }
    }

    override val allowedSymbols: String get() = allowedCharacters

    /**
     * The line (less the characters that are not allowed) when it matches the pattern: whole, or
     * a part of it with [matchSubstring], which is then the result. WILDCARD patterns take '?' for
     * any character, '#' for a digit and '*' for any run of characters; REGEX patterns are regular
     * expressions.
     */
    override fun validate(text: String): String? {
        // The regex is rebuilt on each call, and an invalid REGEX pattern throws from the Regex
        // constructor. For example, the WILDCARD pattern "??-##" becomes two dots, the escaped '-'
        // and two [0-9] classes, so it matches "AB-12".
        val regex = when (patternGrammar) {
            PatternGrammar.REGEX -> Regex(pattern)
            PatternGrammar.WILDCARD -> Regex(pattern.map {
                when (it) { '?' -> "."; '#' -> "[0-9]"; '*' -> ".*"; else -> Regex.escape(it.toString()) }
            }.joinToString(""))
        }
        val line = filter(text).trim()
        // With matchSubstring the text of the first match is returned, so an empty pattern yields
        // "" for any line; otherwise the entire trimmed line must match, or null is returned.
        return if (matchSubstring) regex.find(line)?.value else line.takeIf { regex.matches(it) }
    }

    override fun clone(): PatternContentValidator {
        return PatternContentValidator(
            allowedCharacters = allowedCharacters,
            pattern = pattern,
            matchSubstring = matchSubstring,
            patternGrammar = patternGrammar
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel; the Boolean goes as 1 or 0 and
     * the grammar as its name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(allowedCharacters)
        out.writeString(pattern)
        out.writeInt(if (matchSubstring) 1 else 0)
        out.writeString(patternGrammar.name)
    }

    companion object CREATOR : Parcelable.Creator<PatternContentValidator> {
        override fun createFromParcel(parcel: Parcel): PatternContentValidator {
            return PatternContentValidator(
                parcel.readString()!!,
                parcel.readString()!!,
                !(parcel.readInt() == 0),
                PatternGrammar.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PatternContentValidator?> {
            return arrayOfNulls(size)
        }
    }
}
