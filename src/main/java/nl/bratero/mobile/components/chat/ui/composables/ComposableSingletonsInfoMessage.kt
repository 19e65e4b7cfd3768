/*
 * A reusable small chevron icon for an info message, tinted with the info-message container's
 * button colour.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import org.jetbrains.compose.resources.painterResource

internal object ComposableSingletonsInfoMessage {
    /**
     * Fixed at 16 dp with no content description, so accessibility services treat it as
     * decorative; the icon and tint come from the theme in scope.
     */
    val chevron: @Composable () -> Unit = {
            Icon(
                painter = painterResource(BrandTheme.current.icons.chevronDown),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = BrandTheme.current.colors.infoMessageContainer.button
            )
        }
}
