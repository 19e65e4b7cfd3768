package io.gallero.sdk.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import io.gallero.sdk.SdkInitializer
import io.gallero.sdk.common.LineSegmentFloat
import io.gallero.sdk.docscanning.R
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.bitmap.BitmapUtils
import io.gallero.sdk.util.view.PolygonViewHelper.Edge
import io.gallero.sdk.util.view.PolygonViewHelper.Line
import java.util.PriorityQueue
import kotlin.math.ceil

/**
 * Framework widget for displaying an image together with a polygon that can be shifted, resized and rotated.
 * The class also allows to display magnifier view while dragging polygon points.
 * In case of Android Q+ the class excludes resizing areas based on [EditPolygonImageView.handleBounds].
 */
class EditPolygonImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * An interface for the changes of the drag state in the polygon view caused by drag of the polygon corners or polygon lines.
     */
    fun interface EditPolygonDragStateListener {
        /**
         * Notifies the changes of the drag state in the edit polygon image view.
         * @param isDragging Flag that indicates whether points or polygon lines are dragged now.
         */
        fun onPolygonDragStateChanged(isDragging: Boolean)
    }

    fun interface EditPolygonAnimationEndListener {
        /**
         * Notifies the end of the rotation animation
         */
        fun onAnimationEnded()
    }

    fun interface EditPolygonDragListener {

        /**
         * Notifies the changes of the drag state in the polygon view caused by drag of the polygon corners or polygon lines.
         * @param isFullPolygonSelected Flag that indicates whether lines of the polygon match with the ones of the image bounds.
         * The edges of the polygon match with the edges of the image with a tolerance of 0.01.
         */
        fun onPolygonSelectedStateChanged(isFullPolygonSelected: Boolean)
    }

    /**
     * An empty list is ignored and leaves the current polygon. The points are copied, so later
     * changes to the caller's list do not move the polygon.
     */
    private fun setPolygonSync(polygon: List<PointF>) {
        if (polygon.isNotEmpty()) {
            this.polygon = ArrayList(polygon.map { PointF(it.x, it.y) })
            if (corners.isNotEmpty()) {
                helper.getDrawingPolygon(polygon, corners)
            }
            updateFullPolygonSelected()

            // Edges and snap detection are rebuilt only once lines have been set.
            if (verticalLineModels.isNotEmpty() || horizontalLineModels.isNotEmpty()) {
                rebuildEdges()
                updateEdgeDetection()
            }

            updateGestureExclusion()
            invalidate()
        }
    }

    private val imageView: AppCompatImageView = AppCompatImageView(context, attrs)

    private var polygon: List<PointF> = emptyList()

    private var rotationAnimator: ViewPropertyAnimator? = null

    /**
     * Rotates the view to [targetDegree] and scales it so the image fits, optionally animated.
     */
    private fun rotateTo(targetDegree: Float, animate: Boolean = true) {
        // Folds the target into (-360, 360); for example 450 becomes 90 and -450 becomes -90.
        val tempRot = targetDegree % FULL_CIRCLE_DEGREES
        val rotateBy = tempRot - rotation
        val currentScale = getCurrentScale(rotation, rotateBy)
        // Stored before the animation runs, so repeated rotateClockwise calls build on the target
        // angle, not on the angle reached mid-animation.
        currentRotation = tempRot

        // Cancelling the running animation stops it from finishing later and overwriting this
        // rotation and scale.
        rotationAnimator?.cancel()

        if (animate) {

            // if we have completed full circle set rotation to rotation corresponding new rotation
            if (targetDegree >= FULL_CIRCLE_DEGREES) {
                super.setRotation(rotation - FULL_CIRCLE_DEGREES)
            }

            if (targetDegree <= -FULL_CIRCLE_DEGREES) {
                super.setRotation(rotation + FULL_CIRCLE_DEGREES)
            }
            rotationAnimator = animate().rotation(tempRot)
                    .scaleX(currentScale)
                    .scaleY(currentScale)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            rotationAnimator = null
                            magnifier?.setImageRotation(rotation)
                            animationEndListener?.onAnimationEnded()
                            invalidate()
                        }
                    })

            rotationAnimator?.start()
        } else {
            magnifier?.setImageRotation(tempRot)
            scaleX = currentScale
            scaleY = currentScale
            invalidate()
            // super.setRotation is needed here because the overridden setRotation calls rotateTo,
            // which would recurse.
            super.setRotation(tempRot)
        }
    }

    internal fun getCurrentScale(currentRotation: Float, rotateBy: Float): Float {
        // Picks fitScaleX when the resulting angle is a multiple of 180° and fitScaleY otherwise.
        // Example: current 0, rotateBy 90 gives 90 / 90 = 1, rem 2 = 1, so fitScaleY; rotateBy 180
        // gives 2, rem 2 = 0, so fitScaleX. An angle like 45 gives 0.5, which also selects
        // fitScaleY.
        return if (Math.abs((rotateBy + currentRotation) % FULL_CIRCLE_DEGREES).div(90).rem(2) == 0f) fitScaleX else fitScaleY
    }

    /**
     * Get full polygon selected state
     * @return Flag that indicates whether lines of the polygon match with the one of the image bounds.
     * The edges of the polygon match with the edges of the image with a tolerance of 0.01.
     */
    var fullPolygonSelected: Boolean = false
        get() = field

    private var currentRotation: Float = rotation

    /**
     * Draggable state of the points in the polygon view.
     * When points draggable is true user is able to drag points with their fingers that results in changes of the polygon shape.
     * Set points draggable to false if you don't want polygon points to be draggable.
     */
    var isPointsDraggable: Boolean = true
        get() = field
        set(draggable) {
            field = draggable
        }

    /**
     * Scale that fits the image into this view in the unrotated orientation.
     */
    private var fitScaleX: Float = 1f

    /**
     * Scale that fits the image into this view when rotated by 90 degrees, relative to [fitScaleX].
     */
    private var fitScaleY: Float = 1f

    private var centerX = 0f
    private var centerY = 0f

    /**
     * Drawable that should be displayed as an image within the edit polygon view.
     * @return The image drawable.
     */
    val drawable: Drawable
        get() = imageView.drawable

    private var imageIntrinsicWidth = -1
    private var imageIntrinsicHeight = -1

    /**
     * Paint of the detected lines.
     */
    private val edgeOnLinePaint: Paint

    private val edgePaint: Paint

    private val anchorPaint: Paint

    private val helper = EditPolygonViewHelper()

    private val horizontalLines = arrayListOf<LineSegmentFloat>()
    private val verticalLines = arrayListOf<LineSegmentFloat>()
    private val scaledHorizontalLines = arrayListOf<LineSegmentFloat>()
    private val scaledVerticalLines = arrayListOf<LineSegmentFloat>()
    private val horizontalLineModels = arrayListOf<Line>()
    private val verticalLineModels = arrayListOf<Line>()

    private val touchPoint = PointF()
    private var offsetX = 0f
    private var offsetY = 0f

    private var cornerBitmap: Bitmap? = null
    private var edgeBitmap: Bitmap? = null

    private val corners = arrayListOf<PointF>()
    private val edges = arrayListOf<Edge>()

    private var draggedCorner: PointF? = null
    private var draggedEdge: Edge? = null
    private var magnifier: MagnifierView? = null

    private val dragStartA = PointF()
    private val dragStartB = PointF()
    private var magneticThreshold = 0f
    private var strokeWidth = 0f
    private var handleSize = 0
    private var cornerDrawable: Drawable? = null
    private var edgeDrawable: Drawable? = null

    private var dragStateListener: EditPolygonDragStateListener? = null
    private var dragListener: EditPolygonDragListener? = null
    private var animationEndListener: EditPolygonAnimationEndListener? = null

    private val sortQueue: PriorityQueue<PointF> = PriorityQueue<PointF>(CORNER_COUNT) { a, b ->
        // Compute the angle of each point to define which TL, TR, BR and BL points
        val angleA = Math.atan2(a.y.toDouble() - centerY, a.x.toDouble() - centerX)
        val angleB = Math.atan2(b.y.toDouble() - centerY, b.x.toDouble() - centerX)
        return@PriorityQueue angleA.compareTo(angleB)
    }

    private val matrixValues = FloatArray(9)
    /**
     * The comparator reads centerX and centerY, so updateCentroid must run before corners are
     * queued. With screen y growing downward, ascending atan2 angle runs clockwise from the left:
     * for a roughly upright quad the order is top-left (about -135°), top-right (-45°),
     * bottom-right (45°), bottom-left (135°).
     */
    private val touchRect = RectF()

    init {
        addView(imageView)

        // The check is skipped in the layout editor so the view can still be previewed there.
        if (!isInEditMode && !SdkInitializer.implementation.isInitialized) {
            throw IllegalStateException("Gallero SDK is not initialized. Please use GalleroSDKInitializer for the first SDK initialization.")
        }

        var edgeColor = 0
        var anchorPointColor: Int? = null
        var edgeColorOnLine = 0

        val a: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.EditPolygonImageView, 0, 0)

        try {
            edgeColor = a.getColor(R.styleable.EditPolygonImageView_edgeColor, 0)

            // Without this attribute no colour filter is set and handles keep the drawable's own
            // colours.
            anchorPointColor = if (a.hasValue(R.styleable.EditPolygonImageView_anchorPointColor)) {
                a.getColor(R.styleable.EditPolygonImageView_anchorPointColor, 0)
            } else {
                null
            }

            // Snapped edges default to the normal edge colour.
            edgeColorOnLine = a.getColor(R.styleable.EditPolygonImageView_edgeColorOnLine, edgeColor)
            cornerDrawable = ResourcesCompat.getDrawable(
                    resources,
                    a.getResourceId(R.styleable.EditPolygonImageView_cornerImageSrc, R.drawable.ui_crop_handle_corner),
                    null
            )
            edgeDrawable = ResourcesCompat.getDrawable(
                    resources,
                    a.getResourceId(R.styleable.EditPolygonImageView_edgeImageSrc, R.drawable.ui_crop_handle_horizontal),
                    null
            )
            magneticThreshold = a.getDimension(R.styleable.EditPolygonImageView_magneticLineTreshold, resources.getDimension(R.dimen.magnetic_line_threshold))
            strokeWidth = a.getDimension(R.styleable.EditPolygonImageView_editPolygonStrokeWidth, resources.getDimension(R.dimen.polygon_stroke_width))
            handleSize = a.getDimensionPixelSize(R.styleable.EditPolygonImageView_editPolygonHandleSize, resources.getDimensionPixelSize(R.dimen.edit_polygon_handle_size))
        } finally {
            a.recycle()
        }

        // setup paints
        edgePaint = Paint()
                .apply {
                    color = edgeColor
                    style = Paint.Style.STROKE
                    strokeWidth = this@EditPolygonImageView.strokeWidth
                    isAntiAlias = true
                    strokeCap = Paint.Cap.SQUARE
                }

        edgeOnLinePaint = Paint()
                .apply {
                    color = edgeColorOnLine
                    style = Paint.Style.STROKE
                    strokeWidth = this@EditPolygonImageView.strokeWidth
                    isAntiAlias = true
                    strokeCap = Paint.Cap.SQUARE
                }

        anchorPaint = Paint()
                .apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                    anchorPointColor?.let {
                        colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.MULTIPLY)
                    }
                }

        for (i in 0 until CORNER_COUNT) {
            corners.add(PointF())
        }
        rebuildEdges()
        imageView.setPadding(0, 0, 0, 0)
    }

    /**
     * The view counts as fully selected when every point of the full polygon has a polygon point
     * within EPSILON on both axes. The listener fires only on a change, and before the field is
     * updated.
     */
    private fun updateFullPolygonSelected() {
        val isAllFullPolygonSelected = PolygonHelper.getFullPolygon().all { point ->
            getPolygon().any { Math.abs(point.x - it.x) < EPSILON && Math.abs(point.y - it.y) < EPSILON }
        }

        if (fullPolygonSelected != isAllFullPolygonSelected) {
            dragListener?.onPolygonSelectedStateChanged(isAllFullPolygonSelected)
            fullPolygonSelected = isAllFullPolygonSelected
        }
    }

    /**
     * Keeps a point inside the drawn image area in drawing coordinates, which is 0 to width - 2 *
     * offsetX by 0 to height - 2 * offsetY.
     */
    private fun clampToBounds(point: PointF) {
        point.set(
            point.x.coerceIn(0F, (width - 2 * offsetX)),
            point.y.coerceIn(0F, (height - 2 * offsetY))
        )
    }

    /**
     * The starting values of -1 force a recalculation for the first drawable. After that, scale is
     * recomputed only when the intrinsic size changes.
     */
    private fun updateImageSize() {
        imageView.drawable?.let {
            val imageWidth = it.intrinsicWidth
            val imageHeight = it.intrinsicHeight
            if (imageWidth != imageIntrinsicWidth || imageHeight != imageIntrinsicHeight) {
                imageIntrinsicWidth = imageWidth
                imageIntrinsicHeight = imageHeight
                recalculateScale()
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        updateImageSize()

        if (polygon.isNotEmpty()) {
            with(canvas) {
                // Save the current state
                save()

                // offset to the drawable
                translate(offsetX, offsetY)

                // draw edges
                edges.forEach { e ->
                    drawLine(
                        e.pointA.x, e.pointA.y, e.pointB.x, e.pointB.y,
                        if (e.isDetectedLine) {
                            edgeOnLinePaint
                        } else {
                            edgePaint
                        }
                    )
                }

                // While a corner is dragged only its handle is drawn, along with the magnifier.
                // While an edge is dragged only that edge's handle is drawn.
                if (draggedCorner != null) {
                    drawHandle(canvas, draggedCorner!!, cornerBitmap, 0f)

                    save()
                    // The magnifier gets a position relative to the image area, 0 to 1 on each
                    // axis. The translate is undone first so it draws in view coordinates.
                    translate(-offsetX, -offsetY)

                    magnifier?.let {
                        val magnifierPosition = PointF(
                            draggedCorner!!.x / (this@EditPolygonImageView.width - 2 * offsetX),
                            draggedCorner!!.y / (this@EditPolygonImageView.height - 2 * offsetY)
                        )
                        it.drawMagnifier(magnifierPosition)
                    }
                    restore()

                } else if (draggedEdge != null) {
                    drawHandle(canvas, draggedEdge!!.handle, edgeBitmap, draggedEdge!!.angleInDegrees)
                } else {
                    edges.forEach { edge ->
                        drawHandle(canvas, edge.handle, edgeBitmap, edge.angleInDegrees)
                    }

                    corners.forEach { corner ->
                        drawHandle(canvas, corner, cornerBitmap, 0f)
                    }
                }

                // Restore the canvas back to the original
                restore()
            }
        }
    }

    private fun drawHandle(canvas: Canvas, point: PointF, bitmap: Bitmap?, degrees: Float) {
        bitmap?.let {
            canvas.apply {
                save()

                if (degrees != 0f) {
                    // transform canvas so final element is drawn at the correct angle and position
                    canvas.rotate(degrees, point.x, point.y)
                }

                // transform canvas so final element is independent of scale
                val compensate = 1 / getCurrentScale(rotation, 0f)
                canvas.scale(compensate, compensate, point.x, point.y)

                // shr 1 halves the bitmap size so the bitmap is centred on the point.
                drawBitmap(
                    it,
                    point.x - (it.width shr 1),
                    point.y - (it.height shr 1),
                    anchorPaint
                )
                restore()
            }
        }
    }

    /**
     * @return the polygon in the view
     */
    fun getPolygon(): List<PointF> {
        if (corners.isNotEmpty() && polygon.isNotEmpty()) {
            helper.getPolygonFromDrawingPolygon(corners, polygon)
        }
        return polygon
    }

    /**
     * Sorts [corners] by their angle around the centroid; returns true if the order changed
     */
    private fun syncCornersFromQueue(): Boolean {
        return sortQueue.run {
            // copy to sort queue
            addAll(corners)

            var hasChange = false;

            // sort the queue any update corners
            for (i in 0 until CORNER_COUNT) {
                val updatedCorner = remove()
                if (updatedCorner != corners[i]) {
                    corners[i] = updatedCorner
                    hasChange = true;
                } else {
                    corners[i] = updatedCorner
                }
            }

            hasChange
        }
    }

    /**
     * Takes changes to [corners] and updates [edges]
     */
    private fun updateEdgePoints() {
        for (i in 0 until CORNER_COUNT) {
            edges[i].apply {
                pointA = corners[i]
                pointB = corners[(i + 1) % CORNER_COUNT]

                pointFarA = corners[(i + 3) % CORNER_COUNT]
                pointFarB = corners[(i + 2) % CORNER_COUNT]
            }
        }
    }

    /**
     * Takes changes to [corners] and updates the centroid and [edges]
     */
    private fun updateCornersAndEdges() {
        updateCentroid()
        if (syncCornersFromQueue()) {
            updateEdgePoints()
        }
    }

    /**
     * The rect is in view coordinates (the offset is added back) and coerced to the view, as
     * system gesture exclusion rects require.
     */
    private fun handleBounds(handle: PointF): Rect {
        val off: Int = handleSize / 2
        return Rect(
            (handle.x - off + offsetX).toInt().coerceIn(0, width),
            (handle.y - off + offsetY).toInt().coerceIn(0, height),
            (handle.x + off + offsetX).toInt().coerceIn(0, width),
            (handle.y + off + offsetY).toInt().coerceIn(0, height),
        )
    }

    internal fun recalculateScale() {
        imageView.drawable?.also { drawable ->
            offsetX = 0F
            offsetY = 0F

            imageView.imageMatrix.getValues(matrixValues)

            // account for current scale to keep scale mutable
            val drawableW = drawable.intrinsicWidth
            val drawableH = drawable.intrinsicHeight
            // This rect is shared by both fitScaleForView calls, and mapRect rewrites it in place.
            // The 0° call must come first, because it leaves the rect unchanged. The 90° call
            // turns it into the rotated bounds.
            val calculatedDrawableBounds =
                RectF(0F, 0F, drawableW * scaleX, drawableH * scaleY)

            fitScaleX = fitScaleForView(this, 0F, calculatedDrawableBounds) * scaleX
            fitScaleY = fitScaleForView(this, 90F, calculatedDrawableBounds) * scaleY

            // The offsets centre the fitted image inside the view. In the example above offsetX =
            // (1000 - 1000) >> 1 = 0 and offsetY = (800 - 500) >> 1 = 150. Both axes use fitScaleX
            // because the fit keeps the aspect ratio.
            if (drawableW * fitScaleX < width) {
                offsetX =
                    ((width - (drawableW * fitScaleX).toInt()) shr 1).toFloat()
            }

            if (drawableH * fitScaleX < height) {
                offsetY =
                    ((height - (drawableH * fitScaleX).toInt()) shr 1).toFloat()
            }

            helper.apply {
                setImageSize(
                    ceil(drawableW * fitScaleX.toDouble()).toInt(),
                    ceil(drawableH * fitScaleX.toDouble()).toInt()
                )
            }

            // store rotation based on a baseline of non-rotated/original image
            fitScaleY /= fitScaleX
            fitScaleX = 1F

            // When the view already stands sideways, the new relative scale is applied at once so
            // the image keeps fitting.
            if (Math.abs(rotation / 90 % 2) == 1F) {
                scaleX = fitScaleY
                scaleY = fitScaleY
            }

            // once scale is calculated update corners to keep relative to new scale
            if (polygon.isNotEmpty()) {
                helper.getDrawingPolygon(polygon, corners)
            }
        }
    }

    /**
     * Marks each edge whose handle lies within magneticThreshold of a detected line of its
     * orientation, so it is drawn with edgeOnLinePaint.
     */
    private fun updateEdgeDetection() {
        edges.forEach { edge ->
            with(findNearestLine(edge, edge.handle)) {
                edge.isDetectedLine = first != null && second < magneticThreshold
            }
        }
    }

    private fun updateCentroid() {
        var sumX = 0f
        var sumY = 0f
        for (i in 0 until CORNER_COUNT) {
            val corner = corners[i]
            sumX += corner.x
            sumY += corner.y
        }
        centerX = sumX / CORNER_COUNT
        centerY = sumY / CORNER_COUNT
    }

    private fun fitScaleForView(view: View, rotation: Float, imageBounds: RectF): Float {
        // Before the first layout width and height are 0, so the measured size is used; this lets
        // the call from onMeasure work.
        val width = if (view.width != 0) view.width else view.measuredWidth
        val height = if (view.height != 0) view.height else view.measuredHeight

        val viewBounds = RectF(
            0F, 0F,
            (width - view.paddingLeft - view.paddingRight).toFloat(),
            (height - view.paddingBottom - view.paddingTop).toFloat()
        )

        return Matrix().also { rotationMatrix ->
            rotationMatrix.setRotate(rotation, imageBounds.centerX(), imageBounds.centerY())
            rotationMatrix.mapRect(imageBounds)
        }.let { fitMatrix ->
            fitMatrix.reset()
            fitMatrix.setRectToRect(imageBounds, viewBounds, Matrix.ScaleToFit.FILL)
            val values = FloatArray(9)
            fitMatrix.getValues(values)

            // The smaller axis factor keeps the aspect ratio and makes the whole rotated image
            // fit; FILL alone would stretch it.
            Math.min(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y])
        }
    }

    /**
     * Distances are measured against the unscaled line models, but the returned segment is the
     * scaled one with the same index. The two lists must stay index-aligned, as applyLines builds
     * them. If there are no lines, the result is null with Double.MAX_VALUE.
     */
    private fun findNearestLine(edge: Edge, finger: PointF): Pair<LineSegmentFloat?, Double> {
        var lines: MutableList<Line>
        var distance = Double.MAX_VALUE
        var nearestLine: LineSegmentFloat? = null
        var scaledLines: MutableList<LineSegmentFloat>

        if (edge.isHorizontal) {
            lines = horizontalLineModels
            scaledLines = scaledHorizontalLines
        } else {
            lines = verticalLineModels
            scaledLines = scaledVerticalLines
        }

        for ((index, line) in lines.withIndex()) {

            val currentDistance = line.getDistanceToPoint(
                finger
            )

            if (currentDistance < distance) {
                distance = currentDistance
                nearestLine = scaledLines[index]
            }
        }

        return Pair(nearestLine, distance)
    }

    /**
     * Only on Android Q and later. Corner handles and handles of vertical edges are excluded from
     * system gestures; handles of horizontal edges are not.
     */
    private fun updateGestureExclusion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val verticalEdgeBounds = edges.filter { !it.isHorizontal }.map { handleBounds(it.handle) }
            val cornerBounds = corners.map { handleBounds(it) }
            systemGestureExclusionRects = cornerBounds + verticalEdgeBounds
        }
    }

    /**
     * Edges hold the same PointF instances as corners, so moving a corner moves the edges without
     * copying.
     */
    private fun rebuildEdges() {
        edges.clear()
        repeat(corners.size) { i ->
            edges.add(Edge()
                    .apply {
                        pointA = corners[i]
                        pointB = corners[(i + 1) % CORNER_COUNT]

                        pointFarA = corners[(i + 3) % CORNER_COUNT]
                        pointFarB = corners[(i + 2) % CORNER_COUNT]
                    })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        cornerDrawable?.let { cornerBitmap = BitmapUtils.drawableToBitmap(it) }
        edgeDrawable?.let { edgeBitmap = BitmapUtils.drawableToBitmap(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // The delay lets layout settle after the configuration change before the scale and polygon
        // are recomputed.
        postDelayed({
            recalculateScale()
            setPolygonSync(polygon)
            // pass copies, applyLines clears the stored lists before refilling them
            applyLines(ArrayList(horizontalLines), ArrayList(verticalLines))
        }, RELAYOUT_DELAY_MS)
    }

    /**
     * The bitmaps are recycled here and recreated in onAttachedToWindow, so reattaching works.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cornerBitmap?.recycle()
        edgeBitmap?.recycle()
        animationEndListener = null
        dragListener = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // once measured update scale
        recalculateScale()
    }

    /**
     * When dragging is disabled the event is still consumed, so touches do not pass through the
     * view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isPointsDraggable) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The hit area is a square of handleSize centred on the finger, in drawing
                // coordinates. Corners are tested before edge handles, so a corner wins where both
                // overlap.
                val off = handleSize.shr(1).toFloat()
                touchRect.set(
                    event.x - offsetX - off, event.y - offsetY - off,
                    event.x - offsetX + off, event.y - offsetY + off
                )

                for (point in corners) {
                    if (touchRect.contains(
                            point.x,
                            point.y
                        )
                    ) {
                        draggedCorner = point
                        invalidate()
                        dragStateListener?.onPolygonDragStateChanged(true)
                        return true
                    }
                }

                for (edge in edges) {
                    val handle = edge.handle
                    if (touchRect.contains(
                            handle.x,
                            handle.y
                        )
                    ) {
                        draggedEdge = edge

                        // prevX and prevY stay in view coordinates; only their differences are
                        // used, so the offset cancels.
                        edge.prevX = event.x
                        edge.prevY = event.y

                        // The neighbouring sides are fixed at drag start. The moved edge is later
                        // intersected with them, so its ends stay on those sides.
                        edge.lineA.calculateLine(edge.pointA, edge.pointFarA)
                        edge.lineB.calculateLine(edge.pointB, edge.pointFarB)

                        touchPoint.set(handle)
                        invalidate()
                        dragStateListener?.onPolygonDragStateChanged(true)
                        return true
                    }
                }
                // Nothing was hit, so the gesture is not claimed and later events go elsewhere.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (draggedCorner != null) {
                    draggedCorner?.set(event.x - offsetX, event.y - offsetY)
                    clampToBounds(draggedCorner!!)
                    updateCornersAndEdges()
                    invalidate()

                } else if (draggedEdge != null) {
                    // translate the line by drag
                    val dx = event.x - draggedEdge!!.prevX
                    val dy = event.y - draggedEdge!!.prevY

                    // update current drag handle location
                    touchPoint.offset(dx, dy)

                    // store previous edge for offsetting and reversing
                    dragStartA.set(draggedEdge!!.pointA)
                    dragStartB.set(draggedEdge!!.pointB)

                    // Within magneticThreshold of a detected line of the same orientation, the
                    // edge jumps onto that line. Otherwise it moves with the finger by the offset
                    // between touchPoint and the current handle.
                    with(findNearestLine(draggedEdge!!, touchPoint)) {
                        val inMagneticThreshold = first != null && second < magneticThreshold
                        if (inMagneticThreshold) {
                            draggedEdge!!.pointA.set(first!!.start)
                            draggedEdge!!.pointB.set(first!!.end)
                            draggedEdge!!.isDetectedLine = true
                        } else {
                            draggedEdge!!.isDetectedLine = false

                            val handle = draggedEdge!!.handle
                            val relative = touchPoint.x - handle.x
                            val vertical = touchPoint.y - handle.y

                            draggedEdge!!.pointA.offset(relative, vertical)
                            draggedEdge!!.pointB.offset(relative, vertical)
                        }
                    }

                    draggedEdge?.also { edge ->
                        edge.edgeLine.calculateLine(edge.pointA, edge.pointB)

                        // A NaN intersection means the edge became parallel to a neighbouring
                        // side. The edge is then returned to its state before this move event, and
                        // the event is reported unhandled.
                        with(edge.edgeLine.getIntersectionPoint(edge.lineA)) {
                            if (x.isNaN() || y.isNaN()) {
                                restoreDraggedEdge()
                                return false
                            }
                            edge.pointA.set(this)
                        }

                        with(edge.edgeLine.getIntersectionPoint(edge.lineB)) {
                            if (x.isNaN() || y.isNaN()) {
                                restoreDraggedEdge()
                                return false
                            }
                            edge.pointB.set(this)
                        }

                        // Clamping happens after the intersection, so a clamped end can leave the
                        // neighbouring side at the image border.
                        clampToBounds(edge.pointA)
                        clampToBounds(edge.pointB)

                        edge.prevX = event.x
                        edge.prevY = event.y

                        invalidate()
                    }
                }

                // Runs on every move, including moves with nothing dragged.
                updateFullPolygonSelected()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                draggedCorner = null
                draggedEdge = null
                magnifier?.eraseMagnifier()
                dragStateListener?.onPolygonDragStateChanged(false)
                updateGestureExclusion()
                invalidate()
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    private fun restoreDraggedEdge() {
        draggedEdge?.let {
            it.pointA.set(dragStartA)
            it.pointB.set(dragStartB)

            it.edgeLine.calculateLine(it.pointA, it.pointB)
        }
    }

    companion object {
        const val EPSILON = 0.01
        const val CORNER_COUNT = 4
        const val RELAYOUT_DELAY_MS = 500L
        const val FULL_CIRCLE_DEGREES = 360
    }

    fun rotateClockwise() {
        rotateTo(currentRotation + 90F)
    }

    fun rotateCounterClockwise() {
        rotateTo(currentRotation - 90F)
    }

    /**
     * Sets the color used to draw anchor points in the polygon view.
     * @param anchorPointColor Color to use.
     */
    fun setAnchorPointsColor(anchorPointColor: Int) {
        // MULTIPLY tints the handle bitmap by the colour rather than replacing it.
        anchorPaint.apply {
            colorFilter = PorterDuffColorFilter(anchorPointColor, PorterDuff.Mode.MULTIPLY)
        }
    }

    /**
     * Sets the color used to draw polygon lines in the polygon view.
     * @param edgeColor Color to use.
     */
    fun setEdgeColor(edgeColor: Int) {
        edgePaint.color = edgeColor
    }

    /**
     * Sets the color used to draw polygon lines in the polygon view when lines are detected (show magnetic lines).
     * @param edgeColorOnLine Color to use.
     */
    fun setEdgeColorOnLine(edgeColorOnLine: Int) {
        edgeOnLinePaint.color = edgeColorOnLine
    }

    /**
     * Sets the width used to draw polygon lines in the polygon view.
     * @param edgeWidth Width to use.
     */
    fun setEdgeWidth(edgeWidth: Float) {
        strokeWidth = edgeWidth

        edgePaint.strokeWidth = strokeWidth
        edgeOnLinePaint.strokeWidth = strokeWidth
    }

    fun setEditPolygonAnimationEndListener(editPolygonAnimationEndListener: EditPolygonAnimationEndListener?) {
        animationEndListener = editPolygonAnimationEndListener
    }

    fun setEditPolygonDragListener(editPolygonDragListener: EditPolygonDragListener?) {
        dragListener = editPolygonDragListener
    }

    fun setEditPolygonDragStateListener(editPolygonDragStateListener: EditPolygonDragStateListener?) {
        dragStateListener = editPolygonDragStateListener
    }

    /**
     * Sets the image to display.
     *
     * @param bitmap to display
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }

    /**
     * Sets horizontal and vertical lines that dragged polygon edges snap to when they come close to them.
     * @param horizontalLines Horizontal lines to use.
     * @param verticalLines Vertical lines to use.
     */
    fun setLines(horizontalLines: List<LineSegmentFloat>, verticalLines: List<LineSegmentFloat>) {
        // Posted so the lines are applied after a pending layout. The scaled copies depend on the
        // image size set in recalculateScale.
        post {
            applyLines(horizontalLines, verticalLines)
        }
    }

    private fun applyLines(horizontalLines: List<LineSegmentFloat>, verticalLines: List<LineSegmentFloat>) {
        this@EditPolygonImageView.verticalLines.clear()
        this@EditPolygonImageView.verticalLines.addAll(verticalLines)

        this@EditPolygonImageView.horizontalLines.clear()
        this@EditPolygonImageView.horizontalLines.addAll(horizontalLines)

        // The lines are copied before scaling, so the caller's segments and the stored originals
        // stay unscaled for later re-application.
        val horizontalCopies = horizontalLines.map {
            LineSegmentFloat(PointF(it.start.x, it.start.y), PointF(it.end.x, it.end.y))
        }.toMutableList()
        scaledHorizontalLines.clear()
        scaledHorizontalLines.addAll(helper.scaleLines(horizontalCopies))

        horizontalLineModels.clear()
        horizontalCopies.forEach {
            horizontalLineModels.add(
                Line().apply {
                    calculateLine(it.start, it.end)
                }
            )
        }

        val verticalCopies = verticalLines.map {
            LineSegmentFloat(PointF(it.start.x, it.start.y), PointF(it.end.x, it.end.y))
        }.toMutableList()
        scaledVerticalLines.clear()
        scaledVerticalLines.addAll(helper.scaleLines(verticalCopies))

        verticalLineModels.clear()
        verticalCopies.forEach {
            verticalLineModels.add(
                Line().apply {
                    calculateLine(it.start, it.end)
                }
            )
        }

        rebuildEdges()
        updateEdgeDetection()

        invalidate()
    }

    /**
     * Sets the magnifier view used to display magnified area of the polygon points.
     * @param magnifier Magnifier view for magnifying polygon views.
     */
    fun setMagnifier(magnifier: MagnifierView?) {
        this.magnifier = magnifier
        invalidate()
    }

    /**
     * Sets the points of the polygon view.
     * @param polygon List of the points to set.
     */
    fun setPolygon(polygon: List<PointF>) {
        // Posted so the polygon is applied after a pending layout, when corners can be mapped with
        // the current scale.
        post {
            setPolygonSync(polygon)
        }
    }

    /**
     * Sets the rotation of the view without animation.
     * @param rotation Rotation value to set in degrees.
     */
    override fun setRotation(rotation: Float) {
        rotateTo(rotation, false)
    }

    /**
     * Animates the rotation of the view, scaling it so that the image fits in the rotated state.
     * @param rotation Rotation value to set in degrees.
     */
    fun setRotationAnimated(rotation: Float) {
        rotateTo(rotation, true)
    }
}
