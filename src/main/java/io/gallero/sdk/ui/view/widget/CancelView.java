/*
 * Builds a cancel button as a FrameLayout holding a centred TextView and a hidden ImageView;
 * callers change the label and caps, switch to an icon with setImageDrawableResource and colour
 * both children with setColorFilter.
 */
package io.gallero.sdk.ui.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The cancel button of the camera screens: a text, or an icon once one is set.
 */
public class CancelView extends FrameLayout {
    private final TextView textView;
    private final ImageView imageView;

    public CancelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Defaults before any configuration: the platform cancel string, all caps and a fixed text
        // colour.
        textView.setAllCaps(true);
        textView.setText(android.R.string.cancel);
        textView.setTextColor(0xFFFFFFFF);
        imageView = new ImageView(context);
        // Hidden from the start, so only the text shows until an icon is set.
        imageView.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The frame itself takes clicks, so a listener goes on this view rather than on its
        // children.
        setClickable(true);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public boolean isAllCaps() {
        return textView.isAllCaps();
    }

    public void setAllCaps(boolean allCaps) {
        textView.setAllCaps(allCaps);
    }

    /** Shows the icon instead of the text. */
    public void setImageDrawableResource(@DrawableRes int resId) {
        imageView.setImageResource(resId);
        // Nothing in this class makes the text visible again, so the switch to the icon is
        // one-way.
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
    }

    /** Colours the text by state, and the icon with [iconColor]. */
    public void setColorFilter(@NonNull ColorStateList textColors, @ColorInt int iconColor) {
        // The text follows state changes such as pressed or disabled through the state list, while
        // the icon gets one fixed tint.
        textView.setTextColor(textColors);
        imageView.setColorFilter(iconColor);
    }
}
