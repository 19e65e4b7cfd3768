/*
 * Holds a pinch-zoom's scale and pan as three animatables behind read-only getters, so only
 * onTransform and animateScaleTo change them. Gesture steps snap the values at once.
 * animateScaleTo recentres immediately and animates only the scale. The saver lets Compose keep
 * the state across recreation.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.geometry.Offset

/**
 * Scale and translation of the zoomed page image. The scale stays between [minScale] and
 * [maxScale]; at [minScale] the image is centred again.
 */
@Stable
internal class ZoomableState(
    val minScale: Float = 1f,
    val maxScale: Float = Float.MAX_VALUE,
    initialTranslateX: Float = 0f,
    initialTranslateY: Float = 0f,
    initialScale: Float = minScale,
) {
    /**
     * The starting scale is clamped as well, so a restored or passed-in value outside the range
     * starts at the nearest bound.
     */
    private val scaleValue = Animatable(initialScale.coerceIn(minScale, maxScale))
    private val translateXValue = Animatable(initialTranslateX)
    private val translateYValue = Animatable(initialTranslateY)

    val scale: Float
        get() = scaleValue.value

    val translateX: Float
        get() = translateXValue.value

    val translateY: Float
        get() = translateYValue.value

    /**
     * Applies one pinch or pan step: [zoom] multiplies the scale, [pan] moves the image.
     */
    suspend fun onTransform(pan: Offset, zoom: Float) {
        scaleValue.snapTo((scale * zoom).coerceIn(minScale, maxScale))
        // Zooming out past minScale clamps to it and drops any pan: at scale 1.5 with zoom 0.5 and
        // minScale 1, the scale becomes 1 and both offsets 0.
        if (scale == minScale) {
            translateXValue.snapTo(0f)
            translateYValue.snapTo(0f)
        } else {
            translateXValue.snapTo(translateX + pan.x)
            translateYValue.snapTo(translateY + pan.y)
        }
    }

    /**
     * Animates to [targetScale] around the centre.
     */
    suspend fun animateScaleTo(targetScale: Float) {
        translateXValue.snapTo(0f)
        translateYValue.snapTo(0f)
        scaleValue.animateTo(targetScale.coerceIn(minScale, maxScale))
    }

    companion object {
        /**
         * Saves the five floats in the constructor's parameter order, so restore can pass them
         * back by position.
         */
        val saver = listSaver<ZoomableState, Float>(
            save = { listOf(it.minScale, it.maxScale, it.translateX, it.translateY, it.scale) },
            restore = { ZoomableState(it[0], it[1], it[2], it[3], it[4]) },
        )
    }
}
