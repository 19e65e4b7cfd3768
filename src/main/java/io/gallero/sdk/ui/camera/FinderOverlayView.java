/*
 * Computes the finder rect from the preview area, insets, safe areas, size caps and aspect ratio,
 * then draws the dimmed surround and outline and lays its children out on that rect. Every setter
 * that moves the rect calls finderChanged, so layout and drawing use the same rect; colour setters
 * only redraw. The camera container sets the preview size and mode through setCameraParameters and
 * reads getFinderRect for each frame. Auto-snapping callbacks are posted to the view's thread,
 * where a ValueAnimator drives the progress stroke.
 */
package io.gallero.sdk.ui.camera;

import android.content.Context;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;

import java.util.ArrayList;
import java.util.List;

import io.gallero.sdk.camera.CameraPreviewMode;
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController;
import io.gallero.sdk.common.AspectRatio;

/**
 * The finder of a camera view: a rect that the frame handlers look into, drawn as a (rounded)
 * stroke with the overlay colour outside it. The rect takes the width of the preview that shows
 * (less the insets, kept out of the safe area, at most the target maximum) or the fixed width, and
 * the fixed height or the height that the first required aspect ratio gives, centred in what the
 * insets leave. Its placeholders (children) are laid out on the finder rect; while auto-snapping
 * counts down, the finder's outline fills with the progress stroke.
 */
public class FinderOverlayView extends FrameLayout implements IAutoSnappingController.AutoSnappingStateListener {

    /**
     * ARGB; alpha 0x88 leaves the preview partly visible outside the finder.
     */
    @ColorInt private int overlayColor = 0x88000000;
    @ColorInt private int strokeColor = Color.WHITE;
    /**
     * Pixels; applied to strokePaint at each draw. The progress stroke has its own width.
     */
    private int strokeWidth = 3;
    /**
     * Set from an int by setCornerRadius; 0 draws square corners.
     */
    private float cornerRadius = 0f;
    /**
     * 0 or less takes the width from the available area; a larger width is capped by it.
     */
    private int fixedFinderWidth = 0;
    /**
     * 0 or less takes the height from the aspect ratio or the available area; any height is capped
     * by the available height.
     */
    private int fixedFinderHeight = 0;
    /**
     * Taken off the preview area's edges before the safe areas apply.
     */
    private int insetLeft, insetTop, insetRight, insetBottom;
    /**
     * Distance from this view's top down to the toolbar's bottom, set by setViewAsTopSafeArea; the
     * larger of this and safeAreaInsets.top bounds the finder's top.
     */
    private int safeAreaTop = 0;
    private Insets safeAreaInsets = Insets.NONE;
    /**
     * 0 means no cap; a larger available size is trimmed equally on both sides.
     */
    private int targetMaxWidth = 0;
    private int targetMaxHeight = 0;
    /**
     * A private copy; only the first entry decides the size.
     */
    private List<AspectRatio> requiredAspectRatios = new ArrayList<>();
    /**
     * Upright preview size from the container; 0 until known, and then the preview is taken to
     * cover the whole view.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;
    private CameraPreviewMode previewMode = CameraPreviewMode.FILL_IN;
    private boolean autoSnapProgressEnabled = false;
    /**
     * 0 to 1, fed by progressAnimator; 0 hides the progress stroke.
     */
    private float autoSnapProgress = 0f;

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for both the overlay and the progress outline, so it is reset before each.
     */
    private final Path path = new Path();
    /**
     * Runs from 0 to 1 over the countdown passed to onAutoSnappingIn.
     */
    private final ValueAnimator progressAnimator = ValueAnimator.ofFloat(0f, 1f);

