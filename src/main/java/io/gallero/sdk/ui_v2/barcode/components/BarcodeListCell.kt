/*
 * Draws one row of a barcode list in Compose, plus the skeleton row shown while rows are loading.
 * BarcodeListCell places an optional thumbnail, title and subtitle, the optional inline counter
 * from BarcodeListItemCounter, and an optional "xN" badge. Both row composables size themselves
 * from manualCountChangeEnabled alone: the minimum height is 114 or 74 dp and the thumbnail is 82
 * or 42 dp. This keeps a skeleton and a real row the same size. The counter keeps no state of its
 * own: each tap passes the row's uuid to a caller callback, and the caller must then recompose
 * with the new count. The previews build a MultipleScanningMode configuration and render several
 * flag and count combinations.
 */
package io.gallero.sdk.ui_v2.barcode.components

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.R
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.animation.ShimmerAnimation
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import io.gallero.sdk.ui_v2.common.theme.withShadow

/**
 * A single row in the *barcode list*.
 *
 * @param modifier Standard Compose modifier.
 * @param config All theming & visibility flags (`SheetContent`).
 * @param showCounter When *true* the right-hand “xN” badge is drawn.
 * @param manualCountChangeEnabled Enables inline **+ / –** UI.
 * @param manualCountChangeColor Icon & text colour for the inline counter.
 * @param barcodeFormattedData The data row to render.
 * @param onPlusClick Invoked with the row’s UUID when “+” is tapped.
 * @param onMinusClick Same for “–”.
 * @param onCountClick Invoked with the row’s UUID when the count is tapped.
 */
