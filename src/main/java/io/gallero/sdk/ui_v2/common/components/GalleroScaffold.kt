package io.gallero.sdk.ui_v2.common.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.BottomSheetScaffoldDefaults
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

// Default spacing for bottom sheet from FAB.
val FabSpacing = 16.dp

// Additional spacing for the FAB.
val FabAdditionalSpacing = 56.dp

// FAB margin when scrolling down.
private val FabScrollHeight = -1.dp

/**
 * [BottomSheetState] state requires a state to remember the value of the bottom sheet. It
 * also provides ability to set custom animation spec, and [BottomSheetValue] changes confirm
 * callback.
 *
 * @param initialValue The initial value of the state.
 * @param animationSpec The default animation that will be used to animate to a new state.
 * @param confirmStateChange Optional callback invoked to confirm or veto a pending state change.
 */
@Deprecated(
    message = "This constructor is deprecated. confirmStateChange has been renamed to " +
            "confirmValueChange.",
    replaceWith = ReplaceWith(
        "BottomSheetScaffoldState(initialValue, animationSpec, confirmStateChange)"
    )
)
/**
 * Returns a [BottomSheetState], passing the three arguments through unchanged.
 */
fun BottomSheetScaffoldState(
    initialValue: BottomSheetValue,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (BottomSheetValue) -> Boolean
) = BottomSheetState(
    initialValue,
    animationSpec,
    confirmStateChange
)

/**
 * Create and [remember] a [BottomSheetState].
 *
 * @param initialValue The initial value of the state.
 * @param animationSpec The default animation that will be used to animate to a new state.
 * @param confirmStateChange Optional callback invoked to confirm or veto a pending state change.
 */
@Composable
fun rememberBottomSheetState(
    initialValue: BottomSheetValue,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (BottomSheetValue) -> Boolean = { true }
): BottomSheetState {
    // Keyed only on animationSpec, so a new confirmStateChange alone does not recreate the state.
    // initialValue is used only when nothing was saved.
    return rememberSaveable(
        animationSpec,
        saver = BottomSheetState.Saver(animationSpec, confirmStateChange)
    ) {
        BottomSheetState(initialValue, animationSpec, confirmStateChange)
    }
}

/**
 * Create and [remember] a [BottomSheetScaffoldState].
 *
 * @param drawerState The state of the navigation drawer
 * @param bottomSheetState The state of the persistent bottom sheet
 * @param snackbarHostState The [SnackbarHostState] used to show snackbars inside the scaffold
 */
@Composable
fun rememberBottomSheetScaffoldState(
    drawerState: DrawerState = rememberDrawerState(initialValue = DrawerValue.Closed),
    bottomSheetState: BottomSheetState =
        rememberBottomSheetState(initialValue = BottomSheetValue.Collapsed),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
) = remember(drawerState, bottomSheetState, snackbarHostState) {
    // A new scaffold state is built only when one of the three states changes.
    BottomSheetScaffoldState(
        drawerState = drawerState,
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState
    )
}

/**
 * Scaffold with a persistent bottom sheet.
 *
 * Bottom sheets show information or actions relating to the content on the screen - These
 * MUST NOT interfere with the main content. Standard bottom sheets stay visible once opened.
 *
 * This component provides an API to put together several material components to construct
 * your screen, by ensuring proper layout strategy for them and collecting necessary data
 * so these components will work together correctly.
 *
 * @param modifier The modifier to apply to this layout.
 * @param scaffoldState The state of the scaffold.
 * @param topBar Top app bar of the screen, typically a [GalleroTopAppBar].
 * @param overlayContentWithTopBar Won't resize content when topBar is visible.
 * @param snackbarHost Component showing [Snackbar]'s, typically should be [SnackbarHost].
 * @param floatingActionBar Floating action button (FAB) displayed as a part of the content
 * layer.
 * @param floatingActionBarPosition Position of the FAB on the screen. See [FabPosition] for
 * possible options.
 * @param floatingActionBarSheetPadding Spacing between the bottom sheet and floatingActionBar.
 * @param floatingActionBarScrollTop Height above the bottom of the screen beyond which the FAB
 * doesn't follow the bottom sheet.
 * @param horizontalMode Set layout mode to vertical or horizontal.
 * @param sheetGesturesEnabled Whether the sheet should react to user gestures
 * @param sheetShape Default shape of the bottom sheet
 * @param sheetElevation Default elevation of the bottom sheet
 * @param sheetBackgroundColor Default background color of the bottom sheet
 * @param sheetContentColor Default content color of the bottom sheet
 * @param sheetContent Composable for the content of the bottom sheet
 * @param content Content of the screen. The lambda receives a [PaddingValues] that should be
 * applied to the content root via Modifier.padding to properly offset top and bottom
 * bars. If using Modifier.verticalScroll, apply this modifier to the child of the scroll, and
 * not on the scroll itself.
 */
