/*
 * Renders one barcode list row that, when enabled, can be swiped from end to start to uncover a
 * coloured trash background. Both paths pick between the real cell and an optional placeholder
 * using the item's loading and error flags. The background colour and icon tint come from the
 * SwipeToDelete config. The caller owns the DismissState, so any reaction to a finished dismissal
 * happens outside this code.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.R
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SwipeToDelete
import io.gallero.sdk.ui_v2.common.GalleroColor

// Wraps the list cell in a swipe-to-dismiss container only when enabled
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun MaybeSwipeToDismiss(
    enabled: Boolean,
    item: BarcodeFormattedData,
    config: SwipeToDelete,
    dismissState: DismissState,
    listCell: @Composable () -> Unit,
    listPlaceholder: (@Composable () -> Unit)?,
) {
    if (enabled) {
        // Only EndToStart is allowed, so the row can be dragged toward the start edge only. The
        // background composable is drawn behind the content as it slides away.
        SwipeToDismiss(
            state = dismissState,
            modifier = Modifier.fillMaxWidth(),
            directions = setOf(DismissDirection.EndToStart),
            background = { CellBackgroundForDismiss(config) },
            dismissContent = {
                ListCellOrPlaceholder(item, listCell, listPlaceholder)
            },
        )
    } else {
        // When disabled the cell is shown without the swipe container, still honouring the
        // placeholder for loading or errored items.
        ListCellOrPlaceholder(item, listCell, listPlaceholder)
    }
}

@Composable
private fun ListCellOrPlaceholder(
    item: BarcodeFormattedData,
    listCell: @Composable () -> Unit,
    placeholder: (@Composable () -> Unit)?
) {
    // The placeholder replaces the cell only when one is supplied and the item is loading or
    // errored. For example, an errored item with a null placeholder still shows listCell.
    if (placeholder != null && (item.isLoading || item.isError)) {
        placeholder()
    } else {
        listCell()
    }
}


@Composable
private fun CellBackgroundForDismiss(config: SwipeToDelete) {
    // The icon is aligned centre-end with 29dp of end padding, so it sits on the side that an
    // end-to-start swipe uncovers first.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(114.dp)
            .background(color = config.backgroundColor.colorOrPalette())
            .padding(end = 29.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_trash),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            tint = config.iconColor.colorOrPalette(),
        )
    }
}

@GalleroThemePreview
@Composable
private fun SwipeToDismissPreview() {
    // This mutates the config taken from a newly created MultipleScanningMode. The preview renders
    // only the background, without the swipe container.
    val swipeToDelete = MultipleScanningMode().sheetContent.swipeToDelete
    swipeToDelete.iconColor = GalleroColor("#AA0000")
    swipeToDelete.backgroundColor = GalleroColor("#009999")

    CellBackgroundForDismiss(swipeToDelete)
}