@Composable
fun BarcodeListCell(
    modifier: Modifier = Modifier,
    config: SheetContent,
    showCounter: Boolean,
    manualCountChangeEnabled: Boolean,
    manualCountChangeColor: GalleroColor,
    barcodeFormattedData: BarcodeFormattedData,
    onPlusClick: (String) -> Unit,
    onMinusClick: (String) -> Unit,
    onCountClick: (String) -> Unit,
) {
    // The minimum height is the thumbnail plus 16 dp of padding on each side: with the counter, 82
    // + 16 + 16 = 114; without it, 42 + 16 + 16 = 74.
    val cellHeight = if (manualCountChangeEnabled) 114.dp else 74.dp

    // heightIn sets only a lower bound, so a row whose content is taller than cellHeight can still
    // grow.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = cellHeight),
        color = config.sheetColor.colorOrPalette(),
        elevation = 0.dp
    ) {
        // The Context is read in composition because ImageRequest.Builder needs it for the Coil
        // request below.
        val context = LocalContext.current
        // imageSize also sets the badge box height further down, so the "xN" text lines up with
        // the bottom edge of the thumbnail.
        val imageSize = if (manualCountChangeEnabled) 82.dp else 42.dp

        // ─────────────── Row: image, text block and badge ────────────────
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            // When the image is hidden, its trailing spacer is skipped as well, so the text column
            // starts right at the row padding.
            if (config.barcodeItemImageVisible) {
                // The branch is chosen by barcodeImage. A non-empty value other than
                // "BARCODE_IMAGE" is handed to Coil as data. The exact value "BARCODE_IMAGE" with
                // a non-null bitmap draws that bitmap. Anything else falls through to the plain
                // box: null, "", or "BARCODE_IMAGE" with no bitmap. The previews pass "" in one of
                // these positions.
                when {
                    // 1) Image source string ⇒ Coil
                    !barcodeFormattedData.barcodeImage.isNullOrEmpty() && barcodeFormattedData.barcodeImage != "BARCODE_IMAGE" -> {
                        // The placeholder is a flat drawable in the outline palette colour, which
                        // is the same colour as the fallback box. The cell therefore looks the
                        // same before and after Coil finishes loading.
                        val request = ImageRequest.Builder(context)
                            .data(barcodeFormattedData.barcodeImage)
                            .placeholder(ColorDrawable(paletteColor { it.sbColorOutline }.toArgb()))
                            .build()

                        // ContentScale.Fit keeps the image's aspect ratio inside the square, so a
                        // wide barcode image can leave empty bands above and below it.
                        AsyncImage(
                            model = request,
                            contentDescription = null,
                            modifier = Modifier
                                .size(imageSize)
                                .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius)),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // 2) Local bitmap
                    barcodeFormattedData.barcodeImage == "BARCODE_IMAGE" && barcodeFormattedData.barcodeImageBitmap != null -> {
                        // The branch condition has already checked barcodeImageBitmap for null.
                        // The !! repeats that check on a second read of the property.
                        val bm = barcodeFormattedData.barcodeImageBitmap!!.asImageBitmap()
                        Image(
                            bitmap = bm,
                            contentDescription = null,
                            modifier = Modifier
                                .size(imageSize)
                                .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius)),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // 3) Fallback placeholder box
                    else -> {
                        // clip and background use the same rounded shape, so the filled area
                        // matches the rounded corners of the loaded images.
                        Box(
                            modifier = Modifier
                                .size(imageSize)
                                .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius))
                                .background(
                                    paletteColor { it.sbColorOutline },
                                    RoundedCornerShape(Constants.Ui.defaultCornerRadius)
                                )
                        )
                    }
                }

                // The 16 dp gap matches the row padding and separates the image from the text
                // column.
                Spacer(Modifier.width(16.dp))
            }

            // ──────────── Texts (title / subtitle) and counter ─────────────
            Column(Modifier.fillMaxHeight().weight(1f)) {
                // The title is limited to one line and ends with an ellipsis, which keeps the row
                // height fixed for long decoded values.
                if (config.barcodeItemTitle.visible) {
                    val titleColor = config.barcodeItemTitle.color.colorOrPalette()
                    // The typography base is body1, and withShadow receives the title
                    // configuration along with it.
                    val titleStyle = LocalGalleroTheme.current.typography.body1.withShadow(config.barcodeItemTitle)

                    Text(
                        text = barcodeFormattedData.title,
                        color = titleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = titleStyle,
                    )

                    // This spacer sits inside the visibility check, so hiding the title removes
                    // both the text and its 4 dp gap.
                    Spacer(Modifier.height(4.dp))
                }

                // The subtitle follows the same pattern using caption2 and its own configuration.
                // No spacer follows it, because the counter adds its own 6 dp gap.
                if (config.barcodeItemSubtitle.visible) {
                    val subtitleColor = config.barcodeItemSubtitle.color.colorOrPalette()
                    val subtitleStyle =
                        LocalGalleroTheme.current.typography.caption2.withShadow(config.barcodeItemSubtitle)

                    Text(
                        text = barcodeFormattedData.subtitle,
                        color = subtitleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = subtitleStyle,
                    )
                }

                // The inline counter is placed below the texts. The extra height it needs is why
                // cellHeight and imageSize grow when it is enabled.
                if (manualCountChangeEnabled) {
                    Spacer(Modifier.height(6.dp))

                    // requestedCount is not passed, so the counter runs with Int.MAX_VALUE. In
                    // that mode minus is disabled at a count of 1 and plus stays enabled.
                    BarcodeListItemCounter(
                        manualCountChangeColor = manualCountChangeColor,
                        manualCountOutlineColor = config.manualCountOutlineColor,
                        count = barcodeFormattedData.count,
                        uuid = barcodeFormattedData.uuid,
                        onPlusClick = onPlusClick,
                        onMinusClick = onMinusClick,
                        onCountClick = onCountClick,
                    )
                }
            }

            // ───── Right-hand “xN” badge ─────
            if (showCounter) {
                // The box height is imageSize and its content is aligned BottomCenter. With the
                // counter enabled, for example, the badge sits 82 dp down, level with the bottom
                // of the thumbnail.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 6.dp)
                        .height(imageSize),
                    contentAlignment = Alignment.BottomCenter
                ) {

                    // The badge reuses the title's colour and shadow settings with subtitle2
                    // typography. It is drawn even when the title itself is hidden.
                    val txtColor = config.barcodeItemTitle.color.colorOrPalette()
                    val txtStyle = LocalGalleroTheme.current.typography.subtitle2.withShadow(config.barcodeItemTitle)

                    // The count is shown with an "x" in front, so a count of 99 renders as "x99".
                    Text(
                        text = "x${barcodeFormattedData.count}",
                        color = txtColor,
                        style = txtStyle,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Compact counter with “–”, “count”, “+” triad.
 */
@Composable
fun BarcodeListItemCounter(
    modifier: Modifier = Modifier,
    manualCountChangeColor: GalleroColor,
    manualCountOutlineColor: GalleroColor,
    count: Int,
    requestedCount: Int = Int.MAX_VALUE,
    uuid: String,
    onPlusClick: (String) -> Unit,
    onMinusClick: (String) -> Unit,
    onCountClick: (String) -> Unit,
) {
    // IntrinsicSize.Min limits the row to the height of its tallest child, which is the 40 dp
    // buttons. Without it, the fillMaxHeight dividers would have no bounded height to fill.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .border(
                width = 1.dp,
                color = manualCountOutlineColor.colorOrPalette(),
                shape = RoundedCornerShape(Constants.Ui.defaultCornerRadius)
            )
    ) {
        val counterColor = manualCountChangeColor.colorOrPalette()
        // Int.MAX_VALUE means no target count, and then the count cannot go below 1. With a real
        // target the floor is 0. For example, count 1 disables minus with no target, but with
        // requestedCount = 5 only count 0 disables it.
        val minusEnabled = if (requestedCount == Int.MAX_VALUE) (count > 1) else (count > 0)
        // The lambda is remembered and keyed on uuid and the callback, so the button gets the same
        // onClick instance until one of them changes.
        val minusOnClick = remember(uuid, onMinusClick) { { onMinusClick(uuid) } }
        // enabled = false blocks the click, and the 0.3 alpha makes that disabled state visible,
        // since the icon tint is set by hand.
        IconButton(
            onClick = minusOnClick,
            modifier = Modifier
                .size(40.dp)
                .alpha(if (minusEnabled) 1f else 0.3f)
                .semantics { },
            enabled = minusEnabled
        ) {
            Icon(
                painter = painterResource(R.drawable.baseline_remove_24),
                contentDescription = null,
                tint = counterColor
            )
        }

        // The divider takes its height from the intrinsic measurement above and uses the outline
        // colour, so it joins up with the border.
        Divider(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight(),
            color = manualCountOutlineColor.colorOrPalette()
        )

        // The count tap is remembered the same way as the minus tap, keyed on uuid and
        // onCountClick.
        val countOnClick = remember(uuid, onCountClick) { { onCountClick(uuid) } }

        // The 40 dp minimum size matches the icon buttons, so a single-digit count still gives a
        // square tap target. The padding is applied before clickable, so it sits outside the
        // clickable area.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .semantics { }
                .fillMaxHeight()
                .defaultMinSize(minWidth = 40.dp, minHeight = 40.dp)
                .clickable(onClick = countOnClick),
            contentAlignment = Alignment.Center,
        ) {
            // The count is drawn exactly as given. This composable does not clamp it against
            // requestedCount.
            Text(
                text = count.toString(),
                modifier = Modifier,
                color = counterColor,
                style = LocalGalleroTheme.current.typography.subtitle1,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }

        // This second divider mirrors the first and separates the count from plus.
        Divider(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight(),
            color = manualCountOutlineColor.colorOrPalette()
        )

        // Plus stays enabled while the count is below the target. For example, count 5 with
        // requestedCount = 5 disables it, while with the default Int.MAX_VALUE it is disabled only
        // at Int.MAX_VALUE.
        val plusEnabled = count < requestedCount
        val plusOnClick = remember(uuid, onPlusClick) { { onPlusClick(uuid) } }
        // This uses the same remember, alpha and enabled pattern as minus. The icon comes from the
        // Material Add vector rather than a drawable resource.
        IconButton(
            onClick = plusOnClick,
            modifier = Modifier
                .size(40.dp)
                .alpha(if (plusEnabled) 1f else 0.3f)
                .semantics { },
            enabled = plusEnabled
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                tint = counterColor
            )
        }
    }
}

