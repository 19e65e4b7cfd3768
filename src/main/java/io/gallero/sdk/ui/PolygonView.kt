/*
 * Draws a detected document's outline over a camera preview, plus a stroke that traces the outline
 * to show auto-snapping progress. Detection results reach documentScannerResultHandler, which
 * stores frame metadata and posts the polygon to updatePolygon on the UI thread. updatePolygon
 * chooses OK or non-OK paints, mirrors the points for an unmirrored front-camera frame, and
 * retargets eight spring animations that move currentPoints toward targetPoints. While the view is
 * attached, an endless idle animator rebuilds both paths from currentPoints on each tick and
 * invalidates, so the drawing follows the springs. Auto-snapping callbacks run a progress animator
 * up to 900, then a finalize animator from 900 to 1000, then a reset; new frames are ignored while
 * autoSnapping is set.
 */
package io.gallero.sdk.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation

import io.gallero.sdk.base.R
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.util.view.PolygonViewHelper

/**
 * This view is used to display the polygon of a detected document on top of the camera preview.
 */
open class PolygonView : View, BasePolygonView, IAutoSnappingController.AutoSnappingStateListener {

  /**
   * Becomes true on the first non-empty polygon and false on an empty one; onDraw draws nothing
   * while it is false, and animatePolygon uses it to decide whether the springs should jump
   * instead of glide.
   */
  private var hasPolygon: Boolean = false
  private var autoSnapping = false
  private var drawShadows: Boolean = false

  private var hasFillColor: Boolean = false
  private var hasFillColorOK: Boolean = false
  /**
   * Assigned in updatePolygon before that call can set hasPolygon, and onDraw touches these paints
   * only when hasPolygon is true.
   */
  private lateinit var currentFillPaint: Paint
  private lateinit var currentStrokePaint: Paint
  private var currentFilled: Boolean = false

  private var frameOrientation = 0
  private var frameWidth = 0
  private var frameHeight = 0
  /**
   * When the camera module is FRONT, updatePolygon mirrors the points only if this flag is false.
   */
  private var frameMirrored = false

  /**
   * Holds the last polygon passed to updatePolygon, after any front-camera mirroring.
   */
  protected var polygon: List<PointF> = listOf()

  /**
   * Eight floats laid out as x,y for four corners, starting as the unit square; the springs write
   * them through CoordinateProperty and updateProgressPath reads them to build the paths.
   */
  private var currentPoints = floatArrayOf(0f, 0f, 1.0f, 0f, 1.0f, 1.0f, 0f, 1.0f)
  /**
   * Spring destinations, filled by helper.polygonToPoints in animatePolygon.
   */
  private var targetPoints = floatArrayOf(0f, 0f, 1.0f, 0f, 1.0f, 1.0f, 0f, 1.0f)

  private val strokePaint = Paint()
  private val fillPaint = Paint()
  private val strokePaintOK = Paint()
  private val fillPaintOK = Paint()
  private val autoSnapPaint = Paint()
  /**
   * Kept separately so updateProgressPath can combine it with a dash effect on autoSnapPaint.
   */
  private var cornerEffect = CornerPathEffect(0.0f)
  private val polygonPath = Path()
  private val progressPath = Path()
  private val helper = PolygonViewHelper()
  private var detectionStatus = DocumentDetectionStatus.ERROR_NOTHING_DETECTED

  private var finderRect: Rect = Rect()
  private var cameraModule = CameraModule.BACK
  /**
   * Scales x by -1 about (0.5, 0.5), so for coordinates in 0..1 x becomes 1 − x and y is
   * unchanged; for example, 0.2 maps to 0.8.
   */
  private val mirrorMatrix = Matrix().also { it.setScale(-1f, 1f, 0.5f, 0.5f) }
  /**
   * Scratch arrays reused for every mapped point.
   */
  private val mappedPoints = FloatArray(2)
  private val sourcePoints = FloatArray(2)

