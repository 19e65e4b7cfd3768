/*
 * Builds the document review screen in Compose from a ReviewViewModel. The internal entry point
 * collects the view model's state flows and builds a top bar with a "more" button that toggles a
 * dropdown menu. It then hands the content area to a private overload, which shows a single-page
 * view or a horizontal pager depending on the page count, with a bottom bar below it. A zoom
 * overlay is stacked over everything while the view model reports a zoomed page. Each page view
 * owns a PageReviewRotationState and calls its onRotate whenever rotatePage emits or navigation
 * lands on a route containing Review. All user input flows back as ReviewUiAction values through
 * onUiAction.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import io.gallero.sdk.docprocessing.Page
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.ui_v2.common.RoundButton
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.common.components.safeContentArea
import io.gallero.sdk.ui_v2.common.components.sharedZoomImage
import io.gallero.sdk.ui_v2.common.utils.LocalNavControllerProvider
import io.gallero.sdk.ui_v2.common.utils.GalleroImageUri
import io.gallero.sdk.ui_v2.common.utils.galleroImageFetcherFactory
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.document.R
import io.gallero.sdk.ui_v2.document.configuration.ReviewScreenConfiguration
import io.gallero.sdk.ui_v2.document.configuration.GalleroLocalTopBar
import io.gallero.sdk.ui_v2.document.configuration.TopBar
import io.gallero.sdk.ui_v2.document.screen.ProgressType
import io.gallero.sdk.ui_v2.document.screen.Review
import io.gallero.sdk.ui_v2.document.utils.GalleroDocumentPreview
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

@Composable
internal fun ReviewScreenView(
    modifier: Modifier = Modifier,
    viewModel: ReviewViewModel,
    navController: NavController,
    paddingValues: PaddingValues = PaddingValues()
) {
    // Measured pixel height of the more button, written on each layout of that button. It starts
    // at 0 and is used negated as the dropdown's y offset, which shifts the menu up by the
    // button's height.
    var moreButtonSize by remember { mutableIntStateOf(0) }

    // Kept as a MutableState object, not a delegated var, so that the dropdown receives the same
    // holder that the more button toggles and can close itself.
    val toolbarMenuShown = remember { mutableStateOf(false) }
    val toolbarTitleFormat = viewModel.config.topBarTitle.textValue()
    // Remembered with no keys, so it is built once. The title, back button and actions lambdas
    // read the view model when they are invoked, so pagesCount stays current. However,
    // toolbarTitleFormat and topBarBackground are captured as they were on the first composition.
    val galleroLocalTopBar = remember {
        GalleroLocalTopBar(
            title = { viewModel.config.topBarTitle.copy(text = toolbarTitleFormat.format(viewModel.pagesCount)) },
            backButton = { viewModel.config.topBarBackButton },
            background = viewModel.topBarBackground,
            actions = {
                AnimatedVisibility(
                    visible = viewModel.config.topBarMoreButton.visible && viewModel.moreButtonVisible.collectAsState().value,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Shown only when the configuration allows it and moreButtonVisible is true.
                    // It is disabled while progressShowing is non-null, and every click flips
                    // toolbarMenuShown.
                    RoundButton(
                        modifier = Modifier
                            .size(44.dp)
                            .onGloballyPositioned { moreButtonSize = it.size.height },
                        buttonConfiguration = viewModel.config.topBarMoreButton,
                        onClick = { toolbarMenuShown.value = !toolbarMenuShown.value },
                        enabled = viewModel.progressShowing.collectAsState().value == null
                    )
                }
            },
        )
    }

    // The system back gesture sends the same GoBack action as the toolbar back button, so the view
    // model decides what going back means.
    BackHandler {
        viewModel.onUiAction(ReviewUiAction.GoBack)
    }

    // Publishes navController so that the page views below can register destination listeners
    // through LocalNavControllerProvider.current.
    CompositionLocalProvider(LocalNavControllerProvider provides navController) {
        // The outer Box lets the zoom overlay draw on top of the column instead of below it.
        Box {
            Column(
                modifier = modifier
                    .background(viewModel.config.backgroundColor.colorOrPalette())
                    .clipToBounds()
            ) {
                // The whole top bar is disabled while any progress type is showing.
                TopBar(
                    topBar = galleroLocalTopBar,
                    enabled = viewModel.progressShowing.collectAsState().value == null,
                    onBackClicked = { viewModel.onUiAction(ReviewUiAction.GoBack) },
                )

                // This call resolves to the private overload by its parameter list. Each
                // collectAsState here recomposes this screen when its flow emits.
                ReviewScreenView(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(paddingValues),
                    config = viewModel.config,
                    pagesLimit = viewModel.pagesLimit,
                    bottomBarBackground = viewModel.bottomBarBackground,
                    pages = viewModel.pages.collectAsState().value,
                    currentPageIndex = viewModel.currentPageIndex.collectAsState().value,
                    pagerVisible = viewModel.pagerVisible.collectAsState().value,
                    onUiAction = viewModel::onUiAction,
                    fileIOProcessor = { viewModel.fileIOProcessor },
                    progressType = viewModel.progressShowing.collectAsState().value,
                    rotatePage = viewModel.rotatePageOnView,
                )
            }

            // The zoomed page is checked for null twice, once by the if and once by let. The
            // overlay appears only while the view model holds a page and closes by sending
            // ZoomCloseClick.
            if (viewModel.zoomedPage.collectAsState().value != null) {
                viewModel.zoomedPage.collectAsState().value?.let { page ->
                    ReviewZoomedPageView(
                        config = viewModel.config.zoomOverlay,
                        page = page,
                        maxScale = 18f,
                        onClose = { viewModel.onUiAction(ReviewUiAction.ZoomCloseClick) },
                    )
                }
            }
        }
    }

    // This sibling Box fills the parent and aligns its content to the top end, so the dropdown is
    // anchored near the more button's corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopEnd)
    ) {
        // Worked example: with a measured button height of 132 px, the offset is (0, -132), which
        // lifts the menu by that amount.
        ReviewDropDownMenu(
            config = viewModel.config.morePopup,
            offset = Offset(0f, -1 * moreButtonSize.toFloat()),
            expanded = toolbarMenuShown,
            onUiAction = viewModel::onUiAction,
        )
    }
}

/**
 * Lays out the page area, which takes all remaining height through weight(1f), above a bottom bar
 * that is given the page count and pagesLimit.
 */
