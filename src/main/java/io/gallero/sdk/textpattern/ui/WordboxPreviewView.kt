/*
 * Draws rounded, semi-transparent rectangles over recognized words on top of a camera frame.
 * Callers set the frame geometry fields (size, orientation, finder rect, camera module,
 * mirroring), then pass boxes to updateCharacters, which schedules a redraw. onDraw shifts each
 * box by the finder origin, normalizes it to 0..1 against the frame, optionally mirrors it
 * horizontally, and scales it to the view size.
 */
package io.gallero.sdk.textpattern.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.generic_text.R
import io.gallero.sdk.textpattern.WordBox
import io.gallero.sdk.ui.BasePolygonView

class WordboxPreviewView : View, BasePolygonView {

    companion object {
        private const val CONFIDENCE_MAX_ALPHA = 50
        private const val CONFIDENCE_DIVIDER = 10000
        /**
         * For 0 and 180 the frame width and height are used as given; any other orientation swaps
         * them.
         */
        private val PORTRAIT_ORIENTATION = listOf(0, 180)

    }

    private var cornerRadius = 0f

    private val drawRect = RectF()
    private var strokePaint: Paint = TextPaint()
    private val resultRectF = RectF()

    private var wordboxes = listOf<WordBox>()

    var frameOrientation: Int = 0
    var finderRect: Rect? = null
    var frameWidth: Int = 0
    var frameHeight: Int = 0
    var analyzerFrameMirrored: Boolean = false
    var cameraModule: CameraModule = CameraModule.BACK

    /**
     * Flips x around 0.5 in normalized space: a box from 0.2 to 0.4 maps to 0.6 to 0.8, because
     * mapRect re-sorts the edges.
     */
    private val matrix = Matrix().apply {
        setScale(-1f, 1f, 0.5f, 0.5f)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        cornerRadius = resources.getDimension(R.dimen.wordbox_rounded_corner_radius)

        strokePaint.apply {
            color = Color.CYAN
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }

    }

    private fun toRelativeRectF(
        resultRect: Rect,
        sourceWidth: Int,
        sourceHeight: Int,
        sourceOrientation: Int
    ): RectF {
        // For example, orientation 90 with a 1920x1080 frame divides x by 1080 and y by 1920.
        val width = if (PORTRAIT_ORIENTATION.contains(sourceOrientation)) sourceWidth else sourceHeight
        val height = if (PORTRAIT_ORIENTATION.contains(sourceOrientation)) sourceHeight else sourceWidth
        // Returns the shared resultRectF, so the result is overwritten by the next call.
        return resultRectF.apply {
            left = resultRect.left.toFloat() / width
            top = resultRect.top.toFloat() / height
            right = resultRect.right.toFloat() / width
            bottom = resultRect.bottom.toFloat() / height
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (wordbox in wordboxes) {
            // With a finder rect, box coordinates are offset by its top-left corner; without one,
            // they are used as frame coordinates.
            val actualRect = finderRect?.let { finder ->
                Rect(
                    finder.left + wordbox.boundingRect.left,
                    finder.top + wordbox.boundingRect.top,
                    finder.left + wordbox.boundingRect.right,
                    finder.top + wordbox.boundingRect.bottom
                )
            } ?: wordbox.boundingRect

            val box = toRelativeRectF(actualRect, frameWidth, frameHeight, frameOrientation)
            // Mirrors only when exactly one of these holds: the front camera is in use, or the
            // analyzer frame is already mirrored.
            if ((cameraModule == CameraModule.FRONT) != analyzerFrameMirrored) {
                matrix.mapRect(box)
            }
            strokePaint.alpha = calculateAlpha(wordbox.recognitionConfidence)
            drawRect.apply {
                left = box.left * width
                top = box.top * height
                right = box.right * width
                bottom = box.bottom * height
            }


            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, strokePaint)
        }
    }

    fun setColor(@ColorInt strokeColor: Int) {
        strokePaint.color = strokeColor
        invalidate()
    }

    fun updateCharacters(list: List<WordBox>) {
        wordboxes = list
        invalidate()
    }

    /**
     * Alpha grows with the square of confidence: 100 gives 100*100/10000*50 = 50, and 50 gives 12.
     */
    private fun calculateAlpha(confidence: Double): Int {
        return (confidence * confidence / CONFIDENCE_DIVIDER * CONFIDENCE_MAX_ALPHA).toInt()
    }

}
