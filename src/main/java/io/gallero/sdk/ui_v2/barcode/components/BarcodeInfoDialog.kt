/*
 * Renders the card shown after a single barcode scan in three states: loading, error and result.
 * Each public entry point hands BarcodeInfoDialogSkeleton a top slot, a bottom slot, two button
 * configurations and a divider color. The skeleton pads the top slot, then draws a 1 dp divider
 * and a fixed-height bottom zone. The button configurations reach the skeleton only so it can
 * decide whether to drop the bottom zone; the bottom slots draw the buttons themselves. Texts,
 * colors, visibility flags and buttons come from SingleScanningMode and its BarcodeInfoMapping,
 * and the previews at the end exercise each state plus the one-button and no-button cases.
 */
package io.gallero.sdk.ui_v2.barcode.components

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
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
import io.gallero.sdk.ui_v2.barcode.common.R
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemErrorState
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.animation.ShimmerAnimation
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * Line caps for the body text; the title cap is also reused for the loading message in
 * ProgressBottom.
 */
private const val dialogSubtitleMaxLines = 5
private const val dialogTitleMaxLines = 2

/**
 * Applied on all four sides of both the top and the bottom slot by the skeleton.
 */
private val dialogPadding = 16.dp
private val imageSize = 70.dp
private val imageMargin = 16.dp
/**
 * The bottom slot gets this fixed height before dialogPadding is applied inside it, so its content
 * has 72 - 2 × 16 = 40 dp of height to lay out in.
 */
private val bottomZoneHeight = 72.dp
private val bottomZoneDividerHeight = 1.dp
private val placeholderHeaderTextHeight = 22.dp
private val placeholderHeaderTextSpacer = 4.dp
private val placeholderTextHeight = 16.dp
private val titleSubtitleSpacer = 6.dp
private val progressSize = 21.dp
private val progressPadding = 6.dp
private val buttonSpacer = 8.dp
/**
 * One shape shared by the card clip, the barcode image, its placeholder box and every shimmer bar,
 * so all corners match Constants.Ui.defaultCornerRadius.
 */
private val roundedCornersShape = RoundedCornerShape(Constants.Ui.defaultCornerRadius)
/**
 * Sample data used only by the previews below.
 */
private val barcodeFormattedData = BarcodeFormattedData(
    uuid = "uid",
    title = "Very important barcode",
    subtitle = "Some not very long barcode text",
    barcodeImage = "https://www.google.com/images/branding/googlelogo/1x/googlelogo_color_272x92dp.png",
)

/**
 * Shimmer placeholders on top and a spinner with the loading message below. The buttons and
 * divider come from useCase.barcodeInfoMapping while the message comes from config.
 * canHideBottomZone stays at its default false, so the spinner row is drawn even when both error
 * buttons are hidden.
 */
@Composable
fun BarcodeInfoDialogLoading(
    modifier: Modifier = Modifier.fillMaxWidth(),
    config: BarcodeInfoMapping,
    useCase: SingleScanningMode
) {
    BarcodeInfoDialogSkeleton(
        modifier = modifier,
        cancelButton = useCase.barcodeInfoMapping.errorState.cancelButton,
        retryButton = useCase.barcodeInfoMapping.errorState.retryButton,
        topContent = { ProgressTop(modifier = it) },
        bottomContent = { ProgressBottom(modifier = it, mapping = config) },
        dividerColor = useCase.barcodeInfoMapping.dividerColor
    )
}

/**
 * Every text, button and the divider here come from config. Because canHideBottomZone is true, the
 * divider and button row vanish when both errorState buttons are invisible.
 */
@Composable
fun BarcodeInfoDialogError(
    modifier: Modifier = Modifier.fillMaxWidth(),
    config: BarcodeInfoMapping,
    discardClick: () -> Unit,
    retryClick: () -> Unit
) {
    BarcodeInfoDialogSkeleton(
        modifier = modifier,
        cancelButton = config.errorState.cancelButton,
        retryButton = config.errorState.retryButton,
        topContent = { ErrorTop(modifier = it, mapping = config) },
        bottomContent = { ErrorBottom(modifier = it, state = config.errorState, discardClick, retryClick) },
        dividerColor = config.dividerColor,
        canHideBottomZone = true
    )
}

