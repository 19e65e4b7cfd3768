/*
 * Shows a bottom-sheet introduction dialog built entirely from a
 * VinScannerIntroScreenConfiguration: an optional centered title with a divider, a scrollable area
 * holding an optional image and optional explanation text, then a fixed divider and a done button.
 * Whether the sheet is shown follows showIntroDialog, which this code only reads. Both the sheet's
 * own dismissal and the button call onIntroDialogDismiss, so the caller must flip the state there.
 * A private wrapper at the end supplies the theme that the dialog reads from LocalGalleroTheme.
 */
package io.gallero.sdk.ui_v2.vin.components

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
import io.gallero.sdk.ui_v2.vin.R
import io.gallero.sdk.ui_v2.vin.configuration.VinIntroCustomImage
import io.gallero.sdk.ui_v2.vin.configuration.VinIntroDefaultImage
import io.gallero.sdk.ui_v2.vin.configuration.VinIntroNoImage
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerIntroScreenConfiguration

@Composable
fun VinIntroductionDialog(
    showIntroDialog: State<Boolean>,
    config: VinScannerIntroScreenConfiguration,
    onIntroDialogDismiss: () -> Unit
) {
    // Reading showIntroDialog.value here makes the dialog recompose when the state changes. If the
    // caller's callback leaves the state true, the sheet stays open.
    GalleroModalBottomSheetDialog(
        showDialog = showIntroDialog.value,
        sheetColor = config.backgroundColor.colorOrPalette(),
        onDismiss = onIntroDialogDismiss,
    ) {
        // Only the navigation bar inset is applied here. The status bar and side insets are left
        // to the surrounding bottom sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentArea(false, true, false, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The handle row is drawn first in every configuration, above the title and the list,
            // and takes its color from handlerColor.
            BottomSheetRow(color = config.handlerColor.colorOrPalette())

            // When the title is hidden, its divider is skipped as well, so the list starts right
            // under the handle row.
            if (config.title.visible) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The style is the theme's h3 with the title's shadow settings applied, and
                    // overflowing text is ellipsized rather than wrapped without limit.
                    GalleroResponsiveText(
                        modifier = Modifier.wrapContentSize(),
                        text = config.title.textValue(),
                        color = config.title.color.colorOrPalette(),
                        textAlign = TextAlign.Center,
                        style = LocalGalleroTheme.current.typography.h3
                            .withShadow(config.title),
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // divider
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(config.dividerColor.colorOrPalette())
                )
            }

            // weight(1f, fill = false) lets the list take only the height left after the handle,
            // title, divider and button, without stretching when its content is shorter. Long
            // content then scrolls while the button stays on screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f, fill = false)
                    .padding(horizontal = 16.dp)
            ) {
                item {
                    // The image box is always emitted, even for VinIntroNoImage, so that case
                    // gives an empty item.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Each image kind is handled in its own branch. VinIntroNoImage draws
                        // nothing, and the other two build a Coil request with the same layout.
                        when (val image = config.image) {
                            is VinIntroNoImage -> Unit
                            is VinIntroCustomImage -> {
                                val context = LocalContext.current
                                // ColorDrawable needs an ARGB int, so the palette's outline color
                                // is converted before it is used as the placeholder.
                                val backgroundColor = paletteColor {
                                    sbColorOutline
                                }.toArgb()
                                // The custom image is loaded from image.uri, and the
                                // outline-colored placeholder fills the space while the load runs.
                                val request = ImageRequest.Builder(context)
                                    .data(image.uri)
                                    .placeholder(ColorDrawable(backgroundColor))
                                    .build()
                                // After 18 dp padding on each side, the image height is kept
                                // between 50 and 300 dp. ContentScale.Inside shrinks a large image
                                // to fit but never enlarges a small one.
                                AsyncImage(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(18.dp)
                                        .heightIn(min = 50.dp, max = 300.dp),
                                    contentScale = ContentScale.Inside,
                                    model = request,
                                    contentDescription = null,
                                )
                            }

                            is VinIntroDefaultImage -> {
                                val context = LocalContext.current
                                // The bundled default drawable goes through the same Coil pipeline
                                // as a custom image, but without a placeholder.
                                val request = ImageRequest.Builder(context)
                                    .data(R.drawable.vin_intro_image)
                                    .build()
                                AsyncImage(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(18.dp)
                                        .heightIn(min = 50.dp, max = 300.dp),
                                    contentScale = ContentScale.Inside,
                                    model = request,
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                }

                // The explanation is a separate item, so a hidden explanation leaves an empty item
                // and no spacing.
                item {
                    if (config.explanation.visible) {
                        // The 16 dp spacers before and after the text are inside the visibility
                        // check, so they disappear together with it.
                        Spacer(Modifier.height(16.dp).fillMaxWidth())

                        Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = config.explanation.textValue(),
                            color = config.explanation.color.colorOrPalette(),
                            textAlign = TextAlign.Start,
                            style = LocalGalleroTheme.current.typography.subtitle3
                                .withShadow(config.explanation)
                        )

                        Spacer(Modifier.height(16.dp).fillMaxWidth())
                    }
                }
            }

            // divider
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(config.dividerColor.colorOrPalette())
            )

            // This box sits outside the LazyColumn, so the button is never scrolled away. Its 20
            // dp vertical padding frames the button against the divider and the bottom inset.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                // The button reuses the dialog's dismiss callback, so pressing it and dismissing
                // the sheet have the same effect on the caller's state.
                GalleroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                    config = config.doneButton,
                    iconPainter = painterResource(R.drawable.baseline_chevron_right_24),
                    onClick = onIntroDialogDismiss,
                )
            }
        }
    }
}

/**
 * This is a preview-only wrapper that provides a default theme, because the dialog reads
 * LocalGalleroTheme, which has to be supplied from outside.
 */
@Composable
private fun PageReorderPreviewPreview() {
    // A theme built from a default Palette is provided here, so that typography and colors resolve
    // outside a real host.
    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(Palette()),
    ) {
        // The state is remembered as true, so the sheet is shown at once. The empty callback never
        // changes it, so the sheet stays open.
        VinIntroductionDialog(
            showIntroDialog = remember { mutableStateOf(true) },
            config = VinScannerIntroScreenConfiguration(),
            onIntroDialogDismiss = {}
        )
    }
}
