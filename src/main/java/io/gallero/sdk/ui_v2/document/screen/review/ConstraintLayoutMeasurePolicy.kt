/*
 * Measures and places the constraint layout's children through the shared Measurer using the
 * inline constraint set, and returns a layout sized to the measured result.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the state here, with the value unused, makes writes from
        // ConstraintLayoutContent.Content invalidate this measurement.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel,
        )
        // Read only so that RemeasureRequester toggling this flag schedules another measure pass.
        remeasureRequesterState.value

        return layout(size.width, size.height) {
            // Placement uses the results of the performMeasure call above, so it relies on that
            // call having run first in this same pass.
            measurer.performLayout(this, measurables)
        }
    }
}
