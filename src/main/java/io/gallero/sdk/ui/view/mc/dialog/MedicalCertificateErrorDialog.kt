/*
 * Builds the recognition-error dialog from a config passed in its arguments bundle, so the
 * fragment manager can recreate the dialog with the same texts. The OK button is styled from that
 * config, forwards a retry to the hosting activity, and then closes the dialog.
 */
package io.gallero.sdk.ui.view.mc.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.DialogFragment
import io.gallero.sdk.ui.mc.R

/**
 * Shown when a snapped medical certificate could not be recognised: its OK button asks the
 * activity ([MedicalCertificateErrorDialogInterface]) to scan again.
 */
class MedicalCertificateErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog must be created through newInstance. Without arguments requireArguments
        // throws, and without the config key the non-null assertion throws.
        val config = requireArguments().getParcelable<MedicalCertificateErrorDialogConfig>(CONFIG)!!
        val view = layoutInflater.inflate(R.layout.gallero_sdk_dialog_mc, null)
        val okButton = view.requireViewById<Button>(R.id.gallero_sdk_view_mc_confirm_button)
        okButton.text = config.okButton
        // The filled style tints the button background with the accent colour and uses the
        // separate filled text colour. Otherwise only the text takes the accent colour.
        if (config.okButtonFilled) {
            okButton.backgroundTintList = ColorStateList.valueOf(config.okButtonAccentColor)
            okButton.setTextColor(config.okButtonFilledTextColor)
        } else {
            okButton.setTextColor(config.okButtonAccentColor)
        }
        // If the host activity does not implement the retry interface, a click only dismisses the
        // dialog.
        okButton.setOnClickListener {
            (activity as? MedicalCertificateErrorDialogInterface)?.onRetry()
            dismiss()
        }
        // Back presses and outside touches cannot close the dialog, so the OK button is the only
        // way out.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(config.title)
            .setMessage(config.message)
            .setView(view)
            .create()
    }

    companion object {
        private const val CONFIG = "config"

        fun newInstance(config: MedicalCertificateErrorDialogConfig) = MedicalCertificateErrorDialog().apply {
            arguments = Bundle().apply { putParcelable(CONFIG, config) }
        }
    }
}
