/*
 * Reading and changing a scanner finder's state: whether it is on, its overlay and stroke colours
 * and stroke width, its required aspect ratios, and the toolbar whose bottom edge bounds it at the
 * top.
 */
package io.gallero.sdk.ui;

import android.view.View;

import java.util.List;

import io.gallero.sdk.common.AspectRatio;

/**
 * Controls the finder of a scanner view (the area the scanner looks into).
 */
public interface IFinderViewController {

    boolean getFinderEnabled();

    void setFinderEnabled(boolean enabled);

    int getOverlayColor();

    void setOverlayColor(int color);

    int getStrokeColor();

    void setStrokeColor(int color);

    int getStrokeWidth();

    void setStrokeWidth(int width);

    List<AspectRatio> getRequiredAspectRatios();

    void setRequiredAspectRatios(List<AspectRatio> ratios);

    /** Keeps the finder below the toolbar over the top of the preview. */
    void setViewAsTopSafeArea(View toolbar);
}
