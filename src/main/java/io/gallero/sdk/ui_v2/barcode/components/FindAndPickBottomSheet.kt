/*
 * Renders the bottom sheet of a find-and-pick scanning screen: a header with a clear-all button, a
 * "scanned of requested" title and a submit button, then a divider, then either an empty-state
 * view or a scrolling list of expected barcodes. The caller owns all scan data and hands it in as
 * Compose State objects, which are read during composition, so the sheet redraws itself when that
 * data changes. Every user action goes back out through a callback, and per-item actions pass the
 * item's uuid so the caller can find the entry. Each list row is built by BarcodeListItemContent,
 * which wraps a cell in optional swipe-to-reset handling; the cell colors a side bar by comparing
 * count with expectedCount. Two previews build sample data on top of a default mode configuration.
 */
package io.gallero.sdk.ui_v2.barcode.components

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.components.BottomSheetRow
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * Top-level sheet. It reads count and requestedCount here and passes them down as plain values,
 * but it passes submitButtonEnabled on as a State, so that value is read only inside SheetHeader.
 */
@Composable
internal fun FindAndPickBottomSheet(
    modifier: Modifier = Modifier.fillMaxSize(),
    config: FindAndPickScanningMode,
    items: State<List<BarcodeFormattedData>>,
    count: State<Int>,
    submitButtonEnabled: State<Boolean>,
    requestedCount: State<Int>,
    onResetClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onStartScanning: () -> Unit,
    onItemReset: (String) -> Unit,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        BottomSheetRow()
        SheetHeader(
            content = config.sheetContent,
            submitButtonEnabled = submitButtonEnabled,
            itemsCount = count.value,
            requestedCount = requestedCount.value,
            onClearClick = onResetClick,
            onSubmitClick = onSubmitClick
        )
        // A 1dp full-width line in the configured divider color separates the header from the list
        // or the empty view.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(config.sheetContent.dividerColor.colorOrPalette())
        )
        // The choice depends only on the list being empty, not on the count state: a count of 7
        // with an empty list still shows the empty view.
        if (items.value.isEmpty()) {
            BottomSheetEmptyView(
                modifier = Modifier,
                content = config.sheetContent,
                onStartScanning = onStartScanning
            )
        } else {
            // Both values are read once from the sheet configuration and then handed unchanged to
            // every row.
            val manualCountChangeEnabled = config.sheetContent.manualCountChangeEnabled
            val manualCountChangeColor = config.sheetContent.manualCountChangeColor
            BarcodeList(
                config = config,
                manualCountChangeEnabled = manualCountChangeEnabled,
                manualCountChangeColor = manualCountChangeColor,
                scannedItems = items,
                onItemReset = onItemReset,
                onCounterPlus = onCounterPlus,
                onCounterMinus = onCounterMinus,
                onCounterManual = onCounterManual
            )
        }
    }
}

@Composable
private fun BarcodeList(
    config: FindAndPickScanningMode,
    manualCountChangeEnabled: Boolean,
    manualCountChangeColor: GalleroColor,
    scannedItems: State<List<BarcodeFormattedData>>,
    onItemReset: (String) -> Unit,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit,
) {
    // The list state is remembered across recompositions, so the scroll position survives ordinary
    // list updates.
    val listState = rememberLazyListState()
    // Holds the uuid of the item that was first when the effect below last ran. It is null before
    // the first run and whenever the list was empty.
    val topPosition = remember {
        mutableStateOf<String?>(null)
    }
    // The effect restarts whenever the list value changes. The check runs before topPosition is
    // updated, so it compares the new head with the previous one. For example, [A, B] becoming [C,
    // A, B] scrolls to the top, while [A, B] becoming [A, B, C], or a count change on A, keeps the
    // current scroll. On the first run topPosition is null, so any non-empty list scrolls to index
    // 0, where it already is.
    LaunchedEffect(scannedItems.value) {
        // Scroll back to the top whenever a different item becomes the first one
        if (scannedItems.value.firstOrNull()?.uuid != topPosition.value) {
            listState.scrollToItem(0, 0)
        }
        topPosition.value = scannedItems.value.firstOrNull()?.uuid
    }
    val scrollState = listState
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { barcodeListSemantics() },
        state = scrollState,
    ) {
        val allItems = scannedItems.value
        // Rows are keyed by uuid, so each row's remembered state, such as its dismiss state, stays
        // with the same item when the list reorders. LazyColumn throws if two items share a key,
        // so uuids must be unique within the list.
        items(
            items = allItems,
            key = { item ->
                item.uuid
            }
        ) { item ->
            BarcodeListItemContent(
                item = item,
                onItemReset = onItemReset,
                config = config,
                manualCountChangeEnabled = manualCountChangeEnabled,
                manualCountChangeColor = manualCountChangeColor,
                onCounterPlus = onCounterPlus,
                onCounterMinus = onCounterMinus,
                onCounterManual = onCounterManual
            )
        }
        item {
            // Footer View
        }
    }
}