@Composable
fun GalleroScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(),
    topBar: (@Composable () -> Unit)? = null,
    overlayContentWithTopBar: Boolean = false,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    floatingActionBar: (@Composable () -> Unit)? = null,
    floatingActionBarPosition: FabPosition = FabPosition.End,
    floatingActionBarSheetPadding: Dp = FabSpacing,
    floatingActionBarScrollTop: Dp = FabScrollHeight,
    floatingActionBarScrollBottom: Dp = 0.dp,
    horizontalMode: Boolean = false,
    sheetGesturesEnabled: Boolean = true,
    sheetShape: CornerBasedShape = MaterialTheme.shapes.large,
    sheetElevation: Dp = BottomSheetScaffoldDefaults.SheetElevation,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    sheetPickHeight: Dp = BottomSheetScaffoldDefaults.SheetPeekHeight,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(backgroundColor),
    sheetContent: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    val density = LocalDensity.current
    val pickHeightPx = with(density) { sheetPickHeight.toPx() }
    val statusBarHeightPx = with(density) {
        // This top padding is added to every sheet offset in the layout, so anchor 0 places the
        // sheet that many pixels below the layout's top.
        getSaveAreaPadding().calculateTopPadding().toPx()
    }
    val sheetLayout = sheetContent?.let {
        @Composable { screenSize: IntSize ->
            BottomSheet(
                state = scaffoldState.bottomSheetState,
                sheetGesturesEnabled = sheetGesturesEnabled,
                anchors = { state, sheetSize ->
                    if (state == BottomSheetValue.Collapsed) {
                        // Collapsed lowers the sheet by the screen height minus the pick height.
                        // For example, a 1920 px screen with a 120 px pick height gets anchor
                        // 1800, while Expanded is 0.
                        screenSize.height - pickHeightPx
                    } else {
                        0f
                    }
                },
                sheetShape = sheetShape,
                sheetElevation = sheetElevation,
                sheetBackgroundColor = sheetBackgroundColor,
                sheetContentColor = sheetContentColor,
                content = it
            )
        }
    }

    Surface(
        modifier = modifier.fillMaxSize(),
        color = backgroundColor,
        contentColor = contentColor
    ) {
        // sheetOffset is passed as a lambda and is evaluated during layout, not during
        // composition.
        GalleroScaffoldLayout(
            topBar = topBar,
            body = content,
            bottomSheet = sheetLayout,
            floatingActionButton = floatingActionBar,
            snackbarHost = { snackbarHost(scaffoldState.snackbarHostState) },
            sheetPickHeight = sheetPickHeight,
            horizontalMode = horizontalMode,
            fabScreenBottomPadding = floatingActionBarScrollBottom,
            fabSheetPadding = floatingActionBarSheetPadding,
            fabScrollTop = floatingActionBarScrollTop,
            floatingActionButtonPosition = floatingActionBarPosition,
            sheetOffset = {
                scaffoldState.bottomSheetState.swipeableState.requireOffset() + statusBarHeightPx
            },
            sheetState = scaffoldState.bottomSheetState,
            sheetShape = sheetShape,
            overlayContentWithTopBar = overlayContentWithTopBar
        )
    }
}

