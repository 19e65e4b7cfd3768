/*
 * Fixed density-independent sizes that the screens share for bars, sheets, buttons, corners, the
 * finder inset and hint content.
 */
package io.gallero.sdk.ui_v2.common

import androidx.compose.ui.unit.dp

/**
 * Sizes shared by the screens.
 */
object Constants {
    object Ui {
        val actionBarHeight = 56.dp
        val actionBarSheetPadding = 16.dp
        val bottomSheetCornerRadius = 16.dp
        val buttonMinHeight = 48.dp
        val defaultCornerRadius = 8.dp
        val finderBaseInset = 16.dp
        val hintContentSize = 40.dp
    }
}
