/*
 * Shows a screen where the user drags page thumbnails around an adaptive grid to change their
 * order, then confirms with a top-bar action that calls onSave on the view model. The public
 * ReorderScreenView reads configuration and the page flow from a ReorderViewModel and builds the
 * top bar once. It then passes the collected list and the view model's position callback to a
 * private overload, which places a guidance bar above the draggable grid. Each move in the grid is
 * reported as a (from, to) pair to that callback, and the reordered list comes back through the
 * flow. While a drag is active, a floating copy of the page is drawn above the grid at the pointer
 * position.
 */
package io.gallero.sdk.ui_v2.document.screen.reorder

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.common.components.GalleroImage
import io.gallero.sdk.ui_v2.common.components.getSaveAreaPadding
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.GalleroImageUri
import io.gallero.sdk.ui_v2.common.utils.iconSizeModifier
import io.gallero.sdk.ui_v2.common.utils.galleroImageFetcherFactory
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.document.components.reorderableVerticalGrid
import io.gallero.sdk.ui_v2.document.components.rememberLazyVerticalGridReorderableState
import io.gallero.sdk.ui_v2.document.configuration.ReorderPagesScreenConfiguration
import io.gallero.sdk.ui_v2.document.configuration.GalleroLocalTopBar
import io.gallero.sdk.ui_v2.document.configuration.TopBar
import io.gallero.sdk.ui_v2.document.utils.GalleroDocumentPreview

/**
 * Lower bound for the adaptive column width and for each page card's width; for example, a
 * 360dp-wide grid gets floor(360 / 150) = 2 columns.
 */
private val minCellWidth = 150.dp
private val maxCellWidth = 250.dp

/**
 * Half-transparent white fill that marks both the slot being dragged and its floating copy.
 */
private val draggedBgColor = Color.White.copy(alpha = 0.5f)

/**
 * paddingValues is applied only to the grid area under the top bar, not to the bar itself.
 */
@Composable
fun ReorderScreenView(
    modifier: Modifier = Modifier,
    viewModel: ReorderViewModel,
    paddingValues: PaddingValues,
    onBackClicked: () -> Unit = {},
) {
    // remember has no keys, so the bar is built once per composition; title, back button and
    // actions read viewModel.config each time they run, but background is captured when the bar is
    // built and keeps the view model instance seen first.
    val topBarConfig = remember {
        GalleroLocalTopBar(
            title = { viewModel.config.topBarTitle },
            backButton = { viewModel.config.topBarBackButton },
            background = viewModel.topBarBackground,
            actions = {
                if (!viewModel.config.topBarConfirmButton.visible) return@GalleroLocalTopBar

                val confirmButtonContentDescription = viewModel.config
                    .topBarConfirmButton
                    .accessibilityDescription
                    .textValue()

                if (viewModel.config.topBarConfirmButton.foreground.iconVisible) {
                    // Sets content alpha to 1 so the icon shows the configured tint at full
                    // opacity instead of an inherited reduced alpha.
                    CompositionLocalProvider(LocalContentAlpha provides 1f) {
                        IconButton(
                            modifier = Modifier.semantics {
                                // The same description string is used for the icon and the text
                                // variants, so screen readers announce the confirm action the same
                                // way in both.
                                contentDescription = confirmButtonContentDescription
                            },
                            content = {
                                GalleroImage(
                                    modifier = viewModel.config.topBarConfirmButtonIconSize.iconSizeModifier(),
                                    data = viewModel.config.topBarConfirmButtonIcon,
                                    tint = viewModel.config.topBarConfirmButton.foreground.color,
                                )
                            },
                            onClick = { viewModel.onSave() }
                        )
                    }
                } else {
                    // Used when the configured icon is hidden; it renders the button config with
                    // the theme's h3 style, and like the icon variant it calls onSave.
                    GalleroButton(
                        modifier = Modifier.semantics {
                            contentDescription = confirmButtonContentDescription
                        },
                        config = viewModel.config
                            .topBarConfirmButton,
                        textStyle = LocalGalleroTheme.current.typography.h3,
                        onClick = { viewModel.onSave() }
                    )
                }
            }
        )
    }

    // weight(1f) on the grid below gives it all the height the top bar leaves over.
    Column(
        modifier = modifier
            .background(viewModel.config.backgroundColor.colorOrPalette()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            topBar = topBarConfig,
            onBackClicked = onBackClicked
        )
        // collectAsState subscribes to the pages flow, so each list emitted after
        // onPagePositionChanged recomposes the grid in the new order; the named configuration and
        // list arguments select the private overload.
        ReorderScreenView(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(paddingValues),
            configuration = viewModel.config,
            list = viewModel.pages.collectAsState().value,
            onPageOrderChanged = viewModel::onPagePositionChanged
        )
    }
}

