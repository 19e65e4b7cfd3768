/*
 * Renders a collapsible info banner: a tappable header row with an optional icon, the message text
 * and a chevron, above a body that shows the description and an optional link while expanded. The
 * caller owns the expansion state. Both the header row and the chevron button only call
 * onToggleExpandCollapse, so nothing changes until the caller flips expanded. That one flag drives
 * both the chevron rotation and the body's vertical animation, each lasting 200 ms. All colors,
 * spacings, icons and text styles come from BrandTheme.current.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import org.jetbrains.compose.resources.painterResource

/**
 * The modifier parameter is applied only to the inner body column, not to the outer container, so
 * caller-supplied padding or sizing affects just the expanded content.
 */
@Composable
fun InfoMessage(
    expanded: Boolean,
    onToggleExpandCollapse: () -> Unit,
    infoMessage: String,
    description: String,
    link: String? = null,
    onLinkClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {

    // Chevron angle follows expanded: switching to true animates it from 0 to 180 degrees, turning
    // the down-chevron upward, and switching back reverses it.
    val rotationState by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(200)
    )

    // The border is added only when the theme supplies a border color; with null the chain passes
    // through unchanged. The border is applied before the shadow, and the shadow uses the theme
    // elevation.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .let { mod ->
                BrandTheme.current.colors.infoMessageContainer.border?.let {
                    mod.border(
                        width = 1.dp,
                        color = it
                    )
                } ?: mod
            }
            .shadow(
                elevation = BrandTheme.current.spaces.infoMessageElevation,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole header row is clickable with a ripple. The interaction source is remembered so
        // it stays the same instance across recompositions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = BrandTheme.current.colors.infoMessageContainer.backgroundMessage)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onToggleExpandCollapse
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The theme's icon color acts both as the tint and as the switch: when it is null, no
            // info icon is drawn, and the text's start padding then measures from the row edge.
            BrandTheme.current.colors.infoMessageContainer.icon?.let {
                Icon(
                    painter = painterResource(BrandTheme.current.icons.info),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(16.dp),
                    tint = it
                )
            }
            // weight(1f) gives the message all width left after the icon and the button, which
            // keeps the chevron pinned at the end however long the text is.
            Text(
                text = infoMessage,
                modifier = Modifier
                    .padding(
                        start = BrandTheme.current.spaces.messageInfoTextStartPadding,
                        top = 16.dp,
                        bottom = 16.dp
                    )
                    .weight(1f),
                color = BrandTheme.current.colors.infoMessageContainer.textInfoMsg,
                style = BrandTheme.current.typography.infoMessageContainer.message
            )
            // The 48 dp button gives the chevron a full touch target, and the rotation turns the
            // button together with its icon. It fires the same toggle callback as the row.
            IconButton(
                onClick = onToggleExpandCollapse,
                modifier = Modifier
                    .size(48.dp)
                    .rotate(rotationState),
                content = {
                    Icon(
                        painter = painterResource(BrandTheme.current.icons.chevronDown),
                        contentDescription = null,
                        modifier = Modifier,
                        tint = BrandTheme.current.colors.infoMessageContainer.textInfoMsg,
                    )
                }
            )
        }
        // The body background sits on the AnimatedVisibility itself, so it grows and shrinks with
        // the content, expanding from the top and collapsing toward the header.
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = BrandTheme.current.colors.infoMessageContainer.backgroundBody),
            visible = expanded,
            enter = expandVertically(animationSpec = tween(200), expandFrom = Alignment.Top),
            exit = shrinkVertically(animationSpec = tween(200), shrinkTowards = Alignment.Top)
        ) {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(
                    text = description,
                    modifier = Modifier,
                    color = BrandTheme.current.colors.infoMessageContainer.textBody,
                    style = BrandTheme.current.typography.infoMessageContainer.body
                )
                // The link line appears only when a link string is given. Tapping it calls
                // onLinkClick, which does nothing by default, and the link is shown as raw text.
                if (link != null) {
                    Text(
                        text = link,
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .clickable(onClick = onLinkClick),
                        color = BrandTheme.current.colors.infoMessageContainer.textLink,
                        style = BrandTheme.current.typography.infoMessageContainer.link
                    )
                }
            }
        }
    }

}
