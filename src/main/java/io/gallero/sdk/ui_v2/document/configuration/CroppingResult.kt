package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Result of the cropping operation that can be delivered back to client
 * @property documentUuid Identifier of the document which contains the page which was part of crop operation
 * @property pageUuid Identifier of the page which was part of crop operation
 * @property errorMessage Optional error message in case cropping failed
 */
data class CroppingResult(
    val documentUuid: String,
    val pageUuid: String,
    val errorMessage: String? = null,
) : Parcelable {

    /**
     * documentUuid and pageUuid are required: getValue throws if a key is absent. errorMessage
     * becomes null when the key is missing or holds JSONObject.NULL.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        source: Map<String, Any?>
    ) : this(
        documentUuid = source.getValue("documentUuid") as String,
        pageUuid = source.getValue("pageUuid") as String,
        errorMessage = if (source.containsKey("errorMessage") && source["errorMessage"] != JSONObject.NULL) source["errorMessage"] as String else null,
    )

    @Suppress("UNCHECKED_CAST")
    constructor(
        json: JSONObject
    ) : this(
        json.toMap()
    )

    fun toJson(@Suppress("UNUSED_PARAMETER") config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("documentUuid", documentUuid)
            put("pageUuid", pageUuid)
            // A null errorMessage is written as JSONObject.NULL, so the key is always present and
            // the map constructor reads it back as null.
            put("errorMessage", errorMessage ?: JSONObject.NULL)
        }
    }

    fun clone(): CroppingResult =
        CroppingResult(
            documentUuid = documentUuid,
            pageUuid = pageUuid,
            errorMessage = errorMessage,
        )


    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order documentUuid, pageUuid, errorMessage, and createFromParcel
     * reads them back in that order; changing one without the other shifts every value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentUuid)
        parcel.writeString(pageUuid)
        parcel.writeString(errorMessage)
    }

    class Creator : Parcelable.Creator<CroppingResult> {
        /**
         * The two ids must be non-null in the parcel; the cast fails on a null string.
         */
        override fun createFromParcel(parcel: Parcel): CroppingResult {
            return CroppingResult(
                documentUuid = parcel.readString() as String,
                pageUuid = parcel.readString() as String,
                errorMessage = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CroppingResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CroppingResult> = Creator()
    }
}