  /**
   * The animated value is never read; each tick of this infinite one-second loop drives
   * onPulseUpdate, which rebuilds the paths and invalidates. It is the only step in this view that
   * redraws while springs or progress animate.
   */
  private val idleAnimator = ObjectAnimator.ofInt(PULSE_MAX).apply {
    duration = PULSE_DURATION_MS
    repeatMode = ObjectAnimator.RESTART
    repeatCount = ObjectAnimator.INFINITE
    addUpdateListener { onPulseUpdate(this@PolygonView, it) }
  }

  /**
   * Use this to control in you own code whether the auto snapping progress will appear or not.
   */
  var autoSnapProgressEnabled = true
    set(value) {
      // Both animators are cancelled before the field changes. A running progress animator
      // therefore still sees true in its end listener and may start finalize, but the next cancel
      // stops finalize, and its end listener posts a reset.
      if (!value) {
        autoSnapProgressAnimator.cancel()
        finalizeAnimator.cancel()
      }
      field = value
    }

  /**
   * Sweeps [autoSnapProgress] up to 900 during the interval passed to [onAutoSnappingIn].
   */
  private val autoSnapProgressAnimator = ObjectAnimator.ofInt(PROGRESS_START).apply {
    // The duration is set in startAutoSnapProgress from the interval passed to onAutoSnappingIn.
    interpolator = AccelerateDecelerateInterpolator()
    addUpdateListener { onAutoSnapProgressUpdate(this@PolygonView, it) }
    addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator) = Unit
      // Cancelling this animator also fires this callback. The guard stops finalize from being
      // restarted and keeps it from starting when progress is disabled. Setting autoSnapping
      // freezes the outline by making the result handler ignore new frames.
      override fun onAnimationEnd(animation: Animator) {
        if (!finalizeAnimator.isRunning && autoSnapProgressEnabled) {
          autoSnapping = true
          finalizeAnimator.start()
        }
      }
      override fun onAnimationCancel(animation: Animator) = Unit
      override fun onAnimationStart(animation: Animator) = Unit
    })
  }

  /**
   * This animation runs after the progress animation has ended. It continues for 3 secs, goes from 900 to
   * 1000 and finally resets the progress.
   */
  private val finalizeAnimator = ObjectAnimator.ofInt(PROGRESS_START, PROGRESS_END).apply {
    interpolator = DecelerateInterpolator()
    duration = FINALIZE_DURATION_MS
    addUpdateListener { onFinalizeProgressUpdate(this@PolygonView, it) }
    addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator) = Unit
      override fun onAnimationEnd(animation: Animator) {
        // Posted, so resetState runs on a later pass of the view's message queue rather than
        // inside the listener.
        post(ResetRunnable(this@PolygonView))
      }
      override fun onAnimationCancel(animation: Animator) = Unit
      override fun onAnimationStart(animation: Animator) = Unit
    })
  }

  /**
   * Keeps track of the current progress of the auto snapping. 1000 = 100%
   */
  private var autoSnapProgress = 0

  /**
   * Frame metadata is written on whatever thread calls the handler, and only the polygon update is
   * posted to the UI thread. Results are dropped while autoSnapping is true.
   */
  @JvmField
  var documentScannerResultHandler = DocumentScannerFrameHandler.ResultHandler { result ->
    if (result is FrameHandlerResult.Success<*> && !autoSnapping) {
      val frame = result.frame
      frameWidth = frame.width
      frameHeight = frame.height
      frameOrientation = frame.frameOrientation
      finderRect = frame.finderRect ?: Rect()
      cameraModule = frame.cameraModule
      frameMirrored = frame.analyzerFrameMirrored

      val frameResult = result.value as DocumentScannerFrameHandler.DetectedFrame
      post { applyDetectedFrame(this, frameResult) }
    }
    return@ResultHandler false
  }

  /**
   * One spring per slot in currentPoints, eight in all. A damping ratio of 0.9 is slightly
   * underdamped, so the corners may overshoot a little before settling.
   */
  var animators: List<SpringAnimation> = currentPoints.mapIndexed { i, _ ->
    SpringAnimation(this@PolygonView, CoordinateProperty(i), targetPoints[i]).apply {
      spring.stiffness = 300f
      spring.dampingRatio = 0.9f
    }
  }

  /**
   * Property initializers run before this body, so every paint and animator exists when initialize
   * configures them.
   */
  constructor(context: Context) : super(context) {
    initialize(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initialize(context, attrs)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    idleAnimator.start()
  }

  override fun onAutoSnappingCanceled() {
    resetAutoSnapping()
  }

  override fun onAutoSnappingFinished() {
    resetAutoSnapping()
  }

  /**
   * Posted so the animator starts on the UI thread; ms becomes the progress animator's duration.
   */
  override fun onAutoSnappingIn(ms: Long) {
    post { startAutoSnapProgress(this, ms) }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    idleAnimator.cancel()
  }

  /**
   * The fill is drawn first, then the outline, then the progress stroke on top; progressPath stays
   * empty while progress is 0.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (hasPolygon) {
      if (currentFilled) {
        canvas.drawPath(polygonPath, currentFillPaint)
      }
      canvas.drawPath(polygonPath, currentStrokePaint)
      canvas.drawPath(progressPath, autoSnapPaint)
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Gives the helper the view's new bounds.
    helper.setLayout(0, 0, w, h)
  }

  /**
   * Sets the autoSnappingProgressStrokeColor
   */
  fun setAutoSnappingProgressStrokeColor(strokeColor: Int) {
    this.autoSnapPaint.color = strokeColor
    postInvalidate()
  }

  /**
   * Sets the autoSnappingProgressStrokeWidth
   */
  fun setAutoSnappingProgressStrokeWidth(strokeWidth: Int) {
    this.autoSnapPaint.strokeWidth = strokeWidth.toFloat()
    postInvalidate()
  }

  /**
   * One corner effect is shared by every paint and also stored in cornerEffect, because
   * updateProgressPath replaces autoSnapPaint's effect with a composed one whenever progress is
   * above 0.
   */
  fun setCornerRadius(cornerRadius: Int) {
    val r = cornerRadius.toFloat()
    val pe = CornerPathEffect(r)
    strokePaintOK.pathEffect = pe
    fillPaintOK.pathEffect = pe
    fillPaint.pathEffect = pe
    strokePaint.pathEffect = pe
    cornerEffect = pe
    autoSnapPaint.pathEffect = pe
    postInvalidate()
  }

  fun setDrawShadows(drawShadows: Boolean) {
    this.drawShadows = drawShadows
    updateShadows(drawShadows)
    postInvalidate()
  }

  /**
   * Any nonzero value, even one with zero alpha, counts as a fill. Alpha is scaled by 0.2, so 255
   * becomes 51; readAttributes stores its color without this scaling. Shadows are recomputed
   * because they depend on whether a fill exists.
   */
  fun setFillColor(fillColor: Int) {
    hasFillColor = fillColor != 0
    fillPaint.color = Color.argb(
        (Color.alpha(fillColor) * FILL_ALPHA_FACTOR).toInt(),
        Color.red(fillColor),
        Color.green(fillColor),
        Color.blue(fillColor)
    )
    updateShadows(drawShadows)
    postInvalidate()
  }

  fun setFillColorOK(fillColorOK: Int) {
    hasFillColorOK = fillColorOK != 0
    fillPaintOK.color = Color.argb(
        (Color.alpha(fillColorOK) * FILL_ALPHA_FACTOR).toInt(),
        Color.red(fillColorOK),
        Color.green(fillColorOK),
        Color.blue(fillColorOK)
    )
    updateShadows(drawShadows)
    postInvalidate()
  }

  fun setStrokeColor(strokeColor: Int) {
    strokePaint.color = strokeColor
    postInvalidate()
  }

  fun setStrokeColorOK(strokeColorOK: Int) {
    strokePaintOK.color = strokeColorOK
    postInvalidate()
  }

  fun setStrokeWidth(strokeWidth: Int) {
    strokePaint.strokeWidth = strokeWidth.toFloat()
    strokePaintOK.strokeWidth = strokeWidth.toFloat()
    postInvalidate()
  }

  /**
   * Status decides which paints are used: fill and stroke paints switch together, and the fill is
   * drawn only when that state has a nonzero fill color.
   */
  fun updatePolygon(detectionStatus: DocumentDetectionStatus, frameOrientation: Int, polygon: List<PointF>) {
    this.detectionStatus = detectionStatus
    currentFillPaint = if (detectionStatus == DocumentDetectionStatus.OK) {
      fillPaintOK
    } else {
      fillPaint
    }
    currentStrokePaint = if (detectionStatus == DocumentDetectionStatus.OK) {
      strokePaintOK
    } else {
      strokePaint
    }
    currentFilled = if (detectionStatus == DocumentDetectionStatus.OK) {
      hasFillColorOK
    } else {
      hasFillColor
    }

    this.polygon = polygon
    // Mirror the polygon horizontally for the front camera unless the analyzed frame is already mirrored
    if (cameraModule == CameraModule.FRONT && !frameMirrored) {
      val scaledTransformedCoords = polygon.map { p ->
        sourcePoints[0] = p.x
        sourcePoints[1] = p.y
        mirrorMatrix.mapPoints(mappedPoints, sourcePoints)
        PointF(mappedPoints[0], mappedPoints[1])
      }
      this.polygon = scaledTransformedCoords
    }

    // On an empty polygon the springs keep their values and drawing stops; the next non-empty
    // polygon makes currentPoints jump straight to the new shape.
    if (polygon.isEmpty()) {
      hasPolygon = false
    } else {
      animatePolygon(this.polygon)
    }
  }

  /**
   * Posted so the reset happens on the UI thread, whichever thread reports cancel or finish.
   */
  protected fun resetAutoSnapping() {
    post { resetState(this) }
  }

  /**
   * Lets a SpringAnimation read and write slot i of currentPoints. Writes do not invalidate the
   * view; the idle animator's ticks do.
   */
  private class CoordinateProperty(val i: Int) : FloatPropertyCompat<PolygonView>("coordinate$i") {
    override fun getValue(view: PolygonView): Float {
      return view.currentPoints[i]
    }

    override fun setValue(view: PolygonView, value: Float) {
      view.currentPoints[i] = value
    }
  }

  /**
   * Sets defaults first; XML attributes, when present, then overwrite them in readAttributes.
   */
  protected fun initialize(context: Context, attributeSet: AttributeSet?) {
    val defaultCornerPathEffect = CornerPathEffect(resources.getDimension(R.dimen.polygon_stroke_radius))
    cornerEffect = CornerPathEffect(resources.getDimension(R.dimen.polygon_stroke_radius))

    strokePaint.apply {
      color = Color.WHITE
      style = Paint.Style.STROKE
      strokeWidth = resources.getDimension(R.dimen.polygon_stroke_width)
      isAntiAlias = true
      pathEffect = defaultCornerPathEffect
      strokeCap = Paint.Cap.SQUARE
    }

    fillPaint.apply {
      color = Color.GREEN
      style = Paint.Style.FILL
    }

    strokePaintOK.apply {
      color = Color.WHITE
      style = Paint.Style.STROKE
      strokeWidth = resources.getDimension(R.dimen.polygon_stroke_width)
      isAntiAlias = true
      strokeCap = Paint.Cap.SQUARE
      pathEffect = defaultCornerPathEffect
    }

    fillPaintOK.apply {
      color = Color.GREEN
      style = Paint.Style.FILL
      pathEffect = defaultCornerPathEffect
    }

    autoSnapPaint.apply {
      color = Color.WHITE
      style = Paint.Style.STROKE
      strokeWidth = resources.getDimension(R.dimen.polygon_autosnap_stroke_width)
      isAntiAlias = true
      strokeCap = Paint.Cap.SQUARE
    }

    polygon = emptyList()

    if (attributeSet != null) {
      readAttributes(context, attributeSet)
    }
  }

  /**
   * The OK colors fall back to the non-OK colors read just before them, so those must be read
   * first. The typed array is recycled even if reading fails.
   */
  protected fun readAttributes(context: Context, attributeSet: AttributeSet) {
    val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.PolygonView)
    try {
      val fillColor = attributes.getColor(R.styleable.PolygonView_polygonFillColor, Color.TRANSPARENT)
      hasFillColor = fillColor != 0
      fillPaint.color = fillColor

      val strokeColor = attributes.getColor(R.styleable.PolygonView_polygonStrokeColor, Color.WHITE)
      strokePaint.color = strokeColor

      val fillColorOK = attributes.getColor(R.styleable.PolygonView_polygonFillColorOK, fillColor)
      hasFillColorOK = fillColorOK != 0
      fillPaintOK.color = fillColorOK

      val strokeColorOK = attributes.getColor(R.styleable.PolygonView_polygonStrokeColorOK, strokeColor)
      strokePaintOK.color = strokeColorOK

      val cornerEffectRadius = attributes.getDimension(R.styleable.PolygonView_polygonRoundedCornersRadius, resources.getDimension(R.dimen.polygon_stroke_radius))
      val pe = CornerPathEffect(cornerEffectRadius)
      cornerEffect = pe
      strokePaintOK.pathEffect = pe
      fillPaintOK.pathEffect = pe
      fillPaint.pathEffect = pe
      strokePaint.pathEffect = pe
      autoSnapPaint.pathEffect = pe

      val strokeWidth = attributes.getDimension(R.styleable.PolygonView_polygonStrokeWidth, resources.getDimension(R.dimen.polygon_stroke_width))
      val autoSnapStrokeWidth = attributes.getDimension(R.styleable.PolygonView_polygonAutoSnapStrokeWidth, resources.getDimension(R.dimen.polygon_autosnap_stroke_width))
      val autoSnapStrokeColor = attributes.getColor(R.styleable.PolygonView_polygonAutoSnappingProgressStrokeColor, autoSnapPaint.color)

      autoSnapPaint.strokeWidth = autoSnapStrokeWidth
      autoSnapPaint.color = autoSnapStrokeColor
      strokePaint.strokeWidth = strokeWidth
      strokePaintOK.strokeWidth = strokeWidth
      drawShadows = attributes.getBoolean(R.styleable.PolygonView_drawShadow, false)
      updateShadows(drawShadows)

    } finally {
      attributes.recycle()
    }
  }

  /**
   * Stroke shadows are applied per state, only when drawing is on and that state has no fill
   * color.
   */
  private fun updateShadows(drawShadows: Boolean) {
    if (!hasFillColor && drawShadows) {
      strokePaint.setShadowLayer(35f, 0f, 0f, Color.BLACK)
    } else {
      strokePaint.clearShadowLayer()
    }

    if (!hasFillColorOK && drawShadows) {
      strokePaintOK.setShadowLayer(35f, 0f, 0f, Color.BLACK)
    } else {
      strokePaintOK.clearShadowLayer()
    }
  }

  /**
   * On the first polygon, currentPoints is set straight to the shape, so the springs do not sweep
   * in from the unit square or stale corners. animateToFinalPosition retargets springs that are
   * already moving.
   */
  protected fun animatePolygon(polygonToAnimate: List<PointF>) {
    if (!hasPolygon) {
      helper.polygonToPoints(polygonToAnimate, currentPoints)
    }
    hasPolygon = true
    helper.polygonToPoints(polygonToAnimate, targetPoints)
    animators.forEachIndexed { index, springAnimation ->
      springAnimation.animateToFinalPosition(targetPoints[index])
    }
  }

  /**
   * Rebuilds the outline itself, not just the progress stroke, so the drawn outline changes only
   * when this runs. The first pair is the start point and each later pair adds a line; for eight
   * values that is three lines plus the closing edge.
   */
  private fun updateProgressPath(targetPolygonPoints: FloatArray, progress: Int) {
    polygonPath.rewind()
    polygonPath.moveTo(targetPolygonPoints[0], targetPolygonPoints[1])
    targetPolygonPoints.drop(2).windowed(2, 2).forEach { (x, y) -> polygonPath.lineTo(x, y) }
    polygonPath.close()
    val measure = PathMeasure(polygonPath, false)
    val length = measure.length
    progressPath.rewind()
    // The dash is on for perimeter × progress / 1000 and then off for a full perimeter, so only
    // one stretch from the start corner shows. For example, a 2000 px perimeter at progress 900
    // gives [1800, 2000], and 1800 px are drawn. The corner effect is applied before the dash.
    val progressRelative = progress / PROGRESS_SCALE
    if (progress > 0) {
      progressPath.addPath(polygonPath)
      val dp = DashPathEffect(floatArrayOf(length * progressRelative, length), 0f)
      autoSnapPaint.pathEffect = ComposePathEffect(dp, cornerEffect)
      progressPath.rLineTo(0.0f, 0.0f)
    }
  }

  companion object {
    /**
     * Divides progress into a 0..1 fraction of the perimeter.
     */
    private const val PROGRESS_SCALE = 1000f
    private const val PROGRESS_START = 900
    private const val PROGRESS_END = 1000
    private const val FINALIZE_DURATION_MS = 3000L
    private const val PULSE_MAX = 1000
    private const val PULSE_DURATION_MS = 1000L
    private const val FILL_ALPHA_FACTOR = 0.2

    private fun applyDetectedFrame(view: PolygonView, frameResult: DocumentScannerFrameHandler.DetectedFrame) {
      view.updatePolygon(frameResult.detectionStatus, frameResult.frameOrientation, frameResult.polygon)
    }

    /**
     * Skipped while the view is not VISIBLE, so a hidden view does no path work and no redraws.
     */
    private fun onPulseUpdate(view: PolygonView, animation: ValueAnimator) {
      if (view.visibility == View.VISIBLE) {
        view.updateProgressPath(view.currentPoints, view.autoSnapProgress)
        view.invalidate()
      }
    }

    /**
     * A new request is ignored while either phase is running or progress is disabled, so a running
     * sweep is never restarted or given a new duration.
     */
    private fun startAutoSnapProgress(view: PolygonView, animDuration: Long) {
      if (!view.autoSnapProgressAnimator.isRunning && !view.finalizeAnimator.isRunning && view.autoSnapProgressEnabled) {
        view.autoSnapProgressAnimator.duration = animDuration
        view.autoSnapProgressAnimator.start()
      }
    }

    /**
     * If the progress animator was running, cancelling it runs its end listener, which sets
     * autoSnapping and starts finalize. The next cancel stops finalize and posts another reset,
     * which clears autoSnapping again.
     */
    private fun resetState(view: PolygonView) {
      view.autoSnapping = false
      view.autoSnapProgressAnimator.cancel()
      view.finalizeAnimator.cancel()
      view.autoSnapProgress = 0
      view.invalidate()
    }

    /**
     * Rebuilds the paths but does not invalidate; the next idle tick redraws them.
     */
    private fun onAutoSnapProgressUpdate(view: PolygonView, animation: ValueAnimator) {
      if (view.visibility == View.VISIBLE && view.autoSnapProgressEnabled) {
        val animatedValue = animation.animatedValue as Int
        view.autoSnapProgress = animatedValue
        view.updateProgressPath(view.currentPoints, animatedValue)
      }
    }

    /**
     * Handles 900–1000 the same way as the progress update, so the stroke keeps growing without a
     * jump after the first phase.
     */
    private fun onFinalizeProgressUpdate(view: PolygonView, animation: ValueAnimator) {
      if (view.visibility == View.VISIBLE && view.autoSnapProgressEnabled) {
        val animatedValue = animation.animatedValue as Int
        view.autoSnapProgress = animatedValue
        view.updateProgressPath(view.currentPoints, animatedValue)
      }
    }
  }

  /**
   * Posted when the finalize animation ends; it resets the auto snapping progress.
   */
  private class ResetRunnable(val me: PolygonView) : Runnable {
    override fun run() {
      resetState(me)
    }
  }
}
