/*
 * Shows the MRZ scanner introduction as a modal bottom sheet whose colours, texts, image and
 * button all come from a MrzScannerIntroScreenConfiguration. Visibility is owned by the caller:
 * the sheet follows showIntroDialog, and this code never writes that state, so the dismiss
 * callback is where the caller turns it off. Inside one Column, a fixed header (handle row,
 * optional title and divider) sits above a scrollable middle with the image and explanation, which
 * sits above a fixed footer with the done button.
 */
package io.gallero.sdk.ui_v2.mrz.components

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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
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
import io.gallero.sdk.ui_v2.mrz.R
import io.gallero.sdk.ui_v2.mrz.configuration.MrzIntroCustomImage
import io.gallero.sdk.ui_v2.mrz.configuration.MrzIntroDefaultImage
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerIntroScreenConfiguration

/**
 * Takes the visibility as a State rather than a plain Boolean; reading its value during
 * composition makes the sheet recompose whenever the caller flips it.
 */
@Composable
fun MrzIntroductionDialog(
    showIntroDialog: State<Boolean>,
    config: MrzScannerIntroScreenConfiguration,
    onIntroDialogDismiss: () -> Unit
) {
    // Both the sheet's own dismissal and the done button below go to the same
    // onIntroDialogDismiss, so closing by either route runs identical caller code.
    GalleroModalBottomSheetDialog(
        showDialog = showIntroDialog.value,
        onDismiss = onIntroDialogDismiss,
        sheetColor = config.backgroundColor.colorOrPalette()
    ) {
        // Children are placed top to bottom and start-aligned; only the LazyColumn below carries a
        // weight, so the header and footer keep their natural heights.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentArea(false, true, false, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The handle row is drawn even when the title is hidden, so the sheet always has a top
            // grip.
            BottomSheetRow(color = config.handlerColor.colorOrPalette())
            // The divider under the title is inside this branch, so hiding the title also removes
            // that line; the divider above the button is unconditional.
            if (config.title.visible) {
                //Title Box
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Text is centred in a full-width box with 16 dp side padding, and long titles
                    // end in an ellipsis instead of pushing the layout.
                    GalleroResponsiveText(
                        modifier = Modifier.wrapContentSize(),
                        text = config.title.textValue(),
                        color = config.title.color.colorOrPalette(),
                        textAlign = TextAlign.Center,
                        style = LocalGalleroTheme.current.typography.h3.withShadow(config.title),
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(config.dividerColor.colorOrPalette())
                )
            }

            // Intro image and explanation
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false)
                    .padding(horizontal = 16.dp)
            ) {
                // The image is its own lazy item, so with a long explanation it can scroll out of
                // view while the header and button stay fixed.
                item {
                    // Weight 1f with fill set to false lets this list shrink to its content but
                    // never take more than the space left after the header and footer, keeping the
                    // done button on screen.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The default image comes from a bundled drawable and a custom one from
                        // its uri, which gets an outline-coloured placeholder while loading. Any
                        // other image value, including none, leaves the box empty. Both images are
                        // held between 50 and 300 dp tall after 18 dp padding, and
                        // ContentScale.Inside only shrinks a picture to fit, never enlarges it.
                        when (val image = config.image) {
                            is MrzIntroDefaultImage -> AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(R.drawable.mrz_intro_image)
                                    .build(),
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(18.dp)
                                    .heightIn(min = 50.dp, max = 300.dp),
                                contentDescription = null,
                                contentScale = ContentScale.Inside,
                            )

                            is MrzIntroCustomImage -> AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(image.uri)
                                    .placeholder(ColorDrawable(paletteColor { it.sbColorOutline }.toArgb()))
                                    .build(),
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(18.dp)
                                    .heightIn(min = 50.dp, max = 300.dp),
                                contentDescription = null,
                                contentScale = ContentScale.Inside,
                            )

                            else -> { /* No image */
                            }
                        }
                    }
                }
                // The 16 dp spacers above and below are inside the visibility check, so a hidden
                // explanation adds no gap at all.
                item {
                    // Explanation
                    if (config.explanation.visible) {
                        Spacer(modifier = Modifier.height(16.dp).fillMaxWidth())
                        Text(
                            text = config.explanation.textValue(),
                            modifier = Modifier.fillMaxWidth(),
                            color = config.explanation.color.colorOrPalette(),
                            textAlign = TextAlign.Start,
                            style = LocalGalleroTheme.current.typography.subtitle3
                                .withShadow(config.explanation),
                        )
                        Spacer(modifier = Modifier.height(16.dp).fillMaxWidth())
                    }
                }
            }

            // Bottom action button
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(config.dividerColor.colorOrPalette())
            )
            // The 20 dp vertical padding sets the footer's spacing above and below the button.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                // A 48 dp minimum height keeps the button tappable even if its configured text is
                // short; its label and styling come entirely from config.doneButton.
                GalleroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                    config = config.doneButton,
                    iconPainter = painterResource(R.drawable.baseline_chevron_right_24),
                    onClick = onIntroDialogDismiss
                )
            }
        }
    }
}

@Preview
@Composable
private fun PageReorderPreviewPreview() {
    // The preview supplies a default theme because the text styles and palette colours read
    // LocalGalleroTheme.current.
    CompositionLocalProvider(LocalGalleroTheme provides GalleroTheme(Palette())) {
        // The state starts as true so the sheet is shown, and the no-op dismiss leaves it open in
        // the preview.
        MrzIntroductionDialog(
            showIntroDialog = remember { mutableStateOf(true) },
            config = MrzScannerIntroScreenConfiguration(),
            onIntroDialogDismiss = {}
        )
    }
}
