/*
 * Shows a check scanner introduction as a modal bottom sheet whose colors, texts, image and button
 * all come from one configuration object. The sheet stacks a handle row, an optional title with a
 * divider under it, a scrollable list holding an optional image and optional explanation text, a
 * second divider, and a done button. Whether it is open is read from a Compose State on each
 * recomposition. The same dismiss callback is handed to both the sheet and the button, and this
 * code never writes that state itself. A preview at the end renders it open with a default
 * configuration.
 */
package io.gallero.sdk.ui_v2.check.components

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
import io.gallero.sdk.ui_v2.check.R
import io.gallero.sdk.ui_v2.check.configuration.CheckIntroCustomImage
import io.gallero.sdk.ui_v2.check.configuration.CheckIntroDefaultImage
import io.gallero.sdk.ui_v2.check.configuration.CheckNoImage
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerIntroScreenConfiguration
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

/**
 * Builds the whole sheet from config on every recomposition. The caller keeps showIntroDialog and
 * decides what onIntroDialogDismiss does, so closing the sheet depends on that callback updating
 * the state.
 */
@Composable
fun CheckIntroductionDialog(showIntroDialog: State<Boolean>, config: CheckScannerIntroScreenConfiguration, onIntroDialogDismiss: () -> Unit){
    // Reading showIntroDialog.value here makes this composable recompose whenever the caller's
    // state changes, so the sheet follows it.
    GalleroModalBottomSheetDialog(
        showDialog = showIntroDialog.value,
        sheetColor = config.backgroundColor.colorOrPalette(),
        onDismiss = onIntroDialogDismiss,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().safeContentArea(false, true, false, false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The handle row is always drawn, in the configured handler color, whatever the
                // title or image settings.
                BottomSheetRow(color = config.handlerColor.colorOrPalette())
                // The title box and the divider below it share this check, so a hidden title also
                // removes that divider and the list sits right under the handle row.
                if (config.title.visible) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp, bottom = 12.dp), contentAlignment = Alignment.Center
                    ) {
                        // The title is centered and ellipsized on overflow, using the theme's h3
                        // style with the title's shadow settings applied.
                        GalleroResponsiveText(
                            Modifier.wrapContentSize(),
                            text = config.title.textValue(),
                            color = config.title.color.colorOrPalette(),
                            textAlign = TextAlign.Center,
                            style = LocalGalleroTheme.current.typography.h3.withShadow(config.title),
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    Spacer(
                        Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(config.dividerColor.colorOrPalette())
                    )
                }
                // weight(1F, false) lets the list take at most the height left after the fixed
                // rows but shrink to its content. When the image and text are too tall, the list
                // scrolls while the lower divider and the done button stay visible.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1F, false)
                        .padding(horizontal = 16.dp)
                ) {
                    // This item is always emitted. With CheckNoImage it still holds an empty
                    // centered box that takes no height.
                    item {
                        Box(
                            modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
                        ) {
                            // Each image kind gets its own branch: the bundled default drawable, a
                            // caller-supplied uri, or nothing.
                            when(val image = config.image) {
                                is CheckIntroDefaultImage -> {
                                    // Padding is applied before heightIn, so the image itself is
                                    // kept between 50 and 300 dp tall and the 18 dp inset is added
                                    // around it. The row is therefore 86 to 336 dp high.
                                    // ContentScale.Inside only scales a picture down, never up.
                                    AsyncImage(
                                        model = ImageRequest.Builder(LocalContext.current)
                                            .data(R.drawable.check_intro_image)
                                            .build(),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(18.dp)
                                            .heightIn(50.dp, 300.dp),
                                        contentScale = ContentScale.Inside
                                    )
                                }
                                is CheckIntroCustomImage -> {
                                    // While the uri loads, Coil shows a flat drawable in the
                                    // palette's outline color, so the slot has a visible shape
                                    // before the picture arrives.
                                    AsyncImage(
                                        model = ImageRequest.Builder(LocalContext.current)
                                            .data(image.uri)
                                            .placeholder(
                                                ColorDrawable(paletteColor { sbColorOutline }.toArgb())
                                            )
                                            .build(),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(18.dp)
                                            .heightIn(50.dp, 300.dp),
                                        contentScale = ContentScale.Inside
                                    )
                                }
                                is CheckNoImage -> {
                                }
                            }
                        }
                    }
                    // The explanation item is emitted even when hidden, but then it has no
                    // content. When visible, 16 dp spacers above and below keep it apart from the
                    // image and from the lower divider.
                    item {
                        if (config.explanation.visible) {
                            Spacer(Modifier.height(16.dp).fillMaxWidth())
                            // The explanation is start-aligned and uses the theme's subtitle3
                            // style with its own shadow settings. Unlike the title, it does not
                            // ellipsize, so long text makes the list scroll.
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
                // This divider has no visibility check, so it separates the list from the button
                // even when the title and its divider are hidden.
                Spacer(
                    Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(config.dividerColor.colorOrPalette())
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 20.dp)
                    , contentAlignment = Alignment.Center
                ) {
                    // The done button calls the same callback as dismissing the sheet, so both
                    // ways out behave identically. Its text and look come from config.doneButton,
                    // with a chevron icon.
                    GalleroButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(48.dp),
                        config = config.doneButton,
                        onClick = onIntroDialogDismiss,
                        iconPainter = painterResource(R.drawable.baseline_chevron_right_24),
                    )
                }
            }
        }
    )
}

/**
 * The preview holds its state in remember set to true, so the sheet renders open, and it uses a
 * default CheckScannerIntroScreenConfiguration with a no-op dismiss.
 */
@Composable
@Preview
private fun PageReorderPreviewPreview() {
    // The preview provides a theme from a default Palette because the dialog reads
    // LocalGalleroTheme for its typography.
    CompositionLocalProvider(LocalGalleroTheme provides GalleroTheme(Palette())) {
        CheckIntroductionDialog(showIntroDialog = remember { mutableStateOf(true) }, config = CheckScannerIntroScreenConfiguration(), onIntroDialogDismiss = {})
    }
}
