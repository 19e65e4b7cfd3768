/*
 * Holds at most one android.hardware.Camera and routes its output. openCamera picks the first
 * camera facing the chosen side and configures orientation, sizes, focus, flash and zoom. The
 * preview starts once both camera and surface exist, whichever comes first. Each preview frame
 * passes the fps limit and goes to every enabled handler with the finder rect and visible area in
 * upright frame pixels. takePicture blocks overlapping captures with takingPicture, may focus
 * first, and delivers the JPEG with the finder's normalized corners. Settings changed while open
 * go through updateParameters; some are read only at the next open.
 */
package io.gallero.sdk.ui.camera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.gallero.sdk.camera.BasePictureCallback;
import io.gallero.sdk.camera.CameraModule;
import io.gallero.sdk.camera.CameraOpenCallback;
import io.gallero.sdk.camera.CameraPreviewMode;
import io.gallero.sdk.camera.CaptureCallback;
import io.gallero.sdk.camera.FrameHandler;
import io.gallero.sdk.camera.ZoomRange;

/**
 * The camera view, over {@link android.hardware.Camera}: a {@link SurfaceView} shows the preview
 * (filling the view or fitted into it), the NV21 preview frames go to the enabled frame handlers,
 * and {@link #takePicture} hands the JPEG to the picture callbacks. A child
 * {@link FinderOverlayView} marks the finder: its rect is passed on with each frame, in the pixels
 * of the frame turned upright by the frame's orientation.
 * <p>
 * The camera opens in {@link #onResume()} and closes in {@link #onPause()}, or follows the
 * lifecycle given to {@link #setLifecycleOwner}.
 */
