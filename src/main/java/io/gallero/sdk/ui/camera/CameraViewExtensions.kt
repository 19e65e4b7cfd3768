/*
 * Top-level helpers that pass a toolbar on to a FinderOverlayView or an IFinderViewController, so
 * the finder stays below it.
 */
package io.gallero.sdk.ui.camera

import android.view.View
import io.gallero.sdk.ui.IFinderViewController

/**
 * Keeps the finder below the toolbar that lies over the top of the preview.
 */
fun setViewAsTopSafeArea(targetView: FinderOverlayView, toolbar: View) = targetView.setViewAsTopSafeArea(toolbar)

fun setViewAsTopSafeArea(targetView: IFinderViewController, toolbar: View) = targetView.setViewAsTopSafeArea(toolbar)
