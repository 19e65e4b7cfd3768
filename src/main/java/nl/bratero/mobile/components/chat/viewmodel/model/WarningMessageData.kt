/*
 * Notice-driven warning banner text, plus an optional deeplink for its second action.
 */
package nl.bratero.mobile.components.chat.viewmodel.model

data class WarningMessageData(
    val message: String,
    val deeplink: String? = null
)
