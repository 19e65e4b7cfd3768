/*
 * Draws an enlarged circular view of an EditPolygonImageView's bitmap around a relative point.
 * setupMagnifier links the two views. After that, drawMagnifier and eraseMagnifier set or clear
 * the point and request a redraw. onDraw builds a bitmap shader whose matrix puts that point at
 * the circle's centre, doubled in size and turned by the image rotation.
 */
package io.gallero.sdk.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import io.gallero.sdk.docscanning.R

/**
 * Shows, while a polygon corner is dragged, the enlarged area of the image around that corner in
 * a circle at the top of the view.
 */
class MagnifierView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Set by setupMagnifier; until then onDraw draws nothing.
     */
    private var imageView: EditPolygonImageView? = null
    /**
     * Relative to the bitmap, 0 to 1 on each axis; null hides the magnifier.
     */
    private var position: PointF? = null
    private var imageRotation = 0f
    /**
     * Both come from the layout attributes, falling back to the library's dimension resources.
     */
    private val radius: Float
    private val margin: Float
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = 0xFFFFFFFF.toInt()
    }

    /**
     * Recycled in finally, so the TypedArray is returned even if a lookup throws.
     */
    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.MagnifierView, 0, 0)
        try {
            radius = a.getDimension(R.styleable.MagnifierView_magnifierRadius, resources.getDimension(R.dimen.magnifier_raduis))
            margin = a.getDimension(R.styleable.MagnifierView_magnifierMargin, resources.getDimension(R.dimen.magnifier_margin))
        } finally {
            a.recycle()
        }
    }

    /** Takes the image that is magnified from [editPolygonImageView]. */
    fun setupMagnifier(editPolygonImageView: EditPolygonImageView) {
        imageView = editPolygonImageView
        editPolygonImageView.setMagnifier(this)
    }

    /** Magnifies the image around [point], given relative to the image (0 to 1 on each axis). */
    fun drawMagnifier(point: PointF) {
        position = point
        invalidate()
    }

    /** Hides the magnifier. */
    fun eraseMagnifier() {
        position = null
        invalidate()
    }

    /** The rotation of the image, in degrees, so that the magnified area is shown upright. */
    fun setImageRotation(rotation: Float) {
        // Does not redraw; the new rotation shows at the next drawMagnifier.
        imageRotation = rotation
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val point = position ?: return
        // Only a BitmapDrawable can be sampled; any other drawable leaves the magnifier empty.
        val bitmap: Bitmap = (imageView?.drawable as? BitmapDrawable)?.bitmap ?: return
        // The centre sits margin + radius from the top-left, so the circle fits in the corner with
        // the margin around it.
        val cx = margin + radius
        val cy = margin + radius
        val matrix = Matrix().apply {
            // Order matters: move the point to the origin, scale, rotate about it, then move it to
            // the centre. Example: point (0.5, 0.5) on a 1000×800 bitmap moves pixel (500, 400) to
            // the origin, and after zoom 2 it lands at (cx, cy).
            postTranslate(-point.x * bitmap.width, -point.y * bitmap.height)
            postScale(ZOOM, ZOOM)
            postRotate(imageRotation)
            postTranslate(cx, cy)
        }
        // CLAMP stretches the edge pixels when the point lies near a border of the bitmap.
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply { setLocalMatrix(matrix) }
        canvas.drawCircle(cx, cy, radius, paint)
        // Drawn after the fill so the white ring lies on top.
        canvas.drawCircle(cx, cy, radius, borderPaint)
    }

    private companion object {
        const val ZOOM = 2f
    }
}
