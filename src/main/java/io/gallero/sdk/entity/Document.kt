/*
 * Carries one document's metadata, OCR state and type, and passes it between Android components as
 * a Parcelable. writeToParcel and Creator.createFromParcel share one field order and encoding:
 * enums go by name, and the optional language is preceded by a presence flag.
 */
package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds all the key information about the document
 */
data class Document(
        var id: String = "",
        var name: String = "",
        var date: Long = 0,
        var pagesCount: Int = 0,
        var size: Long = -1,
        var thumbnailUri: String? = null,
        var ocrStatus: OcrStatus = OcrStatus.NOT_SCHEDULED,
        var language: Language? = null,
        var ocrText: String? = null,
        var documentType: DocumentType = DocumentType.UNKNOWN
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Document> = Creator()
    }

    /**
     * Only id decides equality, so a copy with another name or OCR state still matches in lists
     * and sets; hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun describeContents() = 0

    /**
     * This field order is the wire format that Creator reads back, so any change to the fields
     * must be made in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeLong(date)
        out.writeInt(pagesCount)
        out.writeLong(size)
        out.writeString(thumbnailUri)
        out.writeString(ocrStatus.name)
        // Flag 0 means there is no language; flag 1 is followed by the language's enum name.
        if (language == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(language!!.name)
        }
        out.writeString(ocrText)
        out.writeString(documentType.name)
    }

    class Creator : Parcelable.Creator<Document> {
        /**
         * Enum names are resolved with valueOf, which throws if a name has no matching constant.
         */
        override fun createFromParcel(parcel: Parcel) = Document(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                OcrStatus.valueOf(parcel.readString()!!),
                when (parcel.readInt()) {
                    0 -> null
                    else -> Language.valueOf(parcel.readString()!!)
                },
                parcel.readString(),
                DocumentType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }

}