/**
 * Persistent bottom sheet.
 *
 * Bottom sheets show information or actions relating to the content on the screen - These
 * MUST NOT interfere with the main content. Standard bottom sheets stay visible once opened.
 *
 * This overload lets your provide a custom [content] composable with its own custom anchors.
 * You might want to use this if you have nested scrolling layouts (like a LazyColumn) and want
 * to provide custom anchors and a nested scroll connection.
 *
 * @param state The state of the bottom sheet
 * @param sheetGesturesEnabled Whether the bottom sheet can be interacted with by gestures
 * @param sheetShape The shape of the bottom sheet
 * @param sheetElevation The elevation of the bottom sheet
 * @param sheetBackgroundColor The background color of the bottom sheet
 * @param sheetContentColor The preferred content color provided by the bottom sheet to its children.
 * @param content The content of the bottom sheet
 */
@Composable
fun BottomSheet(
    state: BottomSheetState,
    sheetGesturesEnabled: Boolean,
    anchors: (state: BottomSheetValue, sheetSize: IntSize) -> Float,
    sheetShape: Shape,
    sheetElevation: Dp,
    sheetBackgroundColor: Color,
    sheetContentColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val scope = rememberCoroutineScope()
    // Keyed on state and scope so launches use the current state and this composition's scope. The
    // handler's callbacks are not suspending, which is why animateTo and snapTo launch coroutines.
    val anchorChangeHandler = remember(state, scope) {
        BottomSheetScaffoldAnchorChangeHandler(
            state = state,
            animateTo = { target -> scope.launch { state.animateTo(target) } },
            snapTo = { target -> scope.launch { state.snapTo(target) } }
        )
    }
    val draggableModifier = modifier
        .swipeableV2(
            state = state.swipeableState,
            orientation = Orientation.Vertical,
            enabled = sheetGesturesEnabled,
            reverseDirection = false
        )
        .swipeAnchors(
            state = state.swipeableState,
            possibleValues = setOf(
                BottomSheetValue.Collapsed,
                BottomSheetValue.Expanded
            ),
            anchorChangeHandler = anchorChangeHandler,
            calculateAnchor = anchors
        )
        .semantics {
            // Expand and collapse actions are exposed only when there is more than one anchor to
            // move between.
            if (state.swipeableState.anchors.size > 1) {
                if (state.isCollapsed) {
                    // The action reports success immediately; the movement runs in the launched
                    // coroutine.
                    expand { scope.launch { state.expand() }; true }
                } else {
                    collapse { scope.launch { state.collapse() }; true }
                }
            }
        }

    Surface(
        draggableModifier,
        shape = sheetShape,
        color = sheetBackgroundColor,
        contentColor = sheetContentColor,
        elevation = sheetElevation,
        content = { Column(content = content) }
    )
}

/**
 * Layout for BottomSheetScaffold's content: a scaffold with support for a bottom sheet.
 *
 * @param topBar top app bar of the screen
 * @param body body content of the screen
 * @param bottomSheet bottom sheet of the screen
 * @param snackbarHost component to host Snackbars that are pushed to be shown via
 * [BottomSheetScaffoldState.snackbarHostState]
 * @param sheetOffset lambda that returns current bottom sheet offset; must be screen related
 * @param floatingActionButton Floating action button (FAB) displayed above the content.
 * @param floatingActionButtonPosition position of the FAB on the screen.
 */