/**
 * Skeleton row with the same dimensions as [BarcodeListCell].
 */
@Composable
fun PlaceholderBarcodeListCell(
    modifier: Modifier = Modifier,
    config: SheetContent,
    manualCountChangeEnabled: Boolean,
) {
    // Same formula as BarcodeListCell, so replacing a skeleton with a real row does not change the
    // row height.
    val cellHeight = if (manualCountChangeEnabled) 114.dp else 74.dp

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = cellHeight),
        color = config.sheetColor.colorOrPalette(),
        elevation = 0.dp
    ) {
        // Same thumbnail size as the real row, so the shimmer square covers exactly where the
        // image will appear.
        val imageSize = if (manualCountChangeEnabled) 82.dp else 42.dp

        // This row centres its children vertically, while the real row leaves them at the top.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (config.barcodeItemImageVisible) {
                // The shimmer colour comes from the onSurfaceVariant palette entry, and its brush
                // fills the rounded square.
                ShimmerAnimation(paletteColor { it.sbColorOnSurfaceVariant }) { brush ->
                    Box(
                        modifier = Modifier
                            .size(imageSize)
                            .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius))
                            .background(brush)
                    )
                }

                // Same 16 dp gap as the real row, and skipped along with the image.
                Spacer(Modifier.width(16.dp))
            }

            // With the counter off, 40 dp of end padding is kept free where the real row may draw
            // its "xN" badge. With the counter on, the bars run to the edge.
            val trailingSpace = if (manualCountChangeEnabled) 0.dp else 40.dp

            // One ShimmerAnimation wraps the whole column, so all its bars are painted with the
            // same brush.
            ShimmerAnimation(paletteColor { it.sbColorOnSurfaceVariant }) { brush ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = trailingSpace)
                ) {
                    // The 16 dp title bar appears only when the title is visible.
                    if (config.barcodeItemTitle.visible) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(16.dp)
                                .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius))
                                .background(brush)
                        )

                        Spacer(Modifier.height(4.dp))
                    }

                    // The 12 dp subtitle bar is drawn regardless of barcodeItemSubtitle.visible.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(12.dp)
                            .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius))
                            .background(brush)
                    )

                    // The counter bar is imageSize wide (82 dp when enabled) and 40 dp tall, which
                    // is the height of the counter buttons.
                    if (manualCountChangeEnabled) {
                        Spacer(Modifier.height(6.dp))

                        Box(
                            modifier = Modifier
                                .width(imageSize)
                                .height(40.dp)
                                .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius))
                                .background(brush)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview of a real row with the counter and badge on. Its count is 1 and it has no target, so the
 * minus button shows as disabled.
 */