/**
 * The submit button is passed in the retryButton slot only for the skeleton's visibility check.
 * closeClick is wired to the cancel button and submitClick to the submit button in
 * BottomBarcodeInfo.
 */
@Composable
fun BarcodeInfoDialog(
    modifier: Modifier = Modifier.fillMaxWidth(),
    useCase: SingleScanningMode,
    data: BarcodeFormattedData,
    closeClick: () -> Unit,
    submitClick: () -> Unit
) {
    BarcodeInfoDialogSkeleton(
        modifier = modifier,
        cancelButton = useCase.cancelButton,
        retryButton = useCase.submitButton,
        topContent = { TopBarcodeInfo(modifier = it, mode = useCase, data = data) },
        bottomContent = { BottomBarcodeInfo(modifier = it, useCase, closeClick, submitClick) },
        dividerColor = useCase.dividerColor,
        canHideBottomZone = true
    )
}

/**
 * Lays out an optional 70 dp image followed by a text column that takes whatever width is left.
 */
@Composable
private fun TopBarcodeInfo(modifier: Modifier, mode: SingleScanningMode, data: BarcodeFormattedData) {
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        // When the image is turned off, no image slot is drawn and only the spacer after this
        // block separates the padding from the text.
        if (mode.barcodeImageVisible) {


            // "BARCODE_IMAGE" marks an image delivered as a bitmap instead of a URL
            if (data.barcodeImage.isNullOrEmpty() || data.barcodeImage == "BARCODE_IMAGE") {


                // A bitmap is shown only when the marker and a non-null bitmap are both present;
                // the marker without a bitmap falls through to the empty box.
                if (data.barcodeImage == "BARCODE_IMAGE"  && data.barcodeImageBitmap != null ){
                    Image(modifier = Modifier
                        .size(imageSize)
                        .clip(roundedCornersShape),
                        contentScale = ContentScale.Fit,
                        contentDescription = null,
                        bitmap = data.barcodeImageBitmap!!.asImageBitmap()
                        )
                } else{
                    // For a null or empty image, the plain surface-colored box fills the same 70
                    // dp slot, so the text column starts at the same x as when an image loads.
                    Box(
                        modifier = Modifier
                            .size(imageSize)
                            .clip(roundedCornersShape)
                            .background(
                                color = paletteColor { it.sbColorSurfaceLow },
                                shape = roundedCornersShape
                            )
                    )
                }

                // Added on top of the spacer after this block, so the gap between image and text
                // is 16 + 16 = 32 dp in this branch.
                Spacer(modifier = Modifier.width(imageMargin))
            } else {
                // Coil loads data.barcodeImage and shows a 90 % alpha surface-colored drawable
                // until the request finishes.
                AsyncImage(
                    modifier = Modifier
                        .size(imageSize)
                        .clip(roundedCornersShape),
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .data(data.barcodeImage)
                        .placeholder(
                            ColorDrawable(
                                paletteColor { it.sbColorSurfaceLow }.copy(alpha = 0.9f).toArgb()
                            )
                        )
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
                // Same 16 dp as imageMargin written as a literal, giving the same 32 dp total gap
                // as the other branch.
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        // Runs whether or not an image was drawn, so the text is always inset at least 16 dp
        // beyond dialogPadding.
        Spacer(modifier = Modifier.width(imageMargin))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With softWrap false, lines break only at newline characters in the text itself, so
            // the line caps count those lines.
            if (mode.barcodeTitle.visible) {
                Text(
                    text = data.title,
                    color = mode.barcodeTitle.color.colorOrPalette(),
                    style = LocalGalleroTheme.current.typography.subtitle2.withShadow(mode.barcodeTitle),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = dialogTitleMaxLines
                )
            }
            // The spacer sits inside the visibility check, so hiding the subtitle leaves no
            // trailing 6 dp gap under the title.
            if (mode.barcodeSubtitle.visible) {
                Spacer(modifier = Modifier.height(titleSubtitleSpacer))
                Text(
                    text = data.subtitle,
                    color = mode.barcodeSubtitle.color.colorOrPalette(),
                    style = LocalGalleroTheme.current.typography.body2.withShadow(mode.barcodeSubtitle),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = dialogSubtitleMaxLines
                )
            }
        }
    }
}

/**
 * Both buttons are composed whatever their visible flags, and weight(1f) on each splits the row
 * evenly around the 8 dp spacer.
 */
@Composable
private fun BottomBarcodeInfo(modifier: Modifier, mode: SingleScanningMode, closeClick: () -> Unit, submitClick: () -> Unit) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        GalleroButton(modifier = Modifier
            .weight(1f)
            .height(48.dp), config = mode.cancelButton, onClick = closeClick)
        Spacer(modifier = Modifier.width(buttonSpacer))
        GalleroButton(modifier = Modifier
            .weight(1f)
            .height(48.dp), config = mode.submitButton, onClick = submitClick)
    }
}