@Composable
private fun GalleroScaffoldLayout(
    topBar: (@Composable () -> Unit)?,
    body: @Composable (innerPadding: PaddingValues) -> Unit,
    bottomSheet: (@Composable (screenSize: IntSize) -> Unit)? = null,
    floatingActionButton: (@Composable () -> Unit)?,
    snackbarHost: @Composable () -> Unit,
    sheetPickHeight: Dp,
    horizontalMode: Boolean = false,
    fabScreenBottomPadding: Dp = 0.dp,
    fabSheetPadding: Dp,
    fabScrollTop: Dp,
    floatingActionButtonPosition: FabPosition,
    sheetOffset: () -> Float,
    sheetState: BottomSheetState,
    sheetShape: CornerBasedShape = MaterialTheme.shapes.large,
    overlayContentWithTopBar: Boolean
) {
    // safe padding
    val safeDrawingPadding = WindowInsets.safeDrawing.asPaddingValues(LocalDensity.current)
    // Truncated to whole pixels, so a fractional inset is rounded down.
    val safePaddingTopPx = with(LocalDensity.current) {
        safeDrawingPadding.calculateTopPadding().toPx()
    }.toInt()

    SubcomposeLayout { constraints ->
        val fullWidth = constraints.maxWidth
        val fullHeight = constraints.maxHeight
        // Truncated by toInt. For example, a 1000 px width gives a 400 px side strip, leaving 600
        // px for content in horizontal mode.
        val sideSheetWidth = (fullWidth / 2.5).toInt()

        val looseWidthConstraints = constraints.copy(
            minWidth = 0,
            maxWidth = if (horizontalMode) fullWidth - sideSheetWidth else fullWidth,
            minHeight = 0
        )

        val topBarPlaceable = topBar?.let {
            // [0] takes only the first root the slot emits. A slot that emits nothing throws
            // IndexOutOfBoundsException.
            subcompose(BottomSheetScaffoldLayoutSlot.TopBar) { it() }[0]
                .measure(looseWidthConstraints)
        }
        val topBarHeight = topBarPlaceable?.height ?: 0

        // For example, a 2000 px height with an 80 px top inset gives 1920.
        val coercedSheetMaxHeight = fullHeight - safePaddingTopPx
        val sheetPlaceable = bottomSheet?.let {
            if (horizontalMode) {
                subcompose(BottomSheetScaffoldLayoutSlot.Sheet) {
                    bottomSheet(
                        IntSize(
                            width = fullWidth,
                            height = fullHeight
                        )
                    )
                }[0].measure(looseWidthConstraints.copy(maxWidth = sideSheetWidth))
            } else {
                subcompose(BottomSheetScaffoldLayoutSlot.Sheet) {
                    bottomSheet(
                        IntSize(
                            width = sideSheetWidth,
                            height = coercedSheetMaxHeight
                        )
                    )
                }[0].measure(looseWidthConstraints)
            }
        }

        // Without a sheet the offset is the full height, so the FAB's follow term starts below the
        // screen and the clamps decide its position.
        val sheetOffsetY =
            if (bottomSheet != null) sheetOffset().roundToInt() else fullHeight
        val sheetOffsetX = if (horizontalMode) fullWidth - sideSheetWidth else 0

        val bodyContentPlaceable = subcompose(BottomSheetScaffoldLayoutSlot.Body) {
            // The body always receives zero padding; clearance below the top bar comes from
            // bodyTopOffset.
            val snackbarPadding = PaddingValues()
            body(snackbarPadding)
        }[0].measure(
            looseWidthConstraints.copy(
                maxWidth = if (horizontalMode) fullWidth - sideSheetWidth else fullWidth,
                maxHeight = if (overlayContentWithTopBar) {
                    // When overlaying, the body gets the full height and is placed at y 0, under
                    // the top bar.
                    fullHeight
                } else {
                    // Otherwise the body loses the top bar's height and is placed below it.
                    fullHeight - topBarHeight
                }
            )
        )

        // takeIf yields null when overlaying, and null becomes 0.
        val bodyTopOffset = topBarHeight.takeIf { !overlayContentWithTopBar } ?: 0

        val fabPlaceable = floatingActionButton?.let {
            subcompose(BottomSheetScaffoldLayoutSlot.Fab, it)[0].measure(looseWidthConstraints)
        }
        val fabWidth = fabPlaceable?.width ?: 0
        val fabHeight = fabPlaceable?.height ?: 0

        // The position is computed within looseWidthConstraints, so in horizontal mode the FAB
        // stays left of the side sheet. Every position except Center is treated as end. Example:
        // width 600, FAB 56, 16 px spacing gives 528.
        val fabPosX = when (floatingActionButtonPosition) {
            FabPosition.Center ->
                (looseWidthConstraints.maxWidth - fabWidth) / 2
            else ->
                looseWidthConstraints.maxWidth - fabWidth - FabSpacing.roundToPx()
        }

        // In horizontal mode the FAB ignores the sheet and stays fabSheetPadding above the bottom
        // edge.
        val fabYOverride = if (horizontalMode) {
            fullHeight - fabHeight - fabSheetPadding.toPx().roundToInt()
        } else {
            // In vertical mode the FAB rides above the sheet's top edge, fabSheetPadding above it.
            // max keeps it no higher than fabScrollTop above the screen bottom, and min, applied
            // last, keeps it no lower than its resting spot. Example at density 1 with fullHeight
            // 2000, FAB 56, padding 16, bottom padding 0 and fabScrollTop 600: a sheet at 1900
            // gives 1828, and a sheet at 1000 gives 928, which is clamped to 1400. With the
            // default fabScrollTop of -1.dp the floor is 2001, so the result is always the resting
            // spot 1928.
            min(
                max(sheetOffsetY - fabHeight - fabSheetPadding.toPx().roundToInt(), fullHeight - fabScrollTop.roundToPx()),
                fullHeight - fabScreenBottomPadding.toPx().roundToInt() - fabHeight - fabSheetPadding.toPx().roundToInt()
            )
        }

        // The snackbar slot is always composed, so snackbarHost must emit at least one layout
        // node.
        val snackbarPlaceable = subcompose(BottomSheetScaffoldLayoutSlot.Snackbar, snackbarHost)[0]
            .measure(looseWidthConstraints)

        // Centred on the full width, including the side sheet strip in horizontal mode.
        val snackbarOffsetX = (fullWidth - snackbarPlaceable.width) / 2
        // When collapsed, the snackbar sits directly above the FAB's computed y, even with no FAB
        // (height 0). When expanded, it sits at the screen bottom over the sheet.
        val snackbarOffsetY = when (sheetState.currentValue) {
            BottomSheetValue.Collapsed -> fabYOverride - snackbarPlaceable.height
            BottomSheetValue.Expanded -> fullHeight - snackbarPlaceable.height
        }

        // Placement order is drawing order: body, then the top bar over it (which matters when
        // overlayContentWithTopBar is set), then the sheet, the FAB, and the snackbar on top.
        layout(fullWidth, fullHeight) {
            bodyContentPlaceable.place(0, bodyTopOffset)
            topBarPlaceable?.place(0, 0)
            sheetPlaceable?.place(sheetOffsetX, sheetOffsetY)
            fabPlaceable?.place(fabPosX, fabYOverride)
            snackbarPlaceable.place(snackbarOffsetX, snackbarOffsetY)
        }
    }
}

