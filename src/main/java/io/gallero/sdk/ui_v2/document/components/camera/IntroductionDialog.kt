/*
 * Shows the document camera's introduction as a modal bottom sheet built entirely from an
 * IntroductionScreenConfiguration. The caller supplies whether the sheet is visible and a dismiss
 * callback, and this code never changes that state itself. The sheet's own dismissal and the top
 * bar done button both call the same callback. The header measures the title and the done button
 * into shared remembered widths so that the centered title can be narrowed and moved clear of the
 * button. Below a divider, a lazy list shows an optional subtitle and then, for each configured
 * item, an image picked by its image type followed by optional text.
 */
package io.gallero.sdk.ui_v2.document.components.camera

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.components.BottomSheetRow
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.components.GalleroModalBottomSheetDialog
import io.gallero.sdk.ui_v2.common.components.GalleroResponsiveText
import io.gallero.sdk.ui_v2.common.components.safeContentArea
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.document.R
import io.gallero.sdk.ui_v2.document.configuration.CheckIntroImage
import io.gallero.sdk.ui_v2.document.configuration.CreditCardIntroImage
import io.gallero.sdk.ui_v2.document.configuration.CustomImage
import io.gallero.sdk.ui_v2.document.configuration.DocumentIntroImage
import io.gallero.sdk.ui_v2.document.configuration.IdCardIntroImage
import io.gallero.sdk.ui_v2.document.configuration.IntroductionScreenConfiguration
import io.gallero.sdk.ui_v2.document.configuration.MedicalCertificateIntroImage
import io.gallero.sdk.ui_v2.document.configuration.NoIntroImage
import io.gallero.sdk.ui_v2.document.configuration.ReceiptsIntroImage
import io.gallero.sdk.ui_v2.document.utils.GalleroDocumentPreview

/**
 * Visibility is read from showIntroDialog on every recomposition, and onIntroDialogDismiss is the
 * only exit path, so the caller must set the state to false there or the sheet stays open.
 */
