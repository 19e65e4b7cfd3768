/*
 * Holds five optional native scanner settings and writes them to a Parcel by hand, each as a
 * presence flag followed by its value when the setting is set. Creator reads them back in the same
 * order, so both sides must change together. The iterator property turns each set field into a
 * parameter object that carries its value.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

import android.os.Parcel
import android.os.Parcelable

/**
 * Native settings for the finder document scanner.
 */
class FinderDocumentScannerNativeConfiguration(
        /** Delay after focus completes, in milliseconds.  */
        var delayAfterFocusCompleteMs: Long? = null,
        /** Whether polygon shadows are drawn.  */
        var drawPolygonShadows: Boolean? = null,
        /** Whether the shutter sound is enabled.  */
        var shutterSoundEnabled: Boolean? = null,
        /** Whether the maximum snapping size is forced.  */
        var forceMaxSnappingSize: Boolean? = null,
        /** Hardware button used for snapping, `null` if not assigned.  */
        var hardwareSnapButton: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and createFromParcel must read them back in the same
     * order. A set field writes 1 and then its value, with a boolean written as 1 or 0. A null
     * field writes only 0. For example, drawPolygonShadows = false writes 1, 0, while null writes
     * 0.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        // The elvis branch runs only for a null field, because the let block ends in a write that
        // returns Unit, never null.
        delayAfterFocusCompleteMs?.let { out.writeInt(1); out.writeLong(it) } ?: out.writeInt(0)
        drawPolygonShadows?.let { out.writeInt(1); out.writeInt(if(it) 1 else 0) } ?: out.writeInt(0)
        shutterSoundEnabled?.let { out.writeInt(1); out.writeInt(if(it) 1 else 0) } ?: out.writeInt(0)
        forceMaxSnappingSize?.let { out.writeInt(1); out.writeInt(if(it) 1 else 0) } ?: out.writeInt(0)
        hardwareSnapButton?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinderDocumentScannerNativeConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<FinderDocumentScannerNativeConfiguration> {
        /**
         * Each argument reads a flag and, when the flag is not 0, the value, in the same order as
         * writeToParcel. A boolean value read as 1 becomes true and 0 becomes false.
         */
        override fun createFromParcel(parcel: Parcel): FinderDocumentScannerNativeConfiguration {
            return FinderDocumentScannerNativeConfiguration(
                    if(parcel.readInt() != 0) parcel.readLong() else null,
                    if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if(parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<FinderDocumentScannerNativeConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}
// Only the parameters that are set end up in the list.
internal val FinderDocumentScannerNativeConfiguration.iterator: List<FinderDocumentScannerNativeParameter>
    get() = listOfNotNull<FinderDocumentScannerNativeParameter>(
        delayAfterFocusCompleteMs?.let { FinderDocumentScannerNativeParameter.DelayAfterFocusCompleteMs(it.toLong()) },
        drawPolygonShadows?.let { FinderDocumentScannerNativeParameter.DrawPolygonShadows(it) },
        shutterSoundEnabled?.let { FinderDocumentScannerNativeParameter.ShutterSoundEnabled(it) },
        forceMaxSnappingSize?.let { FinderDocumentScannerNativeParameter.ForceMaxSnappingSize(it) },
        hardwareSnapButton?.let { FinderDocumentScannerNativeParameter.HardwareSnapButton(it.toInt()) },
    )
