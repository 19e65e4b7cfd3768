/*
 * Holds optional settings for a health insurance card recognizer and makes them a Parcelable, so
 * they can be passed between Android components. writeToParcel writes every field in a fixed
 * order, each one preceded by a presence flag: 0 for null, 1 for set. Creator.createFromParcel
 * reads the fields back in exactly that order, so the two methods must always change together. The
 * countries list is written as a count followed by enum constant names.
 */
package io.gallero.sdk.ui.view.hic.configuration.json

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable, and a null survives the round trip as null rather than becoming a
 * default value.
 */
data class JsonHealthInsuranceCardRecognizerParameters(
    var acceptedCountries: List<JsonHealthInsuranceCardCountryType>?,
    var minBirthYear: Int?,
    var maxBirthYear: Int?,
    var minExpirationYear: Int?,
    var maxExpirationYear: Int?,
    var maxCountryDetectionAttempts: Int?,
    var maxAccumulatedFrameCount: Int?,
    var minEqualFrameCount: Int?
) : Parcelable {
    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag comes before the value so that null can be told apart from a real value such as
        // 0.
        if (acceptedCountries == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written first so the reader knows how many strings follow; two countries
            // are written as 1, 2, then two names.
            out.writeInt(acceptedCountries!!.size)
            for (country in acceptedCountries!!) {
                // Enum constants are stored by name, so the reader resolves them against its own
                // copy of the enum.
                out.writeString(country.name)
            }
        }
        if (minBirthYear == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minBirthYear!!)
        }
        if (maxBirthYear == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxBirthYear!!)
        }
        if (minExpirationYear == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minExpirationYear!!)
        }
        if (maxExpirationYear == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxExpirationYear!!)
        }
        if (maxCountryDetectionAttempts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxCountryDetectionAttempts!!)
        }
        if (maxAccumulatedFrameCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxAccumulatedFrameCount!!)
        }
        if (minEqualFrameCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minEqualFrameCount!!)
        }
    }

    class Creator : Parcelable.Creator<JsonHealthInsuranceCardRecognizerParameters> {
        override fun createFromParcel(parcel: Parcel): JsonHealthInsuranceCardRecognizerParameters {
            var acceptedCountries: ArrayList<JsonHealthInsuranceCardCountryType>? = null
            // Reading must follow the same field order as writeToParcel, or every later value
            // shifts.
            val hasAcceptedCountries = parcel.readInt() != 0
            if (hasAcceptedCountries) {
                val acceptedCountriesSize = parcel.readInt()
                acceptedCountries = ArrayList<JsonHealthInsuranceCardCountryType>(acceptedCountriesSize)
                for (i in 0 until acceptedCountriesSize) {
                    // valueOf throws IllegalArgumentException for a name the enum does not
                    // contain, and !! throws if a null string comes back.
                    acceptedCountries.add(JsonHealthInsuranceCardCountryType.valueOf(parcel.readString()!!))
                }
            }
            // Any nonzero flag counts as present, and the value int is consumed only in that case,
            // which keeps the reader aligned with the writer.
            val minBirthYear = if ((parcel.readInt() == 0)) {
                null
            } else parcel.readInt()
            val maxBirthYear = if ((parcel.readInt() == 0)) {
                null
            } else parcel.readInt()
            val minExpirationYear = if ((parcel.readInt() == 0)) {
                null
            } else parcel.readInt()
            val maxExpirationYear = if ((parcel.readInt() == 0)) {
                null
            } else parcel.readInt()
            val maxCountryDetectionAttempts = if ((parcel.readInt() == 0)) {
                null
            } else parcel.readInt()
            val maxAccumulatedFrameCount = if ((parcel.readInt() == 0)) {
                null
            } else parcel.readInt()
            val minEqualFrameCount = if ((parcel.readInt() == 0)) {
                null
            } else parcel.readInt()
            return JsonHealthInsuranceCardRecognizerParameters(
                acceptedCountries,
                minBirthYear,
                maxBirthYear,
                minExpirationYear,
                maxExpirationYear,
                maxCountryDetectionAttempts,
                maxAccumulatedFrameCount,
                minEqualFrameCount
            )
        }

        override fun newArray(size: Int): Array<JsonHealthInsuranceCardRecognizerParameters?> {
            // Android uses this when it unparcels arrays of this type.
            return arrayOfNulls<JsonHealthInsuranceCardRecognizerParameters>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JsonHealthInsuranceCardRecognizerParameters> = Creator()
    }
}
