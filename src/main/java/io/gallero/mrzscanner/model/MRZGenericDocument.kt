package io.gallero.mrzscanner.model

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * MRZ result model class containing the result of MRZ scanning.
 *
 * @param recognitionSuccessful A boolean value indicating whether recognition passed successfully or not.
 * @param documentType The type of the recognized MRZ document.
 * @param rawMrz The raw MRZ as a String.
 * @param document The parsed MRZ data as a GenericDocument object.
 */
data class MRZGenericDocument (
        val recognitionSuccessful: Boolean,
        val documentType: MRZDocumentType,
        val rawMrz: String,
        val document: GenericDocument?
) : android.os.Parcelable {

    /**
     * The ids must match the integers native code produces; fromId maps an unknown id to Undefined
     * instead of throwing.
     */
    enum class MRZDocumentType(val id: Int) {
        Undefined(0),
        CrewMemberCertificate(1),
        IDCard(2),
        Passport(3),
        Visa(4),
        SwissDriverLicense(5);

        companion object {
            @JvmStatic
            fun fromId(id: Int): MRZDocumentType = values().firstOrNull { it.id == id } ?: Undefined
        }
    }

    /**
     * Method returning description of parcelable object - default implementation of Parcelable interface.
     *
     * @return Empty default value for creating Parcelable.
     */
    override fun describeContents() = 0

    /**
     * Method writing all fields in a given parcel.
     *
     * @param out Parcel, to which data should be written.
     * @param flags Flags, which should be written to Parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Field order here must match createFromParcel exactly: Int flag, type name, raw MRZ, then
        // the document.
        out.apply {
            writeInt(if (recognitionSuccessful) 1 else 0)
            // The enum is written by name, not id, so renaming a constant breaks reading parcels
            // written before the rename.
            writeString(documentType.name)
            writeString(rawMrz)
            // Document may be null; writeParcelable writes a null marker that readParcelable turns
            // back into null.
            writeParcelable(document, flags)
        }


    }

    companion object {
        /**
         * Instance of Parcelable.Creator interface.
         *
         * Used to create new Parcelable objects.
         */
        @JvmField val CREATOR: Parcelable.Creator<MRZGenericDocument> = Creator()
    }

    /**
     * Creator for MRZGenericDocument class.
     *
     * Provides method Parcelable Objects instantiation from passing a Parcel object.
     */
    class Creator : Parcelable.Creator<MRZGenericDocument> {
        /**
         * Method creating a new MRZGenericDocument object from a given Parcel object.
         *
         * @param parcel Parcel object, which is to be converted to MRZGenericDocument object.
         *
         * @return MRZGenericDocument instance created from a given parcel.
         */
        override fun createFromParcel(parcel: Parcel): MRZGenericDocument {
            // A null type name or raw MRZ throws here, and an unknown type name makes valueOf
            // throw IllegalArgumentException.
            return MRZGenericDocument(
                    parcel.readInt() != 0,
                    MRZDocumentType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readParcelable(MRZGenericDocument::class.java.classLoader)
            )
        }

        /**
         * Method creating a new array of MRZGenericDocument objects.
         *
         * @param size Size of provided MRZGenericDocument array.
         *
         * @return MRZGenericDocument array of passed size.
         */
        override fun newArray(size: Int): Array<MRZGenericDocument?> {
            return arrayOfNulls(size)
        }
    }
}
