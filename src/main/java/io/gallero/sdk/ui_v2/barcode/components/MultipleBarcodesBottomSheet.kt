/*
 * Renders the bottom sheet for multi-barcode scanning: a header with a clear button, an optional
 * loading spinner with a count title, and a submit button, then a divider and either an
 * empty-state view or a scrollable list of scanned barcodes. All data and events belong to the
 * caller, who passes in the items, the count, the flags and the callbacks, and each user action is
 * forwarded unchanged to those callbacks. The only state kept here is in BarcodeList, which
 * remembers the previous list size so it can jump back to the top when new barcodes arrive.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.components.BottomSheetRow
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * The header uses barcodesCount while the list uses items, so the title number and the clear
 * button's enabled state can differ from items.size, as the preview shows with 324 against one
 * item.
 */
@Composable
internal fun MultipleBarcodesBottomSheet(
    modifier: Modifier = Modifier.fillMaxSize(),
    config: MultipleScanningMode,
    items: List<BarcodeFormattedData>,
    barcodesCount: Int,
    isLoading: Boolean,
    submitEnabled: Boolean,
    onStartScanning: () -> Unit,
    onClearClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onItemDelete: (String) -> Unit,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit,
) = Column(modifier) {
    BottomSheetRow()
    SheetHeader(
        config.sheetContent,
        barcodesCount,
        isLoading,
        submitEnabled,
        onClearClick,
        onSubmitClick
    )
    Spacer(
        Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(config.sheetContent.dividerColor.colorOrPalette())
    )
    // The emptiness check looks only at items, so the empty view with its start-scanning action
    // appears whenever the list is empty, whatever barcodesCount says.
    if (items.isEmpty()) {
        BottomSheetEmptyView(Modifier, content = config.sheetContent, onStartScanning = onStartScanning)
    } else {
        // Both list flags need COUNTING mode, and manualCountChangeEnabled decides which of the
        // two is set: COUNTING with manual changes on gives showCounter=false and manual=true,
        // COUNTING with manual changes off gives true and false, and any other mode turns both
        // off.
        BarcodeList(
            content = config.sheetContent,
            showCounter = !config.sheetContent.manualCountChangeEnabled && config.mode == MultipleBarcodesScanningMode.COUNTING,
            manualCountChangeEnabled = config.sheetContent.manualCountChangeEnabled && config.mode == MultipleBarcodesScanningMode.COUNTING,
            color = config.sheetContent.manualCountChangeColor,
            items = items,
            onItemDelete = onItemDelete,
            onCounterPlus = onCounterPlus,
            onCounterMinus = onCounterMinus,
            onCounterManual = onCounterManual,
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun BarcodeList(
    content: SheetContent,
    showCounter: Boolean,
    manualCountChangeEnabled: Boolean,
    color: GalleroColor,
    items: List<BarcodeFormattedData>,
    onItemDelete: (String) -> Unit,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit
) {
    val state = rememberLazyListState()
    // Holds the list size seen on the effect's last run and starts at 0, so the first non-empty
    // list also triggers a scroll to the top.
    var count by remember { mutableStateOf(0) }
    // Scroll back to the top whenever the list has grown since the last run
    LaunchedEffect(items) {
        // The effect restarts whenever items changes. A size going from 3 to 4 scrolls to the
        // first row, while 4 to 3 after a delete keeps the position, and count is updated in both
        // cases.
        if (items.size > count) {
            state.scrollToItem(0, 0)
        }
        count = items.size
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { testTagsAsResourceId = true },
        state = state,
    ) {
        // Keying rows by uuid keeps each row's composition tied to its barcode when rows move.
        // LazyColumn requires keys to be unique, so two items sharing a uuid fail here.
        items(
            items,
            key = { it.uuid },
        ) { item ->
            BarcodeListItem(
                item = item,
                onItemDelete = onItemDelete,
                content = content,
                showCounter = showCounter,
                manualCountChangeEnabled = manualCountChangeEnabled,
                color = color,
                onCounterPlus = onCounterPlus,
                onCounterMinus = onCounterMinus,
                onCounterManual = onCounterManual,
            )
        }

        // Adds 100dp of empty scroll space after the last barcode row.
        item {
            Spacer(Modifier.height(100.dp))
        }

    }
}

/**
 * When no content is passed, the defaults come from a newly built MultipleScanningMode.
 */
@Composable
private fun SheetHeader(
    content: SheetContent = MultipleScanningMode().sheetContent,
    barcodesCount: Int,
    isLoading: Boolean,
    submitEnabled: Boolean,
    onClearClick: () -> Unit,
    onSubmitClick: () -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(34.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The two side boxes take equal weight, so the middle count row stays centred between the
        // clear and submit buttons for as long as its natural width fits.
        Box(Modifier.weight(1f), Alignment.TopStart) {
            GalleroButton(
                config = content.clearAllButton,
                enabled = barcodesCount > 0,
                onClick = onClearClick,
                testTag = "CLEAN_BUTTON"
            )
        }
        Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
            // The spinner and its 4dp gap fade in and out to the left of the title, using the
            // title's colour.
            AnimatedVisibility(visible = isLoading, enter = fadeIn(), exit = fadeOut()) {
                Row(content = {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = content.title.color.colorOrPalette()
                    )
                    Spacer(Modifier.width(4.dp))
                })
            }
            if (content.title.visible)
                // The title text is used as a format string with barcodesCount as its argument, so
                // a title of "%d items" with 324 shows "324 items", formatted in the default
                // locale.
                Text(
                    text = String.format(content.title.textValue(), barcodesCount),
                    color = content.title.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalGalleroTheme.current.typography.h3.withShadow(content.title)
                )
        }
        // Unlike the clear button, submit is enabled only by the caller's submitEnabled flag, not
        // by the count.
        Box(Modifier.weight(1f), Alignment.TopEnd) {
            GalleroButton(
                config = content.submitButton,
                enabled = submitEnabled,
                onClick = onSubmitClick,
                testTag = "SUBMIT_BUTTON",
            )
        }
    }
}

/**
 * Shows the sheet in its loading state, with one list row and a header count of 324.
 */
@Preview
@Composable
private fun BottomSheetPreview() {
    // The preview uses an empty uuid as the key of its single item. A second item with the same
    // uuid would collide.
    MultipleBarcodesBottomSheet(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        config = MultipleScanningMode(),
        items = listOf(
            BarcodeFormattedData(
                uuid = "",
                symbology = "title",
                subtitle = "subtitle"
            ),
        ),
        barcodesCount = 324,
        isLoading = true,
        submitEnabled = true,
        onStartScanning = {},
        onClearClick = {},
        onSubmitClick = {},
        onItemDelete = {},
        onCounterPlus = {},
        onCounterMinus = {},
        onCounterManual = {}
    )
}
