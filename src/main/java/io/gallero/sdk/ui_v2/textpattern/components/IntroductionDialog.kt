/*
 * Shows the text pattern scanner's introduction as a modal bottom sheet built from a single
 * TextPatternScannerIntroScreenConfiguration, which supplies every color, text, visibility flag,
 * image choice and the done button setup. The sheet stacks a handle row, an optional centered
 * title with a divider, a scrollable middle section holding the image and the explanation, a
 * second divider and a full-width done button. Whether the sheet is shown is read from
 * caller-owned state. Dismissing the sheet and tapping the done button both call the same
 * callback, so the caller handles both cases in one place.
 */
package io.gallero.sdk.ui_v2.textpattern.components

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.components.BottomSheetRow
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.components.GalleroModalBottomSheetDialog
import io.gallero.sdk.ui_v2.common.components.GalleroResponsiveText
import io.gallero.sdk.ui_v2.common.components.safeContentArea
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.textpattern.R
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternIntroAlphabeticField
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternIntroCustomImage
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternIntroGeneralField
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternIntroMeterDevice
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternIntroNoImage
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternIntroShippingContainer
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerIntroScreenConfiguration

/**
 * Reads showIntroDialog.value inside composition, so any change to that state recomposes the sheet
 * with the new visibility. This composable never writes that state itself; it only reports
 * dismissal through onIntroDialogDismiss.
 */
@Composable
fun TextPatternIntroductionDialog(
    showIntroDialog: State<Boolean>,
    config: TextPatternScannerIntroScreenConfiguration,
    onIntroDialogDismiss: () -> Unit,
) {
    // The same onIntroDialogDismiss lambda is passed here and to the done button, so both ways of
    // closing lead to identical caller logic.
    GalleroModalBottomSheetDialog(
        showDialog = showIntroDialog.value,
        sheetColor = config.backgroundColor.colorOrPalette(),
        onDismiss = onIntroDialogDismiss
    ) {
        // Arrangement.Top with Alignment.Start stacks children from the top edge; children that
        // need centering wrap themselves in a centered Box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentArea(false, true, false, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header
            BottomSheetRow(color = config.handlerColor.colorOrPalette())

            // The divider below the title sits inside this branch, so hiding the title removes the
            // divider too and the image follows the handle row directly.
            if (config.title.visible) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // wrapContentSize inside a centered full-width Box keeps short titles
                    // centered; text that does not fit is cut off with an ellipsis instead of
                    // growing the header.
                    GalleroResponsiveText(
                        modifier = Modifier.wrapContentSize(),
                        text = config.title.textValue(),
                        color = config.title.color.colorOrPalette(),
                        textAlign = TextAlign.Center,
                        style = LocalGalleroTheme.current.typography.h3.withShadow(config.title),
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // Divider
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(config.dividerColor.colorOrPalette())
                )
            }

            // Middle content
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f, fill = false)
                    .padding(horizontal = 16.dp)
            ) {
                //Image
                item {
                    // This item is always emitted, even for TextPatternIntroNoImage, in which case
                    // the Box has no content.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The subject is captured as image so the custom-image branch can read
                        // image.uri through the smart cast. The else branch then matches
                        // config.image against the built-in types.
                        when (val image = config.image) {
                            is TextPatternIntroNoImage -> { }
                            is TextPatternIntroCustomImage -> {
                                // Coil loads the caller's uri. While the load is in progress, it
                                // draws a placeholder filled with the palette's sbColorOutline
                                // color. heightIn keeps the image between 50 and 300 dp tall.
                                // ContentScale.Inside only scales large images down, never small
                                // ones up.
                                AsyncImage(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(18.dp)
                                        .heightIn(50.dp, 300.dp),
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(image.uri)
                                        .placeholder(ColorDrawable(paletteColor { it.sbColorOutline }.toArgb()))
                                        .build(),
                                    contentDescription = null,
                                    contentScale = ContentScale.Inside
                                )
                            }
                            else -> {
                                // Built-in intro images, falling back to the general text image
                                val imageRes = when (config.image) {
                                    is TextPatternIntroShippingContainer -> R.drawable.shipping_container_intro_image
                                    is TextPatternIntroAlphabeticField -> R.drawable.alphabetic_text_intro_image
                                    is TextPatternIntroGeneralField -> R.drawable.general_text_intro_image
                                    is TextPatternIntroMeterDevice -> R.drawable.meter_device_intro_image
                                    else -> R.drawable.general_text_intro_image
                                }
                                // Coil receives a drawable resource id here instead of a uri. The
                                // size limits match the custom image, so built-in and custom
                                // images take up the same space. There is no placeholder because
                                // the resource is bundled with the app.
                                AsyncImage(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(18.dp)
                                        .heightIn(50.dp, 300.dp),
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(imageRes)
                                        .build(),
                                    contentDescription = null,
                                    contentScale = ContentScale.Inside
                                )
                            }
                        }
                    }
                }
                // Like the image item, this item is always part of the list. When the explanation
                // is hidden, it simply renders nothing.
                item {
                    if (config.explanation.visible) {
                        // The 16 dp spacers above and below give the explanation fixed gaps from
                        // the image and from the bottom divider. They are only added when the
                        // explanation is shown, so a hidden explanation leaves no blank space.
                        Spacer(modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth())

                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = config.explanation.textValue(),
                            color = config.explanation.color.colorOrPalette(),
                            textAlign = TextAlign.Start,
                            style = LocalGalleroTheme.current.typography.subtitle3.withShadow(config.explanation),
                        )

                        // Closes the explanation block with the same 16 dp gap used above it.
                        Spacer(modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth())
                    }
                }
            }

            // Divider
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(config.dividerColor.colorOrPalette())
            )

            // Bottom button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                // heightIn(48.dp) sets only a minimum height, so the button can grow for larger
                // text. Its label and styling come from config.doneButton, and its trailing icon
                // is the bundled chevron.
                GalleroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(48.dp),
                    config = config.doneButton,
                    iconPainter = painterResource(id = R.drawable.baseline_chevron_right_24),
                    onClick = onIntroDialogDismiss
                )
            }
        }
    }
}

/**
 * Lets the tooling render the dialog with a default configuration and a default Palette-based
 * theme.
 */
@Preview
@Composable
private fun PageReorderPreviewPreview() {
    // LocalGalleroTheme must be provided, because the dialog reads typography from it for the
    // title and explanation.
    CompositionLocalProvider(LocalGalleroTheme provides GalleroTheme(Palette())) {
        // remember { mutableStateOf(true) } keeps the sheet visible across preview recompositions.
        // The empty dismiss lambda means the preview cannot be closed.
        TextPatternIntroductionDialog(
            showIntroDialog = remember { mutableStateOf(true) },
            config = TextPatternScannerIntroScreenConfiguration(),
            onIntroDialogDismiss = {}
        )
    }
}
