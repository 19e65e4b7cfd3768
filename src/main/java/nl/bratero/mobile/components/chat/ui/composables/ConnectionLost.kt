/*
 * Shows a full-width, 54dp-high error banner with a message on the left and a reconnect button on
 * the right. Colors and text styles come from the brand theme's error-container values, and texts
 * from ChatStringValues. The composable holds no state: tapping the button only calls
 * onReconnectClicked, so the caller decides when the banner appears and what reconnecting does.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.ChatStringValues

@Composable
fun ConnectionLost(
    onReconnectClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is applied only at the start because the button sits flush against the right edge
    // and supplies its own 16dp padding. SpaceBetween pushes the message left and the button
    // right.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp)
            .background(BrandTheme.current.colors.errorMessageContainer.background)
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = ChatStringValues.current.connectionLostMessage,
            color = BrandTheme.current.colors.errorMessageContainer.errorText,
            style = BrandTheme.current.typography.errorMessageContainer.message,
        )

        // The button matches the row height of 54dp and has square corners, a transparent
        // container and no elevation. It therefore reads as a text action filling the banner's
        // right end rather than a raised button, and its label reuses the message's color and
        // style.
        Button(
            onClick = onReconnectClicked,
            modifier = Modifier.height(54.dp),
            shape = RoundedCornerShape(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
            ),
            elevation = null,
            contentPadding = PaddingValues(16.dp),
            content = {
                Text(
                    text = ChatStringValues.current.reconnectButton,
                    color = BrandTheme.current.colors.errorMessageContainer.errorText,
                    style = BrandTheme.current.typography.errorMessageContainer.message,
                )
            },
        )
    }
}
