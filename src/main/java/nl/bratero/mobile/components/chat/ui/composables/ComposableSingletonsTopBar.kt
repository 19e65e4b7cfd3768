/*
 * Reusable top bar pieces: a close icon and three title variants. Two variants delegate to
 * TopBarTitle. The third draws the title text itself inside a BoxWithConstraintsScope, limits it
 * to one ellipsized line and scales its font size.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.ChatStringValues
import nl.bratero.mobile.components.chat.ui.util.scaleTopBarTitle
import org.jetbrains.compose.resources.painterResource

internal object ComposableSingletonsTopBar {
    /**
     * Unlike the other icons shown here, this one has the description "close", so screen readers
     * announce it.
     */
    val closeIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(BrandTheme.current.icons.close),
                contentDescription = "close"
            )
        }
    val titleSlot: @Composable () -> Unit = {
            TopBarTitle()
        }
    /**
     * Renders the same content as titleSlot.
     */
    val titleSlotAlternate: @Composable () -> Unit = {
            TopBarTitle()
        }
    /**
     * The theme's topBarTitle style is copied with its font size passed through scaleTopBarTitle,
     * which leaves the shared typography unchanged; the 16 dp start padding insets the text.
     */
    val titleWithConstraints: @Composable BoxWithConstraintsScope.() -> Unit = {
            Text(
                text = ChatStringValues.current.topBarTitle,
                modifier = Modifier.padding(start = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BrandTheme.current.typography.topBarTitle.copy(
                    fontSize = scaleTopBarTitle(BrandTheme.current.typography.topBarTitle.fontSize)
                )

            )
        }
}
