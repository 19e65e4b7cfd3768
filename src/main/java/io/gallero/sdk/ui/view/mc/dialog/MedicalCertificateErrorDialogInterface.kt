/*
 * Lets the error dialog request a new scan without knowing the activity's concrete type.
 */
package io.gallero.sdk.ui.view.mc.dialog

/**
 * Implemented by the activity that shows the [MedicalCertificateErrorDialog]: told when the user
 * confirms the dialog to scan again.
 */
interface MedicalCertificateErrorDialogInterface {
    fun onRetry()
}
