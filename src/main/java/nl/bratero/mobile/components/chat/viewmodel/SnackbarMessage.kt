/*
 * Queue entry pairing a message with its severity; equality drives deduplication and removal.
 */
package nl.bratero.mobile.components.chat.viewmodel

data class SnackbarMessage(val message: Message, val alertType: AlertType)
