package io.gallero.sdk.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;

import java.util.ArrayList;
import java.util.List;

import io.gallero.sdk.common.AspectRatio;

/**
 * The finder of a camera view: a rect that the frame handlers look into, drawn as a (rounded)
 * stroke with the overlay colour outside it. The rect takes the view's width (less the insets and
 * the safe area, at most the target maximum) or the fixed width, and the fixed height or the height
 * that the first required aspect ratio gives, centred in what the insets leave.
 */
public class FinderOverlayView extends View {

    @ColorInt private int overlayColor = 0x88000000;
    @ColorInt private int strokeColor = Color.WHITE;
    private int strokeWidth = 3;
    private float cornerRadius = 0f;
    private int fixedFinderWidth = 0;
    private int fixedFinderHeight = 0;
    private int insetLeft, insetTop, insetRight, insetBottom;
    private int safeAreaTop = 0;
    private Insets safeAreaInsets = Insets.NONE;
    private int targetMaxWidth = 0;
    private int targetMaxHeight = 0;
    private List<AspectRatio> requiredAspectRatios = new ArrayList<>();

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public FinderOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The finder's rect in this view's coordinates, or null while the view has no size.
     */
    @Nullable
    public RectF getFinderRect() {
        float left = insetLeft + safeAreaInsets.left;
        float top = insetTop + Math.max(safeAreaTop, safeAreaInsets.top);
        float right = getWidth() - insetRight - safeAreaInsets.right;
        float bottom = getHeight() - insetBottom - safeAreaInsets.bottom;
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
        if (right <= left || bottom <= top) {
            return null;
        }
        float w = fixedFinderWidth > 0 ? Math.min(fixedFinderWidth, right - left) : right - left;
        float ratio = requiredAspectRatio();
        float h = fixedFinderHeight > 0 ? fixedFinderHeight : ratio > 0 ? w / ratio : bottom - top;
        if (h > bottom - top) {
            h = bottom - top;
            if (fixedFinderHeight <= 0 && ratio > 0 && fixedFinderWidth <= 0) {
                w = h * ratio;
            }
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        return new RectF(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    /** Width / height of the finder, or 0 when it has no required aspect ratio. */
    protected float requiredAspectRatio() {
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
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRoundRect(finder, cornerRadius, cornerRadius, Path.Direction.CW);
        overlayPaint.setColor(overlayColor);
        canvas.drawPath(path, overlayPaint);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(finder, cornerRadius, cornerRadius, strokePaint);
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
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setFixedFinderWidth(int fixedFinderWidth) {
        this.fixedFinderWidth = fixedFinderWidth;
        invalidate();
    }

    public void setFixedFinderHeight(int fixedFinderHeight) {
        this.fixedFinderHeight = fixedFinderHeight;
        invalidate();
    }

    public void setFinderInset(int left, int top, int right, int bottom) {
        insetLeft = left;
        insetTop = top;
        insetRight = right;
        insetBottom = bottom;
        invalidate();
    }

    /**
     * Keeps the finder below the toolbar that lies over the top of the preview: the finder's safe
     * area at the top follows the toolbar's bottom edge.
     */
    public void setViewAsTopSafeArea(View toolbar) {
        View.OnLayoutChangeListener update = (v, l, t, r, b, ol, ot, or, ob) -> {
            int[] finderOnScreen = new int[2];
            int[] toolbarOnScreen = new int[2];
            getLocationOnScreen(finderOnScreen);
            toolbar.getLocationOnScreen(toolbarOnScreen);
            safeAreaTop = Math.max(0, toolbarOnScreen[1] + toolbar.getHeight() - finderOnScreen[1]);
            invalidate();
        };
        toolbar.addOnLayoutChangeListener(update);
        update.onLayoutChange(toolbar, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    public List<AspectRatio> getRequiredAspectRatios() {
        return requiredAspectRatios;
    }

    public void setRequiredAspectRatios(List<AspectRatio> requiredAspectRatios) {
        this.requiredAspectRatios = new ArrayList<>(requiredAspectRatios);
        invalidate();
    }

    public void setFinderInsets(Insets insets) {
        setFinderInset(insets.left, insets.top, insets.right, insets.bottom);
    }

    public void setSafeAreaInsets(Insets insets) {
        safeAreaInsets = insets;
        invalidate();
    }

    public void setTargetMaxWidth(int targetMaxWidth) {
        this.targetMaxWidth = targetMaxWidth;
        invalidate();
    }

    public void setTargetMaxHeight(int targetMaxHeight) {
        this.targetMaxHeight = targetMaxHeight;
        invalidate();
    }
}
