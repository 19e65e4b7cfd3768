/*
 * Shows one page in a full-screen zoom overlay that slides and fades in from where the page sits
 * on screen and has a close button. ReviewZoomedPageView drives one transition from appearedState.
 * The background alpha and the image offset both follow it, while the page's start position and
 * size come from LocalGalleroZoomElementScope keyed by page uuid. ZoomCancelButtonLayout gets the
 * same scope, appearedState and zoomable state, and hands them to closeAnimation when the button
 * is tapped.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import android.graphics.PointF
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import io.gallero.sdk.docprocessing.Page
import io.gallero.sdk.ui_v2.common.components.LocalGalleroZoomElementScope
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.components.StatusBarSpacer
import io.gallero.sdk.ui_v2.document.components.ZoomablePageImage
import io.gallero.sdk.ui_v2.document.configuration.ZoomOverlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun ReviewZoomedPageView(
	modifier: Modifier = Modifier,
	config: ZoomOverlay,
	page: Page,
	maxScale: Float = 4f,
	minScale: Float = 1f,
	appearScale: Float = 1f,
	doubleTapScale: Float = 2f,
	appearedState: MutableState<Boolean> = remember { mutableStateOf(false)},
	scope: CoroutineScope = rememberCoroutineScope(),
	onClose: () -> Unit
) {
	// Each animated value below derives from this single transition, so flipping appearedState
	// moves the fade and the slide together.
	val previewTransition = updateTransition(appearedState.value, label = "previewTransition")

	val backgroundAlpha: Float by previewTransition.animateFloat(
		transitionSpec = backgroundAlphaTransitionSpec, label = "backgroundAlpha"
	) {
		// When shown, the overlay takes the configured colour's own alpha. When hidden, it is
		// fully transparent. Only the alpha animates, because the background copies the colour
		// with this value.
		if(it) config.overlayColor.colorOrPalette().alpha else 0f
	}

	BoxWithConstraints(
		modifier = modifier
			.background(config.overlayColor.colorOrPalette().copy(alpha = backgroundAlpha))
			.semantics(mergeDescendants = false) { zoomedPageSemantics() },
		propagateMinConstraints = false
	) {
		val constraintsSize = Size(constraints.maxWidth.toFloat(),constraints.maxHeight.toFloat())
        val maxWidthPx = constraintsSize.width
        val maxHeightPx = constraintsSize.height

		val internalScope = LocalGalleroZoomElementScope.current
		// If no entry matches the page uuid, the offset falls back to zero and the image gets no
		// outer box size.
		val pageInfo = internalScope.mapOf.entries.firstOrNull { it.key == page.uuid }
		val pageVerticesRect = if (pageInfo != null) {
			val (pageStartPoint, pageRectSize) = pageInfo.value
			val pageCenter = PointF(
				pageStartPoint.x + pageRectSize.width / 2,
				pageStartPoint.y + pageRectSize.height / 2
			)

			// This is the page centre's distance from the box centre. For example, a page at (100,
			// 200) sized 400x600 has centre (300, 500). In a 1080x1920 box that gives (300-540,
			// 500-960) = (-240, -460).
			val diff = Offset(pageCenter.x - maxWidthPx / 2, pageCenter.y - maxHeightPx / 2)
			diff to pageRectSize
		} else Offset(0f, 0f) to null

		val zoomableState = rememberZoomableState(
			minScale = minScale,
			maxScale = maxScale
		)

		// The offset targets that distance while not appeared and zero once appeared.
		val targetOffset by previewTransition.animateOffset(
			transitionSpec = targetOffsetTransitionSpec, label = "targetOffset"
		) { if (it) Offset.Zero else pageVerticesRect.first }

		// A second animation follows the transition's offset. Its state object is read inside the
		// graphicsLayer block below.
		val appearOffset = animateOffsetAsState(
			targetValue = Offset(targetOffset.x, targetOffset.y),
			label = "",
			finishedListener = null
		)

		// The Unit key runs the appear animation once, when this enters composition, and never
		// restarts it on recomposition.
		LaunchedEffect(Unit) {
			appearAnimation(appearedState, zoomableState, appearScale)
		}

		ZoomablePageImage(
			modifier = Modifier.fillMaxSize()
				.graphicsLayer { offsetLayerBlock(appearOffset) },
			page = page,
			zoomState = zoomableState,
			minScale = minScale,
			doubleTapTargetScale = doubleTapScale,
			outerBoxSize = pageVerticesRect.second,
		)

		// The trailing lambda becomes the button's onClose. It wraps the caller's onClose in
		// zoomCancelAction together with the transition and zoom state.
		ZoomCancelButtonLayout(config, scope, appearedState, zoomableState, minScale) {
			zoomCancelAction(scope, appearedState, previewTransition, onClose, zoomableState, minScale)
		}
	}
}

@Composable
internal fun ZoomCancelButtonLayout(
	config: ZoomOverlay,
	scope: CoroutineScope,
	appearedState: MutableState<Boolean>,
	zoomState: ZoomableState,
	minScale: Float,
	onClose: () -> Unit
) {
	// This holds the launched close job. While it is non-null, further taps are ignored, so rapid
	// taps start only one close animation.
	val closeAnimationJob = remember { mutableStateOf<Job?>(null) }
	Column(
		modifier = Modifier.fillMaxSize(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// This keeps the button row below the status bar rather than under it.
		StatusBarSpacer()
		Box(
			Modifier.fillMaxWidth()  // Make the Box fill the available width
				.heightIn(min = 56.dp)
				.padding(end = 12.dp),
			contentAlignment = Alignment.CenterEnd  // Align the button to the right side (end)
		) {
			GalleroButton(
				config = config.closeButton,
				onClick = {
					if (closeAnimationJob.value == null) {
						closeAnimationJob.value = scope.launch {
							closeAnimation(appearedState, onClose, closeAnimationJob, zoomState, minScale)
						}
					}
				},
				iconVector = Icons.Default.Close
			)
		}
	}
}
