/*
 * Holds the result of date-semantics checks on a document: an overall flag, three composite
 * results for the expiry, issue and birth dates, and three results for how those dates are
 * ordered. It can be built from a key-value map or a JSONObject, written back to JSON under the
 * same keys, deep-copied, and passed through an Android Parcel. The Parcel writer and CREATOR
 * handle the seven fields in the same declared order, and they must stay matched field for field.
 */
package io.gallero.sdk.documentdata

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class SemanticsVerificationReport(
        val overallInvalidSemantics: Boolean,
        val expiryDateSemantics: CompositeFieldValueSemantics,
        val issueDateSemantics: CompositeFieldValueSemantics,
        val birthDateSemantics: CompositeFieldValueSemantics,

        val issueDateBeforeExpiryDate: ValueSemantics,
        val birthDateBeforeIssueDate: ValueSemantics,
        val birthDateBeforeExpiryDate: ValueSemantics) : Parcelable {

    /**
     * Every key must be present, because getValue throws NoSuchElementException when a key is
     * missing. Each value must already have the cast type, or a ClassCastException follows. The
     * three ordering fields arrive as strings and are handed to ValueSemantics.fromJson.
     */
    constructor(source: Map<String, Any?>) : this(
            source.getValue("overallInvalidSemantics") as Boolean,
            CompositeFieldValueSemantics(source.getValue("expiryDateSemantics") as Map<String, Any?>),
            CompositeFieldValueSemantics(source.getValue("issueDateSemantics") as Map<String, Any?>),
            CompositeFieldValueSemantics(source.getValue("birthDateSemantics") as Map<String, Any?>),

            ValueSemantics.fromJson(source.getValue("issueDateBeforeExpiryDate") as String),
            ValueSemantics.fromJson(source.getValue("birthDateBeforeIssueDate") as String),
            ValueSemantics.fromJson(source.getValue("birthDateBeforeExpiryDate") as String)

    )

    /**
     * The JSONObject is first converted by toMap and then read by the map constructor, so the same
     * keys and types are required.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The three composite fields are cloned, while the flag and the three ordering values are
     * reused as they are.
     */
    fun deepCopy() = SemanticsVerificationReport(
            overallInvalidSemantics = this.overallInvalidSemantics,
            expiryDateSemantics = this.expiryDateSemantics.clone(),
            issueDateSemantics = this.issueDateSemantics.clone(),
            birthDateSemantics = this.birthDateSemantics.clone(),

            issueDateBeforeExpiryDate = this.issueDateBeforeExpiryDate,
            birthDateBeforeIssueDate = this.birthDateBeforeIssueDate,
            birthDateBeforeExpiryDate = this.birthDateBeforeExpiryDate
    )

    /**
     * Writes the keys the map constructor reads. The config is passed only to the composite
     * fields.
     */
    fun toJson (config : ToJsonConfiguration = ToJsonConfiguration.default()) : JSONObject {
        val json = JSONObject()
        json.put("overallInvalidSemantics", overallInvalidSemantics)
        json.put("expiryDateSemantics", expiryDateSemantics.toJson(config))
        json.put("issueDateSemantics", issueDateSemantics.toJson(config))
        json.put("birthDateSemantics", birthDateSemantics.toJson(config))
        json.put("issueDateBeforeExpiryDate", issueDateBeforeExpiryDate.toJson())
        json.put("birthDateBeforeIssueDate", birthDateBeforeIssueDate.toJson())
        json.put("birthDateBeforeExpiryDate", birthDateBeforeExpiryDate.toJson())
        return json
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false. On reading, any non-zero value
        // means true.
        parcel.writeInt(if (overallInvalidSemantics) 1 else 0)
        expiryDateSemantics.writeToParcel(parcel, flags)
        issueDateSemantics.writeToParcel(parcel, flags)
        birthDateSemantics.writeToParcel(parcel, flags)
        // Ordering values are stored by their name and restored with ValueSemantics.valueOf, so
        // each written name must still be accepted by valueOf when the parcel is read.
        parcel.writeString(issueDateBeforeExpiryDate.name)
        parcel.writeString(birthDateBeforeIssueDate.name)
        parcel.writeString(birthDateBeforeExpiryDate.name)
    }

    companion object CREATOR : Parcelable.Creator<SemanticsVerificationReport> {
        override fun createFromParcel(parcel: Parcel): SemanticsVerificationReport {
            // Fields are read in exactly the order writeToParcel wrote them. The readString
            // results are asserted non-null with !!.
            return SemanticsVerificationReport(
                overallInvalidSemantics = parcel.readInt() != 0,
                expiryDateSemantics = CompositeFieldValueSemantics.CREATOR.createFromParcel(parcel),
                issueDateSemantics = CompositeFieldValueSemantics.CREATOR.createFromParcel(parcel),
                birthDateSemantics = CompositeFieldValueSemantics.CREATOR.createFromParcel(parcel),
                issueDateBeforeExpiryDate = ValueSemantics.valueOf(parcel.readString()!!),
                birthDateBeforeIssueDate = ValueSemantics.valueOf(parcel.readString()!!),
                birthDateBeforeExpiryDate = ValueSemantics.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SemanticsVerificationReport?> {
            return arrayOfNulls(size)
        }
    }
}