/**
 * The header is a single row of fixed 34dp height. Both button boxes take weight 1f, so they split
 * the width left over by the title equally, and the title stays centered between them.
 */
@Composable
private fun SheetHeader(
    content: SheetContent,
    submitButtonEnabled: State<Boolean>,
    itemsCount: Int,
    requestedCount: Int,
    onClearClick: () -> Unit,
    onSubmitClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(34.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clear all button
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Clear all is enabled only while itemsCount is above zero; with a count of 0 it is
            // disabled.
            GalleroButton(
                config = content.clearAllButton,
                enabled = itemsCount > 0,
                onClick = onClearClick
            )
        }

        // Title
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The configured title is a format string filled with two integers, displayed count
            // first and requested count second: "%d/%d scanned" with 7 and 16 gives "7/16
            // scanned". String.format throws if the text asks for more than two arguments, and it
            // ignores arguments the text does not use.
            if (content.title.visible) {
                Text(
                    String.format(
                        content.title.textValue(),
                        itemsCount, // displayed count
                        requestedCount // total count
                    ),
                    color = content.title.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalGalleroTheme.current.typography.h3.withShadow(content.title),
                )
            }
        }

        // Submit all button
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopEnd
        ) {
            // The enabled flag comes straight from the caller's state. The "SUBMIT_BUTTON" test
            // tag lets UI tests find this button.
            GalleroButton(
                config = content.submitButton,
                enabled = submitButtonEnabled.value,
                onClick = onSubmitClick,
                testTag = "SUBMIT_BUTTON",
            )
        }
    }
}

/**
 * Draws one list row: a 4dp status bar at the left edge, an optional 42dp image, a title and count
 * subtitle, and an optional counter on the right. The counter and its callbacks are identified by
 * the item's uuid.
 */
