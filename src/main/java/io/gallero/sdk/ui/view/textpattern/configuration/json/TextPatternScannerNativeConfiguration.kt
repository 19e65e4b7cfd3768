/*
 * Holds options that JSON does not carry: an optional cancel icon resource id and two optional
 * callback classes. These values are passed through a Parcel. writeToParcel writes the icon with
 * an int presence flag, then the two classes as Serializable values. createFromParcel reads them
 * back in the same order and casts each class to its callback type.
 */
package io.gallero.sdk.ui.view.textpattern.configuration.json

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStep

class TextPatternScannerNativeConfiguration(
    var cancelButtonIcon: Int? = null,
    var validationCallback: Class<out TextPatternScannerStep.TextPatternScanningValidationCallback>? = null,
    var cleanRecognitionResultCallback: Class<out TextPatternScannerStep.CleanScanningResultCallback>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The icon is preceded by a presence flag (0 = null, 1 = value follows)
        val icon = cancelButtonIcon
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
        // java.lang.Class is Serializable, so the class reference itself is written, and a null
        // class is written as null.
        parcel.writeSerializable(validationCallback)
        parcel.writeSerializable(cleanRecognitionResultCallback)
    }

    companion object CREATOR : Parcelable.Creator<TextPatternScannerNativeConfiguration> {
        override fun createFromParcel(parcel: Parcel): TextPatternScannerNativeConfiguration {
            return TextPatternScannerNativeConfiguration(
                cancelButtonIcon = if (parcel.readInt() == 0) null else parcel.readInt(),
                validationCallback = parcel.readSerializable() as Class<out TextPatternScannerStep.TextPatternScanningValidationCallback>?,
                cleanRecognitionResultCallback = parcel.readSerializable() as Class<out TextPatternScannerStep.CleanScanningResultCallback>?
            )
        }

        override fun newArray(size: Int): Array<TextPatternScannerNativeConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
