/*
 * Holds the settings for one text scanner step and carries them across Android Parcel boundaries.
 * writeToParcel and createFromParcel must handle the fields in the same order. The nullable
 * Boolean, Double and Long fields each get an int presence flag before their value. Strings carry
 * null through writeString without a flag.
 */
package io.gallero.sdk.ui.view.textpattern.configuration.json

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.ui.configuration.json.JsonAspectRatio

data class JsonTextDataScannerStep(
    var guidanceText: String,
    var pattern: String?,
    var shouldMatchSubstring: Boolean?,
    var preferredZoom: Double,
    var aspectRatio: JsonAspectRatio,
    var unzoomedFinderHeight: Double?,
    var allowedSymbols: String?,
    var significantShakeDelay: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, so adding, removing or
     * reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guidanceText)
        parcel.writeString(pattern)
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        val matchSubstring = shouldMatchSubstring
        if (matchSubstring == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Parcel has no direct boolean write in this code, so the value goes out as 1 for true
            // and 0 for false.
            parcel.writeInt(if (matchSubstring) 1 else 0)
        }
        parcel.writeDouble(preferredZoom)
        // aspectRatio is written as a nested Parcelable, which records its class so the reader can
        // rebuild it with a class loader.
        parcel.writeParcelable(aspectRatio, flags)
        val finderHeight = unzoomedFinderHeight
        if (finderHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(finderHeight)
        }
        parcel.writeString(allowedSymbols)
        val shakeDelay = significantShakeDelay
        if (shakeDelay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(shakeDelay)
        }
    }

    companion object CREATOR : Parcelable.Creator<JsonTextDataScannerStep> {
        /**
         * Reads the fields in the order writeToParcel wrote them, with each nullable value's flag
         * read before its value.
         */
        override fun createFromParcel(parcel: Parcel): JsonTextDataScannerStep {
            return JsonTextDataScannerStep(
                guidanceText = parcel.readString()!!,
                pattern = parcel.readString(),
                shouldMatchSubstring = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                preferredZoom = parcel.readDouble(),
                aspectRatio = parcel.readParcelable(JsonTextDataScannerStep::class.java.classLoader)!!,
                unzoomedFinderHeight = if (parcel.readInt() == 0) null else parcel.readDouble(),
                allowedSymbols = parcel.readString(),
                significantShakeDelay = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        /**
         * Parcelable.Creator uses this to make an empty array of the given size.
         */
        override fun newArray(size: Int): Array<JsonTextDataScannerStep?> {
            return arrayOfNulls(size)
        }
    }
}
