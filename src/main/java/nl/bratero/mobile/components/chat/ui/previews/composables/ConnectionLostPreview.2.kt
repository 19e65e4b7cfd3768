package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.bratero.mobile.components.chat.ui.composables.ConnectionLost

/**
 * Shows the connection-lost state on its own; the no-op callback means tapping reconnect does
 * nothing here.
 */
@Preview
@Composable
fun ConnectionLostPreview() {
    ConnectionLost(
        onReconnect = {}
    )
}
