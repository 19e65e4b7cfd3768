/*
 * Draws the scanning screens' top bar from a TopBarConfiguration. HIDDEN emits an empty Box, SOLID
 * fills the configured background colour, and any other mode stays transparent over the camera.
 * The bar's 56 dp content row sits below the safe-area top padding. The title is centred across
 * the full width, the cancel button is at the start and the actions row is at the end.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.TopBarConfiguration
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * The top bar of the scanning screens: the cancel button at the start, the title in the middle and
 * the screen's [actions] at the end, below the status bar. A hidden bar takes no room.
 */
@Composable
fun GalleroCommonTopBar(
    modifier: Modifier = Modifier,
    config: TopBarConfiguration,
    onBackClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The empty Box keeps the caller's modifier and has no content, so it only takes room that
    // this modifier gives it.
    if (config.mode == TopBarMode.HIDDEN) {
        Box(modifier)
        return
    }
    // The background comes before the padding and covers the status bar area. The padding comes
    // before the height, so the total height is the top inset plus 56 dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(if (config.mode == TopBarMode.SOLID) config.backgroundColor.colorOrPalette() else Color.Transparent)
            .padding(top = getSaveAreaPadding().calculateTopPadding())
            .height(56.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        if (config.title.visible) {
            // The title fills the full width and is centred over the whole bar, not between the
            // buttons, so long text can run under them.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = config.title.textValue(),
                color = config.title.color.colorOrPalette(),
                textAlign = TextAlign.Center,
                style = LocalGalleroTheme.current.typography.subtitle1.withShadow(config.title)
            )
        }
        // Composed after the title, so the cancel button draws above it. It takes the Box's
        // CenterStart alignment.
        GalleroButton(config = config.cancelButton, onClick = onBackClick)
        // The actions row is aligned to the end and drawn last, above the title.
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically, content = actions)
    }
}