    public FinderOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this call the overlay and outline never
        // appear.
        setWillNotDraw(false);
        strokePaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.WHITE);
        // Starts at the finder stroke's default width; only setAutoSnappingProgressStrokeWidth
        // changes it later.
        progressPaint.setStrokeWidth(strokeWidth);
        // Each animation step stores the value and redraws.
        progressAnimator.addUpdateListener(a -> {
            autoSnapProgress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    /**
     * The part of this view that the camera's preview covers: all of it while the preview size is
     * unknown or the preview fills the view, the centred fitted preview when it is fitted in.
     */
    private RectF previewArea() {
        RectF area = new RectF(0, 0, getWidth(), getHeight());
        if (previewWidth > 0 && previewHeight > 0 && previewMode == CameraPreviewMode.FIT_IN) {
            // The largest scale at which the whole preview fits. Example: view 1080×1920 and
            // preview 1080×1440 give scale min(1, 1.33) = 1, so the area runs from top 240 to
            // bottom 1680.
            float scale = Math.min(getWidth() / (float) previewWidth, getHeight() / (float) previewHeight);
            float w = previewWidth * scale;
            float h = previewHeight * scale;
            area.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        }
        return area;
    }

    /**
     * The finder's rect in this view's coordinates, or null while the view has no size.
     */
    @Nullable
    public RectF getFinderRect() {
        RectF area = previewArea();
        // Left and top take the larger bound, right and bottom the smaller, so the rect keeps out
        // of both the insets and the safe areas.
        float left = Math.max(area.left + insetLeft, safeAreaInsets.left);
        float top = Math.max(area.top + insetTop, Math.max(safeAreaTop, safeAreaInsets.top));
        float right = Math.min(area.right - insetRight, getWidth() - safeAreaInsets.right);
        float bottom = Math.min(area.bottom - insetBottom, getHeight() - safeAreaInsets.bottom);
        // Trimming equal amounts from both sides keeps the centre where it was.
        if (targetMaxWidth > 0 && right - left > targetMaxWidth) {
            float cut = (right - left - targetMaxWidth) / 2f;
            left += cut;
            right -= cut;
        }
        if (targetMaxHeight > 0 && bottom - top > targetMaxHeight) {
            float cut = (bottom - top - targetMaxHeight) / 2f;
            top += cut;
            bottom -= cut;
        }
        // Nothing left, as when the view has no size or insets and safe areas leave no room:
        // callers treat null as no finder.
        if (right <= left || bottom <= top) {
            return null;
        }
        // A fixed width never exceeds the available width.
        float w = fixedFinderWidth > 0 ? Math.min(fixedFinderWidth, right - left) : right - left;
        float ratio = requiredAspectRatio();
        // Fixed height first, else width / ratio, else the full available height. Example: width
        // 1000 and ratio 4:3 give height 750.
        float h = fixedFinderHeight > 0 ? fixedFinderHeight : ratio > 0 ? w / ratio : bottom - top;
        // Too tall: the height is clamped, and the width follows the ratio only when neither side
        // is fixed; otherwise the ratio is not kept. Example: available 1000×600 and ratio 1 give
        // height 600 and width 600.
        if (h > bottom - top) {
            h = bottom - top;
            if (fixedFinderHeight <= 0 && ratio > 0 && fixedFinderWidth <= 0) {
                w = h * ratio;
            }
        }
        // Centred in the available rect, so a narrower fixed width leaves equal margins.
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        return new RectF(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    /** Width / height of the finder, or 0 when it has no required aspect ratio. */
    protected float requiredAspectRatio() {
        // Only the first ratio counts; a height of 0 or less gives 0 rather than a division.
        if (requiredAspectRatios.isEmpty() || requiredAspectRatios.get(0).getHeight() <= 0) {
            return 0f;
        }
        return (float) (requiredAspectRatios.get(0).getWidth() / requiredAspectRatios.get(0).getHeight());
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        RectF finder = getFinderRect();
        if (finder == null) {
            return;
        }
        path.reset();
        // Even-odd fill of the whole view plus the finder shape paints everything except the
        // finder.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRoundRect(finder, cornerRadius, cornerRadius, Path.Direction.CW);
        overlayPaint.setColor(overlayColor);
        canvas.drawPath(path, overlayPaint);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        // The stroke is centred on the finder edge, so half of its width lies inside the finder.
        canvas.drawRoundRect(finder, cornerRadius, cornerRadius, strokePaint);
        if (autoSnapProgressEnabled && autoSnapProgress > 0f) {
            path.reset();
            path.addRoundRect(finder, cornerRadius, cornerRadius, Path.Direction.CW);
            // Length of the closed outline; a dash of length × progress followed by a gap of the
            // full length draws only that share from the path's start. Example: outline 2000 px at
            // progress 0.25 draws 500 px.
            float length = new PathMeasure(path, true).getLength();
            progressPaint.setPathEffect(new DashPathEffect(new float[]{length * autoSnapProgress, length}, 0f));
            canvas.drawPath(path, progressPaint);
        }
    }

    /** Lays each placeholder out on the finder rect (nothing while there is none). */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With no finder, r stays at 0,0,0,0, so every child is measured and laid out at zero size
        // and does not show.
        RectF finder = getFinderRect();
        Rect r = new Rect();
        if (finder != null) {
            finder.round(r);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are forced to the finder's exact size; their own layout params are not
            // read.
            child.measure(MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
            child.layout(r.left, r.top, r.right, r.bottom);
        }
    }

    /** Shows the view on the finder rect, beside the placeholders already there. */
    public void addFinderPlaceholder(View placeholder) {
        addView(placeholder);
    }

    /** Shows the view on the finder rect, in place of the placeholders there were. */
    public void setFinderPlaceholder(View placeholder) {
        // Removes every child, including those added by addFinderPlaceholder.
        removeAllViews();
        addView(placeholder);
    }

    /**
     * The camera's preview size (turned upright) and how it is shown: the finder stays inside what
     * the preview covers.
     */
    public void setCameraParameters(int previewWidth, int previewHeight, CameraPreviewMode previewMode) {
        // Unchanged values return early. The container calls this from its own onLayout, and
        // without the check each of its layouts would request another.
        if (previewWidth == this.previewWidth && previewHeight == this.previewHeight && previewMode == this.previewMode) {
            return;
        }
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.previewMode = previewMode;
        finderChanged();
    }

    /** The finder rect moved: its placeholders follow, and it is drawn again. */
    private void finderChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onAutoSnappingIn(long ms) {
        post(() -> {
            // Ignored while disabled or already running, so a repeated countdown does not restart
            // the stroke; ms becomes the animation's duration.
            if (autoSnapProgressEnabled && !progressAnimator.isRunning()) {
                progressAnimator.setDuration(ms);
                progressAnimator.start();
            }
        });
    }

    @Override
    public void onAutoSnappingCanceled() {
        // Cancel and finish both clear the progress; the reset is posted after any start posted
        // earlier.
        post(this::resetAutoSnapProgress);
    }

    @Override
    public void onAutoSnappingFinished() {
        post(this::resetAutoSnapProgress);
    }

    private void resetAutoSnapProgress() {
        // Stopping the animator before zeroing keeps a later step from setting the progress again.
        progressAnimator.cancel();
        autoSnapProgress = 0f;
        invalidate();
    }

    public boolean getAutoSnapProgressEnabled() {
        return autoSnapProgressEnabled;
    }

    public void setAutoSnapProgressEnabled(boolean enabled) {
        autoSnapProgressEnabled = enabled;
        // Disabling clears the stroke at once; enabling waits for the next onAutoSnappingIn.
        if (!enabled) {
            resetAutoSnapProgress();
        }
    }

    public int getAutoSnappingProgressStrokeColor() {
        return progressPaint.getColor();
    }

    public void setAutoSnappingProgressStrokeColor(@ColorInt int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public int getAutoSnappingProgressStrokeWidth() {
        // The float width is truncated to an int.
        return (int) progressPaint.getStrokeWidth();
    }

    public void setAutoSnappingProgressStrokeWidth(int width) {
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(@ColorInt int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        // Changes the finder outline only, not the progress stroke.
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        // Only redraws: the radius does not move the rect, so placeholders keep their layout.
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setFixedFinderWidth(int fixedFinderWidth) {
        this.fixedFinderWidth = fixedFinderWidth;
        finderChanged();
    }

    public void setFixedFinderHeight(int fixedFinderHeight) {
        this.fixedFinderHeight = fixedFinderHeight;
        finderChanged();
    }

    /**
     * Pixels taken off each side of the preview area, not of this view.
     */
    public void setFinderInset(int left, int top, int right, int bottom) {
        insetLeft = left;
        insetTop = top;
        insetRight = right;
        insetBottom = bottom;
        finderChanged();
    }

    /**
     * Keeps the finder below the toolbar that lies over the top of the preview: the finder's safe
     * area at the top follows the toolbar's bottom edge.
     */
    public void setViewAsTopSafeArea(View toolbar) {
        // Screen positions are compared, so the toolbar may have another parent; a toolbar ending
        // above this view gives 0.
        View.OnLayoutChangeListener update = (v, l, t, r, b, ol, ot, or, ob) -> {
            int[] finderOnScreen = new int[2];
            int[] toolbarOnScreen = new int[2];
            getLocationOnScreen(finderOnScreen);
            toolbar.getLocationOnScreen(toolbarOnScreen);
            safeAreaTop = Math.max(0, toolbarOnScreen[1] + toolbar.getHeight() - finderOnScreen[1]);
            finderChanged();
        };
        // Recomputed whenever the toolbar is laid out again.
        toolbar.addOnLayoutChangeListener(update);
        // Run once now with dummy bounds, which the listener ignores, so the current positions
        // apply without waiting for the toolbar's next layout.
        update.onLayoutChange(toolbar, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    public List<AspectRatio> getRequiredAspectRatios() {
        // The stored list itself is returned; edits made through it are used at the next layout or
        // draw but do not request one.
        return requiredAspectRatios;
    }

    public void setRequiredAspectRatios(List<AspectRatio> requiredAspectRatios) {
        // Copied, so later changes to the caller's list have no effect; null becomes empty,
        // meaning no ratio.
        this.requiredAspectRatios = requiredAspectRatios == null ? new ArrayList<>() : new ArrayList<>(requiredAspectRatios);
        finderChanged();
    }

    public void setFinderInsets(Insets insets) {
        setFinderInset(insets.left, insets.top, insets.right, insets.bottom);
    }

    public void setSafeAreaInsets(Insets insets) {
        // Bounds the finder from this view's edges, unlike the finder insets, which apply to the
        // preview area.
        safeAreaInsets = insets;
        finderChanged();
    }

    public void setTargetMaxWidth(int targetMaxWidth) {
        // 0 or less means no cap; the same holds for the maximum height.
        this.targetMaxWidth = targetMaxWidth;
        finderChanged();
    }

    public void setTargetMaxHeight(int targetMaxHeight) {
        this.targetMaxHeight = targetMaxHeight;
        finderChanged();
    }
}
