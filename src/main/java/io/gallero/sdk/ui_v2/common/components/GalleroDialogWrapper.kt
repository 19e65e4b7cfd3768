/*
 * Turns a view model's dialog handler into a centered modal alert: no handler means no dialog,
 * otherwise the handler's colors style the overlay and sheet and its callbacks become the alert's
 * actions.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Shows the alert of [dialogHandlerState] while there is one: its buttons run the handler's
 * actions, and a tap beside it cancels unless the dialog locks.
 */
@Composable
fun GalleroDialogWrapper(
    modifier: Modifier = Modifier,
    dialogHandlerState: GalleroDialogHandler?,
) {
    // A null handler leaves composition at once, so setting the state back to null hides the
    // dialog.
    val handler = dialogHandlerState ?: return
    GalleroModalDialog(
        modifier = modifier,
        showDialog = true,
        contentAlignment = Alignment.Center,
        overlayColor = handler.config.modalOverlayColor.colorOrPalette(),
        sheetColor = handler.config.sheetColor.colorOrPalette(),
        onDismiss = { if (!handler.shouldLock) handler.cancelButtonClick() },
    ) {
        GalleroAlert(
            configuration = handler.config,
            onDismiss = handler.cancelButtonClick,
            onConfirm = handler.okButtonClick,
        )
    }
}
