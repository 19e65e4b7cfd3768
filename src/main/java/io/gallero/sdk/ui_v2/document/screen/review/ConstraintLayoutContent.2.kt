package io.gallero.sdk.ui_v2.document.screen.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import io.gallero.sdk.ui_v2.document.R
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.configuration.ReviewScreenConfiguration
import io.gallero.sdk.ui_v2.document.screen.ProgressType

/**
 * A class that represents the content of a ConstraintLayout used in the review screen preview.
 *
 * This class manages the layout and behavior of various UI elements, such as buttons, counters,
 * and bottom bars, within the review screen. It also handles the tracking of composition changes
 * and side effects related to layout helpers.
 *
 * @param contentTracker A mutable state used to track changes in the content of the layout.
 * @param scope The constraint layout scope used to define the constraints of the UI elements.
 * @param onHelpersChanged A lambda function triggered when the helpers in the layout change.
 * @param config The document scanning flow configuration providing the styles of the UI elements.
 */
private class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val config: DocumentScanningFlow
) : @Composable () -> Unit {

    /**
     * Composable function that defines the layout and behavior of the UI elements
     * within the ConstraintLayout.
     *
     * This method is responsible for positioning and managing the state changes
     * of the UI elements such as buttons, counters, and bottom bars. It also
     * tracks content changes and triggers side effects when helpers are modified.
     */
    @Composable
    override fun invoke() {
        // Writing the tracker on every composition makes whoever reads contentTracker observe this
        // content, so a change here re-triggers that reader.
        contentTracker.value = Unit
        // The helpers hash is captured before reset so that, after all constraints are redeclared,
        // a change in helpers can be detected by comparison.
        val helperHashCodeAtStart = scope.helpersHashCode
        // Clears the constraints from the previous composition; without it refs and links from
        // earlier passes would accumulate in the scope.
        scope.reset()
        with(scope) {
            // createRefs is destructured into six refs; a seventh name would need another
            // component from the returned refs.
            val (zoomInId, zoomOutId, counterId, nextButtonId, previousButton, bottomBar) = scope.createRefs()

            PageSideButton(
                modifier = Modifier
                    .width(44.dp)
                    .constrainAs(previousButton) {
                        bottom.linkTo(bottomBar.top)
                        start.linkTo(parent.start)
                    },
                style = config.screens.review.switchPreviousPageButton,
                iconRes = R.drawable.ic_review_go_previous_page,
                isActive = true,
                isEnabled = true,
                onClick = {}
            )

            PageSideButton(
                modifier = Modifier
                    .width(44.dp)
                    .constrainAs(nextButtonId) {
                        bottom.linkTo(bottomBar.top)
                        end.linkTo(parent.end)
                    },
                style = config.screens.review.switchNextPageButton,
                iconRes = R.drawable.ic_review_go_next_page,
                isActive = true,
                isEnabled = false,
                onClick = {}
            )

            PageCounter(
                modifier = Modifier
                    .constrainAs(counterId) {
                        bottom.linkTo(bottomBar.top)
                        start.linkTo(previousButton.end)
                        end.linkTo(nextButtonId.start)
                        // fillToConstraints stretches the counter across the whole span between
                        // the two 44 dp side buttons.
                        width = Dimension.fillToConstraints
                    },
                style = config.screens.review.pageCounter,
                pagerState = rememberPagerState(initialPage = 3, initialPageOffsetFraction = 0f, pageCount = { 10 }),
                currentPage = 7,
            )

            ZoomButton(
                modifier = Modifier
                    .size(48.dp)
                    .constrainAs(zoomInId) {
                        end.linkTo(parent.end, margin = 16.dp)
                        bottom.linkTo(bottomBar.top, 12.dp)
                    },
                style = ReviewScreenConfiguration().zoomButton,
                onClick = {},
                isZoomIn = true
            )

            ZoomButton(
                modifier = Modifier
                    .size(48.dp)
                    .constrainAs(zoomOutId) {
                        // Anchored to the bottom bar's end rather than the parent's; this matches
                        // zoom-in's position only while the bar ends at the parent's end.
                        end.linkTo(bottomBar.end, margin = 16.dp)
                        // The zoom-out button stacks 12 dp above zoom-in, which itself sits 12 dp
                        // above the bottom bar, so the two stay in a column.
                        bottom.linkTo(zoomInId.top, 12.dp)
                    },
                style = ReviewScreenConfiguration().zoomButton,
                onClick = {},
                isZoomIn = false
            )

            Column(
                modifier = Modifier.constrainAs(bottomBar) {
                    bottom.linkTo(parent.bottom)
                },
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Two bars are stacked 16 dp apart: the first without progress for page 1 of 2,
                // the second with ReviewRotate progress for page 1 of 1.
                ReviewBottomBar(
                    modifier = Modifier,
                    style = config.screens.review.bottomBar,
                    backgroundColor = config.appearance.bottomBarBackgroundColor,
                    actions = {},
                    progressType = null,
                    currentPage = 1,
                    pageCount = 2
                )

                ReviewBottomBar(
                    modifier = Modifier,
                    style = config.screens.review.bottomBar,
                    backgroundColor = config.appearance.bottomBarBackgroundColor,
                    actions = {},
                    progressType = ProgressType.ReviewRotate,
                    currentPage = 1,
                    pageCount = 1
                )
            }
        }

        // The callback only runs when the helpers changed during this composition, so unchanged
        // layouts do not trigger extra work.
        if (helperHashCodeAtStart != scope.helpersHashCode) {
            // SideEffect defers the callback until the composition has been applied, so
            // onHelpersChanged never runs in the middle of composition.
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
