/*
 * Holds the outcome of a credit card scan, a status plus an optional GenericDocument, and converts
 * it to and from JSON maps and parcels. A null document is written as JSONObject.NULL and read
 * back as null. clone copies the document, and close releases it once, guarded by a flag that is
 * left out of parcelling, equality and hashing.
 */
package io.gallero.sdk.ui_v2.creditcard.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.creditcard.CreditCardScanningStatus
import io.gallero.sdk.genericdocument.entity.GenericDocument
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Contains outputs of the credit card scanning process.
 */
@Parcelize
data class CreditCardScannerUiResult(
        /**
         * Status of the credit card recognition result.
         */
        val recognitionStatus: CreditCardScanningStatus,

        /**
         * Field states of the recognized credit card information.
         */
        val creditCard: GenericDocument?) : AutoCloseable, Parcelable {
    /**
     * getValue throws if either key is absent, so both keys must be present even when there is no
     * document; creditCard must then be JSONObject.NULL or a map.
     */
    constructor(source: Map<String, Any?>) : this(
            recognitionStatus = CreditCardScanningStatus.fromJson(source.getValue("recognitionStatus") as String),
            creditCard = if (source.getValue("creditCard") != JSONObject.NULL) GenericDocument(source.getValue("creditCard") as Map<String, Any?>) else null
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("recognitionStatus", this.recognitionStatus.toJson())
        json.put("creditCard", this.creditCard?.toJson(config) ?: JSONObject.NULL)
        return json
    }

    /**
     * The document is cloned rather than shared, while the status value is reused.
     */
    fun clone() = CreditCardScannerUiResult(
            recognitionStatus = this.recognitionStatus,
            creditCard = this.creditCard?.clone()
    )

    /**
     * Not written to the parcel, so an unparcelled instance starts as not closed.
     */
    @IgnoredOnParcel
    private var _closed: Boolean = false
    override fun close() {
        // Repeat calls return here, so the document's close runs at most once per instance.
        if (_closed) return
        this.creditCard?.close()
        _closed = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardScannerUiResult) return false

        if (this.recognitionStatus != other.recognitionStatus) return false
        if (this.creditCard != other.creditCard) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.recognitionStatus.hashCode()
        // A null document adds 0, so two results with no document and the same status hash alike.
        result = 31 * result + (this.creditCard?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "CreditCardScannerUiResult(recognitionStatus=${this.recognitionStatus}, creditCard=${this.creditCard})"
}