@Composable
fun CameraIntroductionDialog(
    showIntroDialog: State<Boolean>,
    config: IntroductionScreenConfiguration,
    onIntroDialogDismiss: () -> Unit
) {
    GalleroModalBottomSheetDialog(
        showDialog = showIntroDialog.value,
        skipPartiallyExpanded = true,
        sheetColor = config.backgroundColor.colorOrPalette(),
        onDismiss = onIntroDialogDismiss
    ) {

        // Of the safe content insets, only the status bar padding is on; start, end and navigation
        // bar padding are off.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeContentArea(
                    startPadding = false,
                    statusBarPadding = true,
                    endPadding = false,
                    navigationBarPadding = false
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BottomSheetRow(color = config.handlerColor.colorOrPalette())
            // BoxWithConstraints provides the maxWidth that bounds and offsets the title against
            // the measured button width.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 12.dp)
                    .padding(horizontal = 16.dp)
            ) {
                val density = LocalDensity.current
                // Both widths start at 0.dp and are only filled in by onGloballyPositioned after a
                // layout pass. The first frame therefore lays out the title as if there were no
                // button, and the assignments then trigger a recomposition with the real sizes.
                var buttonWidth by remember { mutableStateOf(0.dp) }
                var textWidth by remember { mutableStateOf(0.dp) }
                // When the title is hidden, textWidth stays 0.dp, but the done button is still
                // laid out and measured.
                if (config.title.visible)
                    // The title's width is capped at maxWidth minus the button width minus an 8dp
                    // gap. For example, maxWidth 360dp and a 100dp button allow at most 252dp of
                    // title.
                    GalleroResponsiveText(
                        text = config.title.textValue(),
                        color = config.title.color.colorOrPalette(),
                        textAlign = TextAlign.Center,
                        style = LocalGalleroTheme.current.typography.h3.withShadow(config.title),
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .widthIn(max = maxWidth - (buttonWidth) - 8.dp)
                            .align(Alignment.Center)
                            .onGloballyPositioned {
                                // The measured title width feeds the offset below, which is max(0,
                                // 8 + buttonWidth - (maxWidth - textWidth) / 2). With 360dp, a
                                // 252dp title and a 100dp button, each side has 54dp free, so the
                                // shift is 8 + 100 - 54 = 54dp and the title spans 0..252dp,
                                // ending 8dp before the button. With a 100dp title there is 130dp
                                // free per side, the result is negative, and the title stays
                                // centered.
                                textWidth = with(density) { it.size.width.toDp() }
                            }
                            // Shift the centered title left when it would overlap the done button
                            .offset(x = -maxOf(
                                0.dp,
                                8.dp + (buttonWidth) - (maxWidth - textWidth) / 2),
                                0.dp)
                    )
                // The button sits at the end of the header and is capped at 110dp. Its horizontal
                // content padding is reduced to 4dp while top and bottom keep the default button
                // padding. Tapping it calls the same dismiss callback as the sheet.
                GalleroButton(
                    modifier = Modifier.align(Alignment.CenterEnd).widthIn(max = 110.dp)
                        .align(Alignment.CenterEnd).onGloballyPositioned {
                            // This stores the button's laid-out pixel width as dp. Changing it
                            // re-runs the title's width cap and offset.
                            buttonWidth = with(density) { it.size.width.toDp() }
                        },
                    config = config.topBarDoneButton,
                    contentPadding = PaddingValues(
                        start = 4.dp,
                        top = ButtonDefaults.ContentPadding.calculateTopPadding(),
                        end = 4.dp,
                        bottom = ButtonDefaults.ContentPadding.calculateBottomPadding()
                    ),
                    onClick = onIntroDialogDismiss
                )

            }
            // This is a 1dp full-width divider between the header and the scrolling content.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(config.dividerColor.colorOrPalette())
            )
            // weight(1f, false) lets the list use at most the height left in the column without
            // forcing it to fill that space. The sheet therefore wraps short content and scrolls
            // long content.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false)
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
            ) {
                // The subtitle and its 16dp gap are emitted as two separate lazy items, and only
                // when the subtitle is visible.
                if (config.subtitle.visible) {
                    item {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = config.subtitle.textValue(),
                            color = config.subtitle.color.colorOrPalette(),
                            textAlign = TextAlign.Center,
                            style = LocalGalleroTheme.current.typography.h2.withShadow(config.subtitle)
                        )
                    }
                    item {
                        Spacer(
                            modifier = Modifier
                                .height(16.dp)
                                .fillMaxWidth()
                        )
                    }
                }
                // Each configured item becomes one lazy item, rendered as its image (if any)
                // followed by its text (if visible).
                items(config.items) { item ->
                    when (val image = item.image) {
                        is CustomImage -> {
                            // A custom image is loaded by Coil from its uri, with a solid outline
                            // palette color shown while loading. It fills the width and its height
                            // is clamped to 50..300dp. The rounded clip is applied after the 18dp
                            // padding, so only the image itself is rounded.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(image.uri)
                                    .placeholder(ColorDrawable(paletteColor { sbColorOutline }.toArgb()))
                                    .build(),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(18.dp)
                                    .heightIn(50.dp, 300.dp)
                                    .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius)),
                            )
                            Spacer(
                                modifier = Modifier
                                    .height(16.dp)
                                    .fillMaxWidth()
                            )
                        }
                        is NoIntroImage -> {
                        }
                        else -> {
                            // Built-in image types map to bundled drawables. Any other image type
                            // falls back to the generic placeholder drawable.
                            val imageRes = when (image) {
                                is CheckIntroImage -> R.drawable.check_placeholder_img
                                is CreditCardIntroImage -> R.drawable.creditcards_placeholder_img
                                is DocumentIntroImage -> R.drawable.documents_placeholder_img
                                is IdCardIntroImage -> R.drawable.idcards_placeholder_img
                                is MedicalCertificateIntroImage -> R.drawable.medicalcerts_placeholder_img
                                is ReceiptsIntroImage -> R.drawable.receipts_placeholder_img
                                else -> R.drawable.placeholder_img
                            }
                            // Here the rounded clip is on the surrounding box rather than the
                            // image, so the 18dp padding lies inside the rounded area.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius)),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // ContentScale.Inside only scales a drawable down to fit and never
                                // enlarges it, unlike the FillWidth used for custom images.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(imageRes)
                                        .placeholder(ColorDrawable(paletteColor { sbColorOutline }.toArgb()))
                                        .build(),
                                    contentDescription = null,
                                    contentScale = ContentScale.Inside,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(18.dp)
                                        .heightIn(50.dp, 300.dp),
                                )
                            }
                            Spacer(
                                modifier = Modifier
                                    .height(16.dp)
                                    .fillMaxWidth()
                            )
                        }
                    }
                    // An item with NoIntroImage reaches this point with nothing drawn above it, so
                    // it shows only its text. Each visible text is followed by a 4dp gap.
                    if (item.text.visible) {
                        Text(
                            text = item.text.textValue(),
                            color = item.text.color.colorOrPalette(),
                            style = LocalGalleroTheme.current.typography.subtitle3.withShadow(item.text),
                        )
                        Spacer(
                            modifier = Modifier
                                .height(4.dp)
                                .fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}

/**
 * This preview uses a default configuration with the sheet initially shown, and its callback hides
 * the sheet by setting the state to false.
 */
@Preview
@Composable
private fun PageReorderPreviewPreview() {
    GalleroDocumentPreview {
        val inputDialog = remember { mutableStateOf(true) }
        CameraIntroductionDialog(
            showIntroDialog = inputDialog,
            config = IntroductionScreenConfiguration(),
        ) { inputDialog.value = false }
    }

}
