package io.gallero.sdk.ui_v2.document.components

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.CoroutineScope

const val dragToScrollZoneMaxSizePx = 300f

/**
 * Wraps one grid cell and chooses a graphicsLayer transform from the dragged and hovered indices
 * held in dragDropState, then hands the content whether this cell is the dragged one plus the
 * index it is shown at.
 */
@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun LazyGridItemScope.DraggableItem(
    dragDropState: ReorderableGridState,
    element: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(isDragging: Boolean, index: Int) -> Unit
) {
    // Starts as the cell's own index and is overwritten only inside the shifting branches' layer
    // blocks below.
    var newIndex : Int = element

    val dragModifierState = when {

        // A null dragged item falls back to -1, which matches no grid index, so no cell is
        // enlarged when nothing is being dragged.
        element == (dragDropState.draggedItem.value?.index ?: -1) ->
            Modifier.graphicsLayer {
                scaleX = 1.05f
                scaleY = 1.05f
            }

        // Items between the dragged and the hovered one move into their neighbour's slot
        dragDropState.hoveredItem.value != null
                && element <= (dragDropState.hoveredItem.value?.index ?: -1)
                && element > (dragDropState.draggedItem.value?.index ?: -1) -> {

            // Covers dragging forward. With dragged 2 and hovered 5, cells 3, 4 and 5 each slide
            // back one slot. Cell 4 is translated by the offset of cell 3 minus its own offset, so
            // it is drawn where cell 3 is.
            Modifier.graphicsLayer {

                val originalItem =
                    dragDropState.gridState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == element }
                newIndex = element - 1
                val newItem =
                    dragDropState.gridState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == newIndex }
                // The target slot's position comes from the visible layout info, so it is only
                // known when that slot is on screen.
                if(newItem != null) {
                    translationX = -((originalItem?.offset?.x ?: 0) - newItem.offset.x).toFloat()
                    translationY = -((originalItem?.offset?.y ?: 0) - newItem.offset.y).toFloat()
                    alpha = 1f
                } else {
                    // When the target slot is off screen, there is no position to slide to, so the
                    // cell is hidden instead.
                    alpha = 0f
                }

            }
        }

        // The mirror case for dragging backward. With dragged 5 and hovered 2, cells 2, 3 and 4
        // each slide forward by one, into the slot of element + 1.
        dragDropState.hoveredItem.value != null
                && element >= (dragDropState.hoveredItem.value?.index ?: -1)
                && element < (dragDropState.draggedItem.value?.index ?: -1) -> {

            Modifier.graphicsLayer {

                val originalItem =
                    dragDropState.gridState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == element }
                newIndex = element + 1
                val newItem =
                    dragDropState.gridState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == newIndex }
                if(newItem != null) {
                    translationX = -((originalItem?.offset?.x ?: 0) - newItem.offset.x).toFloat()
                    translationY = -((originalItem?.offset?.y ?: 0) - newItem.offset.y).toFloat()
                    alpha = 1f
                } else {
                    alpha = 0f
                }
            }
        }


        else -> Modifier
    }

    // The caller's modifier is applied first, and the drag transform is layered on top of it.
    val concatenatedModifier = modifier.then(dragModifierState)

    Column(
        modifier = concatenatedModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        content(
            element == (dragDropState.draggedItem.value?.index ?: -1),
            newIndex
        )
    }

}


/**
 * Records the container's measured size in the state and routes long-press drag gestures to its
 * handlers. Each drag change is consumed before it is forwarded, so other pointer handlers do not
 * act on the same movement.
 */
@Composable
fun Modifier.reorderableVerticalGrid(
    key: Any?,
    reorderingState : ReorderableGridState
): Modifier {
    return this
        .onGloballyPositioned { coordinates ->
            reorderingState.containerSize.value = coordinates.size
        }
        .pointerInput(key) {
            // The detector restarts whenever key changes, because pointerInput is keyed on it.
            detectDragGesturesAfterLongPress (
                onDragStart = { offset -> reorderingState.onDragStart(offset) },
                onDragEnd = { reorderingState.onDragEnd() },
                onDragCancel = { reorderingState.onDragCancel() },
                onDrag = { change, offset ->
                    change.consume()
                    reorderingState.onDrag(offset)
                }
            )
        }
}

/**
 * remember has no keys here, so the ReorderableGridState is built once. Later changes to state,
 * onMove or scope are not applied to it.
 */
@ExperimentalFoundationApi
@Composable
fun rememberLazyVerticalGridReorderableState(
    state: LazyGridState = rememberSaveable(saver = LazyGridState.Saver) { LazyGridState() },
    onMove: (id1: Int, id2: Int) -> Unit = { _, _ -> },
    scope: CoroutineScope = rememberCoroutineScope(),
) = remember {
    ReorderableGridState(gridState = state, scope = scope, onPageOrderChanged = onMove)
}
