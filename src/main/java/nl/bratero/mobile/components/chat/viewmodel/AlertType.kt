/*
 * Severity attached to each queued snackbar: an informative notice or an error.
 */
package nl.bratero.mobile.components.chat.viewmodel

enum class AlertType {
    INFORMATIVE,
    ERROR
}
