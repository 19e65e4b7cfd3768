/*
 * Bundles the chat screen's text styles into one value: plain TextStyle entries for single pieces
 * of text, and nested style groups for the error, warning and info containers, the snackbar and
 * the error screen.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.text.TextStyle

/**
 * No property has a default, so every style must be given when the class is built; the generated
 * copy() can then swap out single entries.
 */
data class TypographySystem(
    val chatDateLabel: TextStyle,
    val chatHeading: TextStyle,
    val chatInputHint: TextStyle,
    val chatInputText: TextStyle,
    val chatCounterText: TextStyle,
    val chatCounterExceededText: TextStyle,
    val chatMessageTimestamp: TextStyle,
    val chatMessageBody: TextStyle,
    val chatQuickReplyLabel: TextStyle,
    val chatSelectedText: TextStyle,
    val chatSelectedCancelText: TextStyle,
    val button: TextStyle,
    val topBarTitle: TextStyle,

    // Error Container
    val errorMessageContainer: ErrorContainerTextStyles,

    // Warning Container
    val warningMessageContainer: WarningContainerTextStyles,

    // Info Container
    val infoMessageContainer: InfoContainerTextStyles,

    // Scroll down
    val scrollDownUnreadMessagesBadge: TextStyle,

    // Snackbar
    val snackBar: SnackBarStyle,

    // Error screen
    val errorScreen: ErrorScreenStyles
)