public class GalleroCameraContainerView extends FrameLayout implements IGalleroCameraView, SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "GalleroCameraView";
    /**
     * Cap on preview size in pixels; pictures may have four times as many, unless
     * forceMaxSnappingSize lifts the cap.
     */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final SurfaceView surfaceView;
    /**
     * Copy-on-write: onPreviewFrame and the picture callback loop iterate over a snapshot, so
     * handlers may be added or removed during delivery without an exception.
     */
    private final List<FrameHandler> frameHandlers = new CopyOnWriteArrayList<>();
    private final List<BasePictureCallback> pictureCallbacks = new CopyOnWriteArrayList<>();
    private final ScaleGestureDetector scaleDetector;

    @Nullable private CameraOpenCallback cameraOpenCallback;
    @Nullable private CaptureCallback captureCallback;
    /**
     * Non-null exactly while open; closeCamera clears it before releasing.
     */
    @Nullable private Camera camera;
    /**
     * -1 until a camera opens; not reset on close.
     */
    private int cameraId = -1;
    /**
     * Clockwise degrees that turn camera images upright, from the sensor orientation and display
     * rotation; sent with every frame and picture.
     */
    private int frameOrientation = 0;
    /**
     * The size the camera accepted, in sensor orientation (not upright); 0 until configured.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;
    /**
     * Tracked so that the preview starts only once both the camera and the surface exist.
     */
    private boolean surfaceReady = false;
    private boolean previewing = false;
    /**
     * Set from takePicture until the JPEG arrives, the capture fails or the camera closes; blocks
     * a second capture and touch focus meanwhile.
     */
    private boolean takingPicture = false;
    /**
     * When the last frame went to the handlers, for the fps limit.
     */
    private long lastFrameTime = 0L;

    private CameraModule cameraModule = CameraModule.BACK;
    private CameraPreviewMode previewMode = CameraPreviewMode.FILL_IN;
    private boolean flashEnabled = false;
    private boolean shutterSound = true;
    private boolean autoFocusOnTouch = false;
    private boolean pinchToZoom = false;
    private boolean minFocusDistanceLocked = false;
    private boolean snapAnimationEnabled = true;
    private boolean forceMaxSnappingSize = false;
    private boolean forceMaxSnappingQuality = false;
    /**
     * 0 means no limit.
     */
    private int analyzerFpsLimit = 0;
    private long delayAfterFocusCompleteMs = 0L;
    /**
     * The requested ratio, kept within physicalZoomRange; applied as the last camera zoom step
     * that is not above it.
     */
    private float physicalZoom = 1f;
    @Nullable private ZoomRange physicalZoomRange;

    /**
     * Forwards to the public onResume and onPause, so lifecycle events and manual calls behave the
     * same.
     */
    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            GalleroCameraContainerView.this.onResume();
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            GalleroCameraContainerView.this.onPause();
        }
    };

    public GalleroCameraContainerView(@NonNull Context context) {
        this(context, null);
    }

    public GalleroCameraContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleroCameraContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // Index 0 keeps the surface below later children, such as a finder overlay.
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                // Pinching multiplies the current zoom by the gesture's scale factor;
                // setPhysicalZoom clamps the result.
                setPhysicalZoom(physicalZoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    // region lifecycle

    /** Opens the camera and starts the preview. */
    public void onResume() {
        openCamera();
    }

    /** Stops the preview and releases the camera. */
    public void onPause() {
        closeCamera();
    }

    /** Releases the camera. */
    public void onCloseCamera() {
        closeCamera();
    }

    /** The camera follows the owner's lifecycle: it opens on resume and closes on pause. */
    public void setLifecycleOwner(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().addObserver(lifecycleObserver);
    }

    private void openCamera() {
        // Already open: repeated resumes do nothing.
        if (camera != null) {
            return;
        }
        int id = findCameraId(cameraModule);
        // No camera faces that side: the view stays closed and the open callback is not called.
        if (id < 0) {
            Log.w(TAG, "No camera for " + cameraModule);
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera can't be opened, for example
            // when it is busy; the view then stays closed.
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            Log.e(TAG, "Camera " + id + " can't be opened", e);
            return;
        }
        cameraId = id;
        configureCamera(camera);
        // Without a surface yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            startCameraPreview();
        }
        // The new preview size reaches onLayout, which sizes the surface and passes the size to
        // the finder.
        requestLayout();
        if (cameraOpenCallback != null) {
            cameraOpenCallback.onCameraOpened();
        }
    }

    private void closeCamera() {
        Camera c = camera;
        if (c == null) {
            return;
        }
        // Cleared first, so a focus callback still pending finds no camera in snap, clears
        // takingPicture and stops.
        camera = null;
        previewing = false;
        // An unfinished capture does not block the next camera.
        takingPicture = false;
        // Frame delivery stops before the preview stops and the camera is released.
        c.setPreviewCallback(null);
        c.stopPreview();
        c.release();
    }

    private static int findCameraId(CameraModule module) {
        // Anything other than FRONT asks for the back camera; the first camera facing that way
        // wins.
        int wanted = module == CameraModule.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return -1;
    }

    private void configureCamera(Camera c) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = displayRotationDegrees();
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Front cameras add the display rotation, back cameras subtract it. Example: back sensor
        // 90 with display 0 gives 90; front sensor 270 with display 90 gives 0.
        frameOrientation = front ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
        // Front previews turn the other way: a frameOrientation of 270 gives a display orientation
        // of 90.
        c.setDisplayOrientation(front ? (360 - frameOrientation) % 360 : frameOrientation);
        c.enableShutterSound(shutterSound);

        Camera.Parameters params = c.getParameters();
        Camera.Size preview = pickSize(params.getSupportedPreviewSizes(), MAX_PREVIEW_PIXELS, null);
        if (preview != null) {
            params.setPreviewSize(preview.width, preview.height);
        }
        // The picture prefers the preview's aspect ratio, so finder corners normalized on the
        // preview fit the picture; forceMaxSnappingSize removes the pixel cap.
        Camera.Size picture = pickSize(params.getSupportedPictureSizes(), forceMaxSnappingSize ? Integer.MAX_VALUE : MAX_PREVIEW_PIXELS * 4, preview);
        if (picture != null) {
            params.setPictureSize(picture.width, picture.height);
        }
        params.setJpegQuality(forceMaxSnappingQuality ? 100 : 90);
        // The camera is given the same upright rotation for the JPEG as the frames carry.
        params.setRotation(frameOrientation);
        applyFlash(params);
        // Macro while the minimum focus distance is locked, else continuous picture; a mode the
        // camera lacks is skipped.
        applyFocus(params, minFocusDistanceLocked ? Camera.Parameters.FOCUS_MODE_MACRO : Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        applyZoom(params);
        c.setParameters(params);
        // Read back: the size the camera really uses, including when no size was picked.
        Camera.Size size = c.getParameters().getPreviewSize();
        previewWidth = size != null ? size.width : 0;
        previewHeight = size != null ? size.height : 0;
        c.setPreviewCallback(this);
    }

    /** The largest size of at most maxPixels pixels, of the aspect ratio of like where there is one. */
    @Nullable
    private static Camera.Size pickSize(@Nullable List<Camera.Size> sizes, long maxPixels, @Nullable Camera.Size like) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        // Two passes: first only sizes within 0.01 of like's aspect ratio, then any size. Example:
        // with like 1920×1080 (1.78), 4000×2250 (1.78) beats a larger 4000×3000 (1.33) that also
        // fits under the cap.
        for (boolean sameAspect : new boolean[]{true, false}) {
            for (Camera.Size s : sizes) {
                long pixels = (long) s.width * s.height;
                boolean aspectOk = !sameAspect || like == null || Math.abs((float) s.width / s.height - (float) like.width / like.height) < 0.01f;
                if (aspectOk && pixels <= maxPixels && (best == null || pixels > (long) best.width * best.height)) {
                    best = s;
                }
            }
            if (best != null) {
                return best;
            }
        }
        // Every size is over the cap: the first listed size is used.
        return sizes.isEmpty() ? null : sizes.get(0);
    }

    private int displayRotationDegrees() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, the display is taken as unrotated.
        int rotation = wm != null ? wm.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The open camera, or null. */
    @Nullable
    protected Camera getCamera() {
        return camera;
    }

    /** Clockwise rotation in degrees that turns the camera's images upright. */
    public int getFrameOrientation() {
        return frameOrientation;
    }

    // endregion

    // region preview

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startCameraPreview();
        }
    }

    /**
     * Nothing to do here: onLayout sizes the surface from the preview size.
     */
    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        // The preview stops with its surface; the camera stays open, and surfaceCreated starts it
        // again.
        if (camera != null) {
            camera.stopPreview();
            previewing = false;
        }
    }

    private void startCameraPreview() {
        Camera c = camera;
        // No camera, or the preview is already running: nothing to do, so repeated starts do not
        // restart it.
        if (c == null || previewing) {
            return;
        }
        try {
            c.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            // Without a display, the preview stays stopped and previewing stays false.
            Log.e(TAG, "No preview display", e);
            return;
        }
        c.setPreviewCallback(this);
        c.startPreview();
        previewing = true;
    }

    @Override
    public void startPreview() {
        startCameraPreview();
    }

    @Override
    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Stops the preview; the last frame stays on screen. */
    public void freezePreview() {
        stopPreview();
    }

    public void unfreezePreview() {
        startCameraPreview();
    }

    public void restartPreview() {
        // Also resumes frames after a capture, whose callback marks the preview as stopped.
        stopPreview();
        startCameraPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera c) {
        // Without handlers, frames are dropped before any work is done.
        if (data == null || frameHandlers.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Frames closer than 1000 / limit ms to the last handled one are skipped. Example: a limit
        // of 5 lets at most one frame through every 200 ms.
        if (analyzerFpsLimit > 0 && now - lastFrameTime < 1000L / analyzerFpsLimit) {
            return;
        }
        lastFrameTime = now;
        RectF finder = finderRectInFrame();
        Rect finderRect = null;
        if (finder != null) {
            finderRect = new Rect();
            finder.round(finderRect);
        }
        // The whole view mapped into the frame, then divided by the upright size to give 0 to 1;
        // null while either side has no size.
        RectF visible = mapViewRectToFrame(new RectF(0, 0, getWidth(), getHeight()));
        if (visible != null) {
            visible.set(visible.left / uprightWidth(), visible.top / uprightHeight(), visible.right / uprightWidth(), visible.bottom / uprightHeight());
        }
        // data stays raw NV21 in sensor orientation; handlers get frameOrientation to turn it
        // upright.
        FrameHandler.Frame frame = new FrameHandler.Frame(data, previewWidth, previewHeight, frameOrientation, finderRect, visible,
                getWidth(), getHeight(), cameraModule, false);
        for (FrameHandler handler : frameHandlers) {
            // Disabled handlers are skipped but stay attached.
            if (handler.isEnabled()) {
                handler.handleFrame(frame);
            }
        }
    }

    /**
     * Maps a rect in this view's coordinates to the pixels of the preview frame turned upright by
     * {@link #frameOrientation} (the frame handlers' finder rect): the preview shows that upright
     * frame scaled as the preview mode says, centred.
     */
    @Nullable
    RectF mapViewRectToFrame(RectF viewRect) {
        if (previewWidth == 0 || previewHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // For 90 and 270 degrees the upright frame swaps width and height.
        float uprightW = uprightWidth();
        float uprightH = uprightHeight();
        // FIT_IN shows the whole frame (smaller scale) and FILL_IN covers the view and crops it
        // (larger scale), the same choice that onLayout makes.
        float scale = previewMode == CameraPreviewMode.FIT_IN
                ? Math.min(getWidth() / uprightW, getHeight() / uprightH)
                : Math.max(getWidth() / uprightW, getHeight() / uprightH);
        float offX = (getWidth() - uprightW * scale) / 2f;
        float offY = (getHeight() - uprightH * scale) / 2f;
        // Undo the centring offset, then the scale. Example: view 1000×2000 and upright frame
        // 1080×1440 in FILL_IN give scale 1.389 and offX -250, so the view shows frame x from 180
        // to 900.
        RectF r = new RectF((viewRect.left - offX) / scale, (viewRect.top - offY) / scale,
                (viewRect.right - offX) / scale, (viewRect.bottom - offY) / scale);
        // Clipped to the frame; a rect entirely outside it gives null.
        if (!r.intersect(0, 0, uprightW, uprightH)) {
            return null;
        }
        return r;
    }

    private float uprightWidth() {
        return frameOrientation % 180 != 0 ? previewHeight : previewWidth;
    }

    private float uprightHeight() {
        return frameOrientation % 180 != 0 ? previewWidth : previewHeight;
    }

    @Nullable
    private RectF finderRectInFrame() {
        FinderOverlayView finder = findFinderView();
        if (finder == null) {
            return null;
        }
        RectF inFinder = finder.getFinderRect();
        if (inFinder == null) {
            return null;
        }
        RectF inView = new RectF(inFinder);
        // The finder rect is in the overlay's coordinates; adding the overlay's position gives
        // this view's coordinates.
        inView.offset(finder.getLeft(), finder.getTop());
        return mapViewRectToFrame(inView);
    }

    @Nullable
    private FinderOverlayView findFinderView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the first visible FinderOverlayView child counts; a hidden one means no finder.
            if (child instanceof FinderOverlayView && child.getVisibility() == VISIBLE) {
                return (FinderOverlayView) child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout lays the children out first, and the surface is then laid out again at the
        // scaled preview size.
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left;
        int h = bottom - top;
        if (previewWidth == 0 || previewHeight == 0 || w == 0 || h == 0) {
            return;
        }
        float uprightW = uprightWidth();
        float uprightH = uprightHeight();
        FinderOverlayView finder = findFinderView();
        if (finder != null) {
            // The finder gets the upright size and the mode, so its preview area matches the
            // surface.
            finder.setCameraParameters((int) uprightW, (int) uprightH, previewMode);
        }
        float scale = previewMode == CameraPreviewMode.FIT_IN ? Math.min(w / uprightW, h / uprightH) : Math.max(w / uprightW, h / uprightH);
        int sw = Math.round(uprightW * scale);
        int sh = Math.round(uprightH * scale);
        // Centred; in FILL_IN the surface is larger than the view, so l and t go negative and part
        // of it lies outside the view.
        int l = (w - sw) / 2;
        int t = (h - sh) / 2;
        surfaceView.layout(l, t, l + sw, t + sh);
    }

    // endregion

    // region frame handlers and callbacks

    @Override
    public void addFrameHandler(FrameHandler frameHandler) {
        // Adding a handler twice keeps one entry, so it still gets each frame once.
        if (!frameHandlers.contains(frameHandler)) {
            frameHandlers.add(frameHandler);
        }
    }

    @Override
    public void removeFrameHandler(FrameHandler frameHandler) {
        frameHandlers.remove(frameHandler);
    }

    @Nullable
    @Override
    public <T extends FrameHandler> T getAttachedFrameHandler(Class<T> clazz) {
        // The first handler of that class or a subclass, in the order added.
        for (FrameHandler handler : frameHandlers) {
            if (clazz.isInstance(handler)) {
                return clazz.cast(handler);
            }
        }
        return null;
    }

    @Override
    public void addPictureCallback(BasePictureCallback pictureCallback) {
        if (!pictureCallbacks.contains(pictureCallback)) {
            pictureCallbacks.add(pictureCallback);
        }
    }

    @Override
    public void removePictureCallback(BasePictureCallback pictureCallback) {
        pictureCallbacks.remove(pictureCallback);
    }

    @Override
    public void setCameraOpenCallback(CameraOpenCallback cameraOpenCallback) {
        this.cameraOpenCallback = cameraOpenCallback;
    }

    public void setCaptureCallback(@Nullable CaptureCallback captureCallback) {
        this.captureCallback = captureCallback;
    }

    // endregion

    // region taking pictures

    @Override
    public void takePicture(boolean acquireFocus) {
        takePicture(acquireFocus, false);
    }

    @Override
    public void takePicture(boolean acquireFocus, boolean isCapturedAutomatically) {
        Camera c = camera;
        // No camera, or a capture is still running: the call is ignored, with no callback.
        if (c == null || takingPicture) {
            return;
        }
        takingPicture = true;
        try {
            List<String> modes = c.getParameters().getSupportedFocusModes();
            // Focuses first only when asked and the camera supports auto focus; the capture
            // follows delayAfterFocusCompleteMs after focusing ends, whether or not focusing
            // succeeded.
            if (acquireFocus && modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                c.autoFocus((success, cam) -> postDelayed(() -> snap(isCapturedAutomatically), delayAfterFocusCompleteMs));
            } else {
                snap(isCapturedAutomatically);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Picture can't be taken", e);
            // Cleared on a camera error, so later captures are not blocked.
            takingPicture = false;
        }
    }

    private void snap(boolean isCapturedAutomatically) {
        Camera c = camera;
        // The camera closed during focusing: the capture is dropped and the flag cleared.
        if (c == null) {
            takingPicture = false;
            return;
        }
        // Read when the capture starts and handed to every callback with the JPEG.
        final List<PointF> finder = finderPolygon();
        if (snapAnimationEnabled) {
            // Dims the preview to 30% and back, 100 ms each way.
            surfaceView.animate().alpha(0.3f).setDuration(100L).withEndAction(() -> surfaceView.animate().alpha(1f).setDuration(100L));
        }
        // Only the JPEG callback is given; raw is null, and an empty shutter callback is passed
        // only while shutterSound is on.
        c.takePicture(shutterSound ? () -> { } : null, null, (data, cam) -> {
            takingPicture = false;
            // The camera stops its preview after a capture, so frames resume only after
            // startPreview or restartPreview.
            previewing = false;
            if (captureCallback != null) {
                captureCallback.onImageCaptured();
            }
            // A missing JPEG is passed on as an empty array, never as null.
            byte[] image = data != null ? data : new byte[0];
            for (BasePictureCallback callback : pictureCallbacks) {
                callback.onPictureTakenInternal(image, frameOrientation, finder, isCapturedAutomatically);
            }
        });
    }

    /** The finder's corners, normalized to the upright image (empty without a finder). */
    private List<PointF> finderPolygon() {
        RectF f = finderRectInFrame();
        if (f == null) {
            return Collections.emptyList();
        }
        // Divided by the upright frame size; corners run clockwise from top-left. Example: frame x
        // 180 to 900 of 1080 gives left 0.167 and right 0.833.
        float l = f.left / uprightWidth(), t = f.top / uprightHeight(), r = f.right / uprightWidth(), b = f.bottom / uprightHeight();
        return new ArrayList<>(Arrays.asList(new PointF(l, t), new PointF(r, t), new PointF(r, b), new PointF(l, b)));
    }

    public long getDelayAfterFocusCompleteMs() {
        return delayAfterFocusCompleteMs;
    }

    public void setDelayAfterFocusCompleteMs(long delayAfterFocusCompleteMs) {
        this.delayAfterFocusCompleteMs = delayAfterFocusCompleteMs;
    }

    // endregion

    // region camera settings

    public CameraModule getCameraModule() {
        return cameraModule;
    }

    @Override
    public void setCameraModule(CameraModule cameraModule) {
        if (this.cameraModule == cameraModule) {
            return;
        }
        this.cameraModule = cameraModule;
        // Switching sides while open reopens at once; while closed, the new side is used at the
        // next open.
        if (camera != null) {
            closeCamera();
            openCamera();
        }
    }

    public CameraPreviewMode getPreviewMode() {
        return previewMode;
    }

    @Override
    public void setPreviewMode(CameraPreviewMode previewMode) {
        this.previewMode = previewMode;
        // Only a new layout is needed: onLayout and the frame mapping both read previewMode.
        requestLayout();
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    @Override
    public void useFlash(boolean enabled) {
        flashEnabled = enabled;
        updateParameters(this::applyFlash);
    }

    private void applyFlash(Camera.Parameters params) {
        // On means the torch, lit all the time; a mode the camera lacks leaves the setting
        // unchanged.
        String mode = flashEnabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = params.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
        }
    }

    @Override
    public void continuousFocus() {
        // Leaves minFocusDistanceLocked as it is; configureCamera reads that flag at the next
        // open.
        updateParameters(params -> applyFocus(params, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE));
    }

    @Override
    public void lockMinFocusDistance(boolean lock) {
        minFocusDistanceLocked = lock;
        updateParameters(params -> applyFocus(params, lock ? Camera.Parameters.FOCUS_MODE_MACRO : Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE));
    }

    private static void applyFocus(Camera.Parameters params, String mode) {
        List<String> modes = params.getSupportedFocusModes();
        if (modes != null && modes.contains(mode)) {
            params.setFocusMode(mode);
        }
    }

    @Override
    public void setPhysicalZoom(float zoomFactor) {
        // Without a range, the minimum is 1 and there is no maximum. Example: range 1 to 4 with a
        // pinch to 5 gives 4.
        float min = physicalZoomRange != null ? physicalZoomRange.getMinZoomRatio() : 1f;
        float max = physicalZoomRange != null ? physicalZoomRange.getMaxZoomRatio() : Float.MAX_VALUE;
        physicalZoom = Math.max(min, Math.min(max, zoomFactor));
        updateParameters(this::applyZoom);
    }

    /** The zoom ratio now asked for (1.0 = no zoom). */
    public float getPhysicalZoom() {
        return physicalZoom;
    }

    /**
     * The camera's zoom ratios are in hundredths (100 = 1×); the last index at or below the wanted
     * ratio is chosen. Example: ratios [100, 150, 200] and zoom 1.8 give index 1.
     */
    private void applyZoom(Camera.Parameters params) {
        if (!params.isZoomSupported() || params.getZoomRatios() == null) {
            return;
        }
        List<Integer> ratios = params.getZoomRatios();
        int index = 0;
        for (int i = 0; i < ratios.size() && i <= params.getMaxZoom(); i++) {
            if (ratios.get(i) <= physicalZoom * 100f) {
                index = i;
            }
        }
        params.setZoom(index);
    }

    @Override
    public void setPhysicalZoomRange(ZoomRange zoomRange) {
        physicalZoomRange = zoomRange;
        // Clamps the current zoom to the new range and applies it.
        setPhysicalZoom(physicalZoom);
    }

    public void setOpticalZoomRange(ZoomRange zoomRange) {
        // The same as the physical zoom range; setOpticalZoomLevel likewise sets the physical
        // zoom.
        setPhysicalZoomRange(zoomRange);
    }

    public void setOpticalZoomLevel(float zoomLevel) {
        setPhysicalZoom(zoomLevel);
    }

    private void updateParameters(ParametersChange change) {
        // Does nothing while closed; configureCamera applies the stored flash, focus lock and zoom
        // at the next open.
        Camera c = camera;
        if (c == null) {
            return;
        }
        Camera.Parameters params = c.getParameters();
        change.apply(params);
        c.setParameters(params);
    }

    private interface ParametersChange {
        void apply(Camera.Parameters params);
    }

    @Override
    public void lockToPortrait(boolean lock) {
        setRequestedOrientation(lock ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void lockToLandscape(boolean lock) {
        setRequestedOrientation(lock ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void unlockOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private void setRequestedOrientation(int orientation) {
        Context context = getContext();
        // Unwraps ContextWrapper layers until it reaches an Activity; with none, the request is
        // dropped.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(orientation);
        }
    }

    @Override
    public void setAutoFocusOnTouch(boolean enabled) {
        autoFocusOnTouch = enabled;
    }

    @Override
    public void usePinchToZoom(boolean enabled) {
        pinchToZoom = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event is claimed while touch focus is on, so the matching up event reaches this
        // view.
        boolean handled = autoFocusOnTouch && event.getActionMasked() == MotionEvent.ACTION_DOWN;
        if (pinchToZoom) {
            // With pinch zoom on, the detector's result replaces the earlier value.
            handled = scaleDetector.onTouchEvent(event);
        }
        // Focuses when the finger lifts, never during a capture; the focus result is ignored.
        if (autoFocusOnTouch && camera != null && event.getActionMasked() == MotionEvent.ACTION_UP && !takingPicture) {
            camera.autoFocus(null);
            handled = true;
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void setShutterSound(boolean enabled) {
        shutterSound = enabled;
        if (camera != null) {
            // Applied at once while open; configureCamera applies it again at every later open.
            camera.enableShutterSound(enabled);
        }
    }

    @Override
    public void isSnapAnimationEnabled(boolean enabled) {
        // Read at each capture in snap.
        snapAnimationEnabled = enabled;
    }

    @Override
    public void setForceMaxSnappingSize(boolean forceMaxSnappingSize) {
        // Read only by configureCamera, so it takes effect at the next open; the same holds for
        // the maximum quality.
        this.forceMaxSnappingSize = forceMaxSnappingSize;
    }

    @Override
    public void setForceMaxSnappingQuality(boolean forceMaxSnappingQuality) {
        this.forceMaxSnappingQuality = forceMaxSnappingQuality;
    }

    @Override
    public void setAnalyzerFpsLimit(int fpsLimit) {
        // Negative values become 0, meaning no limit.
        analyzerFpsLimit = Math.max(0, fpsLimit);
    }

    // endregion
}