@Composable
private fun ErrorTop(modifier: Modifier, mapping: BarcodeInfoMapping) {
    // Centers the error title and subtitle horizontally inside the padded top slot.
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        if (mapping.errorState.title.visible) {
            Text(text = mapping.errorState.title.textValue(),
                color = mapping.errorState.title.color.colorOrPalette(),
                textAlign = TextAlign.Center,
                style = LocalGalleroTheme.current.typography.subtitle2.withShadow(mapping.errorState.title),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = dialogTitleMaxLines)
        }
        // Outside both visibility checks, so this 6 dp gap remains even when the title or the
        // subtitle is hidden.
        Spacer(modifier = Modifier.height(titleSubtitleSpacer))
        if (mapping.errorState.subtitle.visible) {
            Text(text = mapping.errorState.subtitle.textValue(),
                color = mapping.errorState.subtitle.color.colorOrPalette(),
                textAlign = TextAlign.Center,
                style = LocalGalleroTheme.current.typography.body2.withShadow(mapping.errorState.subtitle),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = dialogSubtitleMaxLines)
        }
    }
}

/**
 * Cancel maps to discardClick; retry carries the ic_retry icon and maps to retryClick.
 */
@Composable
private fun ErrorBottom(modifier: Modifier, state: BarcodeItemErrorState, discardClick: () -> Unit, retryClick: () -> Unit) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        GalleroButton(modifier = Modifier
            .weight(1f)
            .height(48.dp), config = state.cancelButton, onClick = discardClick)
        Spacer(modifier = Modifier.width(buttonSpacer))
        GalleroButton(modifier = Modifier
            .weight(1f)
            .height(48.dp), config = state.retryButton, iconPainter = painterResource(id = R.drawable.ic_retry), onClick = retryClick)
    }
}

/**
 * Mirrors the result layout with bars: a 70 dp square, a 16 dp gap, two 22 dp header bars 4 dp
 * apart, then a 16 dp bar at 30 % width. Every bar paints with the single brush from
 * ShimmerAnimation on a sbColorSurfaceHigh base, so they pulse together.
 */
@Composable
private fun ProgressTop(modifier: Modifier) {
    ShimmerAnimation(baseColor = paletteColor { it.sbColorSurfaceHigh }) { animatedShimmerBrush ->
        Row(modifier = modifier, verticalAlignment = Alignment.Top) {
            Box(
                modifier = Modifier
                    .size(imageSize)
                    .clip(roundedCornersShape)
                    .background(brush = animatedShimmerBrush)
            )
            Spacer(modifier = Modifier.width(imageMargin))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(placeholderHeaderTextHeight)
                        .clip(roundedCornersShape)
                        .background(brush = animatedShimmerBrush)
                )
                Spacer(modifier = Modifier.height(placeholderHeaderTextSpacer))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(placeholderHeaderTextHeight)
                        .clip(roundedCornersShape)
                        .background(brush = animatedShimmerBrush)
                )
                Spacer(modifier = Modifier.height(titleSubtitleSpacer))
                // fillMaxWidth(0.3f) makes this bar 30 % of the column width, hinting at a short
                // subtitle line.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.3f)
                        .height(placeholderTextHeight)
                        .clip(roundedCornersShape)
                        .background(brush = animatedShimmerBrush)
                )
            }
        }
    }
}

