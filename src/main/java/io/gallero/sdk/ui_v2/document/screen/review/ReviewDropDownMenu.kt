/*
 * Renders the review screen's overflow menu as a Compose dropdown with two entries, reorder pages
 * and delete all, styled from a ReviewMorePopupMenu config. The caller owns the expanded state and
 * passes a pixel offset. The menu reads expanded to decide whether it shows, converts the offset
 * to dp, and sets expanded to false on dismissal or on either click before sending the matching
 * ReviewUiAction through onUiAction. Each entry shows or hides its icon and title by the item's
 * visibility flags.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.PopupMenuItem
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.document.R
import io.gallero.sdk.ui_v2.document.configuration.ReviewMorePopupMenu
import io.gallero.sdk.ui_v2.document.utils.GalleroDocumentPreview

@Composable
internal fun ReviewDropDownMenu(
    modifier: Modifier = Modifier,
    config: ReviewMorePopupMenu,
    offset: Offset,
    expanded: MutableState<Boolean>,
    onUiAction: (ReviewUiAction) -> Unit,
    ) {

    // The incoming offset is in pixels while DropdownMenu takes dp, so both axes are divided by
    // the current density; at density 2.0 an offset of (100f, 40f) becomes (50.dp, 20.dp).
    val localDensity = LocalDensity.current
    val dpOffset = DpOffset(
        x = with(localDensity) { (offset.x).toDp() },
        y = with(localDensity) { (offset.y).toDp() }
    )
    // Dismissal writes straight back to the caller's state, so the caller must hand in the same
    // MutableState it reads elsewhere for the menu to stay closed.
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = {
            expanded.value = false
        },
        modifier = modifier
            .wrapContentSize()
            .background(config.backgroundColor.colorOrPalette())
            .clip(RoundedCornerShape(8.dp))
            .padding(3.dp),
        offset = dpOffset,
    ) {
        ReviewMorePopupItem(
            item = config.reorderPages,
            iconResId = R.drawable.ic_review_menu_reorder,
            onClick = remember(expanded, onUiAction) {
                {
                    // The menu is closed before the action is sent, so it disappears on click
                    // whatever the handler then does.
                    expanded.value = false
                    onUiAction(ReviewUiAction.ToolbarMoreMenuReorder)
                }
            }
        )

        ReviewMorePopupItem(
            item = config.deleteAll,
            iconResId = R.drawable.ic_review_menu_delete,
            onClick = remember(expanded, onUiAction) {
                {
                    expanded.value = false
                    onUiAction(ReviewUiAction.ToolbarMoreMenuDeleteAll)
                }
            }
        )
    }

}

@Composable
private fun ReviewMorePopupItem(
    modifier: Modifier = Modifier,
    item: PopupMenuItem,
    @DrawableRes
    iconResId: Int,
    onClick: () -> Unit,
    ) {

    val accessibilityString = item.accessibilityDescription.textValue()
    // Role Button and the item's accessibility text go on the whole row, so a screen reader
    // announces one button per entry.
    DropdownMenuItem(
        onClick = onClick,
        modifier = modifier.semantics {
            contentDescription = accessibilityString
            role = Role.Button
        }
    ) {
        if (item.icon.visible) {
            // contentDescription is null because the row semantics already describe the entry.
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                tint = item.icon.color.colorOrPalette()
            )
            // The gap exists only with a visible icon, so a title-only entry starts without
            // leading space.
            Spacer(modifier = Modifier.width(12.dp))
        }
        if (item.title.visible) {
            Text(
                text = item.title.textValue(),
                modifier = Modifier,
                color = item.title.color.colorOrPalette(),
                style = LocalGalleroTheme.current.typography.subtitle3.withShadow(item.title)
            )
        }
    }
}

/**
 * Shows the menu already open at a zero offset with the default config and a no-op action handler.
 */
@Composable
private fun ReviewDropDownMenuPreview() {
    GalleroDocumentPreview {
        ReviewDropDownMenu(
            config = ReviewMorePopupMenu(),
            offset = Offset(0f, 0f),
            expanded = remember { mutableStateOf(true) },
            onUiAction = {},
            modifier = Modifier
        )
    }
}
