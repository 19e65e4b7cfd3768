/*
 * Renders the credit card scanner's introduction screen as a modal bottom sheet whose colors,
 * texts, image and button all come from one configuration object. Top to bottom, the sheet holds a
 * handle row, an optional centered title with a divider, a scrollable list with the chosen card
 * image and optional explanation, then a fixed divider and a done button. Visibility comes from a
 * caller-owned State that this code only reads. Dismissing the sheet and pressing the button both
 * run the same callback, so closing depends on the caller reacting to it.
 */
package io.gallero.sdk.ui_v2.creditcard.components

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.painterResource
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
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardIntroCustomImage
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardIntroOneSideImage
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardIntroTwoSidesImage
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardNoImage
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerIntroScreenConfiguration

/**
 * Reading showIntroDialog.value inside the body subscribes this composable to the state, so
 * flipping it elsewhere recomposes the sheet with the new visibility.
 */
@Composable
fun CreditCardIntroductionDialog(
    showIntroDialog: State<Boolean>,
    config: CreditCardScannerIntroScreenConfiguration,
    onIntroDialogDismiss: () -> Unit,
) {
    // Both the sheet's own dismiss path and the done button below report through
    // onIntroDialogDismiss, so the caller handles a single close event whichever way it happens.
    GalleroModalBottomSheetDialog(
        showDialog = showIntroDialog.value,
        sheetColor = config.backgroundColor.colorOrPalette(),
        onDismiss = onIntroDialogDismiss
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().safeContentArea(false, true, false, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The handle row sits first and is never hidden, whatever the title and explanation
            // settings are.
            BottomSheetRow(config.handlerColor.colorOrPalette())

            // When the title is hidden, the divider under it is skipped as well, so the list
            // starts right below the handle row.
            if (config.title.visible) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    GalleroResponsiveText(
                        modifier = Modifier.wrapContentSize(),
                        text = config.title.textValue(),
                        color = config.title.color.colorOrPalette(),
                        textAlign = TextAlign.Center,
                        style = LocalGalleroTheme.current.typography.h3.withShadow(config.title),
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // A 1 dp tall full-width spacer with a background color serves as a horizontal
                // divider line; the same pattern closes the list further down.
                Spacer(Modifier.height(1.dp).fillMaxWidth().background(config.dividerColor.colorOrPalette()))
            }

            // weight(1f, fill = false) lets the list grow only as tall as its items, up to the
            // space left in the column. Long content then scrolls while the bottom divider and
            // button stay in view, and short content does not stretch the sheet.
            LazyColumn(Modifier.fillMaxWidth().weight(weight = 1f, fill = false).padding(horizontal = 16.dp)) {
                item {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The image is chosen by the runtime type of config.image. The one-side
                        // and two-side variants load bundled drawables, the custom variant loads
                        // img.uri, and CreditCardNoImage or any other type draws nothing, which
                        // leaves only an empty centered Box in the first item.
                        when (val img = config.image) {
                            is CreditCardIntroOneSideImage -> {
                                // heightIn keeps the image between 50 and 300 dp tall, and
                                // ContentScale.Inside only shrinks it to fit, never enlarging it.
                                // Example: a 600 px tall drawable inside a 300 dp cap on a
                                // density-1 screen is drawn at half size.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(io.gallero.sdk.ui_v2.creditcard.R.drawable.card_front)
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize()
                                        .padding(18.dp)
                                        .heightIn(min = 50.dp, max = 300.dp),
                                    contentScale = ContentScale.Inside
                                )
                            }
                            is CreditCardIntroTwoSidesImage -> {
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(io.gallero.sdk.ui_v2.creditcard.R.drawable.card_front_back)
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize()
                                        .padding(18.dp)
                                        .heightIn(min = 50.dp, max = 300.dp),
                                    contentScale = ContentScale.Inside
                                )
                            }
                            is CreditCardIntroCustomImage -> {
                                // Only the remote or custom image gets a placeholder: a flat color
                                // taken from the theme palette's sbColorOutline and converted to
                                // an ARGB int. Coil shows it while the request is in flight.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(img.uri)
                                        .placeholder(ColorDrawable(paletteColor { sbColorOutline }.toArgb()))
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize()
                                        .padding(18.dp)
                                        .heightIn(min = 50.dp, max = 300.dp),
                                    contentScale = ContentScale.Inside
                                )
                            }
                            is CreditCardNoImage -> {}
                            else -> {}
                        }
                    }
                }

                item {
                    // The explanation and its 16 dp spacers above and below appear or vanish
                    // together, so hiding it leaves no extra gap under the image.
                    if (config.explanation.visible) {
                        Spacer(Modifier.height(16.dp).fillMaxWidth())
                        Text(
                            text = config.explanation.textValue(),
                            modifier = Modifier.fillMaxWidth(),
                            color = config.explanation.color.colorOrPalette(),
                            textAlign = TextAlign.Start,
                            style = LocalGalleroTheme.current.typography.subtitle3.withShadow(
                                config.explanation
                            )
                        )
                        Spacer(Modifier.height(16.dp).fillMaxWidth())
                    }
                }
            }

            // This divider does not depend on the title flag, so the button area is always
            // separated from the list.
            Spacer(Modifier.height(1.dp).fillMaxWidth().background(config.dividerColor.colorOrPalette()))

            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                // The button's label and styling come from config.doneButton, while the trailing
                // chevron icon is always the bundled drawable. The 48 dp minimum height keeps it
                // tall enough to tap even with a small label.
                GalleroButton(
                    config = config.doneButton,
                    iconPainter = painterResource(id = io.gallero.sdk.ui_v2.creditcard.R.drawable.baseline_chevron_right_24),
                    onClick = onIntroDialogDismiss,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp)
                )
            }
        }
    }
}

@Preview
@Composable
private fun PageReorderPreviewPreview() {
    // Provides a default-palette theme so previews can resolve LocalGalleroTheme; the body is
    // empty and shows nothing yet.
    CompositionLocalProvider(LocalGalleroTheme provides GalleroTheme(Palette())) {
    }
}
