/*
 * Describes a screen's top bar as data and draws it as a single row. The title and back button are
 * lambdas that TopBar calls during composition, so each recomposition uses their current values.
 * The background is fixed when the bar is built.
 */
package io.gallero.sdk.ui_v2.document.configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * The top bar of a document flow screen: its title, back button and background, and the screen's
 * own content at the end of the bar. The title and back button are read each time the bar is
 * drawn.
 */
class GalleroLocalTopBar(
    val title: () -> StyledText,
    val backButton: () -> ButtonConfiguration,
    val background: GalleroColor,
    val actions: @Composable () -> Unit = {},
)

/**
 * Draws [topBar]: the back button at the start, the title in the middle and the actions at the end.
 * While not [enabled], the back button does not react.
 */
@Composable
fun TopBar(
    topBar: GalleroLocalTopBar,
    enabled: Boolean = true,
    onBackClicked: () -> Unit,
) {
    // This value is read once per composition and used for the visibility test, text, color and
    // style, so all four come from the same value.
    val title = topBar.title()
    Row(
        Modifier.fillMaxWidth().heightIn(min = 56.dp).background(topBar.background.colorOrPalette()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This box and the actions box both have weight 1f, so they split the width left after the
        // title equally. On a 360 dp bar with a 120 dp title, each side gets 120 dp, which keeps
        // the title centered whatever the button or actions measure.
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            GalleroButton(config = topBar.backButton(), enabled = enabled, onClick = onBackClicked)
        }
        // When the title is hidden, the two boxes split the full width.
        if (title.visible) {
            Text(
                text = title.textValue(),
                color = title.color.colorOrPalette(),
                style = LocalGalleroTheme.current.typography.h3.withShadow(title),
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            topBar.actions()
        }
    }
}
