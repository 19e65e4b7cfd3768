/*
 * Provides a full-screen modal layer and the standard alert body drawn inside it.
 * GalleroModalDialog stacks a tappable overlay under a width-capped, rounded sheet. GalleroAlert
 * fills that sheet with centered title and subtitle texts taken from a GalleroAlertDialog, then a
 * row of two equal buttons, reading its text styles from the current GalleroTheme.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * A modal sheet over the whole screen: while [showDialog], the [overlayColor] covers the screen
 * (a tap on it calls [onDismiss]) and [content] sits on a [sheetColor] card at [contentAlignment].
 */
@Composable
fun GalleroModalDialog(
    modifier: Modifier = Modifier,
    showDialog: Boolean,
    contentAlignment: Alignment = Alignment.BottomCenter,
    overlayColor: Color = paletteColor { it.sbColorModalOverlay },
    sheetColor: Color = paletteColor { it.sbColorSurface },
    onDismiss: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Returning early removes the whole layer, overlay included, so a hidden dialog neither draws
    // nor catches taps.
    if (!showDialog) return
    // The overlay fills the screen and takes every tap outside the sheet; the null indication with
    // its own interaction source gives that tap no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(overlayColor)
            .clickable(remember { MutableInteractionSource() }, null, onClick = onDismiss),
        contentAlignment = contentAlignment
    ) {
        // The sheet spans the width up to 480dp, so on a 600dp-wide screen it is 480dp wide and
        // placed by contentAlignment.
        Surface(
            modifier = modifier
                .widthIn(max = 480.dp)
                .fillMaxWidth()
                // taps on the sheet stay on the sheet
                .clickable(remember { MutableInteractionSource() }, null) {},
            shape = RoundedCornerShape(16.dp),
            color = sheetColor
        ) {
            // Surface's content has no BoxScope, so this Box supplies the scope the content
            // parameter expects.
            Box(content = content)
        }
    }
}

/**
 * The content of an alert: title, subtitle and, below a divider, the cancel and ok buttons of the
 * [configuration].
 */
@Composable
fun GalleroAlert(
    modifier: Modifier = Modifier,
    configuration: GalleroAlertDialog,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Texts sit 16dp from the edges with 8dp between them; spacedBy adds space only between
        // children that are present.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A hidden title or subtitle is skipped rather than left blank, so the spacing closes
            // up.
            if (configuration.title.visible) {
                // Title and subtitle use the theme's subtitle1 and body2 styles, each with the
                // shadow its own text configuration asks for.
                Text(
                    text = configuration.title.textValue(),
                    color = configuration.title.color.colorOrPalette(),
                    style = LocalGalleroTheme.current.typography.subtitle1.withShadow(configuration.title),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            if (configuration.subtitle.visible) {
                Text(
                    text = configuration.subtitle.textValue(),
                    color = configuration.subtitle.color.colorOrPalette(),
                    style = LocalGalleroTheme.current.typography.body2.withShadow(configuration.subtitle),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        // The divider separates texts from buttons and is drawn even when both texts are hidden.
        Divider(color = configuration.dividerColor.colorOrPalette())
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Equal weights split the row in half whatever the labels' lengths, with cancel first,
            // at the start side.
            GalleroButton(modifier = Modifier.weight(1f), config = configuration.cancelButton, onClick = onDismiss)
            GalleroButton(modifier = Modifier.weight(1f), config = configuration.okButton, onClick = onConfirm)
        }
    }
}
