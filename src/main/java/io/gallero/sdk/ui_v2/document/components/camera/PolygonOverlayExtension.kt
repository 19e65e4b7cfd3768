/*
 * Defines the pluggable layers of the document polygon overlay and the camera's post-snap
 * feedback. It also supplies a feedback implementation without animation and a helper that
 * measures two views in window coordinates. Every PolygonOverlayExtension method has an empty
 * default, so a layer overrides only the hooks it needs. MockLayoutAnimation serves as both an
 * overlay layer and the feedback layout: its Init hook watches the preview flow and reports each
 * snapped page as finished at once, while its PreviewOverlay draws nothing.
 */
package io.gallero.sdk.ui_v2.document.components.camera

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import io.gallero.sdk.ui_v2.document.screen.camera.PreviewBitmap
import kotlinx.coroutines.flow.SharedFlow

/** Style of the detected document polygon: the draw-time style of the word-box overlays. */
typealias PolygonStyle = io.gallero.sdk.ui_v2.vin.components.PolygonStyle

/**
 * A layer of the document polygon overlay: it is set up with the overlay, follows the drawn
 * polygon and draws below or above it.
 */
interface PolygonOverlayExtension {
    /**
     * The default sets up nothing; a layer that collects flows or keeps composition state
     * overrides this.
     */
    @Composable
    fun Init() {
    }

    /** The polygon as drawn, in view coordinates (x,y pairs). */
    fun updatePolygon(points: FloatArray) {}

    fun DrawScope.DrawBottom(path: Path, width: Int, height: Int) {}

    fun DrawScope.DrawTop(path: Path, width: Int, height: Int) {}

    /**
     * A non-extension entry point, so code holding a DrawScope as a plain value can still reach
     * the hook that has a DrawScope receiver; DrawTopInScope below does the same for DrawTop.
     */
    fun DrawBottomInScope(scope: DrawScope, path: Path, width: Int, height: Int) = scope.DrawBottom(path, width, height)

    fun DrawTopInScope(scope: DrawScope, path: Path, width: Int, height: Int) = scope.DrawTop(path, width, height)
}

/**
 * An overlay layer that follows the auto-snapping progress.
 */
interface AutoSnapPolygonExtension {
    /** True while new detections should not move the polygon. */
    fun ignoreNewDetections(): Boolean

    /** Takes the style of the layer from the overlay's current settings. */
    fun initAppearance()
}

/**
 * The feedback that the camera screen shows above everything once a page is snapped.
 */
interface CaptureFeedbackLayout {
    @Composable
    fun PreviewOverlay()
}

/**
 * Feedback mode without animation: each snapped page ends its preview at once.
 */
internal class MockLayoutAnimation(
    val preview: SharedFlow<PreviewBitmap?>,
    val onPreviewEnded: () -> Unit,
) : PolygonOverlayExtension, CaptureFeedbackLayout {

    @Composable
    override fun Init() {
        // The constant key starts this collector once when Init enters composition and keeps it
        // across recompositions. It is cancelled when Init leaves composition.
        LaunchedEffect("Preview") {
            // Null emissions are skipped. Each non-null bitmap calls onPreviewEnded right away,
            // without showing anything.
            preview.collect { if (it != null) onPreviewEnded() }
        }
    }

    @Composable
    override fun PreviewOverlay() {
    }
}

/** Duration of moving the snapped page to the centre, ms */
internal const val documentUpAnimationDuration = 400L

/** Time the snapped page stays in the centre, ms */
internal const val documentPreviewAnimationDuration = 300L

/** Duration of moving the snapped page into the page preview, ms */
internal const val documentJinnyAnimationDuration = 400L

/** Fade duration of the check mark feedback, ms */
internal const val upAnimationDuration = 300L

/** Time the check mark stays shown, ms */
internal const val delayAnimationDuration = 500L

/**
 * The bounds of [parent] and [child] in window coordinates, and the offset of the child in the parent.
 */
internal fun updateViewsRect(parent: View, child: View): Triple<Rect, Rect, Offset> {
    // getLocationInWindow fills each array with the view's x and y in the window.
    val parentLocation = IntArray(2).also { parent.getLocationInWindow(it) }
    val childLocation = IntArray(2).also { child.getLocationInWindow(it) }
    val parentRect = Rect(
        Offset(parentLocation[0].toFloat(), parentLocation[1].toFloat()),
        androidx.compose.ui.geometry.Size(parent.width.toFloat(), parent.height.toFloat())
    )
    val childRect = Rect(
        Offset(childLocation[0].toFloat(), childLocation[1].toFloat()),
        androidx.compose.ui.geometry.Size(child.width.toFloat(), child.height.toFloat())
    )
    // The offset is the child's corner minus the parent's: a parent at (0, 200) and a child at
    // (40, 260) give (40, 60).
    return Triple(parentRect, childRect, childRect.topLeft - parentRect.topLeft)
}
