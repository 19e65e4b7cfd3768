/*
 * Lays out the review screen inside a ConstraintLayoutScope: each composition writes
 * contentTracker, resets the scope, creates six refs and constrains two page side buttons, a page
 * counter, two zoom buttons and a bottom bar column against them. Once the composition is applied,
 * side effects pass a cloned constraint set on. The first set goes into both start and end, and
 * every later one goes through channel. onHelpersChanged runs when the scope's helper hash moved
 * during the composition. ConstraintLayoutMeasurePolicy reads the same contentTracker state, which
 * links a recomposition here to a new measure pass there.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.configuration.ReviewScreenConfiguration
import io.gallero.sdk.ui_v2.document.screen.ProgressType
import kotlinx.coroutines.channels.Channel

/**
 * Composable content placed inside a constraint layout.
 */
fun interface Content {
    @Composable
    fun Content()
}

/**
 * Composable content for the review screen, laid out by the given constraint layout scope, which
 * records its constraint sets in start and end or sends them through channel, and calls
 * onHelpersChanged when the layout's helpers changed during a composition.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val config: DocumentScanningFlow,
    private val onHelpersChanged: () -> Unit = {}
) : Content {
    @Composable
    override fun Content() {
        // Writes contentTracker, which ConstraintLayoutMeasurePolicy.measure reads, so this
        // composition can invalidate that measurement, subject to the state's equality policy.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source set elsewhere before this composition is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Taken before reset() so the comparison after the block covers any helper changes made by
        // this composition.
        val helperHashCodeAtStart = scope.helpersHashCode
        with(scope) {
            // Must run before createRefs() so the refs and constraints below are built fresh for
            // each composition.
            reset()
            val (zoomInButton, zoomOutButton, pageCounter, switchNextPage, switchPrevPage, bottomBar) = createRefs()

            PageSideButton(
                modifier = Modifier
                    .width(44.dp)
                    .constrainAs(switchPrevPage) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)

                        // The 16dp bottom margin keeps the side button above the bottom bar; the
                        // next button and the counter use the same margin.
                        bottom.linkTo(bottomBar.top, margin = 16.dp)
                    },
                config = config.screens.review.switchPreviousPageButton,
                iconRes = io.gallero.sdk.ui_v2.document.R.drawable.ic_review_go_previous_page,
                true,
                prev = true,
            ) {
            }

            PageSideButton(
                modifier = Modifier
                    .width(44.dp)
                    .constrainAs(switchNextPage) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)

                        bottom.linkTo(bottomBar.top, margin = 16.dp)
                    },
                config = config.screens.review.switchNextPageButton,
                iconRes = io.gallero.sdk.ui_v2.document.R.drawable.ic_review_go_next_page,
                true,
                prev = false
            ) {
            }

            // Horizontally the counter is placed between the two side buttons, from the previous
            // button's end to the next button's start.
            PageCounter(
                modifier = Modifier.constrainAs(pageCounter) {
                    verticalChainWeight = .0f
                    top.linkTo(parent.top)
                    end.linkTo(switchNextPage.start)
                    start.linkTo(switchPrevPage.end)

                    bottom.linkTo(bottomBar.top, margin = 16.dp)
                },
                pageCounterConfig = config.screens.review.pageCounter,
                pagerState = rememberPagerState(pageCount = { 7 }, initialPage = 3, initialPageOffsetFraction = 0f),
                totalPages = 7
            )

            // Zoom in sits between a point 8dp below the bottom bar's top and the parent's bottom,
            // and is centred horizontally with 16dp margins on each side.
            ZoomButton(
                modifier = Modifier
                    .size(48.dp)
                    .constrainAs(ref = zoomInButton) {
                        bottom.linkTo(parent.bottom)
                        top.linkTo(bottomBar.top, margin = 8.dp)

                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    },
                config = ReviewScreenConfiguration().zoomButton,
                {
                },
                zoom = true
            )

            ZoomButton(
                modifier = Modifier
                    .size(48.dp)
                    .constrainAs(ref = zoomOutButton) {
                        // Zoom out hangs from zoom in's bottom and ends 16dp above the bottom
                        // bar's top, which ties the two buttons' vertical positions together.
                        top.linkTo(zoomInButton.bottom)
                        bottom.linkTo(bottomBar.top, margin = 16.dp)

                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)

                    },
                config = ReviewScreenConfiguration().zoomButton,
                {
                },
                zoom = false
            )

            // Linked to all four parent edges, so the column is centred in the parent; the other
            // refs position themselves against its top.
            Column(
                modifier = Modifier.constrainAs(bottomBar) {
                    verticalChainWeight = .0f
                    top.linkTo(parent.top)

                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                },
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                ReviewBottomBar(
                    modifier = Modifier,
                    config = config.screens.review.bottomBar,
                    backgroundColor = config.appearance.bottomBarBackgroundColor,
                    onAccept = {
                    },
                    progressType = null,
                    1,
                    2
                )

                // Second bar, spaced 16dp below the first, differs only in progressType
                // ReviewRotate and in its last positional argument (1 instead of 2).
                ReviewBottomBar(
                    modifier = Modifier,
                    config = config.screens.review.bottomBar,
                    backgroundColor = config.appearance.bottomBarBackgroundColor,
                    onAccept = {
                    },
                    progressType = ProgressType.ReviewRotate,
                    1,
                    1
                )
            }
        }

        if (helperHashCodeAtStart != scope.helpersHashCode) {
            // Deferred to SideEffect so the callback runs after the composition is applied, not
            // while it is still composing.
            SideEffect {
                onHelpersChanged()
            }
        }

        SideEffect {
            // Wraps a clone of the scope's container object rather than the object itself, which
            // reset() reuses on the next composition.
            val copy = RawConstraintSet(scope.containerObject.clone())
            // If either slot is still empty, start and end both receive this same copy. After
            // that, each new set goes through channel and start and end stay unchanged.
            if (start.value == null || end.value == null) {
                start.value = copy
                end.value = start.value
            } else {
                // trySend does not suspend; if the channel cannot take the set, the result is
                // ignored and the set is dropped.
                channel.trySend(copy)
            }
        }
    }
}
