/*
 * Invoked to force the constraint layout to measure again: toggles the flag read in
 * ConstraintLayoutMeasurePolicy.measure and marks the inline constraint set as known dirty.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequester(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the value guarantees the state differs from the last one read, so each call
        // counts as a change.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}
