package io.gallero.sdk.ui_v2.common.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Shows the alert that a view model asks for ([dialogHandlerState]; none while it is null): its
 * cancel and ok buttons run the handler's actions. A tap beside the alert leaves it open.
 */
@Composable
fun GalleroDialogWrapper(
    modifier: Modifier = Modifier,
    dialogHandlerState: GalleroDialogHandler?,
) {
    val handler = dialogHandlerState ?: return
    GalleroModalDialog(
        modifier = modifier,
        showDialog = true,
        contentAlignment = Alignment.Center,
        overlayColor = handler.config.modalOverlayColor.colorOrPalette(),
        sheetColor = handler.config.sheetColor.colorOrPalette(),
        onDismiss = {},
    ) {
        GalleroAlert(
            configuration = handler.config,
            onDismiss = handler.cancelButtonClick,
            onConfirm = handler.okButtonClick,
        )
    }
}
