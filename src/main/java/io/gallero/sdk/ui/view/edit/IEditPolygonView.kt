/*
 * Defines a view contract with state flowing out of the view model and events flowing back in: the
 * view observes the polygon, line segments, rotation, image and status flags as StateFlows, and
 * reports user actions and edited points through the callback methods.
 */
package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF

import io.gallero.sdk.common.LineSegmentFloat
import io.gallero.sdk.entity.RotationType

import kotlinx.coroutines.flow.StateFlow

/**
 * The interface is responsible for the display polygon view and its management.
 */
interface IEditPolygonView {

    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {

        val polygon: StateFlow<List<PointF>>

        val horizontal: StateFlow<List<LineSegmentFloat>>

        val vertical: StateFlow<List<LineSegmentFloat>>

        val rotation: StateFlow<RotationType>

        val image: StateFlow<Bitmap?>

        val isProcessing: StateFlow<Boolean>

        val fullPolygonSelected: StateFlow<Boolean>

        fun onLicenseInvalid()

        fun onCancelClick()

        fun onSaveClick()

        fun onDetectClick()

        fun onResetClick()

        fun onRotateClick()

        fun onSelectedPolygonStateChanged(isFullPolygonSelected: Boolean)

        // Carries the polygon back from the view after the user edits its points.
        fun onPolygonUpdated(polygon: List<PointF>)
    }

}