@Composable
private fun FindAndPickBarcodeListCell(
    modifier: Modifier = Modifier,
    content: SheetContent,
    manualCountChangeEnabled: Boolean,
    manualCountChangeColor: GalleroColor,
    scanningNotScannedColor: GalleroColor,
    scanningPartialColor: GalleroColor,
    scanningCompleteColor: GalleroColor,
    data: BarcodeFormattedData,
    onPlusClick: (String) -> Unit,
    onMinusClick: (String) -> Unit,
    onCountClick: (String) -> Unit,
) {
    Surface(modifier = modifier.fillMaxWidth(), color = content.sheetColor.colorOrPalette()) {
        // IntrinsicSize.Min sets the row's height to its content. This lets the status bar's
        // fillMaxHeight stretch only to the height of the row's content.
        Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
            val barColor: Color
            // The branches are checked in order. A count of 0 or less picks the not-scanned color.
            // A count of at least 1 but below expectedCount picks partial, for example 3 of 5.
            // Anything else picks complete, for example 5 of 5 or 6 of 5. An item with count 0 and
            // expectedCount 0 hits the first branch and shows as not scanned.
            when {
                data.count <= 0 -> {
                    barColor = scanningNotScannedColor.colorOrPalette()
                }
                data.count < data.expectedCount -> {
                    barColor = scanningPartialColor.colorOrPalette()
                }
                data.count >= data.expectedCount -> {
                    barColor = scanningCompleteColor.colorOrPalette()
                }
                else -> {
                    throw IllegalStateException("Invalid cell count state: count = ${data.count}, expected = ${data.expectedCount}")
                }
            }
            Spacer(modifier = Modifier.width(4.dp).fillMaxHeight().background(barColor))

            // One shared size is used for the image, the bitmap and the placeholder, so the text
            // column starts at the same offset whichever of them is drawn.
            val cellSize = 42.dp
            Row(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                val context = LocalContext.current
                if(content.barcodeItemImageVisible) {
                    // Three cases decide the image slot. Any non-empty string other than the
                    // "BARCODE_IMAGE" marker is loaded by Coil as an image source, with a
                    // surface-low palette color shown until it loads. The marker together with a
                    // non-null bitmap draws that bitmap. Everything else, including null, an empty
                    // string, or the marker without a bitmap, draws a plain rounded box in the
                    // surface-high color.
                    if (data.barcodeImage?.isNotEmpty() == true && data.barcodeImage != "BARCODE_IMAGE") {
                        // URI image rendering
                        val imageRequest = ImageRequest.Builder(context)
                            .data(data.barcodeImage)
                            .placeholder(
                                ColorDrawable(paletteColor(selector = { it.sbColorSurfaceLow }).toArgb())
                            )
                            .build()
                        // ContentScale.Fit keeps the whole image inside the 42dp square, and the
                        // clip rounds its corners to match the placeholder.
                        AsyncImage(
                            model = imageRequest,
                            contentDescription = null,
                            modifier = Modifier
                                .size(cellSize)
                                .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius)),
                            contentScale = ContentScale.Fit
                        )
                    } else if (data.barcodeImage == "BARCODE_IMAGE" && data.barcodeImageBitmap != null) {
                        // Bitmap image rendering
                        Image(
                            bitmap = data.barcodeImageBitmap.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(cellSize)
                                .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius)),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // Placeholder
                        Box(
                            modifier = Modifier
                                .size(cellSize)
                                .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius))
                                .background(
                                    paletteColor(selector = { it.sbColorSurfaceHigh }),
                                    RoundedCornerShape(Constants.Ui.defaultCornerRadius)
                                )
                        )
                    }
                    // This gap is added only when the image slot is shown, so hiding images puts
                    // the text directly at the padded edge.
                    Spacer(modifier = Modifier.width(16.dp))
                }

                // weight(1f) gives the text column all the width the image and counter leave free.
                // This keeps the counter at the right edge and lets long titles end in an ellipsis
                // on a single line.
                Column(
                    modifier = Modifier.wrapContentHeight().weight(1f)
                ) {
                    if (content.barcodeItemTitle.visible) {
                        Text(
                            text = data.title,
                            color = content.barcodeItemTitle.color.colorOrPalette(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = LocalGalleroTheme.current.typography.body1.withShadow(
                                content.barcodeItemTitle
                            ),
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    // The subtitle text comes from the configured format, not from the item, and
                    // is filled with count then expectedCount: "%d/%d added" with 3 and 5 gives
                    // "3/5 added".
                    if (content.barcodeItemSubtitle.visible) {
                        Text(
                            String.format(
                                content.barcodeItemSubtitle.textValue(),
                                data.count,
                                data.expectedCount
                            ),
                            color = content.barcodeItemSubtitle.color.colorOrPalette(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = LocalGalleroTheme.current.typography.caption2.withShadow(
                                content.barcodeItemSubtitle
                            ),
                        )
                    }
                }

                // The counter gets the item's uuid along with the three callbacks, so plus, minus
                // and tapping the count each report which item was touched.
                if (manualCountChangeEnabled) {
                    Spacer(modifier = Modifier.width(16.dp))
                    BarcodeListItemCounter(
                        manualCountChangeColor = manualCountChangeColor,
                        manualCountOutlineColor = content.manualCountOutlineColor,
                        count = data.count,
                        requestedCount = data.expectedCount,
                        uuid = data.uuid,
                        onPlusClick = onPlusClick,
                        onMinusClick = onMinusClick,
                        onCountClick = onCountClick
                    )
                }
            }
        }
    }
}