@Composable
private fun ReviewScreenView(
    modifier: Modifier = Modifier,
    config: ReviewScreenConfiguration,
    pagesLimit: Int,
    bottomBarBackground: GalleroColor,
    pages: List<Page>,
    pagerVisible: Boolean,
    currentPageIndex: Int,
    onUiAction: (ReviewUiAction) -> Unit,
    fileIOProcessor: () -> FileIOProcessor,
    progressType: ProgressType?,
    rotatePage: SharedFlow<Unit>
) {

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(config.backgroundColor.colorOrPalette()),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only a list of exactly one page takes the single-page branch, so pages[0] is in
            // range there. An empty list and lists of two or more pages all go to the pager.
            if (pages.size == 1) {
                ReviewOnePageView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    config = config,
                    page = pages[0],
                    imageVisible = pagerVisible,
                    onUiAction = onUiAction,
                    progressType = progressType,
                    rotatePage = rotatePage,
                    fileIOProcessor = fileIOProcessor
                )
            } else {
                ReviewPagesView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    config = config,
                    pages = pages,
                    pagerVisible = pagerVisible,
                    currentPageIndex = currentPageIndex,
                    onUiAction = onUiAction,
                    fileIOProcessor = fileIOProcessor,
                    progressType = progressType,
                    rotatePage = rotatePage
                )
            }

            // The bottom bar receives pages.size and pagesLimit together, so it can compare the
            // two. It also receives progressType.
            ReviewBottomBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                config = config.bottomBar,
                bottomBarBackground = bottomBarBackground,
                onUiAction = onUiAction,
                progressType = progressType,
                pagesCount = pages.size,
                pagesLimit = pagesLimit
            )
        }
    }
}

