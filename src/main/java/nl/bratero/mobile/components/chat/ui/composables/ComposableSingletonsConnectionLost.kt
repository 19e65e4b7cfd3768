/*
 * A reusable row label for a reconnect action. It shows the localized reconnect text in capitals,
 * using the error-container button style and action-text colour.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.util.Locale
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.ChatStringValues

internal object ComposableSingletonsConnectionLost {
    /**
     * Strings and theme are read from composition locals each time this runs, and Locale.ROOT
     * makes the uppercasing independent of the device language.
     */
    val buttonLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = ChatStringValues.current.reconnectButton.uppercase(Locale.ROOT),
                style = BrandTheme.current.typography.errorMessageContainer.actionButton,
                    color = BrandTheme.current.colors.errorMessageContainer.actionText)
        }
}
