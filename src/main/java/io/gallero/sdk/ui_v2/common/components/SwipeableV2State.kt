/*
 * Wraps foundation's AnchoredDraggableState in a swipe state whose anchors arrive as a map after
 * layout. SwipeAnchorsModifier reports density and size, so the owner can set density and compute
 * anchors; updateAnchors pushes them into the wrapped state, whose thresholds read the density
 * lazily. BottomSheetState narrows this to Collapsed and Expanded, and both savers keep only the
 * current value.
 */
@file:Suppress("DEPRECATION")

package io.gallero.sdk.ui_v2.common.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.material.DrawerState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.OnRemeasuredModifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * The two positions of the scaffold's bottom sheet (Material's values).
 */
typealias BottomSheetValue = androidx.compose.material.BottomSheetValue

/**
 * State of a swipeable element with anchors, over foundation's [AnchoredDraggableState]. The
 * anchors are set by [Modifier.swipeAnchors] once the element is measured.
 */
class SwipeableV2State<T>(
    initialValue: T,
    internal val animationSpec: AnimationSpec<Float> = SwipeableV2Defaults.AnimationSpec,
    internal val confirmValueChange: (newValue: T) -> Boolean = { true },
    internal val positionalThreshold: Density.(totalDistance: Float) -> Float = SwipeableV2Defaults.PositionalThreshold,
    internal val velocityThreshold: Dp = SwipeableV2Defaults.VelocityThreshold,
) {
    // Stays null until the owner sets it from the reported density; a threshold query before then
    // throws from requireDensity.
    internal var density: Density? = null
    private fun requireDensity() = requireNotNull(density) { "The density of $this is not set yet" }

    // The threshold lambdas run when the state settles, so they use whatever density is set then:
    // the default 125dp/s becomes 250px/s at density 2.
    private val anchoredState = AnchoredDraggableState(
        initialValue,
        { distance: Float -> with(requireDensity()) { positionalThreshold(distance) } },
        { with(requireDensity()) { velocityThreshold.toPx() } },
        animationSpec,
        exponentialDecay(),
        confirmValueChange
    )

    // Drag gestures feed their deltas to the wrapped state, so gestures and dispatchRawDelta move
    // the same offset.
    internal val draggableState: DraggableState = DraggableState { anchoredState.dispatchRawDelta(it) }

    // A copy of the last anchors for readers such as minOffset; empty until the first
    // updateAnchors.
    var anchors: Map<T, Float> = emptyMap()
        private set

    val currentValue: T get() = anchoredState.currentValue
    val targetValue: T get() = anchoredState.targetValue
    val isAnimationRunning: Boolean get() = anchoredState.isAnimationRunning
    val minOffset: Float get() = anchors.minOrNull() ?: Float.NEGATIVE_INFINITY

    // Throws while the wrapped state has no offset, which is the case before the first anchors.
    fun requireOffset(): Float = anchoredState.requireOffset()
    fun dispatchRawDelta(delta: Float): Float = anchoredState.dispatchRawDelta(delta)
    // These suspend until the wrapped state's settling or animation finishes or is cancelled.
    suspend fun settle(velocity: Float) { anchoredState.settle(velocity) }
    suspend fun animateTo(targetValue: T) = anchoredState.animateTo(targetValue)
    suspend fun snapTo(targetValue: T) = anchoredState.snapTo(targetValue)

    /**
     * Sets new anchors; returns true when the state had anchors before (the caller's
     * [AnchorChangeHandler] then moves it to its new target).
     */
    internal fun updateAnchors(newAnchors: Map<T, Float>): Boolean {
        // Read before the field is replaced, since it decides both the return value and which
        // value the state is placed on.
        val hadAnchors = anchors.isNotEmpty()
        anchors = newAnchors
        // The library builder needs non-null keys, so it is built over Any and cast back, and a
        // null key would throw here; the first anchors place the state at its current value, later
        // ones at the target it was heading for, so a relayout mid-animation keeps that target.
        anchoredState.updateAnchors(
            @Suppress("UNCHECKED_CAST")
            (DraggableAnchors<Any> { newAnchors.forEach { (value, position) -> (value as Any) at position } } as DraggableAnchors<T>),
            if (hadAnchors) anchoredState.targetValue else anchoredState.currentValue
        )
        return hadAnchors
    }

    companion object {
        /**
         * Only the current value is saved; specs and thresholds come from the caller again, and
         * anchors stay empty until the restored element is measured.
         */
        fun <T : Any> Saver(
            animationSpec: AnimationSpec<Float>,
            confirmValueChange: (T) -> Boolean,
            positionalThreshold: Density.(distance: Float) -> Float,
            velocityThreshold: Dp
        ) = Saver<SwipeableV2State<T>, T>(
            save = { it.currentValue },
            restore = { SwipeableV2State(it, animationSpec, confirmValueChange, positionalThreshold, velocityThreshold) }
        )
    }
}

