/*
 * Tracks a drag-to-reorder gesture over a lazy grid and exposes its progress as Compose state.
 * onDragStart records the touch point and picks the visible item under it. onDrag adds up the
 * deltas, animates the two offset Animatables, updates the hovered item and auto-scrolls the grid
 * near the top or bottom edge. onDragEnd reports the dragged and hovered indices through
 * onPageOrderChanged. Both end paths clear the state through stopDragging.
 */
package io.gallero.sdk.ui_v2.document.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class ReorderableGridState(
    val gridState: LazyGridState,
    val scope: CoroutineScope,
    val onPageOrderChanged: (Int, Int) -> Unit
) {
    /**
     * Only checkForOverScroll reads this, as the height for the lower-edge band.
     */
    val containerSize = mutableStateOf(IntSize(0, 0))
    val initialOffset = mutableStateOf(Offset(0F, 0F))
    /**
     * Sum of drag deltas since onDragStart; initialOffset plus this is the current pointer
     * position in the grid's layout coordinates.
     */
    val draggedDistance = mutableStateOf(Offset(0F, 0F))
    /**
     * Both offsets follow draggedDistance, start from zero in onDragStart and snap back to zero in
     * stopDragging.
     */
    val viewOffsetX = Animatable(0f)
    val viewOffsetY = Animatable(0f)

    val draggedItem: MutableState<LazyGridItemInfo?> = mutableStateOf(null)
    val hoveredItem: MutableState<LazyGridItemInfo?> = mutableStateOf(null)

    /**
     * Holds the running auto-scroll so onDrag starts at most one at a time, and end or cancel can
     * stop it.
     */
    private var overscrollJob by mutableStateOf<Job?>(null)

    fun onDrag(dragAmount: Offset) {
        draggedDistance.value += dragAmount
        scope.launch {
            viewOffsetX.animateTo(draggedDistance.value.x + dragAmount.x)
        }
        scope.launch {
            viewOffsetY.animateTo(draggedDistance.value.y + dragAmount.y)
        }


        // A null result, such as a pointer over a gap, keeps the last hovered item instead of
        // clearing it.
        val hovered = getHoveredItem(
            gridState,
            initialOffset.value.plus(draggedDistance.value)
        )

        if (hovered != null) {
            hoveredItem.value = hovered
        }

        // While a scroll runs, new deltas only move the offsets; the next scroll amount is
        // computed after it finishes.
        if (overscrollJob?.isActive == true) {
            return
        }
        // Example: threshold 300 and pointer y 100 gives min(200, 300) = 200, sign -1, halved to
        // -100, a 100 ms scroll upward; a zero amount cancels any job.
        checkForOverScroll()
            .takeIf { it != 0f }
            ?.let {
                overscrollJob = scope.launch {
                    gridState.animateScrollBy(it, animationSpec = tween(100, easing = LinearEasing))
                }
            } ?: kotlin.run { overscrollJob?.cancel() }
    }

    fun onDragStart(initialOffset: Offset) {
        this.initialOffset.value = initialOffset
        val item = getHoveredItem(gridState, initialOffset)
        // If the touch misses every item, draggedItem keeps its old value, which is null after
        // stopDragging, so no scroll amount is produced.
        if (item != null) {
            draggedItem.value = item
        }

        if (draggedItem.value != null) {
            draggedDistance.value = Offset(0F, 0F)
            scope.launch { viewOffsetX.animateTo(0F) }
            scope.launch { viewOffsetY.animateTo(0F) }
        }
    }

    fun onDragEnd() {
        // -1 marks a missing item; the callback runs only when both indices exist and differ.
        val start = draggedItem.value?.index ?: -1
        val end = hoveredItem.value?.index ?: -1
        overscrollJob?.cancel()
        overscrollJob = null
        stopDragging()
        if (start != end && start >= 0 && end >= 0) {
            onPageOrderChanged(start, end)
        }
    }

    fun onDragCancel() {
        overscrollJob?.cancel()
        overscrollJob = null
        stopDragging()
    }

    private fun stopDragging() {
        draggedDistance.value = Offset(0F, 0F)
        draggedItem.value = null
        hoveredItem.value = null
        scope.launch {
            viewOffsetX.snapTo(0F)
            viewOffsetY.snapTo(0F)
        }
    }

    /**
     * Returns the first visible item whose box, edges inclusive, contains the position after
     * truncating it to ints.
     */
    private fun getHoveredItem(
        gridState: LazyGridState,
        position: Offset
    ): LazyGridItemInfo? =
        gridState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
            val topLeft = item.offset
            val bottomRight = item.offset + IntOffset(item.size.width, item.size.height)

            topLeft.x <= position.x.toInt() && position.x.toInt() <= bottomRight.x &&
                    topLeft.y <= position.y.toInt() && position.y.toInt() <= bottomRight.y
        }

    // Scroll amount when the dragged position nears the top or bottom edge of the container
    private fun checkForOverScroll(): Float {
        return draggedItem.value?.let {
            // The edge band is at least 300 px and widens to half the item height for tall items.
            val overscrollThreshold = max(it.size.height / 2f, 300f)

            val draggingItemRect =
                initialOffset.value + draggedDistance.value

            val onUpperBound =
                draggingItemRect.y < overscrollThreshold
            val onLowerBound =
                draggingItemRect.y > containerSize.value.height - overscrollThreshold
            // The sign is negative near the top and positive near the bottom. Example: height
            // 2000, threshold 300, y 1900 gives 200, halved to +100.
            onUpperBound.toFloatSign() * when {
                onUpperBound -> min(overscrollThreshold - draggingItemRect.y, overscrollThreshold)
                onLowerBound ->
                    min(
                        draggingItemRect.y - (containerSize.value.height - overscrollThreshold),
                        overscrollThreshold
                    )

                else -> 0f
            }
        }.let { it ?: 0f } / 2
    }


    private fun Boolean.toFloatSign(): Float = if (this) -1f else 1f
}
