/*
 * Shared pieces of the zoom overlay: transition specs with one duration, a semantics helper, a
 * graphics-layer helper and the coroutines that open and close it. Opening sets the appeared flag
 * before scaling up. Closing scales back to minScale and only then clears the flag. The cancel
 * path clears the flag first and waits for the Boolean transition to settle hidden before calling
 * onClose.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * How long the zoom overlay takes to appear and to go.
 */
private const val zoomTransitionMillis = 300

/**
 * Both specs use the same tween length, so the background fade and the image offset start and
 * finish together.
 */
internal val backgroundAlphaTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
    { tween(zoomTransitionMillis) }

internal val targetOffsetTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Offset> =
    { tween(zoomTransitionMillis) }

/**
 * The overlay is read as one group, apart from the screen under it.
 */
internal fun SemanticsPropertyReceiver.zoomedPageSemantics() {
    isTraversalGroup = true
}

/**
 * Moves the image layer by the animated [offset].
 */
internal fun GraphicsLayerScope.offsetLayerBlock(offset: State<Offset>) {
    translationX = offset.value.x
    translationY = offset.value.y
}

/**
 * Shows the overlay and brings the image to [appearScale].
 */
internal suspend fun appearAnimation(
    appearedState: MutableState<Boolean>,
    zoomableState: ZoomableState,
    appearScale: Float,
) {
    // Set before the suspending scale call, so the overlay's transition can start while the image
    // scales up.
    appearedState.value = true
    zoomableState.animateScaleTo(appearScale)
}

/**
 * Zooms the image back to [minScale], starts hiding the overlay and hands on to [onClose]; then
 * a close click may start again.
 */
internal suspend fun closeAnimation(
    appearedState: MutableState<Boolean>,
    onClose: () -> Unit,
    closeAnimationJob: MutableState<Job?>,
    zoomState: ZoomableState,
    minScale: Float,
) {
    try {
        zoomState.animateScaleTo(minScale)
        appearedState.value = false
        onClose()
    } finally {
        // Runs on cancellation too, so an interrupted close does not leave a stale job in the slot
        // that blocks the next one.
        closeAnimationJob.value = null
    }
}

/**
 * Hides the overlay at [minScale] and calls [onClose] once [previewTransition] has settled hidden.
 */
internal fun zoomCancelAction(
    scope: CoroutineScope,
    appearedState: MutableState<Boolean>,
    previewTransition: Transition<Boolean>,
    onClose: () -> Unit,
    zoomableState: ZoomableState,
    minScale: Float,
) {
    scope.launch {
        appearedState.value = false
        zoomableState.animateScaleTo(minScale)
        // Waits until the transition is both targeting and resting at hidden, meaning currentState
        // is false and it is no longer running.
        snapshotFlow { previewTransition.currentState || previewTransition.isRunning }.first { !it }
        onClose()
    }
}
