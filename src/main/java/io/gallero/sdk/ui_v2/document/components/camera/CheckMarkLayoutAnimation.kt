/*
 * Shows a tinted overlay with an animated check mark each time a non-null preview is emitted, then
 * fades it out and calls onPreviewEnded. Init must run first: it records view rectangles and
 * starts collecting the preview flow. Each emission drives fade-in, hold and fade-out animators
 * that write the shared alpha state. PreviewOverlay reads that state and the recorded parent
 * rectangle, so it recomposes as the animators run.
 */
package io.gallero.sdk.ui_v2.document.components.camera

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.animation.doOnEnd
import io.gallero.sdk.ui_v2.common.animation.AnimatedCheckMark
import io.gallero.sdk.ui_v2.document.configuration.PageSnapCheckMarkAnimation
import io.gallero.sdk.ui_v2.document.screen.camera.PreviewBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class CheckMarkLayoutAnimation(
    val coroutineScope: CoroutineScope,
    val config: PageSnapCheckMarkAnimation,
    val preview: SharedFlow<PreviewBitmap?>,
    val onPreviewEnded: () -> Unit,
) : PolygonOverlayExtension,
    CaptureFeedbackLayout {

    /**
     * Fade level shared by the animators and PreviewOverlay; it sits at 0 until a preview arrives,
     * which keeps the overlay invisible.
     */
    private var alpha = mutableStateOf(0f)

    /**
     * Placeholder 1x1 pixel rectangles that are used until Init replaces them with measured ones.
     */
    private var parentViewRect = Rect(left = 0f, top = 0f, right = 1f, bottom = 1f)
    private var childViewRect = Rect(left = 0f, top = 0f, right = 1f, bottom = 1f)

    @Composable
    override fun Init() {
        val view = LocalView.current
        val density = LocalDensity.current

        (view.parent as View).let {
            // Takes the grandparent and parent of the Compose host view; each cast throws if that
            // ancestor is not a View. The third value from updateViewsRect is ignored.
            updateViewsRect(
                it.parent as View,
                it
            ).let { (parentRect, childRect, _) ->
                parentViewRect = parentRect
                childViewRect = childRect
            }
        }

        // The constant key means collection starts once while this composable stays in composition
        // and is cancelled when it leaves.
        LaunchedEffect(key1 = "CheckMark") {
            preview.onEach {
                // Null emissions are skipped, so they never start or stop an animation.
                it?.let {
                    alphaAnimator(0f, 1f).also {
                        it.doOnEnd {
                            // The hold is a coroutine delay, not an animator delay, so cancelling
                            // coroutineScope stops the fade-out and onPreviewEnded.
                            coroutineScope.launch {
                                delay(delayAnimationDuration)
                                alphaAnimator(1f, 0f).also { it.doOnEnd { onPreviewEnded() } }.start()
                            }
                        }
                        it.start()
                    }
                }
            }.launchIn(this)
        }
    }

    /**
     * Every animator created here runs for upAnimationDuration, including the fade-out.
     */
    fun alphaAnimator(vararg values: Float): ValueAnimator = ObjectAnimator.ofFloat(*values).apply {
            duration = upAnimationDuration
            addUpdateListener { alpha.value = it.animatedValue as Float }
        }

    @Composable
    override fun PreviewOverlay() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            val density = LocalDensity.current

            val overlayColor = config.overlayColor.colorOrPalette()
            // Sizes the overlay from pixels to dp, so 1080 px at density 2.75 becomes about 392.7
            // dp.
            Box(
                modifier = Modifier
                    .size(width = with(density) { parentViewRect.width.toDp() },
                        height = with(density) { parentViewRect.height.toDp() })
                    .background(overlayColor.copy(alpha = overlayColor.alpha * alpha.value)),
                contentAlignment = Alignment.Center
            ) {
                // Keeps the check mark out of composition while fully transparent.
                if (alpha.value > 0f) {

                    AnimatedCheckMark(
                        modifier = Modifier.size(100.dp),
                        checkStrokeColor = config.checkMarkColor.colorOrPalette(),
                        checkBackgroundColor = config.checkMarkBackgroundColor.colorOrPalette()
                    )
                }
            }
        }
    }
}