/**
 * Stateless layout that takes a plain list and callback, so previews can drive it without a view
 * model; it paints the same background colour as the outer column.
 */
@Composable
private fun ReorderScreenView(
    modifier: Modifier = Modifier,
    configuration: ReorderPagesScreenConfiguration,
    list: List<ReorderedPage>,
    onPageOrderChanged: (Int, Int) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(configuration.backgroundColor.colorOrPalette()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Guidance sits at the top at its own height, and the Box below takes the rest through
        // weight(1f).
        GuidanceBar(
            configuration = configuration.guidance
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            DraggablePagesGrid(
                modifier = Modifier.fillMaxSize(),
                onPageOrderChanged = onPageOrderChanged,
                values = PaddingValues(0.dp),
                text = configuration.pageTextStyle,
                pages = list
            )
        }
    }
}

/**
 * Full-width hint, at least 40dp tall, with square corners.
 */
@Composable
private fun GuidanceBar(
    modifier: Modifier = Modifier,
    configuration: UserGuidanceConfiguration
) {
    // Arguments are positional, so their order must match the GalleroCameraHint parameter order.
    GalleroCameraHint(
        modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 40.dp),
        configuration.visible,
        configuration.background,
        configuration.title,
        false,
        RectangleShape,
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DraggablePagesGrid(
    modifier: Modifier = Modifier,
    onPageOrderChanged: (Int, Int) -> Unit,
    values: PaddingValues,
    text: StyledText,
    pages: List<ReorderedPage>
) {
    Box(
        modifier = modifier
    ) {
        // The reorder state reports each completed position change through onMove, which is the
        // callback passed down from the view model.
        val gridState = rememberLazyVerticalGridReorderableState(
            onMove = onPageOrderChanged
        )

        Box(
            modifier = Modifier
                .padding(values)
                .fillMaxSize()
        ) {
            // Adaptive columns fit as many 150dp-minimum cells as the width allows and stretch
            // them to fill any leftover space.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minCellWidth),
                modifier = Modifier
                    .fillMaxSize()
                    .reorderableVerticalGrid(
                        key = Unit,
                        reorderingState = gridState
                    ),
                state = gridState.gridState,
                contentPadding = getSaveAreaPadding(false)
            ) {
                // Items are keyed only by index, so the dragged-slot highlight follows the
                // position being dragged, not the page's id.
                items(pages.size) { index ->
                    PageReorderPreview(
                        text = text,
                        page = pages[index],
                        index = index,
                        isDragged = gridState.draggedItem.value?.index == index
                    )
                }
            }

            // draggedItem is null when no drag is active, so the floating copy exists only during
            // a drag; item.index must be a valid index into pages.
            gridState.draggedItem.value?.let { item ->
                val page = pages[item.index]

                val density = LocalDensity.current
                // Converts the slot's pixel size to dp so the floating copy has exactly the size
                // of the grid cell it came from.
                val dragItemWidth = with(density) { item.size.width.toDp() }
                val dragItemHeight = with(density) { item.size.height.toDp() }

                // Offset of the item at drag start; the current drag delta is added on top
                val initialOffset = remember { item.offset }

                // The z-index keeps the copy above the grid; the offset lambda is read at layout
                // time, so drag movement moves it without recomposing. For example, a start offset
                // of (300, 120) and a drag delta of (-40.6, 85.2) give IntOffset(260, 205),
                // because toInt truncates toward zero.
                PageReorderPreview(
                    modifier = Modifier
                        .zIndex(1.2f)
                        .size(dragItemWidth, dragItemHeight)
                        .offset {
                            IntOffset(
                                initialOffset.x + gridState.viewOffsetX.value.toInt(),
                                initialOffset.y + gridState.viewOffsetY.value.toInt()
                            )
                        },
                    text = text,
                    page = page,
                    index = item.index,
                    isDragged = true
                )
            }
        }
    }
}

