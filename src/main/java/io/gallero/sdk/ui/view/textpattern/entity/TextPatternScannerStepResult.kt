/*
 * Holds the tag, recognized text and confidence of one scanned step and writes them to a Parcel by
 * hand. writeToParcel and createFromParcel must use the same field order: two strings, then a
 * double.
 */
package io.gallero.sdk.ui.view.textpattern.entity

import android.os.Parcel
import android.os.Parcelable

data class TextPatternScannerStepResult (
        val tag: String,
        val text: String,
        val confidence: Double,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeString(text)
        out.writeDouble(confidence)
    }

    class Creator : Parcelable.Creator<TextPatternScannerStepResult> {

        override fun createFromParcel(parcel: Parcel): TextPatternScannerStepResult =
            TextPatternScannerStepResult(parcel.readString()!!, parcel.readString()!!, parcel.readDouble())

        override fun newArray(size: Int) = arrayOfNulls<TextPatternScannerStepResult>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextPatternScannerStepResult> = Creator()
    }
}
