/*
 * Shows a confirm-or-cancel dialog whose four strings come from an ActionSheetText and reports the
 * user's choice through onConfirm or onDismiss. The dialog keeps no open or closed state of its
 * own, so the caller closes it by no longer composing it, usually from inside those callbacks.
 */
package nl.bratero.mobile.components.chat.ui.native_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ActionSheet(text: ActionSheetText, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = { onConfirm() }) {
                Text(text.confirmButton)
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismiss() }) {
                Text(text.dismissButton)
            }
        },
        title = {
            Text(text.title)
        },
        text = {
            Column(
                modifier =
                Modifier.verticalScroll(
                    rememberScrollState()
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text.description)
            }
        }
    )
}
