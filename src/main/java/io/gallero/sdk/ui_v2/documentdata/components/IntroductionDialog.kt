/*
 * Renders a configurable introduction bottom sheet for document data extraction: an optional title
 * with a divider, a scrolling area holding an image picked by the configured image type and
 * optional explanation text, then a divider and a done button. Whether the sheet is open follows
 * the value of the passed State, and both a dismiss gesture and the button call the same callback,
 * so the caller has to clear that state for the sheet to close. The preview wraps the sheet in a
 * LocalGalleroTheme provider because the text styles are read from that composition local.
 */
package io.gallero.sdk.ui_v2.documentdata.components

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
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
import io.gallero.sdk.ui_v2.documentdataextractor.R
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorIntroScreenConfiguration
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataIntroCustomImage
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataIntroDefaultImage
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataIntroNoImage

/**
 * Reads showIntroDialog.value during composition, so any change to the state recomposes the sheet
 * with the new open or closed flag; every color and text comes from config, and nothing here keeps
 * state of its own.
 */
@Composable
fun DocumentDataExtractorIntroductionDialog(
    showIntroDialog: State<Boolean>,
    config: DocumentDataExtractorIntroScreenConfiguration,
    onIntroDialogDismiss: () -> Unit,
) {
    // The sheet's own dismiss path and the done button both call onIntroDialogDismiss.
    GalleroModalBottomSheetDialog(
        showDialog = showIntroDialog.value,
        sheetColor = config.backgroundColor.colorOrPalette(),
        onDismiss = onIntroDialogDismiss,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentArea(false, true, false, false)
        ) {
            // The drag handle row is drawn above the optional title, so it is present even when
            // the title is hidden.
            BottomSheetRow(config.handlerColor.colorOrPalette())
            // The divider under the title sits inside this branch, so hiding the title also
            // removes that divider and the list starts right below the handle.
            if (config.title.visible) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    GalleroResponsiveText(
                        modifier = Modifier.wrapContentSize(),
                        text = config.title.textValue(),
                        color = config.title.color.colorOrPalette(),
                        style = LocalGalleroTheme.current.typography.h3.withShadow(config.title),
                        textAlign = TextAlign.Center,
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
            // weight with fill = false lets the list shrink to its content yet never grow past the
            // height left after the fixed rows, so the bottom divider and button stay visible and
            // long content scrolls.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F, fill = false)
                    .padding(horizontal = 16.dp),
            ) {
                item {
                    val image = config.image
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        // The configured image subtype picks the branch; the no-image case emits
                        // nothing, leaving an empty box with no height.
                        when (image) {
                            is DocumentDataIntroDefaultImage -> {
                                // Modifier order matters: the 18 dp padding wraps the height
                                // limit, so the image content is 50 to 300 dp tall and the whole
                                // item 86 to 336 dp. ContentScale.Inside only shrinks a picture,
                                // never enlarges it.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(R.drawable.id_card_front)
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(18.dp)
                                        .heightIn(min = 50.dp, max = 300.dp),
                                    contentScale = ContentScale.Inside
                                )
                            }

                            is DocumentDataIntroCustomImage -> {
                                // Loads the caller's URI and shows a solid block in the palette's
                                // outline color until it arrives; sizing matches the default
                                // image.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(image.uri)
                                        .placeholder(ColorDrawable(paletteColor { it.sbColorOutline }.toArgb()))
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(18.dp)
                                        .heightIn(min = 50.dp, max = 300.dp),
                                    contentScale = ContentScale.Inside,
                                )
                            }

                            is DocumentDataIntroNoImage -> {}
                        }

                    }
                }
                // Both spacers are inside the visibility check, so a hidden explanation adds no
                // height at all.
                item {
                    if (config.explanation.visible) {
                        Spacer(Modifier.height(16.dp).fillMaxWidth())
                        Text(
                            text = config.explanation.textValue(),
                            modifier = Modifier.fillMaxWidth(),
                            color = config.explanation.color.colorOrPalette(),
                            textAlign = TextAlign.Start,
                            style = LocalGalleroTheme.current.typography.subtitle3.withShadow(config.explanation)
                        )
                        Spacer(Modifier.height(16.dp).fillMaxWidth())
                    }
                }
            }
            // Unlike the title divider, this one is always drawn, separating the scrolling content
            // from the button.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(config.dividerColor.colorOrPalette())
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                // The button gets its own configuration from config.doneButton, and its chevron
                // icon is always the bundled drawable; a click closes the sheet through the same
                // callback as a dismiss.
                GalleroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                    config.doneButton,
                    iconPainter = painterResource(id = R.drawable.baseline_chevron_right_24),
                    onClick = onIntroDialogDismiss
                )
            }
        }
    }
}

/**
 * Preview of the sheet opened with a default configuration and the default palette provided
 * through LocalGalleroTheme, which the components read their typography from.
 */
@Preview("PageReorderPreview", widthDp = 333, heightDp = 333)
@Composable
private fun PageReorderPreviewPreview() {
    // Without a provided theme, the typography lookups on LocalGalleroTheme.current would have
    // nothing set up by this preview.
    CompositionLocalProvider(
        LocalGalleroTheme provides GalleroTheme(Palette()),
    ) {
        // A fresh mutableStateOf(true) keeps the sheet open, and the empty dismiss lambda never
        // changes it, so the preview stays on the open sheet.
        DocumentDataExtractorIntroductionDialog(
            showIntroDialog = mutableStateOf(true),
            config = DocumentDataExtractorIntroScreenConfiguration(),
            onIntroDialogDismiss = {}
        )
    }
}