@Composable
private fun ProgressBottom(modifier: Modifier, mapping: BarcodeInfoMapping) {
    // The spinner and optional message are centered as a group within the row.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Drawn in the loading message color even when the message itself is hidden, so the
        // spinner never disappears.
        CircularProgressIndicator(modifier = Modifier.size(progressSize), color = mapping.loadingMessage.color.colorOrPalette())
        if (mapping.loadingMessage.visible) {
            Spacer(modifier = Modifier.width(progressPadding))
            Text(text = mapping.loadingMessage.textValue(),
                color = mapping.loadingMessage.color.colorOrPalette(),
                style = LocalGalleroTheme.current.typography.body1.withShadow(mapping.loadingMessage),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = dialogTitleMaxLines)
        }
    }
}

/**
 * Shared frame for all three states: padded top slot, then an optional 1 dp divider and a fixed 72
 * dp bottom slot. Only when canHideBottomZone is true and both buttons are invisible does the card
 * end after the top slot.
 */
@Composable
private fun BarcodeInfoDialogSkeleton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    cancelButton: ButtonConfiguration,
    retryButton: ButtonConfiguration,
    topContent: @Composable (modifier: Modifier) -> Unit,
    bottomContent: @Composable (modifier: Modifier) -> Unit,
    dividerColor: GalleroColor,
    canHideBottomZone: Boolean = false
) {
    // The clip goes on the caller's modifier, so the rounded corners cut the whole card, including
    // the divider and bottom zone.
    Column(modifier = modifier.clip(roundedCornersShape)) {
        topContent(Modifier
            .fillMaxWidth()
            .padding(dialogPadding))
        // Without any visible button the divider and bottom zone are skipped
        if (canHideBottomZone && !cancelButton.visible && !retryButton.visible) {
            // Leaves only the Column's content lambda; the top slot already drawn stays, and the
            // Column still lays out normally.
            return@Column
        }
        // The full-width divider is drawn only when the bottom zone follows.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(bottomZoneDividerHeight)
            .background(dividerColor.colorOrPalette()))
        // The height is set before the padding, so the slot is exactly 72 dp tall with the padding
        // taken out of that height.
        bottomContent(Modifier
            .height(bottomZoneHeight)
            .fillMaxWidth()
            .padding(dialogPadding))
    }
}

/**
 * The cast assumes the default BarcodeScannerScreenConfiguration holds a SingleScanningMode as its
 * useCase; its mapping supplies the loading message.
 */
@Preview
@Composable
private fun BarcodeInfoDialogLoadingPreview() {
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        BarcodeInfoDialogLoading(useCase = SingleScanningMode(), config = (BarcodeScannerScreenConfiguration().useCase as SingleScanningMode).barcodeInfoMapping)
    }
}

/**
 * Result state with the default SingleScanningMode buttons and the sample data.
 */
@Preview
@Composable
private fun BarcodeInfoDialogPreview() {
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        BarcodeInfoDialog(
            useCase = SingleScanningMode(),
            data = barcodeFormattedData,
            closeClick = {},
            submitClick = {}
        )
    }
}

/**
 * Error state using the mapping from the default configuration, with no-op callbacks.
 */
@Preview
@Composable
private fun BarcodeInfoDialogErrorPreview() {
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        BarcodeInfoDialogError(
            config = (BarcodeScannerScreenConfiguration().useCase as SingleScanningMode).barcodeInfoMapping,
            discardClick = {},
            retryClick = {}
        )
    }
}

/**
 * One visible button keeps the divider and bottom zone; the row still composes both buttons.
 */
@Preview
@Composable
private fun BarcodeInfoDialogPreviewOneButton() {
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        val mode = SingleScanningMode().apply {
            submitButton.visible = true
            cancelButton.visible = false
        }
        BarcodeInfoDialog(useCase = mode,
            data = barcodeFormattedData,
            closeClick = {},
            submitClick = {})
    }
}

/**
 * Both buttons hidden and canHideBottomZone true, so the card ends right after the top slot with
 * no divider.
 */
@Preview
@Composable
private fun BarcodeInfoDialogPreviewNoButtons() {
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        val mode = SingleScanningMode().apply {
            submitButton.visible = false
            cancelButton.visible = false
        }
        BarcodeInfoDialog(useCase = mode,
            data = barcodeFormattedData,
            closeClick = {},
            submitClick = {})
    }
}
