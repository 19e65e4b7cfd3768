/*
 * Holds the four strings that ActionSheet shows in its dialog.
 */
package nl.bratero.mobile.components.chat.ui.native_

data class ActionSheetText(
    val title: String,
    val description: String,
    val confirmButton: String,
    val dismissButton: String
)
