/*
 * Keeps the cropping screen's state as flows the view observes, and turns its clicks into state
 * changes or navigation events. On creation it loads the page image and the detection result on
 * the background dispatcher while isProcessing is true. Detect and reset then swap the polygon
 * between the detected outline and the whole image, and rotate cycles the rotation. Save crops and
 * rotates the page in the background and then navigates with the result. Points are normalized to
 * the image, running from 0 to 1 on each axis.
 */
package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.common.LineSegmentFloat
import io.gallero.sdk.entity.RotationType
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the page being cropped: its image, the polygon the user drags, the detected lines the
 * polygon snaps to and the rotation; done crops and rotates the page and returns it.
 */
class EditPolygonViewModel(
    private val page: Page,
    private val cropAndRotateUseCase: CropAndRotateUseCase,
    private val detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), IEditPolygonView.ViewModel, Router by RouterImpl() {

    /**
     * A stored polygon without exactly four points, for example an empty list, falls back to the
     * whole image.
     */
    override val polygon = MutableStateFlow(page.polygon.takeIf { it.size == 4 } ?: FULL_POLYGON)

    /**
     * These are the detected lines for snapping. They stay empty until detection returns a result,
     * and stay empty if it returns null.
     */
    override val horizontal = MutableStateFlow<List<LineSegmentFloat>>(emptyList())

    override val vertical = MutableStateFlow<List<LineSegmentFloat>>(emptyList())

    override val rotation = MutableStateFlow(RotationType.ROTATION_0)

    override val image = MutableStateFlow<Bitmap?>(null)

    override val isProcessing = MutableStateFlow(false)

    /**
     * Compared by list equality, so this is true only when the starting polygon equals
     * FULL_POLYGON point for point.
     */
    override val fullPolygonSelected = MutableStateFlow(polygon.value == FULL_POLYGON)

    /** The outline found on the page, which detect brings back. */
    private var detectedPolygon: List<PointF> = polygon.value

    /**
     * first() takes one value from each use case flow. The image is loaded before detection runs,
     * and isProcessing is cleared only after both have finished.
     */
    init {
        viewModelScope.launch {
            isProcessing.value = true
            withContext(dispatchersProvider.background) {
                image.value = detectPolygonOnPageUseCase.loadImage(page).first()
                detectPolygonOnPageUseCase.detectPolygon(page).first()?.let { result ->
                    horizontal.value = result.horizontalLinesNormalized
                    vertical.value = result.verticalLinesNormalized
                    // A detection with other than four points leaves detectedPolygon at the
                    // starting polygon, so detect then restores that polygon.
                    if (result.pointsNormalized.size == 4) detectedPolygon = result.pointsNormalized
                }
            }
            isProcessing.value = false
        }
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch { navigate(CommonNavigationEvent.InvalidLicense) }
    }

    override fun onCancelClick() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    override fun onSaveClick() {
        viewModelScope.launch {
            isProcessing.value = true
            // Turns the rotation into quarter turns: a rotation of 270 degrees gives 3.
            val rotationTimes = rotation.value.degrees / 90
            val cropped = withContext(dispatchersProvider.background) {
                // The polygon is read once, when the background crop starts, and that value is the
                // one that gets cropped.
                cropAndRotateUseCase.cropAndRotate(page, rotationTimes, polygon.value).first()
            }
            isProcessing.value = false
            // isProcessing is already false when the Save event carrying the cropped page is sent.
            navigate(EditPolygonNavigationEvent.Save(cropped))
        }
    }

    override fun onDetectClick() {
        updatePolygon(detectedPolygon)
    }

    override fun onResetClick() {
        updatePolygon(FULL_POLYGON)
    }

    override fun onRotateClick() {
        val values = RotationType.values()
        // Steps to the next constant in declaration order, wrapping from the last back to the
        // first.
        rotation.value = values[(rotation.value.ordinal + 1) % values.size]
    }

    override fun onSelectedPolygonStateChanged(isFullPolygonSelected: Boolean) {
        fullPolygonSelected.value = isFullPolygonSelected
    }

    /**
     * Sets only the polygon; fullPolygonSelected is updated separately through
     * onSelectedPolygonStateChanged.
     */
    override fun onPolygonUpdated(polygon: List<PointF>) {
        this.polygon.value = polygon
    }

    private fun updatePolygon(newPolygon: List<PointF>) {
        polygon.value = newPolygon
        // Detect and reset both go through here, so the full-page flag follows the polygon they
        // set.
        fullPolygonSelected.value = newPolygon == FULL_POLYGON
    }

    companion object {
        /** The whole image, corners clockwise from the top left. */
        private val FULL_POLYGON = listOf(PointF(0f, 0f), PointF(1f, 0f), PointF(1f, 1f), PointF(0f, 1f))
    }
}
