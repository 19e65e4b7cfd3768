/*
 * Draws the scroll-down button as a themed Button holding an icon, inside a Box that can overlay a
 * badge at its top-right. onClick passes straight through, and text only decides whether the badge
 * shows and what it says.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.ChatStringValues

/**
 * Padding inside the scroll-down button around its icon.
 */
internal val INTERNAL_BUTTON_PADDING = 12.dp

/**
 * Round button that scrolls the feed down, with an optional badge such as the unread count "9+".
 */
@Composable
fun ScrollDownButton(
    onClick: () -> Unit,
    text: String?,
    modifier: Modifier = Modifier,
) {
    val colors = BrandTheme.current.colors.scrollDownButton
    val description = ChatStringValues.current.scrollDownButtonContentDescription
    // The badge is a later child of the Box, so it is drawn on top of the button.
    Box(modifier = modifier) {
        // INTERNAL_BUTTON_PADDING is applied twice: as contentPadding around the icon and as outer
        // padding. The outer padding leaves a margin in the Box where the top-end badge can sit
        // over the button's corner.
        Button(
            onClick = onClick,
            shape = BrandTheme.current.shapes.scrollDownButton,
            colors = ButtonDefaults.buttonColors(containerColor = colors.buttonBackground),
            border = colors.buttonBorder?.let { BorderStroke(1.dp, it) },
            elevation = ButtonDefaults.buttonElevation(defaultElevation = BrandTheme.current.spaces.scrollDownButtonElevation),
            contentPadding = PaddingValues(INTERNAL_BUTTON_PADDING),
            modifier = Modifier.padding(INTERNAL_BUTTON_PADDING).semantics { contentDescription = description },
            content = ComposableSingletonsScrollDownButton.scrollDownIcon,
        )
        // A null text skips the badge entirely; any other string is drawn exactly as given.
        if (text != null) {
            // background comes before padding, so the fill covers the padded area. On text wider
            // than it is tall, CircleShape's fully rounded corners give a pill shape.
            Text(
                text = text,
                style = BrandTheme.current.typography.scrollDownUnreadMessagesBadge,
                color = colors.counterContent,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(colors.counterBackground, CircleShape)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
    }
}
