/*
 * Declares the contract of a barcode scan-and-count view, split into facets that the view hands
 * out. A controller drives scanning and the preview, a camera configuration sets up the camera,
 * and an overlay controller sets how found barcodes are drawn and accepted. Events come back
 * through IBarcodeScanCountViewCallback. initDetectionBehavior ties a GalleroBarcodeDetector and
 * that callback to the view. CaptureMode picks whether counting uses the next preview frame or a
 * picture taken with the camera.
 */
package io.gallero.sdk.barcode.ui

import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

/**
 * How [BarcodeScanAndCountView] gets the image it counts in: the next preview frame, or a picture
 * taken with the camera.
 */
enum class CaptureMode {
    FRAME,
    CAMERA
}

/**
 * A view that scans barcodes and counts them (see [BarcodeScanAndCountView]).
 */
interface IBarcodeCounterView {
    fun getViewController(): IBarcodeScanCountViewController

    fun getCameraConfiguration(): IBarcodeScanCountViewCameraConfiguration

    fun getCounterOverlayController(): IBarcodeScanCountSelectionOverlayController

    fun initCamera()

    /**
     * The callback is nullable, so the detector can be attached with no event receiver.
     */
    fun initDetectionBehavior(barcodeDetector: GalleroBarcodeDetector, callback: IBarcodeScanCountViewCallback?)
}

/**
 * Events of the scan-and-count view.
 */
interface IBarcodeScanCountViewCallback {
    fun onCameraOpen()

    fun onLicenseError()

    /**
     * Gets the barcodes of one finished pass as a read-only List of BarcodeItem.
     */
    fun onScanAndCountFinished(barcodes: List<BarcodeItem>)

    fun onScanAndCountStarted()
}

interface IBarcodeScanCountViewController {
    fun continueScanning()

    fun scanAndCount()

    fun continuousFocus()

    fun setCaptureMode(captureMode: CaptureMode)

    fun startPreview()

    fun stopPreview()

    fun takePicture(useFocus: Boolean)

    fun useFlash(flash: Boolean)

    fun clearCountedBarcodes()

    fun restartPreview()
}

interface IBarcodeScanCountViewCameraConfiguration {
    /**
     * Milliseconds, as the Ms suffix and Long type show; a var, so it can be read back as well as
     * set.
     */
    var delayAfterFocusCompleteMs: Long

    fun lockMinFocusDistance(lockMinFocusDistance: Boolean)

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode)

    fun setForceMaxSnappingSize(forceMaxSnappingSize: Boolean)

    fun setOpticalZoomLevel(opticalZoomLevel: Float)

    fun setOpticalZoomRange(opticalZoomRange: ZoomRange)

    fun setShutterSound(shutterSound: Boolean)
}

interface IBarcodeScanCountSelectionOverlayController {
    /**
     * Every overlay setter that takes a delegate, binder, factory or handler accepts null.
     */
    fun setBarcodeAcceptedDelegate(barcodeAcceptanceDelegate: BarcodePolygonsStaticView.BarcodeAcceptanceDelegate?)

    fun setBarcodeItemViewBinder(barcodeItemViewBinder: BarcodePolygonsStaticView.BarcodeItemViewBinder?)

    fun setBarcodeItemViewFactory(barcodeItemViewFactory: BarcodePolygonsStaticView.BarcodeItemViewFactory?)

    fun setBarcodeItemViewPositionHandler(viewPositionHandler: BarcodePolygonsStaticView.BarcodeItemViewPositionHandler?)

    fun setPolygonColor(polygonColor: Int)

    fun setPolygonCornerRadius(polygonCornerRadius: Int)

    fun setPolygonDeclinedColor(polygonDeclinedColor: Int)

    fun setPolygonPolygonEnabled(usePolygon: Boolean)

    fun setPolygonStrokeWidth(strokeWidthPx: Int)
}
