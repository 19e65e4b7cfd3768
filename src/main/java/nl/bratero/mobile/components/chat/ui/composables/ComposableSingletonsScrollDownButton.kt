/*
 * A reusable icon for a scroll-down button. It is typed with a RowScope receiver so it can be
 * passed as a row-based button content slot.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import org.jetbrains.compose.resources.painterResource

internal object ComposableSingletonsScrollDownButton {
    /**
     * Drawn as an Image, so its colour comes from a tint ColorFilter using the scroll-down
     * button's icon colour; it is 16 dp square and has no content description.
     */
    val scrollDownIcon: @Composable RowScope.() -> Unit = {
            Image(
                painter = painterResource(BrandTheme.current.icons.scrollDown),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(
                    color = BrandTheme.current.colors.scrollDownButton.buttonIcon
                )
            )
        }
}
