package io.gallero.sdk.creditcard

import android.os.Parcelable
import io.gallero.common.toMap
import android.graphics.PointF
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.genericdocument.entity.GenericDocument
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

enum class CreditCardScanningStatus {
    /** The card was read (in live mode: the same card in enough frames). */
    SUCCESS,
    /** A card was seen, but not yet in enough frames, or a required field is missing. */
    INCOMPLETE,
    /** No card number was found. */
    ERROR_NOTHING_FOUND;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): CreditCardScanningStatus = valueOf(json)
    }
}

/**
 * Result of credit card scanning.
 *
 * @param scanningStatus see [CreditCardScanningStatus]
 * @param creditCard the card's fields ("CreditCard" document: CardNumber, ExpiryDate, CardholderName), null when none was seen;
 * read it through [io.gallero.sdk.creditcard.entity.CreditCard]
 * @param detectionStatus how well the card's outline was found
 * @param quadNormalized the card's corners, normalized to 0..1, empty when no outline was found
 */
@Parcelize
data class CreditCardScanningResult(
    val scanningStatus: CreditCardScanningStatus = CreditCardScanningStatus.ERROR_NOTHING_FOUND,
    val creditCard: GenericDocument? = null,
    val detectionStatus: DocumentDetectionStatus = DocumentDetectionStatus.NOT_ACQUIRED,
    val quadNormalized: List<PointF> = listOf()
) : Parcelable {

    constructor(json: JSONObject) : this(json.toMap())

    constructor(source: Map<String, Any?>) : this(
        CreditCardScanningStatus.valueOf(source.getValue("scanningStatus") as String),
        (source["creditCard"] as Map<String, Any?>?)?.let { GenericDocument(it) },
        if (source.containsKey("detectionStatus")) DocumentDetectionStatus.valueOf(source["detectionStatus"] as String) else DocumentDetectionStatus.NOT_ACQUIRED,
        (source["quadNormalized"] as List<*>?)?.map { it as Map<*, *>; PointF((it["x"] as Number).toFloat(), (it["y"] as Number).toFloat()) } ?: listOf()
    )

    fun clone(): CreditCardScanningResult = copy(creditCard = creditCard?.clone(), quadNormalized = quadNormalized.map { PointF(it.x, it.y) })

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("scanningStatus", scanningStatus.name)
        creditCard?.let { put("creditCard", it.toJson(config)) }
        put("detectionStatus", detectionStatus.name)
        put("quadNormalized", JSONArray(quadNormalized.map { JSONObject().put("x", it.x.toDouble()).put("y", it.y.toDouble()) }))
    }

    companion object {
        /** The Luhn rule: from the right, every second digit doubled (less 9 above 9), the sum divisible by 10. */
        @JvmStatic
        fun isLuhnValid(number: String): Boolean {
            if (number.length < 12 || !number.all { it.isDigit() }) return false
            val sum = number.reversed().mapIndexed { i, c ->
                val d = c - '0'
                if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
            }.sum()
            return sum % 10 == 0
        }
    }
}