@Composable
private fun ReviewOnePageView(
    modifier: Modifier = Modifier,
    config: ReviewScreenConfiguration,
    page: Page,
    imageVisible: Boolean,
    onUiAction: (ReviewUiAction) -> Unit,
    progressType: ProgressType?,
    rotatePage: SharedFlow<Unit>,
    fileIOProcessor: () -> FileIOProcessor
) {
    // Holds page.polygon rendered with joinToString's default ", " separator. The navigation
    // listener rewrites it from the current polygon.
    val data = remember {
        mutableStateOf(page.polygon.joinToString(transform = { it.toString() }))
    }

    val scope = rememberCoroutineScope()
    // Remembered without keys, so the rotation state is created once for the page passed on first
    // composition. The fileIOProcessor provider is called only at that point.
    val reviewRotationState = remember {
        PageReviewRotationState(scope, page = page, fileIOProcessor = fileIOProcessor())
    }

    // Reads the route of the first visible back stack entry. Only when that route contains
    // Review.toString() does the listener refresh data and launch onRotate on this composable's
    // scope.
    val navListener = remember {
        NavController.OnDestinationChangedListener { controller, _, _ ->
            val route = controller.visibleEntries.value.first().destination.route
            if (route?.contains(Review.toString()) == true) {
                data.value = page.polygon.joinToString(transform = { it.toString() })
                scope.launch {
                    reviewRotationState.onRotate()
                }
            }
        }
    }
    val navController = LocalNavControllerProvider.current

    // A single page has no pager to report its index, so index 0 is sent once when this view
    // enters composition.
    LaunchedEffect(Unit) {
        onUiAction(ReviewUiAction.CurrentPageChanged(0))
    }

    // The listener is added whenever navController changes and removed when the view leaves
    // composition. NavController immediately notifies a newly added listener of its current
    // destination, so this registration can itself trigger onRotate.
    LaunchedEffect(navController) {
        navController.addOnDestinationChangedListener(navListener)
    }
    DisposableEffect(Unit) {
        onDispose {
            navController.removeOnDestinationChangedListener(navListener)
        }
    }

    // Each rotatePage emission calls onRotate. Collection runs in the effect's scope, so it stops
    // when this view leaves composition.
    LaunchedEffect(Unit) {
        rotatePage.onEach {
            reviewRotationState.onRotate()
        }.launchIn(this)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(config.backgroundColor.colorOrPalette()),
        contentAlignment = Alignment.TopStart
    ) {
        // Both disk and memory caching are disabled, so every request goes through
        // galleroImageFetcherFactory for GalleroImageUri instead of reusing a cached bitmap of the
        // same URI.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(GalleroImageUri(page.documentPreviewFileUri))
                .diskCachePolicy(CachePolicy.DISABLED)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .fetcherFactory(galleroImageFetcherFactory(), GalleroImageUri::class.java)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // A double tap anywhere on the image requests zoom, the same as the zoom
                    // button.
                    detectTapGestures(onDoubleTap = { onUiAction(ReviewUiAction.PageZoomClick) })
                }
                .graphicsLayer {
                    // Rotation and scale are read inside the graphicsLayer block, so their changes
                    // redraw the layer without recomposing this view.
                    rotationZ = reviewRotationState.rotation.value
                    scaleX = reviewRotationState.scale.value
                    scaleY = reviewRotationState.scale.value
                }
                .alpha(if (imageVisible) 1f else 0f)
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .sharedZoomImage(page.uuid)
                .onGloballyPositioned { layoutCoordinates ->
                    scope.launch {
                        // On every layout pass, the new coordinates are forwarded to the rotation
                        // state in a coroutine.
                        reviewRotationState.onPositioned(layoutCoordinates)
                    }
                },
            contentScale = ContentScale.Fit
        )

        // The zoom button is shown only if configured, and it is disabled while progress is
        // showing.
        if (config.zoomButton.visible) {
            ZoomButton(
                modifier = Modifier
                    .padding(16.dp)
                    .size(48.dp)
                    .align(Alignment.BottomEnd),
                config = config.zoomButton,
                onZoom = { onUiAction(ReviewUiAction.PageZoomClick) },
                isEnabled = progressType == null
            )
        }
    }
}

/**
 * The same 44 dp width serves as the pager's horizontal content padding and as the width of each
 * side button, so the buttons sit in the margins beside the centered page.
 */
private const val sideButtonWidthValue = 44
private val sideButtonWidth = sideButtonWidthValue.dp
/**
 * A spacing of 22 dp is left between adjacent pager pages.
 */
private val sideButtonHalfWidth = (sideButtonWidthValue / 2.0).roundToInt().dp // rounded from 44 / 2
private val pagerContentVerticalPadding = 16.dp

