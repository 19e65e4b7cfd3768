package io.gallero.sdk.creditcard

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.genericdocument.entity.GenericDocument
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

enum class CreditCardScanningStatus {
    /** The card was read (in live mode: the same card in enough frames). */
    SUCCESS,
    /** A card was seen, but not yet in enough frames, or a required field is missing. */
    INCOMPLETE,
    /** No card number was found. */
    ERROR_NOTHING_FOUND
}

/**
 * Result of credit card scanning.
 *
 * @param status see [CreditCardScanningStatus]
 * @param creditCard the card's fields ("CreditCard" document: CardNumber, ExpiryDate, CardholderName), null when none was seen
 */
@Parcelize
data class CreditCardScanningResult(
    val status: CreditCardScanningStatus = CreditCardScanningStatus.ERROR_NOTHING_FOUND,
    val creditCard: GenericDocument? = null
) : Parcelable {

    constructor(json: JSONObject) : this(json.toMap())

    constructor(source: Map<String, Any?>) : this(
        CreditCardScanningStatus.valueOf(source.getValue("status") as String),
        (source["creditCard"] as Map<String, Any?>?)?.let { GenericDocument(it) }
    )

    /** The card number, digits only, or null. */
    val cardNumber: String?
        get() = creditCard?.fieldByTypeName("CardNumber")?.value?.text

    fun clone(): CreditCardScanningResult = copy(creditCard = creditCard?.clone())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("status", status.name)
        creditCard?.let { put("creditCard", it.toJson(config)) }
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
