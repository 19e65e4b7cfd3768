/*
 * Holds the guidance text for each scanning state of the credit card scanner, one string per
 * state, and converts it to and from JSON. Every string has a default. The map constructor reads
 * each field through stringOf, so missing keys keep those defaults. toJson writes the five fields
 * back under the same names.
 */
package io.gallero.sdk.ui_v2.creditcard.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class CreditCardScannerGuidanceStates(
    var noCardFound: String = "?creditCardUserGuidanceNoCardFound",
    var scanningProgress: String = "?creditCardUserGuidanceScanningProgress",
    var tooDark: String = "?creditCardUserGuidanceTooDark",
    var tooSmall: String = "?creditCardUserGuidanceTooSmall",
    var badPerspective: String = "?creditCardUserGuidanceBadPerspective"
) : Parcelable {

    /**
     * Writes each state text under its property name, which is the same key the map constructor
     * reads.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) : JSONObject {
        return JSONObject().apply {
            put("noCardFound", noCardFound)
            put("scanningProgress", scanningProgress)
            put("tooDark", tooDark)
            put("tooSmall", tooSmall)
            put("badPerspective", badPerspective)
        }
    }

    /**
     * Strings are immutable, so copying the five values field by field gives a copy whose later
     * reassignments never affect this instance.
     */
    fun clone(): CreditCardScannerGuidanceStates {
        return CreditCardScannerGuidanceStates(
            noCardFound = noCardFound,
            scanningProgress = scanningProgress,
            tooDark = tooDark,
            tooSmall = tooSmall,
            badPerspective = badPerspective
        )
    }

    /**
     * Each default passed to stringOf matches the primary constructor default. A partial map
     * therefore fills in missing states the same way direct construction does.
     */
    constructor(source: Map<String, Any?>) : this(
        noCardFound = source.stringOf("noCardFound", "?creditCardUserGuidanceNoCardFound"),
        scanningProgress = source.stringOf("scanningProgress", "?creditCardUserGuidanceScanningProgress"),
        tooDark = source.stringOf("tooDark", "?creditCardUserGuidanceTooDark"),
        tooSmall = source.stringOf("tooSmall", "?creditCardUserGuidanceTooSmall"),
        badPerspective = source.stringOf("badPerspective", "?creditCardUserGuidanceBadPerspective")
    )

    constructor(json: JSONObject) : this(json.toMap())

    companion object {

        @JvmStatic
        fun default(): CreditCardScannerGuidanceStates {
            return CreditCardScannerGuidanceStates()
        }
    }
}

/**
 * Only a missing key returns default. A key mapped to null or to a non-String value fails the cast
 * and throws instead.
 */
private fun Map<String, Any?>.stringOf(key: String, default: String): String = if (containsKey(key)) {
    this[key] as String
} else {
    default
}