/**
 * Draws one page card with its image, an optional numbered label and a highlight while dragged.
 */
@Composable
internal fun PageReorderPreview(
    modifier: Modifier = Modifier,
    text: StyledText,
    page: ReorderedPage,
    index: Int,
    isDragged: Boolean
) {
    // Transparent when idle, so only the dragged state shows a fill behind the card.
    val bgColor = if (isDragged) {
        draggedBgColor
    } else {
        Color.Transparent
    }
    // Modifier order matters: the 0.75 aspect ratio fixes width:height at 3:4, clip comes before
    // background so the highlight follows the theme's medium shape, and the 24dp padding sits
    // inside that highlight.
    Box(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                // Screen readers announce the one-based position, and merging descendants makes
                // the image and label one node; for example, index 2 is read as "3".
                contentDescription = "${index + 1}"
            }
            .aspectRatio(0.75f)
            .clip(MaterialTheme.shapes.medium)
            .background(bgColor)
            .padding(24.dp)
            .widthIn(minCellWidth, maxCellWidth),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image fills the width and takes the column's spare height; Fit keeps the whole
            // page visible. The page URI is wrapped in GalleroImageUri, so the registered Gallero
            // fetcher factory loads it.
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .data(GalleroImageUri(page.imageUrl))
                    .fetcherFactory(galleroImageFetcherFactory(), GalleroImageUri::class.java)
                    .build(),
                contentDescription = "",
                contentScale = ContentScale.Fit
            )
            // The label template is formatted with the one-based index; for example, "Page %d" at
            // index 0 becomes "Page 1". A template without a placeholder prints unchanged, because
            // String.format ignores extra arguments.
            if (text.visible) {
                Spacer(modifier = Modifier.height(6.dp))
                Box(
                    modifier = Modifier,
                ) {
                    Text(
                        text = String.format(text.textValue(), index + 1),
                        color = text.color.colorOrPalette(),
                        style = MaterialTheme.typography.body1.withShadow(text.useShadow),
                    )
                }
            }
            // Small bottom gap so the label or image does not touch the card's padded edge.
            Spacer(modifier = Modifier.height(3.dp))
        }
    }
}

// previews

@Preview
@Composable
private fun ReorderScreenViewPreview() {
    // One sample image is used for every page in the preview.
    val mockUrl = Uri.parse("https://blog-imprimerie-en-ligne.com/wp-content/uploads/2015/02/format-a4-a5-a6-dl-a3-a2-a1-a0.png")
    GalleroDocumentPreview {
        // Five pages with distinct ids and a no-op callback, so a drag shows the highlight and the
        // floating copy, but the order never changes.
        ReorderScreenView(
            configuration = ReorderPagesScreenConfiguration(),
            list = listOf(
                ReorderedPage(
                    id = "0",
                    imageUrl = mockUrl
                ),
                ReorderedPage(
                    id = "1",
                    imageUrl = mockUrl
                ),
                ReorderedPage(
                    id = "2",
                    imageUrl = mockUrl
                ),
                ReorderedPage(
                    id = "3",
                    imageUrl = mockUrl
                ),
                ReorderedPage(
                    id = "4",
                    imageUrl = mockUrl
                )
            ),
            onPageOrderChanged = { _, _ -> }
        )
    }
}

@Preview
@Composable
private fun PageReorderPreviewPreview() {
    // Single card preview that is not being dragged.
    val mockUrl = Uri.parse("https://blog-imprimerie-en-ligne.com/wp-content/uploads/2015/02/format-a4-a5-a6-dl-a3-a2-a1-a0.png")
    val page = ReorderedPage(
        id = "1",
        imageUrl = mockUrl
    )
    GalleroDocumentPreview {
        // Index 0 with the "Page %d" template renders the label "Page 1" in black.
        PageReorderPreview(
            text = StyledText(
                visible = true,
                text = "Page %d",
                color = GalleroColor(
                    color = Color.Black,
                )
            ),
            page = page,
            index = 0,
            isDragged = false
        )
    }
}
