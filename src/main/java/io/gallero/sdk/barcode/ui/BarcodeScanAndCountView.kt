/*
 * Detects barcodes from the camera, draws their outlines and a checkmark over the preview, and
 * keeps a running count of each distinct barcode. A scan runs one of two ways: in FRAME mode the
 * frame handler detects once on a live frame and reports to resultHandler; in the other mode a
 * photo is taken and decoded on a background executor in processCapturedImage. Both paths merge
 * items into countedBarcodes, report them through the callback and move scanState from SCANNING to
 * RESULT. continueScanning returns the state to IDLE. initCamera and initDetectionBehavior must
 * run before scanAndCount, because frameHandler and barcodeDetector are lateinit.
 */
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import io.gallero.sdk.barcode.R

import io.gallero.sdk.barcode.BarcodeCounterFrameHandler
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.databinding.GalleroSdkBarcodeScanCountViewBinding
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.textWithExtension
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureCallback
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

/**
 * [FrameLayout] that scans barcodes and counts how often they appear.
 */
class BarcodeScanAndCountView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IBarcodeCounterView {

    /**
     * Stays null until initDetectionBehavior; while null, resultHandler is not registered and the
     * other callback calls are skipped.
     */
    private var callback: IBarcodeScanCountViewCallback? = null

    private lateinit var frameHandler: BarcodeCounterFrameHandler
    private lateinit var barcodeDetector: GalleroBarcodeDetector

    /**
     * Guards the controller: scanAndCount acts only in IDLE and continueScanning only in RESULT,
     * so a second scan cannot start while one is pending.
     */
    private var scanState: ScanState = ScanState.IDLE

