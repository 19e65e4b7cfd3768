/*
 * An image view that carries a checked flag and recolours its icon from a ColorStateList:
 * setChecked refreshes the drawable state, onCreateDrawableState adds the checked state to it, and
 * drawableStateChanged picks the matching colour and applies it as a filter.
 */
package io.gallero.sdk.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon that can be checked; a colour state list tints it by its state (pressed, checked).
 */
public class CheckableImageButton extends AppCompatImageView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    @Nullable
    private ColorStateList colorStateList;

    public CheckableImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tints the icon with the colour of its current state, and follows later state changes. */
    public void setColorFilter(@NonNull ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
        applyColor();
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning early skips a needless drawable-state refresh and recolour when nothing
        // changed.
        if (this.checked == checked) return;
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One slot more than asked for is reserved so that mergeDrawableStates has room for the
        // checked state; without it the merge could run past the array's end.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyColor();
    }

    private void applyColor() {
        // Nothing is tinted until setColorFilter gives a list. A state the list lacks falls back
        // to its default colour, and SRC_IN keeps the icon's shape while replacing its colour.
        if (colorStateList != null) {
            setColorFilter(colorStateList.getColorForState(getDrawableState(), colorStateList.getDefaultColor()),
                PorterDuff.Mode.SRC_IN);
        }
    }
}