@Composable
private fun ReviewPagesView(
    modifier: Modifier = Modifier,
    config: ReviewScreenConfiguration,
    pages: List<Page>,
    pagerVisible: Boolean,
    currentPageIndex: Int,
    onUiAction: (ReviewUiAction) -> Unit,
    fileIOProcessor: () -> FileIOProcessor,
    progressType: ProgressType?,
    rotatePage: SharedFlow<Unit>,
) {
    // The pager starts at the view model's index. Its page count lambda reads pages.size, so added
    // or removed pages change the count.
    val pagerState = rememberPagerState(
        initialPage = currentPageIndex,
    ) { pages.size }

    // Every change of the pager's current page, whether from swiping or from animation, is
    // reported back to the view model.
    LaunchedEffect(pagerState.currentPage) {
        onUiAction(ReviewUiAction.CurrentPageChanged(pagerState.currentPage))
    }

    // Handles index changes made by the view model, for example through GoNextPage. The inequality
    // check skips the animation when the change came from the pager itself, which breaks the loop
    // of pager to view model to pager.
    LaunchedEffect(currentPageIndex) {
        if (pagerState.currentPage != currentPageIndex) {
            pagerState.animateScrollToPage(currentPageIndex)
        }
    }

    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 20.dp, bottom = 20.dp)
        ) {
            // Swiping is disabled while progress is showing. Keying pages by uuid keeps each
            // page's remembered rotation state attached to its page when the list changes.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .pointerInput(Unit) {
                        detectTapGestures(onDoubleTap = { onUiAction(ReviewUiAction.PageZoomClick) })
                    }
                    .alpha(if (pagerVisible) 1f else 0f),
                contentPadding = PaddingValues(sideButtonWidth, pagerContentVerticalPadding),
                pageSpacing = sideButtonHalfWidth,
                userScrollEnabled = progressType == null,
                key = { pages[it].uuid },
            ) { index ->
                ReviewPagerPage(
                    modifier = Modifier.fillMaxSize(),
                    pagerIndex = index,
                    pages = pages,
                    pagerState = pagerState,
                    rotatePage = rotatePage,
                    onUiAction = onUiAction,
                    fileIOProcessor = fileIOProcessor,
                )
            }

            // True only while the pager is within 5% of a page boundary. For example, a swipe at
            // offset fraction 0.3 makes it false, and the side buttons fade out until the pager
            // settles.
            val hideButtons by remember {
                derivedStateOf { abs(pagerState.currentPageOffsetFraction) < 0.05f }
            }

            Box(modifier = Modifier
                .safeContentArea(false, false)
                .fillMaxSize()
            ) {
                // The previous-page button is hidden on the first page (index 0) and while the
                // pager is mid-swipe.
                PageSideButton(
                    modifier = Modifier
                        .width(sideButtonWidth)
                        .fillMaxHeight()
                        .align(Alignment.CenterStart),
                    iconStyle = config.switchPreviousPageButton,
                    iconDrawableRes = R.drawable.ic_review_go_previous_page,
                    isVisible = pagerState.currentPage > 0 && hideButtons,
                    isEnabled = progressType == null,
                    onClick = { onUiAction(ReviewUiAction.GoPreviousPage) }
                )
                // The next-page button is hidden on the last page. With 3 pages it is hidden at
                // index 2, because 2 < 3 - 1 is false.
                PageSideButton(
                    modifier = Modifier
                        .width(sideButtonWidth)
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd),
                    iconStyle = config.switchNextPageButton,
                    iconDrawableRes = R.drawable.ic_review_go_next_page,
                    isVisible = pagerState.currentPage < pages.size - 1 && hideButtons,
                    isEnabled = progressType == null,
                    onClick = { onUiAction(ReviewUiAction.GoNextPage) }
                )
            }
        }

        // A strip below the pager that holds the zoom button at the bottom end and the page
        // counter at the bottom center.
        Box(modifier = Modifier
            .safeContentArea(false, false)
            .fillMaxWidth()
            .wrapContentHeight()
        ) {
            if (config.zoomButton.visible) {
                ZoomButton(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(48.dp)
                        .align(Alignment.BottomEnd),
                    config = config.zoomButton,
                    onZoom = { onUiAction(ReviewUiAction.PageZoomClick) },
                    isEnabled = progressType == null,
                )
            }

            // The counter needs more than one page as well as its visible flag. The format
            // receives a 1-based position and the total: index 1 of 3 pages passes 2 and 3.
            val showCounter = pages.size > 1 && config.pageCounter.visible
            GalleroCameraHint(
                background = config.pageCounter.background,
                text = config.pageCounter.title.copy(
                    text = config.pageCounter.title.textValue().format(pagerState.currentPage + 1, pages.size)
                ),
                visibility = showCounter,
                modifier = Modifier
                    .wrapContentWidth()
                    .sizeIn(minHeight = 24.dp)
                    .padding(bottom = 16.dp)
                    .align(Alignment.BottomCenter)
            )
        }

    }
}

