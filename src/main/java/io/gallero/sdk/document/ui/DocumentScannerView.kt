/*
 * Wraps the camera view, polygon view and finder overlay from one inflated layout and exposes them
 * through four facades: viewController, cameraConfiguration, polygonConfiguration and
 * finderViewController. Each facade forwards to the matching child view. initCamera routes
 * camera-open and picture events to the callback. initScanningBehavior attaches a document scanner
 * frame handler and auto-snapping to the camera, and it feeds results to the polygon and to the
 * caller's handler. Scanner-dependent calls do nothing until initScanningBehavior has run, because
 * they go through nullable fields.
 */
package io.gallero.sdk.document.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.docscanning.databinding.GalleroSdkDocumentScannerViewBinding
import io.gallero.sdk.document.DocumentAutoSnappingController
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.ui.IFinderViewController
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

/**
 * The document scanner's camera view: the camera preview with its finder and the polygon of the
 * detected document. [initScanningBehavior] attaches the document scanner's frame handler and
 * auto-snapping to the camera; [viewController], [cameraConfiguration], [polygonConfiguration] and
 * [finderViewController] drive it.
 */
class DocumentScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Controls the camera and the scanning.
     */
    interface ViewController {
        fun onResume()
        fun onPause()
        fun closeCamera()
        fun startPreview()
        fun continuousFocus()
        fun takePicture(acquireFocus: Boolean)
        fun useFlash(enabled: Boolean)
        fun setFrameProcessingEnabled(enabled: Boolean)
        fun setAutoSnappingEnabled(enabled: Boolean)
        fun setAutoSnappingSensitivity(sensitivity: Float)
        fun setRequiredAspectRatios(aspectRatios: List<AspectRatio>?)
        fun setIgnoreOrientationMismatch(ignore: Boolean)
    }

    /**
     * Settings of the camera.
     */
    interface CameraConfiguration {
        var delayAfterFocusCompleteMs: Long
        fun setCameraModule(cameraModule: CameraModule)
        fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode)
        fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
        fun setAutoFocusOnTouch(enabled: Boolean)
        fun setShutterSound(enabled: Boolean)
        fun setForceMaxSnappingSize(forceMaxSnappingSize: Boolean)
        fun setForceMaxSnappingQuality(forceMaxSnappingQuality: Boolean)
    }

    /**
     * Looks of the polygon drawn around the detected document.
     */
    interface PolygonConfiguration {
        var polygonStrokeColor: Int
        var polygonStrokeColorOK: Int
        var polygonFillColor: Int
        var polygonFillColorOK: Int
        var polygonStrokeWidth: Int
        var polygonCornerRadius: Int
        var polygonAutoSnappingProgressStrokeColor: Int
        var polygonAutoSnappingProgressStrokeWidth: Int
        var polygonAutoSnapProgressEnabled: Boolean
        fun setPolygonViewVisible(visible: Boolean)
        fun setPolygonDrawShadows(drawShadows: Boolean)
    }

    /**
     * The finder, with the auto-snapping progress drawn on it when the polygon doesn't show it.
     */
    interface FinderViewController : IFinderViewController {
        var autoSnapProgressEnabled: Boolean
        var autoSnappingProgressStrokeColor: Int
        var autoSnappingProgressStrokeWidth: Int
        fun addFinderPlaceholder(placeholder: View)
    }

    /**
     * Inflated with this view as parent and attached at once, so the child views exist before any
     * facade below is used.
     */
    val binding: GalleroSdkDocumentScannerViewBinding =
        GalleroSdkDocumentScannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A getter rather than a stored field, so it always reads the binding's camera view.
     */
    private val cameraView get() = binding.galleroCameraView
    /**
     * The scanner, frame handler, controller and callback stay null until initScanningBehavior
     * runs; methods that need them do nothing before then.
     */
    private var documentScanner: DocumentScanner? = null
    private var frameHandler: DocumentScannerFrameHandler? = null
    private var autoSnappingController: DocumentAutoSnappingController? = null
    private var callback: IDocumentScannerViewCallback? = null

    /**
     * Camera calls forward straight to the camera view; frame processing, auto-snapping and
     * scanner parameters take effect only after initScanningBehavior.
     */
    val viewController: ViewController = object : ViewController {
        override fun onResume() = cameraView.onResume()
        override fun onPause() = cameraView.onPause()
        override fun closeCamera() = cameraView.onCloseCamera()
        override fun startPreview() = cameraView.startPreview()
        override fun continuousFocus() = cameraView.continuousFocus()
        override fun takePicture(acquireFocus: Boolean) = cameraView.takePicture(acquireFocus)
        override fun useFlash(enabled: Boolean) = cameraView.useFlash(enabled)

        override fun setFrameProcessingEnabled(enabled: Boolean) {
            // Before initScanningBehavior the flag is dropped, not remembered for later.
            frameHandler?.isEnabled = enabled
        }

        override fun setAutoSnappingEnabled(enabled: Boolean) {
            autoSnappingController?.isEnabled = enabled
        }

        override fun setAutoSnappingSensitivity(sensitivity: Float) {
            // As with the enabled flag, a sensitivity set before the controller exists is lost.
            autoSnappingController?.setSensitivity(sensitivity)
        }

        // A null list is stored as an empty list in the scanner parameters.
        override fun setRequiredAspectRatios(aspectRatios: List<AspectRatio>?) =
            updateParameters { it.aspectRatios = aspectRatios ?: emptyList() }

        // Goes through the same copy, edit and set path as the aspect ratios.
        override fun setIgnoreOrientationMismatch(ignore: Boolean) =
            updateParameters { it.ignoreOrientationMismatch = ignore }
    }

    /**
     * Each member forwards to the camera view and nothing is stored here, so the getter of
     * delayAfterFocusCompleteMs reflects the view.
     */
    val cameraConfiguration: CameraConfiguration = object : CameraConfiguration {
        override var delayAfterFocusCompleteMs: Long
            get() = cameraView.delayAfterFocusCompleteMs
            set(value) = cameraView.setDelayAfterFocusCompleteMs(value)

        override fun setCameraModule(cameraModule: CameraModule) = cameraView.setCameraModule(cameraModule)
        override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) = cameraView.setPreviewMode(cameraPreviewMode)

        // PORTRAIT and LANDSCAPE lock the camera view's orientation; NONE unlocks it.
        override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) =
            when (cameraOrientationMode) {
                CameraOrientationMode.PORTRAIT -> cameraView.lockToPortrait(true)
                CameraOrientationMode.LANDSCAPE -> cameraView.lockToLandscape(true)
                CameraOrientationMode.NONE -> cameraView.unlockOrientation()
            }

        override fun setAutoFocusOnTouch(enabled: Boolean) = cameraView.setAutoFocusOnTouch(enabled)
        override fun setShutterSound(enabled: Boolean) = cameraView.setShutterSound(enabled)
        override fun setForceMaxSnappingSize(forceMaxSnappingSize: Boolean) = cameraView.setForceMaxSnappingSize(forceMaxSnappingSize)
        override fun setForceMaxSnappingQuality(forceMaxSnappingQuality: Boolean) =
            cameraView.setForceMaxSnappingQuality(forceMaxSnappingQuality)
    }

    /**
     * Each property keeps its own backing value and pushes every new value to the polygon view.
     * The getters return the last value set here, or these defaults, not whatever the view was
     * inflated with.
     */
    val polygonConfiguration: PolygonConfiguration = object : PolygonConfiguration {
        private val polygon get() = binding.polygonView

        override var polygonStrokeColor = Color.WHITE
            set(value) { field = value; polygon.setStrokeColor(value) }
        override var polygonStrokeColorOK = Color.WHITE
            set(value) { field = value; polygon.setStrokeColorOK(value) }
        override var polygonFillColor = Color.TRANSPARENT
            set(value) { field = value; polygon.setFillColor(value) }
        override var polygonFillColorOK = Color.TRANSPARENT
            set(value) { field = value; polygon.setFillColorOK(value) }
        override var polygonStrokeWidth = 0
            set(value) { field = value; polygon.setStrokeWidth(value) }
        override var polygonCornerRadius = 0
            set(value) { field = value; polygon.setCornerRadius(value) }
        override var polygonAutoSnappingProgressStrokeColor = Color.WHITE
            set(value) { field = value; polygon.setAutoSnappingProgressStrokeColor(value) }
        override var polygonAutoSnappingProgressStrokeWidth = 0
            set(value) { field = value; polygon.setAutoSnappingProgressStrokeWidth(value) }
        // This property has no backing field and reads the polygon view's flag directly.
        override var polygonAutoSnapProgressEnabled: Boolean
            get() = polygon.autoSnapProgressEnabled
            set(value) { polygon.autoSnapProgressEnabled = value }

        override fun setPolygonViewVisible(visible: Boolean) {
            // GONE removes the polygon from layout as well as from drawing.
            polygon.visibility = if (visible) VISIBLE else GONE
        }

        override fun setPolygonDrawShadows(drawShadows: Boolean) = polygon.setDrawShadows(drawShadows)
    }

    /**
     * A pure pass-through to the finder overlay, with its visibility standing for the enabled
     * state.
     */
    val finderViewController: FinderViewController = object : FinderViewController {
        private val finder get() = binding.finderOverlay

        // Any visibility other than VISIBLE, including INVISIBLE, counts as disabled.
        override fun getFinderEnabled() = finder.visibility == VISIBLE
        override fun setFinderEnabled(enabled: Boolean) {
            finder.visibility = if (enabled) VISIBLE else GONE
        }

        override fun getOverlayColor() = finder.overlayColor
        override fun setOverlayColor(color: Int) = finder.setOverlayColor(color)
        override fun getStrokeColor() = finder.strokeColor
        override fun setStrokeColor(color: Int) = finder.setStrokeColor(color)
        override fun getStrokeWidth() = finder.strokeWidth
        override fun setStrokeWidth(width: Int) = finder.setStrokeWidth(width)
        override fun getRequiredAspectRatios(): List<AspectRatio> = finder.requiredAspectRatios
        // Changes only the finder's ratios; the scanner's required ratios are set through
        // viewController.setRequiredAspectRatios.
        override fun setRequiredAspectRatios(ratios: List<AspectRatio>?) = finder.setRequiredAspectRatios(ratios)
        override fun setViewAsTopSafeArea(toolbar: View) = finder.setViewAsTopSafeArea(toolbar)

        // Unlike the polygon properties, these read and write the finder overlay directly, so the
        // getters show the overlay's current values.
        override var autoSnapProgressEnabled: Boolean
            get() = finder.autoSnapProgressEnabled
            set(value) = finder.setAutoSnapProgressEnabled(value)
        override var autoSnappingProgressStrokeColor: Int
            get() = finder.autoSnappingProgressStrokeColor
            set(value) = finder.setAutoSnappingProgressStrokeColor(value)
        override var autoSnappingProgressStrokeWidth: Int
            get() = finder.autoSnappingProgressStrokeWidth
            set(value) = finder.setAutoSnappingProgressStrokeWidth(value)

        override fun addFinderPlaceholder(placeholder: View) = finder.addFinderPlaceholder(placeholder)
    }

    /**
     * Tells the callback when the camera opens and hands it each picture taken.
     */
    fun initCamera() {
        // The callback field is read each time an event fires, so a callback passed later to
        // initScanningBehavior still gets these events; while the field is null, the events are
        // dropped.
        cameraView.setCameraOpenCallback { callback?.onCameraOpen() }
        cameraView.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                callback?.onPictureTaken(image, captureInfo)
            }
        })
    }

    /**
     * Detects documents in the camera's frames with [documentScanner]: each result goes to the
     * polygon and to [resultHandler], and auto-snapping takes a picture when the detection holds.
     * The auto-snapping progress shows on the polygon or on the finder, as each is enabled.
     */
    fun initScanningBehavior(
        documentScanner: DocumentScanner,
        resultHandler: DocumentScannerFrameHandler.ResultHandler,
        callback: IDocumentScannerViewCallback?
    ) {
        // Kept so that updateParameters can later edit this scanner's parameters.
        this.documentScanner = documentScanner
        // Replaces any earlier callback, including for the camera events set up by initCamera.
        this.callback = callback
        // attach ties the new frame handler to the camera view; the polygon's own result handler
        // is added first, then the caller's.
        val handler = DocumentScannerFrameHandler.attach(cameraView, documentScanner)
        handler.addResultHandler(binding.polygonView.documentScannerResultHandler)
        handler.addResultHandler(resultHandler)
        frameHandler = handler
        // The previous controller is detached before a new one is attached, so a repeated call
        // doesn't keep the old controller attached.
        autoSnappingController?.detach()
        autoSnappingController = DocumentAutoSnappingController.attach(cameraView, handler).also {
            // Each auto-snapping state goes to both the polygon and the finder; whether each draws
            // progress depends on its own enabled flag.
            it.setStateListener(object : IAutoSnappingController.AutoSnappingStateListener {
                override fun onAutoSnappingIn(ms: Long) {
                    binding.polygonView.onAutoSnappingIn(ms)
                    binding.finderOverlay.onAutoSnappingIn(ms)
                }

                override fun onAutoSnappingCanceled() {
                    binding.polygonView.onAutoSnappingCanceled()
                    binding.finderOverlay.onAutoSnappingCanceled()
                }

                override fun onAutoSnappingFinished() {
                    binding.polygonView.onAutoSnappingFinished()
                    binding.finderOverlay.onAutoSnappingFinished()
                }
            })
        }
    }

    private fun updateParameters(update: (io.gallero.sdk.document.DocumentScannerParameters) -> Unit) {
        // With no scanner yet, the change is discarded, so aspect ratio or orientation settings
        // made before initScanningBehavior never reach the scanner.
        val scanner = documentScanner ?: return
        // Edits a copy of the current parameters and sets it back, so values the update doesn't
        // touch keep their current settings.
        val parameters = scanner.copyCurrentConfiguration().parameters
        update(parameters)
        scanner.setParameters(parameters)
    }
}