@Composable
@Preview
private fun barcodeListCellManualPreview() {
    // The configuration is remembered so it is built once, not on every recomposition of the
    // preview.
    val configuration = remember {
        BarcodeScannerScreenConfiguration()
            .apply {
                useCase = MultipleScanningMode().apply {
                    sheetContent.manualCountChangeEnabled = true
                }
            }
    }

    // The cast holds because useCase was just assigned a MultipleScanningMode inside remember.
    val useCase = configuration.useCase as MultipleScanningMode

    // The sheetContent flag and the manualCountChangeEnabled argument are both true here. The
    // layout itself follows only the argument.
    BarcodeListCell(
        config = useCase.sheetContent,
        showCounter = true,
        manualCountChangeEnabled = true,
        manualCountChangeColor = GalleroColor(Color.Red),
        barcodeFormattedData = BarcodeFormattedData(
            "",
            "http://www.shop.example v=11&q=tBNQnv=dfsd5436fc...",
            "QRCode",
            " ",
            count = 1,
        ),
        onPlusClick = {},
        onMinusClick = {},
        onCountClick = {}
    )
}

/**
 * Preview without the counter. showCounter is false, so the count of 99 does not appear as a
 * badge.
 */
@Composable
@Preview
private fun barcodeListCellNotManualPreview() {
    val configuration = remember {
        BarcodeScannerScreenConfiguration()
            .apply {
                useCase = MultipleScanningMode().apply {
                    sheetContent.manualCountChangeEnabled = false
                }
            }
    }

    val useCase = configuration.useCase as MultipleScanningMode

    BarcodeListCell(
        config = useCase.sheetContent,
        showCounter = false,
        manualCountChangeEnabled = false,
        manualCountChangeColor = GalleroColor(Color.Red),
        barcodeFormattedData = BarcodeFormattedData(
            "",
            "http://www.shop.example v=11&q=tBNQnv=dfsd5436fc...",
            "QRCode",
            " ",
            count = 99,
        ),
        onPlusClick = {},
        onMinusClick = {},
        onCountClick = {}
    )
}

/**
 * The configuration turns the counter flag off and hides the title, but the argument below passes
 * true. The result is the 114 dp skeleton with a counter bar and no title bar.
 */