/**
 * A row of the find-and-pick list: the expected barcode's cell, swiped away to reset its count when
 * swipe to delete is on.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun BarcodeListItemContent(
    item: BarcodeFormattedData,
    onItemReset: (String) -> Unit,
    config: FindAndPickScanningMode,
    manualCountChangeEnabled: Boolean,
    manualCountChangeColor: GalleroColor,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit,
) {
    // The state change is always refused, so the dismiss state never settles in a dismissed value.
    // Only a swipe toward the start calls onItemReset; a swipe in the other direction does
    // nothing.
    val dismissState = androidx.compose.material.rememberDismissState(confirmStateChange = { value ->
        // The row stays in the list: a swipe resets its count and springs back.
        if (value == androidx.compose.material.DismissValue.DismissedToStart) onItemReset(item.uuid)
        false
    })
    // Whether swiping is active at all comes from swipeToDelete.enabled. The dismissState built
    // above is passed in, so a finished swipe reaches the reset callback.
    MaybeSwipeToDismiss(
        enabled = config.sheetContent.swipeToDelete.enabled,
        item = item,
        config = config.sheetContent.swipeToDelete,
        dismissState = dismissState,
        listCell = {
            FindAndPickBarcodeListCell(
                content = config.sheetContent,
                manualCountChangeEnabled = manualCountChangeEnabled,
                manualCountChangeColor = manualCountChangeColor,
                scanningNotScannedColor = config.scanningNotScannedColor,
                scanningPartialColor = config.scanningPartiallyColor,
                scanningCompleteColor = config.scanningCompletedColor,
                data = item,
                onPlusClick = onCounterPlus,
                onMinusClick = onCounterMinus,
                onCountClick = onCounterManual,
            )
        },
        listPlaceholder = null,
    )
}

/**
 * Shows the same item twice, once with the counter and once without. Its long title shows the
 * single-line ellipsis, and 3 of 5 shows the partial bar color.
 */
@Preview
@Composable
private fun FindAndPickBarcodeListCellPreview() {
    val modeConfig = FindAndPickScanningMode()
    val previewData = BarcodeFormattedData(
        "uuid",
        "title long title should be truncated title long title should be truncated lol 1",
        subtitle = "3/5 added",
        count = 3,
        expectedCount = 5,
        barcodeImage = "https://images.example/uploads/product-preview.png"
    )
    Column {
        FindAndPickBarcodeListCell(
            content = modeConfig.sheetContent,
            manualCountChangeColor = modeConfig.sheetContent.manualCountChangeColor,
            manualCountChangeEnabled = true,
            scanningNotScannedColor = modeConfig.scanningNotScannedColor,
            scanningPartialColor = modeConfig.scanningPartiallyColor,
            scanningCompleteColor = modeConfig.scanningCompletedColor,
            data = previewData,
            onPlusClick = {},
            onMinusClick = {},
            onCountClick = {}
        )
        // Preview cell with disabled counters
        FindAndPickBarcodeListCell(
            content = modeConfig.sheetContent,
            manualCountChangeColor = modeConfig.sheetContent.manualCountChangeColor,
            manualCountChangeEnabled = false,
            scanningNotScannedColor = modeConfig.scanningNotScannedColor,
            scanningPartialColor = modeConfig.scanningPartiallyColor,
            scanningCompleteColor = modeConfig.scanningCompletedColor,
            data = previewData,
            onPlusClick = {},
            onMinusClick = {},
            onCountClick = {}
        )
    }
}

/**
 * Previews the whole sheet. It edits the default configuration's button and title texts in place,
 * so the header reads "7/16 scanned" from the count and requested states below.
 */
@Preview
@Composable
private fun BottomSheetPreview() {
    val modifier = Modifier.fillMaxSize().background(Color.White)
    val config = FindAndPickScanningMode()
    config.sheetContent.clearAllButton.text = "Reset"
    config.sheetContent.submitButton.text = "Submit"
    config.sheetContent.title.text = "%d/%d scanned"
    // The sheet takes State objects, so the sample list is wrapped in remembered state. Its three
    // rows cover every bar color: 3 of 5 is partial, 0 of 5 is not scanned, and 5 of 5 is
    // complete.
    val barcodes = remember {
        mutableStateOf(
            listOf(
                BarcodeFormattedData(
                    "1",
                    "title1",
                    "%d/%d added",
                    count = 3,
                    expectedCount = 5
                ),
                BarcodeFormattedData(
                    "2",
                    "title2",
                    "%d/%d added",
                    count = 0,
                    expectedCount = 5
                ),
                BarcodeFormattedData(
                    "3",
                    "title3",
                    "%d/%d added",
                    count = 5,
                    expectedCount = 5
                )
            )
        )
    }
    val buttonEnabled = remember {
        mutableStateOf(true)
    }
    val currentCount = remember {
        mutableStateOf(7)
    }
    val requestedCount = remember {
        mutableStateOf(16)
    }
    FindAndPickBottomSheet(
        modifier = modifier,
        config = config,
        items = barcodes,
        count = currentCount,
        submitButtonEnabled = buttonEnabled,
        requestedCount = requestedCount,
        onResetClick = {},
        onSubmitClick = {},
        onStartScanning = {},
        onItemReset = {},
        onCounterPlus = {},
        onCounterMinus = {},
        onCounterManual = {}
    )
}
