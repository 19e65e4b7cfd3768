package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.BarcodeDetectorFrameHandler
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import kotlin.math.max

/**
 * Draws the outlines of the barcodes of one detection over the camera preview, and puts a view
 * from [barcodeItemViewFactory] on each. [frameHandler] keeps the size and orientation of the
 * frames, so that the barcodes' points (in the upright frame) map onto the view as the preview
 * fills it.
 */
open class BarcodePolygonsStaticView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class BarcodeStatus {
        ACCEPTED,
        DECLINED
    }

    interface BarcodeAcceptanceDelegate {
        fun accept(barcodeItem: BarcodeItem): BarcodeStatus
    }

    interface BarcodeItemViewBinder {
        fun bindView(view: View, barcodeItem: BarcodeItem, accepted: Boolean)
    }

    interface BarcodeItemViewFactory {
        fun createView(): View
    }

    /**
     * Places the view of a barcode; [bounds] are the bounds of its outline in the view.
     */
    interface BarcodeItemViewPositionHandler {
        fun placeView(view: View, barcodeItem: BarcodeItem, bounds: RectF)
    }

    /** Look of one barcode's outline. */
    data class BarcodePolygonStyle(
            val drawPolygon: Boolean,
            val strokeColor: Int,
            val fillColor: Int,
            val strokeWidth: Float,
            val cornerRadius: Float
    )

    interface BarcodeAppearanceDelegate {
        fun getPolygonStyle(defaultStyle: BarcodePolygonStyle, barcodeItem: BarcodeItem): BarcodePolygonStyle
    }

    var barcodeAcceptanceDelegate: BarcodeAcceptanceDelegate? = null
    var barcodeItemViewBinder: BarcodeItemViewBinder? = null
    var barcodeItemViewFactory: BarcodeItemViewFactory? = null
    var barcodeItemViewPositionHandler: BarcodeItemViewPositionHandler? = null
    var barcodeAppearanceDelegate: BarcodeAppearanceDelegate? = null

    var strokeColor: Int = Color.GREEN
    var fillColor: Int = Color.argb(51, 0, 255, 0)
    var strokeDeclinedColor: Int = Color.RED
    var fillDeclinedColor: Int = Color.argb(51, 255, 0, 0)
    var strokeWidth: Int = 4
    var cornerRadius: Int = 0
    var drawPolygons: Boolean = true

    /** The barcodes drawn now, each with its status. */
    var barcodes: List<Pair<BarcodeItem, BarcodeStatus>> = emptyList()
        private set

    private var frameWidth = 0
    private var frameHeight = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Keeps the upright size of the frames it is given. */
    val frameHandler: FrameHandler = object : FrameHandler() {
        override fun handleFrame(previewFrame: Frame): Boolean {
            val turned = previewFrame.frameOrientation % 180 != 0
            frameWidth = if (turned) previewFrame.height else previewFrame.width
            frameHeight = if (turned) previewFrame.width else previewFrame.height
            return false
        }
    }

    /** Shows the barcodes of each successful detection. */
    val barcodesResultHandler = object : BarcodeDetectorFrameHandler.BarcodeDetectorResultHandler {
        override fun handle(result: FrameHandlerResult<BarcodeScanningResult, SdkLicenseError>): Boolean {
            if (result is FrameHandlerResult.Success<*>) {
                val items = (result.value as BarcodeScanningResult?)?.barcodeItems.orEmpty()
                post { showBarcodes(items) }
            }
            return false
        }
    }

    init {
        setWillNotDraw(false)
    }

    fun clearBarcodes() {
        showBarcodes(emptyList())
    }

    protected open fun showBarcodes(items: List<BarcodeItem>) {
        removeAllViews()
        barcodes = items.map { it to (barcodeAcceptanceDelegate?.accept(it) ?: BarcodeStatus.ACCEPTED) }
        barcodes.forEach { (item, status) ->
            val view = createItemView(item, status == BarcodeStatus.ACCEPTED) ?: return@forEach
            addView(view, view.layoutParams ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            val bounds = RectF().also { mapPath(item).computeBounds(it, true) }
            barcodeItemViewPositionHandler?.placeView(view, item, bounds) ?: run {
                measureChild(view, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                view.x = bounds.centerX() - view.measuredWidth / 2f
                view.y = bounds.centerY() - view.measuredHeight / 2f
            }
        }
        invalidate()
    }

    protected open fun createItemView(item: BarcodeItem, accepted: Boolean): View? =
            barcodeItemViewFactory?.createView()?.also { barcodeItemViewBinder?.bindView(it, item, accepted) }

    protected open fun polygonStyle(item: BarcodeItem, accepted: Boolean): BarcodePolygonStyle {
        val style = BarcodePolygonStyle(drawPolygons, if (accepted) strokeColor else strokeDeclinedColor,
                if (accepted) fillColor else fillDeclinedColor, strokeWidth.toFloat(), cornerRadius.toFloat())
        return barcodeAppearanceDelegate?.getPolygonStyle(style, item) ?: style
    }

    /** The outline of [item] in view coordinates: the frame is scaled to fill the view, centred. */
    protected fun mapPath(item: BarcodeItem): Path {
        val scale = if (frameWidth > 0 && frameHeight > 0) max(width.toFloat() / frameWidth, height.toFloat() / frameHeight) else 1f
        val dx = (width - frameWidth * scale) / 2f
        val dy = (height - frameHeight * scale) / 2f
        val points = item.locationPoints.map { PointF(it.x * scale + dx, it.y * scale + dy) }
        return Path().apply {
            points.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
            close()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        barcodes.forEach { (item, status) ->
            val style = polygonStyle(item, status == BarcodeStatus.ACCEPTED)
            if (!style.drawPolygon) return@forEach
            val path = mapPath(item)
            paint.pathEffect = if (style.cornerRadius > 0) android.graphics.CornerPathEffect(style.cornerRadius) else null
            paint.style = Paint.Style.FILL
            paint.color = style.fillColor
            canvas.drawPath(path, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = style.strokeWidth
            paint.color = style.strokeColor
            canvas.drawPath(path, paint)
        }
    }
}