    private lateinit var binding: GalleroSdkBarcodeScanCountViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is attached to this view, so binding's children become this FrameLayout's
        // children.
        binding = GalleroSdkBarcodeScanCountViewBinding.inflate(inflater, this, true)
    }

    /**
     * Called by frameHandler after a detection. Failure is reported as a license error. On Success
     * the items are counted into a copy that then replaces countedBarcodes, so readers never see a
     * half-updated map. The handler returns false in both cases.
     */
    private val resultHandler = BarcodeCounterFrameHandler.ResultHandler { result ->
        if (result is FrameHandlerResult.Failure) {
            callback?.onLicenseError()
        } else if (result is FrameHandlerResult.Success<*>) {
            (result.value as BarcodeScanningResult?)?.barcodeItems?.let {
                val barcodeHashMap = countedBarcodes.toMutableMap()
                it.onEach { barcode -> barcodeHashMap.countBarcode(barcode) }
                this.countedBarcodes = barcodeHashMap.toMap()
            }
            // The callback is posted to the UI thread, while the count above and the state change
            // below happen on the calling thread; a null result reports an empty list.
            post { callback?.onScanAndCountFinished((result.value as BarcodeScanningResult?)?.barcodeItems ?: listOf()) }
            scanState = ScanState.RESULT
        }
        false
    }

    /**
     * Single-thread executor for JPEG detection; shut down on detach and recreated on attach.
     */
    private var executor: ThreadPoolExecutor = createExecutor()
    /**
     * FRAME scans a live frame; any other mode takes a picture and scans the JPEG.
     */
    private var captureMode: CaptureMode = CaptureMode.FRAME
    /**
     * Each key is the first BarcodeItem seen for a format and text pair, and its value is how many
     * times that pair was scanned across all scans until cleared.
     */
    var countedBarcodes: Map<BarcodeItem, Int> = mapOf()
        private set

    private val viewController = object : IBarcodeScanCountViewController {

        // Undoes what scanAndCount did: clears the overlay, re-enables the overlay's frame handler
        // (disabled in picture mode) and unfreezes the preview.
        override fun continueScanning() {
            if (scanState == ScanState.RESULT) {
                binding.barcodesPolygonView.clearBarcodes()
                binding.barcodesPolygonView.frameHandler.isEnabled = true
                binding.galleroCameraView.unfreezePreview()
                scanState = ScanState.IDLE
            }
        }

        // FRAME mode asks frameHandler for one detection, and the result arrives in resultHandler.
        // Picture mode first disables the overlay's live frame handler, then takes a photo without
        // focusing, which arrives in onPictureTaken. In both modes the preview freeze is posted.
        override fun scanAndCount() {
            if (scanState == ScanState.IDLE) {
                callback?.onScanAndCountStarted()
                if (captureMode == CaptureMode.FRAME) {
                    frameHandler.performSingleShotDetection()
                } else {
                    binding.barcodesPolygonView.frameHandler.isEnabled = false
                    binding.galleroCameraView.takePicture(false)
                }
                post { freezePreview() }
                scanState = ScanState.SCANNING
            }
        }

        override fun continuousFocus() {
            binding.galleroCameraView.continuousFocus()
        }

        override fun setCaptureMode(captureMode: CaptureMode) {
            this@BarcodeScanAndCountView.captureMode = captureMode
        }

        override fun startPreview() {
            binding.galleroCameraView.startPreview()
        }

        override fun stopPreview() {
            binding.galleroCameraView.stopPreview()
        }

        override fun takePicture(useFocus: Boolean) {
            binding.galleroCameraView.takePicture(useFocus)
        }

        override fun useFlash(flash: Boolean) {
            binding.galleroCameraView.useFlash(flash)
        }

        // The counts are always reset, but scanning resumes only if the state is RESULT; in IDLE
        // or SCANNING, continueScanning does nothing.
        override fun clearCountedBarcodes() {
            this@BarcodeScanAndCountView.countedBarcodes = mapOf()
            continueScanning()
        }

        override fun restartPreview() {
            binding.galleroCameraView.restartPreview()
        }

    }

    private val cameraConfiguration =
        object : IBarcodeScanCountViewCameraConfiguration {

            override var delayAfterFocusCompleteMs: Long
                get() = binding.galleroCameraView.delayAfterFocusCompleteMs
                set(value) {
                    binding.galleroCameraView.setDelayAfterFocusCompleteMs(value)
                }

            override fun lockMinFocusDistance(lockMinFocusDistance: Boolean) {
                binding.galleroCameraView.lockMinFocusDistance(lockMinFocusDistance)
            }

            override fun setCameraModule(cameraModule: CameraModule) {
                binding.galleroCameraView.setCameraModule(cameraModule)
            }

            // Any other mode leaves the current lock unchanged; nothing here releases an earlier
            // landscape or portrait lock.
            override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
                when (cameraOrientationMode) {
                    CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
                    CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
                    else -> {}
                }
            }

            override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
                binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
            }

            override fun setForceMaxSnappingSize(forceMaxSnappingSize: Boolean) {
                binding.galleroCameraView.setForceMaxSnappingSize(forceMaxSnappingSize)
            }

            override fun setOpticalZoomLevel(opticalZoomLevel: Float) {
                binding.galleroCameraView.setOpticalZoomLevel(opticalZoomLevel)
            }

            override fun setOpticalZoomRange(opticalZoomRange: ZoomRange) {
                binding.galleroCameraView.setOpticalZoomRange(opticalZoomRange)
            }

            override fun setShutterSound(shutterSound: Boolean) {
                binding.galleroCameraView.setShutterSound(shutterSound)
            }

        }

    private val counterOverlayController =
        object : IBarcodeScanCountSelectionOverlayController {
            override fun setBarcodeAcceptedDelegate(barcodeAcceptanceDelegate: BarcodePolygonsStaticView.BarcodeAcceptanceDelegate?) {
                binding.barcodesPolygonView.barcodeAcceptanceDelegate = barcodeAcceptanceDelegate
            }

            override fun setBarcodeItemViewBinder(barcodeItemViewBinder: BarcodePolygonsStaticView.BarcodeItemViewBinder?) {
                binding.barcodesPolygonView.barcodeItemViewBinder = barcodeItemViewBinder
            }

            override fun setBarcodeItemViewFactory(barcodeItemViewFactory: BarcodePolygonsStaticView.BarcodeItemViewFactory?) {
                binding.barcodesPolygonView.barcodeItemViewFactory = barcodeItemViewFactory
            }

            override fun setBarcodeItemViewPositionHandler(viewPositionHandler: BarcodePolygonsStaticView.BarcodeItemViewPositionHandler?) {
                binding.barcodesPolygonView.barcodeItemViewPositionHandler = viewPositionHandler
            }

            // The fill keeps the stroke's RGB at 20% of its alpha, truncated; for example, alpha
            // 255 gives (int)(51.0) = 51 and alpha 200 gives 40.
            override fun setPolygonColor(polygonColor: Int) {
                binding.barcodesPolygonView.strokeColor = polygonColor
                binding.barcodesPolygonView.fillColor = Color.argb(
                    (Color.alpha(polygonColor) * 0.2).toInt(),
                    Color.red(polygonColor),
                    Color.green(polygonColor),
                    Color.blue(polygonColor)
                )
            }

            override fun setPolygonCornerRadius(polygonCornerRadius: Int) {
                binding.barcodesPolygonView.cornerRadius = polygonCornerRadius
            }

            // Same 20% alpha rule as setPolygonColor, applied to declined barcodes.
            override fun setPolygonDeclinedColor(polygonDeclinedColor: Int) {
                binding.barcodesPolygonView.strokeDeclinedColor = polygonDeclinedColor
                binding.barcodesPolygonView.fillDeclinedColor = Color.argb(
                    (Color.alpha(polygonDeclinedColor) * 0.2).toInt(),
                    Color.red(polygonDeclinedColor),
                    Color.green(polygonDeclinedColor),
                    Color.blue(polygonDeclinedColor)
                )
            }

            override fun setPolygonPolygonEnabled(usePolygon: Boolean) {
                binding.barcodesPolygonView.drawPolygons = usePolygon
            }

            override fun setPolygonStrokeWidth(strokeWidthPx: Int) {
                binding.barcodesPolygonView.strokeWidth = strokeWidthPx
            }
        }

    /**
     * Default delegate installed by initDetectionBehavior; it marks every barcode ACCEPTED.
     */
    private fun initDetectionBehaviorDelegate() = object : BarcodePolygonsStaticView.BarcodeAcceptanceDelegate {

        override fun accept(barcodeItem: BarcodeItem): BarcodePolygonsStaticView.BarcodeStatus {
            return BarcodePolygonsStaticView.BarcodeStatus.ACCEPTED
        }
    }

    override fun getViewController(): IBarcodeScanCountViewController {
        return viewController
    }

    override fun getCameraConfiguration(): IBarcodeScanCountViewCameraConfiguration {
        return cameraConfiguration
    }

    override fun getCounterOverlayController(): IBarcodeScanCountSelectionOverlayController {
        return counterOverlayController
    }

    /**
     * Initializes the camera view
     */
    override fun initCamera() {
        // Preview fill and maximum snapping size are defaults; cameraConfiguration can change them
        // later.
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        binding.galleroCameraView.setForceMaxSnappingSize(true)
        binding.galleroCameraView.setCameraOpenCallback {
            onCameraOpened()
        }
        // Photos are ignored until initDetectionBehavior has set barcodeDetector. Detection is
        // queued on the executor so JPEG decoding stays off the UI thread.
        binding.galleroCameraView.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                if (this@BarcodeScanAndCountView::barcodeDetector.isInitialized) {
                    executor.execute {
                        processCapturedImage(image, captureInfo.imageOrientation)
                    }
                }
            }
        })

        // Default marker is a 36 dp checkmark; at a display density of 2.0 that is 72 px per side.
        binding.barcodesPolygonView.barcodeItemViewFactory = object : BarcodePolygonsStaticView.BarcodeItemViewFactory {
            override fun createView(): View {
                return ImageView(context).apply {
                    setImageResource(R.drawable.ic_gallero_checkmark)
                    layoutParams = ViewGroup.LayoutParams(36.dpToPx(), 36.dpToPx())
                }
            }
        }
    }

    private fun onCameraOpened() {
        callback?.onCameraOpen()
        // Stops the preview once a capture completes.
        binding.galleroCameraView.setCaptureCallback(object : CaptureCallback {
            override fun onImageCaptured() {
                binding.galleroCameraView.stopPreview()
            }
        })
        binding.galleroCameraView.setShutterSound(false)
        binding.galleroCameraView.continuousFocus()
    }

    private fun freezePreview() {
        binding.galleroCameraView.freezePreview()
    }

    /**
     * Posted to the UI thread by processCapturedImage; this is the picture-mode counterpart of the
     * Success branch in resultHandler, but it calls the callback directly.
     */
    private fun notifyItemsScanned(barcodeItems: List<BarcodeItem>) {
        val barcodeHashMap = countedBarcodes.toMutableMap()
        barcodeItems.onEach { barcode -> barcodeHashMap.countBarcode(barcode) }
        this.countedBarcodes = barcodeHashMap.toMap()
        callback?.onScanAndCountFinished(barcodeItems)
        scanState = ScanState.RESULT
    }

    /**
     * Attaches the [BarcodeScanAndCountView] instance to a [BarcodeCounterFrameHandler], which scans the visible barcodes in the camera feed.
     *
     * The result of the scanned barcode is displayed on top of the barcode with the [BarcodePolygonsStaticView].
     *
     * @param barcodeDetector to be used for detecting barcode items.
     * @param callback to inform about the scan results and camera events.
     */
    override fun initDetectionBehavior(
        barcodeDetector: GalleroBarcodeDetector,
        callback: IBarcodeScanCountViewCallback?
    ) {
        // frameHandler is created disabled and is used only for single-shot detection from
        // scanAndCount, while the overlay's own frame handler receives the live frames added
        // below.
        this.barcodeDetector = barcodeDetector
        frameHandler = BarcodeCounterFrameHandler.attach(binding.galleroCameraView, barcodeDetector)
        frameHandler.isEnabled = false
        frameHandler.setViewHandler(binding.barcodesPolygonView.barcodesResultHandler)
        binding.galleroCameraView.addFrameHandler(binding.barcodesPolygonView.frameHandler)
        binding.barcodesPolygonView.barcodeAcceptanceDelegate = initDetectionBehaviorDelegate()
        this.callback = callback
        // Passing null removes resultHandler, so frame results stop reaching this view.
        if (callback != null) {
            frameHandler.addResultHandler(resultHandler)
        } else {
            frameHandler.removeResultHandler(resultHandler)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After detach, shutdown lets queued tasks finish, but new tasks would be silently dropped
        // by DiscardPolicy, so reattaching needs a fresh executor.
        if (executor.isShutdown) {
            executor = createExecutor()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        executor.shutdown()
    }

    /**
     * One worker thread and an unbounded queue, so photos are processed one at a time in order;
     * DiscardPolicy drops tasks only once the executor is shut down.
     */
    private fun createExecutor(): ThreadPoolExecutor {
        return ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(),
            ThreadPoolExecutor.DiscardPolicy()
        )
    }

    /**
     * Matches by computed key with a linear search over the existing keys, so items with the same
     * format and text share one entry even when other fields differ. For example, with {A: 2} and
     * a new item whose key equals A's, the map becomes {A: 3}; an unmatched item is added with 1.
     */
    private fun MutableMap<BarcodeItem, Int>.countBarcode(barcodeItem: BarcodeItem) {
        val barcodeKey = barcodeKey(barcodeItem)
        val existingKey = this.keys.find { barcodeKey(it) == barcodeKey }
        if (existingKey != null) {
            this[existingKey] = (this[existingKey] ?: 0) + 1
        } else {
            this[barcodeItem] = 1
        }
    }

    private fun barcodeKey(barcodeItem: BarcodeItem): String {
        // Format name and text joined without a separator.
        return "${barcodeItem.barcodeFormat.name}${barcodeItem.textWithExtension}"
    }

    /**
     * Runs on the executor thread. It detects barcodes in the JPEG, passes the image size to the
     * overlay, shows the results, and then posts the counting to the UI thread. A null detection
     * result is treated as no barcodes.
     */
    fun processCapturedImage(image: ByteArray, orientation: Int) {
        post { freezePreview() }
        val barcodeItems = barcodeDetector.detectFromJpeg(image, orientation)?.barcodeItems ?: listOf()
        val opts = BitmapFactory.Options()
        // Reads only the JPEG's dimensions into opts without decoding pixels; if decoding fails,
        // outWidth and outHeight are -1.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(image,0,image.size,opts)
        // The frame carries no pixels, only the photo's width, height and orientation, and it is
        // sent before the results below.
        binding.barcodesPolygonView.frameHandler.handleFrame(
            FrameHandler.Frame(ByteArray(0), opts.outWidth, opts.outHeight, orientation, null, null, 0, 0)
        )
        // The overlay's result handler receives the results directly, stamped with the current
        // time, because the live frame path is disabled in picture mode.
        binding.barcodesPolygonView.barcodesResultHandler
            .handle(FrameHandlerResult.Success(
                BarcodeScanningResult(
                    barcodeItems,
                    System.currentTimeMillis()
                )
            ))
        post { notifyItemsScanned(barcodeItems) }
    }

    enum class ScanState {
        IDLE,
        SCANNING,
        RESULT
    }

    /**
     * Rounds to the nearest pixel using the display density; for example, 36 dp at density 1.5
     * gives 54 px.
     */
    fun Int.dpToPx(): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), resources.displayMetrics).roundToInt()
    }

}