object SwipeableV2Defaults {
    val AnimationSpec = SpringSpec<Float>()
    /**
     * A release faster than this moves the state on in the fling's direction instead of choosing
     * by position.
     */
    val VelocityThreshold: Dp = 125.dp
    val PositionalThreshold: Density.(totalDistance: Float) -> Float = fixedPositionalThreshold(56.dp)
}

/**
 * Told when the anchors of a [SwipeableV2State] change, to move the state to its new target.
 */
fun interface AnchorChangeHandler<T> {
    fun onAnchorsChanged(previousTargetValue: T, previousAnchors: Map<T, Float>, newAnchors: Map<T, Float>)
}

/**
 * Reports the density and each new size of the element it modifies.
 */
internal class SwipeAnchorsModifier(
    private val onDensityChanged: (density: Density) -> Unit,
    private val onSizeChanged: (layoutSize: IntSize) -> Unit,
    inspectorInfo: InspectorInfo.() -> Unit,
) : LayoutModifier, OnRemeasuredModifier, InspectorValueInfo(inspectorInfo) {
    /**
     * Real densities are positive, so starting at -1 makes the first measure always report.
     */
    private var lastDensity = -1f
    private var lastFontScale = -1f

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Reporting only on a change keeps the callback out of most measure passes.
        if (density != lastDensity || fontScale != lastFontScale) {
            onDensityChanged(Density(density, fontScale))
            lastDensity = density
            lastFontScale = fontScale
        }
        // Measured with the same constraints and placed at the origin, so the modifier leaves the
        // layout unchanged.
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    /**
     * Each remeasured size goes straight to the owner, which can rebuild the anchors from it.
     */
    override fun onRemeasured(size: IntSize) = onSizeChanged(size)
}

/**
 * State of the scaffold's bottom sheet.
 */
class BottomSheetState(
    initialValue: BottomSheetValue,
    animationSpec: AnimationSpec<Float> = SwipeableV2Defaults.AnimationSpec,
    confirmStateChange: (BottomSheetValue) -> Boolean = { true }
) {
    val swipeableState = SwipeableV2State(initialValue, animationSpec, confirmStateChange)

    val currentValue: BottomSheetValue get() = swipeableState.currentValue
    // Derived from currentValue, which changes only when a swipe or animation settles, so
    // mid-animation these still report the old value.
    val isCollapsed: Boolean get() = currentValue == BottomSheetValue.Collapsed
    val isExpanded: Boolean get() = currentValue == BottomSheetValue.Expanded
    val isAnimationRunning: Boolean get() = swipeableState.isAnimationRunning

    suspend fun expand() = animateTo(BottomSheetValue.Expanded)
    suspend fun collapse() = animateTo(BottomSheetValue.Collapsed)
    suspend fun animateTo(target: BottomSheetValue) = swipeableState.animateTo(target)
    suspend fun snapTo(target: BottomSheetValue) = swipeableState.snapTo(target)

    companion object {
        // Saves only the sheet's value; the spec and confirm callback are passed again on restore.
        fun Saver(animationSpec: AnimationSpec<Float>, confirmStateChange: (BottomSheetValue) -> Boolean) =
            Saver<BottomSheetState, BottomSheetValue>(
                save = { it.currentValue },
                restore = { BottomSheetState(it, animationSpec, confirmStateChange) }
            )
    }
}

/**
 * State of [GalleroScaffold]: its drawer, bottom sheet and snackbar host.
 */
class BottomSheetScaffoldState(
    val drawerState: DrawerState,
    val bottomSheetState: BottomSheetState,
    val snackbarHostState: SnackbarHostState
)