/**
 * Renders one pager page. The page image is scaled by its distance from the centered position,
 * then rotated and scaled again by its own rotation state.
 */
@Composable
private fun ReviewPagerPage(
    modifier: Modifier,
    pagerIndex: Int,
    pages: List<Page>,
    pagerState: PagerState,
    rotatePage: SharedFlow<Unit>,
    onUiAction: (ReviewUiAction) -> Unit,
    fileIOProcessor: () -> FileIOProcessor,
) {
    // Returns before creating any state when pagerIndex is outside the current list, for example
    // while the pager still composes an index that was just removed.
    val page = pages.getOrNull(pagerIndex) ?: return

    val data = remember {
        mutableStateOf(page.polygon.joinToString(transform = { it.toString() }))
    }

    val scope = rememberCoroutineScope()
    // Created once per composed page, together with the pagerIndex it was built for.
    val reviewRotationState =
        remember { PageReviewRotationState(scope, pagerIndex, page, fileIOProcessor()) }

    // Works the same as the single-page listener: it refreshes data and calls onRotate only when
    // the visible route contains Review.toString().
    val navListener = remember {
        NavController.OnDestinationChangedListener { controller, _, _ ->
            val route = controller.visibleEntries.value.first().destination.route
            if (route?.contains(Review.toString()) == true) {
                data.value = page.polygon.joinToString(transform = { it.toString() })
                scope.launch {
                    reviewRotationState.onRotate()
                }
            }
        }
    }
    val navController = LocalNavControllerProvider.current

    LaunchedEffect(navController) {
        navController.addOnDestinationChangedListener(navListener)
    }

    DisposableEffect(Unit) {
        onDispose {
            navController.removeOnDestinationChangedListener(navListener)
        }
    }

    // Every composed pager page collects the same flow. Each emission reaches all of their
    // rotation states, together with the pager's current page number.
    LaunchedEffect(Unit) {
        rotatePage.onEach {
            reviewRotationState.onRotate(pagerState.currentPage)
        }.launchIn(this)
    }

    // Remembered per pagerState and pagerIndex. Pager position is read inside the layer, so
    // scrolling redraws the layer without recomposition.
    val scale: GraphicsLayerScope.() -> Unit = remember(pagerState, pagerIndex) {
        {
            val pageOffset = (
                    pagerState.currentPage - pagerIndex +
                            pagerState.currentPageOffsetFraction
                    ).absoluteValue

            // Example: current page 2, pagerIndex 3, offset fraction 0.4 gives |2 - 3 + 0.4| =
            // 0.6, so the fraction is 0.4 and the scale is 0.85 + 0.15 × 0.4 = 0.91. The centered
            // page gets 1.0, and pages one or more positions away get 0.85.
            lerp(
                start = 0.85f,
                stop = 1f,
                fraction = 1f - pageOffset.coerceIn(0f, 1f)
            ).also { scale -> scaleX = scale; scaleY = scale }
        }
    }

    // The distance-based scale on this Box multiplies with the rotation state's scale, which is
    // applied to the image inside it.
    Box(modifier = modifier.graphicsLayer(scale), contentAlignment = Alignment.Center) {
        // Loads the page's preview image with caching disabled, through the same fetcher as the
        // single-page view.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(GalleroImageUri(page.documentPreviewFileUri))
                .diskCachePolicy(CachePolicy.DISABLED)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .fetcherFactory(galleroImageFetcherFactory(), GalleroImageUri::class.java)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .sharedZoomImage(page.uuid)
                .pointerInput(Unit) {
                    detectTapGestures(onDoubleTap = { onUiAction(ReviewUiAction.PageZoomClick) })
                }
                .graphicsLayer {
                    // The rotation state's values are read at draw time, so animating them only
                    // redraws this image.
                    rotationZ = reviewRotationState.rotation.value
                    scaleX = reviewRotationState.scale.value
                    scaleY = reviewRotationState.scale.value
                }
                .onGloballyPositioned { layoutCoordinates ->
                    scope.launch {
                        // Layout coordinates reach the rotation state after each positioning pass,
                        // launched on this page's coroutine scope.
                        reviewRotationState.onPositioned(layoutCoordinates)
                    }
                },
            contentScale = ContentScale.Fit
        )
    }

}

/**
 * The preview renders GalleroDocumentPreview with empty content.
 */
@Preview
@Composable
private fun ReviewScreenViewPreview() {
    GalleroDocumentPreview {
    }
}
