/*
 * Decides which recognized line a text pattern scanner reports, and in what cleaned form. The base
 * filter drops every character outside allowedSymbols except spaces; the base validate then trims
 * and rejects a blank result. The companion's invoke rebuilds a validator from a map by its
 * "_type", the same key each toJson writes, so the type strings on both sides must match.
 */
package io.gallero.sdk.textpattern

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Decides whether a recognized line is what the text pattern scanner looks for, and cleans it.
 */
abstract class ContentValidator : Parcelable {

    /** The validator's type name in JSON ("_type"). */
    abstract val _type: String

    /**
     * Writes "_type" plus the subclass's settings, the keys that ContentValidator(map) reads back;
     * config has a default so callers may leave it out.
     */
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    /**
     * A new instance with the same settings; a CustomContentValidator copy shares its callback
     * object.
     */
    abstract fun clone(): ContentValidator

    /**
     * The characters that a line may hold; others are dropped before validation. Empty allows all.
     */
    open val allowedSymbols: String get() = ""

    /** The cleaned line when it is valid, else null. The base accepts any line that is not blank. */
    open fun validate(text: String): String? = filter(text).trim().takeIf { it.isNotEmpty() }

    /**
     * Spaces survive any allowed set so words stay apart. Example: allowed "0123456789" turns "AB
     * 12-3" into " 123", which validate trims to "123".
     */
    protected fun filter(text: String): String =
        if (allowedSymbols.isEmpty()) text else text.filter { it in allowedSymbols || it == ' ' }

    /**
     * A missing allowedCharacters becomes "", which allows everything. A value that is not a
     * String makes the cast throw ClassCastException, and an unknown or missing "_type" throws
     * IllegalArgumentException.
     */
    companion object {
        /** Builds the validator that the map's "_type" names. */
        operator fun invoke(source: Map<String, Any?>): ContentValidator = when (source["_type"]) {
            "PatternContentValidator" -> PatternContentValidator(source)
            "DefaultContentValidator" -> DefaultContentValidator(source)
            "CustomContentValidator" -> CustomContentValidator(source["allowedCharacters"] as String? ?: "")
            else -> throw IllegalArgumentException("Unknown content validator type: ${source["_type"]}")
        }
    }
}

/** Accepts any line that is not blank, after dropping the characters that are not allowed. */
data class DefaultContentValidator(var allowedCharacters: String = "") : ContentValidator() {
    /**
     * Must equal its branch in ContentValidator.invoke, or JSON from toJson can't be read back.
     */
    override val _type: String = "DefaultContentValidator"

    override val allowedSymbols: String get() = allowedCharacters

    constructor(source: Map<String, Any?>) : this(source["allowedCharacters"] as String? ?: "")

    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", _type)
        put("allowedCharacters", allowedCharacters)
    }

    override fun clone() = DefaultContentValidator(allowedCharacters)

    override fun describeContents() = 0

    /**
     * Only allowedCharacters is written, and createFromParcel reads that one string back, so both
     * sides must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(allowedCharacters)

    companion object CREATOR : Parcelable.Creator<DefaultContentValidator> {
        override fun createFromParcel(parcel: Parcel) = DefaultContentValidator(parcel.readString() ?: "")
        override fun newArray(size: Int): Array<DefaultContentValidator?> = arrayOfNulls(size)
    }
}

/** The caller's own rule for lines: [validate] decides, [clean] turns the raw line into the result. */
interface ContentValidationCallback {
    fun validate(text: String): Boolean
    /**
     * CustomContentValidator calls this before validate, so validate judges the cleaned text.
     */
    fun clean(rawText: String): String
}

/**
 * Validates with the caller's [callback]. The callback is code and does not travel in JSON or a
 * parcel: a copy read back from either accepts every line unchanged.
 */
class CustomContentValidator(
    var allowedCharacters: String = "",
    var callback: ContentValidationCallback = PassThrough
) : ContentValidator() {
    override val _type: String = "CustomContentValidator"

    override val allowedSymbols: String get() = allowedCharacters

    /**
     * Unlike the base, the cleaned text is not trimmed, and an empty result passes when
     * callback.validate accepts it. Example with the pass-through callback and allowed
     * "0123456789": "A1 2" gives "1 2".
     */
    override fun validate(text: String): String? =
        callback.clean(filter(text)).takeIf { callback.validate(it) }

    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", _type)
        put("allowedCharacters", allowedCharacters)
    }

    override fun clone() = CustomContentValidator(allowedCharacters, callback)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(allowedCharacters)

    /**
     * As the default, validate returns the filtered line untrimmed, even when it is blank.
     */
    private object PassThrough : ContentValidationCallback {
        override fun validate(text: String) = true
        override fun clean(rawText: String) = rawText
    }

    companion object CREATOR : Parcelable.Creator<CustomContentValidator> {
        override fun createFromParcel(parcel: Parcel) = CustomContentValidator(parcel.readString() ?: "")
        override fun newArray(size: Int): Array<CustomContentValidator?> = arrayOfNulls(size)
    }
}