/**
 * A nested scroll connection that consumes scroll events within the bounds of the swipeable
 * composable.
 * <br>
 * This should be used when there are nested scrolling elements in a swipeable component that may
 * have competing drag events (e.g. a swipeable bottom sheet containing a list).
 */
fun ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection(
    state: SwipeableV2State<*>,
    orientation: Orientation
): NestedScrollConnection = object : NestedScrollConnection {
    // Only drags toward the lower anchor offset are offered to the sheet before the child.
    // Dragging up in a nested list therefore moves the sheet toward Expanded (anchor 0) first, and
    // only what the sheet does not consume scrolls the list.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.toFloat()
        return if (delta < 0f && source == NestedScrollSource.Drag) {
            state.dispatchRawDelta(delta).toOffset()
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Drag delta the child did not consume goes to the sheet in either direction. For example,
        // a list already at its top passes a downward drag on, which moves the sheet toward
        // Collapsed.
        return if (source == NestedScrollSource.Drag) {
            state.dispatchRawDelta(available.toFloat()).toOffset()
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = available.toFloat()
        val currentOffset = state.requireOffset()
        val minAnchor = state.minOffset

        // An upward fling while the sheet is above its minimum offset settles the sheet and claims
        // the whole velocity, so the child does not fling at the same time.
        return if (toFling < 0 && currentOffset > minAnchor) {
            state.settle(velocity = toFling)
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val toFling = available.toFloat()
        // Leftover fling velocity always settles the sheet, and all of it is reported consumed.
        state.settle(velocity = toFling)
        return available
    }

    // The unused axis is always 0.
    private fun Float.toOffset(): Offset = Offset(
        x = if (orientation == Orientation.Horizontal) this else 0f,
        y = if (orientation == Orientation.Vertical) this else 0f
    )

    // JvmName gives this overload a JVM name separate from the Offset one.
    @JvmName("velocityToFloat")
    private fun Velocity.toFloat() = if (orientation == Orientation.Horizontal) x else y

    @JvmName("offsetToFloat")
    private fun Offset.toFloat(): Float = if (orientation == Orientation.Horizontal) x else y
}

/**
 * Creates an [AnchorChangeHandler] that moves the sheet to its new target anchor when the
 * anchors change, animating if an animation is running and snapping otherwise.
 */
private enum class BottomSheetScaffoldLayoutSlot { TopBar, Body, Sheet, Fab, Snackbar }

private fun BottomSheetScaffoldAnchorChangeHandler(
    state: BottomSheetState,
    animateTo: (target: BottomSheetValue) -> Unit,
    snapTo: (target: BottomSheetValue) -> Unit
): AnchorChangeHandler<BottomSheetValue> {
    // An Expanded target stays Expanded only if the new anchors still contain Expanded. Every
    // other case falls back to Collapsed, so newAnchors must contain Collapsed or getValue throws.
    return AnchorChangeHandler { previousTarget, previousAnchors, newAnchors ->
        val previousTargetOffset = previousAnchors[previousTarget]
        val newTarget = when (previousTarget) {
            BottomSheetValue.Expanded -> {
                if (newAnchors.containsKey(BottomSheetValue.Expanded)) {
                    BottomSheetValue.Expanded
                } else {
                    BottomSheetValue.Collapsed
                }
            }
            else -> BottomSheetValue.Collapsed
        }
        val newTargetOffset = newAnchors.getValue(newTarget)
        // previousTargetOffset is null when the old anchors lacked the target, and null never
        // equals a Float, so the sheet is always moved in that case.
        if (newTargetOffset != previousTargetOffset) {
            // An animation already in flight is redirected to the new offset instead of jumping.
            // Otherwise the sheet snaps without animating.
            if (state.isAnimationRunning) {
                animateTo(newTarget)
            } else {
                snapTo(newTarget)
            }
        }
    }
}

/**
 * Makes the element draggable along the given [orientation] and settles the [state] when the
 * drag stops.
 */
fun <T> Modifier.swipeableV2(
    state: SwipeableV2State<T>,
    orientation: Orientation,
    enabled: Boolean = true,
    reverseDirection: Boolean = false,
    interactionSource: MutableInteractionSource? = null
) = draggable(
    state = state.draggableState,
    orientation = orientation,
    enabled = enabled,
    interactionSource = interactionSource,
    startDragImmediately = state.isAnimationRunning,
    onDragStopped = { velocity -> launch { state.settle(velocity) } },
    reverseDirection = reverseDirection
)

/**
 * Recalculates the anchors of [state] from [possibleValues] whenever the layout size changes
 * and notifies [anchorChangeHandler] if the anchors were updated.
 */
fun <T> Modifier.swipeAnchors(
    state: SwipeableV2State<T>,
    possibleValues: Set<T>,
    anchorChangeHandler: AnchorChangeHandler<T>? = null,
    calculateAnchor: (value: T, layoutSize: IntSize) -> Float?
) = this.then(
    SwipeAnchorsModifier(
        { state.density = it },
        { layoutSize ->
            val previousAnchors = state.anchors
            val newAnchors = mutableMapOf<T, Float>()
            possibleValues.forEach {
                val anchorValue = calculateAnchor(it, layoutSize)
                // A null from calculateAnchor leaves that value out of the anchors entirely.
                if (anchorValue != null) {
                    newAnchors[it] = anchorValue
                }
            }
            // Anchors are updated and the handler notified only when the recomputed map differs,
            // so a remeasure that yields the same anchors does nothing.
            if (previousAnchors != newAnchors) {
                // The target is read before updateAnchors so the handler receives the target that
                // belonged to the old anchors.
                val previousTarget = state.targetValue
                val stateRequiresCleanup = state.updateAnchors(newAnchors)
                if (stateRequiresCleanup) {
                    // The handler runs only when updateAnchors returns true.
                    anchorChangeHandler?.onAnchorsChanged(
                        previousTarget,
                        previousAnchors,
                        newAnchors
                    )
                }
            }
        },
        debugInspectorInfo {
            name = "swipeAnchors"
            properties["state"] = state
            properties["possibleValues"] = possibleValues
            properties["anchorChangeHandler"] = anchorChangeHandler
            properties["calculateAnchor"] = calculateAnchor
        }
    )
)

/**
 * Create and [remember] a [SwipeableV2State].
 */
@Composable
fun <T : Any> rememberSwipeableV2State(
    initialValue: T,
    animationSpec: AnimationSpec<Float> = SwipeableV2Defaults.AnimationSpec,
    confirmValueChange: (newValue: T) -> Boolean = { true }
): SwipeableV2State<T> {
    // Any key change, including a new confirmValueChange instance, discards the saved state and
    // restarts from initialValue.
    return rememberSaveable(
        initialValue, animationSpec, confirmValueChange,
        saver = SwipeableV2State.Saver(
            animationSpec,
            confirmValueChange,
            SwipeableV2Defaults.PositionalThreshold,
            SwipeableV2Defaults.VelocityThreshold
        )
    ) {
        SwipeableV2State(
            initialValue,
            animationSpec,
            confirmValueChange,
            SwipeableV2Defaults.PositionalThreshold,
            SwipeableV2Defaults.VelocityThreshold
        )
    }
}

/**
 * A positional threshold of a fixed [threshold] distance.
 */
fun fixedPositionalThreshold(threshold: Dp): Density.(distance: Float) -> Float = {
    threshold.toPx()
}

/**
 * A positional threshold that is the given [fraction] of the distance between anchors.
 */
fun fractionalPositionalThreshold(fraction: Float): Density.(distance: Float) -> Float = { distance ->
    distance * fraction
}

/**
 * Only anchors on one side of offset count: those greater than or equal to it when searchUpwards,
 * those less than or equal to it otherwise. The rest get infinite distance. Example with {A=0,
 * B=680} and offset 300: searching down gives A, searching up gives B. If no anchor lies on that
 * side, all distances tie at infinity and the first entry is returned.
 */
internal fun <T> Map<T, Float>.closestAnchor(
    offset: Float = 0f,
    searchUpwards: Boolean = false
): T {
    // An empty map is rejected here with IllegalArgumentException before minBy could run on it.
    require(isNotEmpty()) { "The anchors were empty when trying to find the closest anchor" }

    fun distance(value: Float): Float {
        return (if (searchUpwards) value - offset else offset - value)
            .takeIf { it >= 0f }
            ?: Float.POSITIVE_INFINITY
    }
    return minBy { (_, anchor) -> distance(anchor) }.key
}

/**
 * Returns null for an empty map.
 */
internal fun <T> Map<T, Float>.minOrNull(): Float? {
    return minOfOrNull { (_, anchor) -> anchor }
}

internal fun <T> Map<T, Float>.maxOrNull(): Float? {
    return maxOfOrNull { (_, anchor) -> anchor }
}

/**
 * Throws IllegalArgumentException naming the value and listing a copy of the anchors.
 */
private fun <T> Map<T, Float>.requireAnchor(value: T): Float = requireNotNull(this[value]) {
    "Required anchor $value was not found in anchors. Current anchors: ${this.toMap()}"
}