@Composable
@Preview
private fun barcodePlaceholderListCellManualPreview() {
    val configuration = remember {
        BarcodeScannerScreenConfiguration()
            .apply {
                useCase = MultipleScanningMode().apply {
                    sheetContent.manualCountChangeEnabled = false
                    sheetContent.barcodeItemTitle.visible = false
                }
            }
    }

    val useCase = configuration.useCase as MultipleScanningMode

    PlaceholderBarcodeListCell(
        config = useCase.sheetContent,
        manualCountChangeEnabled = true
    )
}

/**
 * Skeleton preview in the compact 74 dp layout, with the title bar and the 40 dp trailing space.
 */
@Composable
@Preview
private fun barcodePlaceholderListCellNotManualPreview() {
    val configuration = remember {
        BarcodeScannerScreenConfiguration()
            .apply {
                useCase = MultipleScanningMode().apply {
                    sheetContent.manualCountChangeEnabled = false
                }
            }
    }

    val useCase = configuration.useCase as MultipleScanningMode

    PlaceholderBarcodeListCell(
        config = useCase.sheetContent,
        manualCountChangeEnabled = false
    )
}

/**
 * With requestedCount = 5: counts 3 and 1 enable both buttons, count 0 disables minus, and count 5
 * disables plus.
 */
@Composable
@Preview
private fun barcodeListCellCounterPreview() {
    Column(Modifier.padding(16.dp)) {
        BarcodeListItemCounter(
            modifier = Modifier.wrapContentSize(),
            manualCountChangeColor = GalleroColor(Color.Red),
            manualCountOutlineColor = GalleroColor("#DDDDDD"),
            count = 3,
            requestedCount = 5,
            uuid = "uuid-1234",
            onPlusClick = {},
            onMinusClick = {},
            onCountClick = {}
        )

        Spacer(Modifier.height(16.dp))

        BarcodeListItemCounter(
            modifier = Modifier.wrapContentSize(),
            manualCountChangeColor = GalleroColor(Color.Red),
            manualCountOutlineColor = GalleroColor("#DDDDDD"),
            count = 1,
            requestedCount = 5,
            uuid = "uuid-1234",
            onPlusClick = {},
            onMinusClick = {},
            onCountClick = {}
        )

        Spacer(Modifier.height(16.dp))

        BarcodeListItemCounter(
            modifier = Modifier.wrapContentSize(),
            manualCountChangeColor = GalleroColor(Color.Red),
            manualCountOutlineColor = GalleroColor("#DDDDDD"),
            count = 0,
            requestedCount = 5,
            uuid = "uuid-1234",
            onPlusClick = {},
            onMinusClick = {},
            onCountClick = {}
        )

        Spacer(Modifier.height(16.dp))

        BarcodeListItemCounter(
            modifier = Modifier.wrapContentSize(),
            manualCountChangeColor = GalleroColor(Color.Red),
            manualCountOutlineColor = GalleroColor("#DDDDDD"),
            count = 5,
            requestedCount = 5,
            uuid = "uuid-1234",
            onPlusClick = {},
            onMinusClick = {},
            onCountClick = {}
        )
    }
}

/**
 * With the default target: count 3 enables both buttons, count 1 disables minus, and count 5 still
 * enables plus.
 */
@Composable
@Preview
private fun barcodeListCellCounterUnrequestedPreview() {
    Column(Modifier.padding(16.dp)) {
        BarcodeListItemCounter(
            modifier = Modifier.wrapContentSize(),
            manualCountChangeColor = GalleroColor(Color.Red),
            manualCountOutlineColor = GalleroColor("#DDDDDD"),
            count = 3,
            uuid = "uuid-1234",
            onPlusClick = {},
            onMinusClick = {},
            onCountClick = {}
        )

        Spacer(Modifier.height(16.dp))

        BarcodeListItemCounter(
            modifier = Modifier.wrapContentSize(),
            manualCountChangeColor = GalleroColor(Color.Red),
            manualCountOutlineColor = GalleroColor("#DDDDDD"),
            count = 1,
            uuid = "uuid-1234",
            onPlusClick = {},
            onMinusClick = {},
            onCountClick = {}
        )

        Spacer(Modifier.height(16.dp))

        BarcodeListItemCounter(
            modifier = Modifier.wrapContentSize(),
            manualCountChangeColor = GalleroColor(Color.Red),
            manualCountOutlineColor = GalleroColor("#DDDDDD"),
            count = 5,
            uuid = "uuid-1234",
            onPlusClick = {},
            onMinusClick = {},
            onCountClick = {}
        )
    }
}
