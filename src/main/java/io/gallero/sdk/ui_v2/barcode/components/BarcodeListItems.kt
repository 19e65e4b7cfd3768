/*
 * Gives the barcode list sheet two of its views. BottomSheetEmptyView shows the placeholder icon,
 * title and subtitle, each only when its visible flag is set, and always ends with the start
 * button, whose click goes back to the caller. BarcodeListItem builds one row. A remembered
 * dismiss state turns an end-to-start swipe into a delete callback carrying the row's uuid.
 * MaybeSwipeToDismiss then receives the swipe configuration, the cell and, only while the row's
 * data is loading, a placeholder cell. The toggle row height, the preview annotation and the
 * list's test tag are shared values for the other sheet code.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.R
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/** Height of the row that holds the list sheet's toggle button in the BUTTON sheet mode. */
val bottomSheetToggleButtonLayoutHeight = 72.dp

/** The previews of the barcode components. */
@Preview(showBackground = true)
annotation class GalleroThemePreview

/** Names the barcode list for tests and accessibility. */
internal fun SemanticsPropertyReceiver.barcodeListSemantics() {
    // The fixed tag lets UI tests find the list node regardless of the sheet's configuration.
    testTag = "BARCODE_LIST"
}

/** What the list sheet shows before anything was scanned: the placeholder and the start button. */
@Composable
internal fun BottomSheetEmptyView(
    modifier: Modifier = Modifier,
    content: SheetContent,
    onStartScanning: () -> Unit,
) {
    // Centers every child horizontally and keeps a 12 dp gap between them, whichever of the
    // optional parts are shown.
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The icon sits on a 56 dp circle clipped from its background color, so the circle
        // disappears together with the icon when it is hidden.
        if (content.placeholderIcon.visible) {
            Box(
                modifier = Modifier.size(56.dp).clip(CircleShape).background(content.placeholderIconBackground.colorOrPalette()),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.baseline_remove_24),
                    contentDescription = null,
                    tint = content.placeholderIcon.color.colorOrPalette()
                )
            }
        }
        // Title and subtitle are checked separately, so a configuration can show either one alone;
        // the column's spacing closes the gap of a hidden one.
        if (content.placeholderTitle.visible) {
            Text(
                text = content.placeholderTitle.textValue(),
                color = content.placeholderTitle.color.colorOrPalette(),
                textAlign = TextAlign.Center,
                style = LocalGalleroTheme.current.typography.subtitle1.withShadow(content.placeholderTitle)
            )
        }
        if (content.placeholderSubtitle.visible) {
            Text(
                text = content.placeholderSubtitle.textValue(),
                color = content.placeholderSubtitle.color.colorOrPalette(),
                textAlign = TextAlign.Center,
                style = LocalGalleroTheme.current.typography.body2.withShadow(content.placeholderSubtitle)
            )
        }
        // The start button is added whatever the placeholder flags say, so the empty sheet always
        // offers a way back to scanning.
        GalleroButton(config = content.startScanningButton, onClick = onStartScanning)
    }
}

/**
 * A row of the multiple mode's list: the barcode's cell, swiped away to delete it when swipe to
 * delete is on, and a placeholder while its data is loading or failed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BarcodeListItem(
    item: BarcodeFormattedData,
    onItemDelete: (String) -> Unit,
    content: SheetContent,
    showCounter: Boolean,
    manualCountChangeEnabled: Boolean,
    color: GalleroColor,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit,
) {
    // The dismiss state accepts only an end-to-start swipe, so the other direction springs back.
    // The delete callback runs inside the confirmation, before the state settles, with the row's
    // uuid as its key.
    val dismissState = rememberDismissState(confirmStateChange = { value ->
        if (value == DismissValue.DismissedToStart) onItemDelete(item.uuid)
        value == DismissValue.DismissedToStart
    })
    // The placeholder lambda is passed only while item.isLoading is true and is null otherwise.
    // The same dismiss state is handed over whether or not swipe to delete is enabled.
    MaybeSwipeToDismiss(
        enabled = content.swipeToDelete.enabled,
        item = item,
        config = content.swipeToDelete,
        dismissState = dismissState,
        listCell = {
            BarcodeListCell(
                config = content,
                showCounter = showCounter,
                manualCountChangeEnabled = manualCountChangeEnabled,
                manualCountChangeColor = color,
                barcodeFormattedData = item,
                onPlusClick = onCounterPlus,
                onMinusClick = onCounterMinus,
                onCountClick = onCounterManual,
            )
        },
        listPlaceholder = if (item.isLoading) {
            { PlaceholderBarcodeListCell(config = content, manualCountChangeEnabled = manualCountChangeEnabled) }
        } else null,
    )
}
