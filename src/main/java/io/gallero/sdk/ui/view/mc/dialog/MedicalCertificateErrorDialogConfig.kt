/*
 * Carries the error dialog's texts and colours across a Bundle through a hand-written Parcelable.
 * The setters change this same instance, so values set before newInstance are the ones the dialog
 * shows. writeToParcel and CREATOR must keep the same field order.
 */
package io.gallero.sdk.ui.view.mc.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt

/**
 * Texts and colours of the [MedicalCertificateErrorDialog].
 */
class MedicalCertificateErrorDialogConfig(
    var title: String,
    var message: String,
    var okButton: String,
    @ColorInt var okButtonAccentColor: Int,
    var okButtonFilled: Boolean,
    @ColorInt var okButtonFilledTextColor: Int
) : Parcelable {

    fun setDialogTitle(title: String) {
        this.title = title
    }

    fun setDialogMessage(message: String) {
        this.message = message
    }

    fun setOkButtonText(text: String) {
        okButton = text
    }

    fun setAccentColor(@ColorInt color: Int) {
        okButtonAccentColor = color
    }

    fun setButtonFilled(filled: Boolean) {
        okButtonFilled = filled
    }

    fun setFilledButtonTextColor(@ColorInt color: Int) {
        okButtonFilledTextColor = color
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so reordering either side swaps values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(okButton)
        parcel.writeInt(okButtonAccentColor)
        // The flag travels as an int, 1 or 0, and reads back as true for any non-zero value.
        parcel.writeInt(if (okButtonFilled) 1 else 0)
        parcel.writeInt(okButtonFilledTextColor)
    }

    companion object CREATOR : Parcelable.Creator<MedicalCertificateErrorDialogConfig> {
        /**
         * A null string read from the parcel becomes empty, so the non-null text properties never
         * receive null.
         */
        override fun createFromParcel(parcel: Parcel) = MedicalCertificateErrorDialogConfig(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<MedicalCertificateErrorDialogConfig?> = arrayOfNulls(size)
    }
}
