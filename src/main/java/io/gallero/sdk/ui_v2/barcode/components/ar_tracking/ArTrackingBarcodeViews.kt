/*
 * Draws the overlay elements shown over tracked barcodes: an info card with image, title, subtitle
 * and chevron, a shimmering skeleton of that card, and round badges that show a count or a state
 * icon. The card and the skeleton pick the selected or deselected styles from a
 * BarcodeItemConfiguration by their isSelected flag, and they share the size constants declared
 * below. Each badge takes a Path around the barcode and, in its own layout step, offsets itself to
 * the centre of the path's bounding rectangle. Those offsets are path coordinates, so the path
 * must be in the same coordinate space as the badge's parent. The previews build default
 * configurations from the scanning modes and change fields on them to show variants.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.R
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemInfoPosition
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.animation.ShimmerAnimation
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import io.gallero.sdk.ui_v2.common.theme.withShadow

// Image sizes in dp
private val imageSizeBig = 42.dp
/**
 * The small size is used when exactly one of title and subtitle is visible. It is chosen through
 * the xor in both the card and the skeleton.
 */
private val imageSizeSmall = 24.dp

// Arrow icon size in dp
private val chevronSize = 24.dp

// Padding inside an item and gap between its image and texts
private val itemPadding = 8.dp
/**
 * Horizontal gap between the image and the texts. It is also subtracted when the width of the text
 * column is capped.
 */
private val spacer = 8.dp

/**
 * Card for one tracked barcode. Every style value is chosen from the selected or the deselected
 * half of config by isSelected, so one configuration object serves both states. The card grows
 * with its content up to 232dp wide.
 */
@Composable
fun ArTrackingBarcodeView(
    modifier: Modifier = Modifier,
    config: BarcodeItemConfiguration,
    barcodeFormattedData: BarcodeFormattedData,
    isSelected: Boolean,
) {
    val subtitleConfiguration = if (isSelected) config.subtitleSelected else config.subtitleDeselected
    val titleConfiguration = if (isSelected) config.titleSelected else config.titleDeselected
    // Title shown and subtitle hidden gives true xor false = true, so 24dp. Both shown gives
    // false, so 42dp. Both hidden also gives 42dp, which is the image-only card. The value is
    // remembered without keys, so it is computed once per composition slot.
    val imageSize = remember { if (subtitleConfiguration.visible xor titleConfiguration.visible) imageSizeSmall else imageSizeBig }

    val backgroundColor = if (isSelected) config.backgroundSelected.fillColor.colorOrPalette() else config.backgroundDeselected.fillColor.colorOrPalette()
    val strokeColor = if (isSelected) config.backgroundSelected.strokeColor.colorOrPalette() else config.backgroundDeselected.strokeColor.colorOrPalette()
    // The configured values are Doubles in dp units. They are converted through Float before
    // becoming Dp.
    val strokeWidth = if (isSelected) config.backgroundSelected.strokeWidth.toFloat().dp else config.backgroundDeselected.strokeWidth.toFloat().dp
    val cornerRadius = if (isSelected) config.backgroundSelected.cornerRadius else config.backgroundDeselected.cornerRadius
    // The outer shape is shared by the shadow, background, border and clip, so all four follow the
    // same corners.
    val outerShape = RoundedCornerShape(cornerRadius.toFloat().dp)
    // The inner corner radius is 2dp smaller than the outer one
    val innerShape = remember { RoundedCornerShape((cornerRadius -2).coerceAtLeast(0.0).toFloat().dp) }

    // Width cap of the card. It also feeds the text column limit below.
    val maxWidth = 232.dp

    // The order of the modifiers matters. The shadow comes first, then the width cap, then
    // background and border on the outer shape, then the clip. The 8dp padding is applied last, so
    // content sits inside the border rather than under it.
    Row(
        modifier
            .then(
                    if(backgroundColor.alpha == 1.0f) {
                        // The shadow is only added when the fill is fully opaque. Under a
                        // translucent fill the shadow would show through the background.
                        Modifier.shadow(
                            elevation = 8.dp,
                            shape = outerShape
                        )
                    } else {
                        // A bare Modifier leaves the chain unchanged when no shadow is wanted.
                        Modifier
                    }
                    )
            .sizeIn(maxWidth = maxWidth)
            .wrapContentWidth()
            .background(color = backgroundColor, shape = outerShape)
            .border(width = strokeWidth, color = strokeColor, shape = outerShape)
            .clip(shape = outerShape)
            .padding(itemPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image
        if (config.imageVisible) {
            // The image sits in its own row so the optional spacer stays attached to it and
            // disappears with it.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                if (config.imageVisible) {
                    when {
                        // First case: any non-empty string other than the literal "BARCODE_IMAGE"
                        // is handed to Coil as the data of the request, for example a URL. A flat
                        // surface-high colour is shown while it loads.
                        barcodeFormattedData.barcodeImage.isNullOrEmpty().not() && barcodeFormattedData.barcodeImage != "BARCODE_IMAGE" -> {
                            // ImageRequest.Builder needs an Android Context, so it is read from
                            // the composition.
                            val context = LocalContext.current
                            AsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data(barcodeFormattedData.barcodeImage)
                                    .placeholder(ColorDrawable(paletteColor { it.sbColorSurfaceHigh }.toArgb()))
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(imageSize)
                                    .clip(shape = innerShape),
                                contentScale = ContentScale.Fit
                            )
                        }
                        // Second case: the "BARCODE_IMAGE" marker means the picture is held in
                        // memory as a bitmap. The null check here is what makes the !! on the next
                        // lines hold.
                        barcodeFormattedData.barcodeImage == "BARCODE_IMAGE" && barcodeFormattedData.barcodeImageBitmap != null -> {
                            Image(
                                bitmap = barcodeFormattedData.barcodeImageBitmap!!.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(imageSize)
                                    .clip(shape = innerShape),
                                contentScale = ContentScale.Fit
                            )
                        }
                        else -> {
                            // Render a placeholder if there is no data to display
                            Box(
                                modifier = Modifier
                                    .size(imageSize)
                                    .clip(shape = innerShape)
                                    .background(
                                        color = paletteColor { it.sbColorSurfaceHigh },
                                        shape = innerShape
                                    )
                            )
                        }
                    }

                    // The gap is only added when some text follows, so an image-only card has no
                    // trailing space.
                    if (subtitleConfiguration.visible || titleConfiguration.visible) {
                        Spacer(modifier = Modifier.width(spacer))
                    }
                }
            }
        }

        // Title label and subtitle label
        Column(
            modifier = Modifier.sizeIn(
                maxWidth = maxWidth - itemPadding * 2 - imageSize - chevronSize - spacer
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both labels are single lines, cut with an ellipsis at the column width. That width
            // is maxWidth minus both paddings, the image, the chevron and the spacer. With a 42dp
            // image that is 232 − 16 − 42 − 24 − 8 = 142dp; with a 24dp image it is 160dp.
            if (titleConfiguration.visible) {
                Text(
                    text = barcodeFormattedData.title,
                    color = titleConfiguration.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalGalleroTheme.current.typography.subtitle2.withShadow(titleConfiguration)
                )
            }

            if (subtitleConfiguration.visible) {
                // The 4dp gap only separates two labels. A lone subtitle starts at the top of the
                // column.
                if (titleConfiguration.visible)
                    Spacer(modifier = Modifier.height(4.dp))

                // The subtitle uses body2 while the title uses subtitle2. Each style gets the
                // shadow settings of its own label configuration through withShadow.
                Text(
                    text = barcodeFormattedData.subtitle,
                    color = subtitleConfiguration.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalGalleroTheme.current.typography.body2.withShadow(subtitleConfiguration)
                )
            }

        }

        // An arrow on the right side
        if (titleConfiguration.visible || subtitleConfiguration.visible) {
            // The chevron appears whenever any text is shown. It always takes the title colour,
            // even when only the subtitle is visible.
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                modifier = Modifier
                    .size(chevronSize),
                contentDescription = null,
                tint = titleConfiguration.color.colorOrPalette()
            )
        }
    }
}

/**
 * Skeleton with the same row, image and label structure as ArTrackingBarcodeView, drawn while real
 * data is missing. Image and labels are replaced by shimmering blocks, and the row has no width
 * cap. The labels are fixed bars, 160dp wide for the title and 60dp for the subtitle.
 */
@Composable
fun ArTrackingBarcodeViewPlaceholder(
    modifier: Modifier = Modifier,
    config: BarcodeItemConfiguration,
    isSelected: Boolean
) {
    val subtitleConfiguration = if (isSelected) config.subtitleSelected else config.subtitleDeselected
    val titleConfiguration = if (isSelected) config.titleSelected else config.titleDeselected
    val imageSize = remember { if (subtitleConfiguration.visible xor titleConfiguration.visible) imageSizeSmall else imageSizeBig }
    // The title bar height reads config.subtitleSelected.visible whatever isSelected is: 22dp when
    // that subtitle is visible, else 24dp.
    val titleHeight = remember { if (config.subtitleSelected.visible) 22.dp else 24.dp }
    val bgColor = if (isSelected) config.backgroundSelected.fillColor.colorOrPalette() else config.backgroundDeselected.fillColor.colorOrPalette()
    val cornerRadius =  if (isSelected) config.backgroundSelected.cornerRadius else config.backgroundDeselected.cornerRadius
    // The shape is remembered without keys, so it keeps the corner radius seen in the first
    // composition.
    val outerShape = remember { RoundedCornerShape(cornerRadius.toFloat().dp) }
    val strokeColor = if (isSelected) config.backgroundSelected.strokeColor.colorOrPalette() else config.backgroundDeselected.strokeColor.colorOrPalette()
    val strokeWidth = if (isSelected) config.backgroundSelected.strokeWidth.toFloat().dp else config.backgroundDeselected.strokeWidth.toFloat().dp
    // The inner corner radius is 2dp smaller than the outer one
    val innerCornerRadius = (cornerRadius -2).coerceAtLeast(0.0).toFloat().dp

    // ShimmerAnimation passes a brush into the content lambda. Every placeholder block below is
    // filled with that same brush.
    ShimmerAnimation(baseColor = paletteColor { it.sbColorSurfaceHigh }) {
        brush ->
        Row(
            modifier = modifier
                .then(
                    if(bgColor.alpha == 1.0f) {
                        // As in the card, the shadow is drawn only under a fully opaque fill.
                        Modifier.shadow(
                            elevation = 8.dp,
                            shape = outerShape
                        )
                    } else {
                        Modifier
                    }
                )
                .background(
                    color = bgColor,
                    shape = outerShape
                )
                .border(
                    width = strokeWidth,
                    color = strokeColor,
                    shape = outerShape
                )
                .clip(outerShape)
                .padding(itemPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Image
            if (config.imageVisible) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // The image block uses the same size rule as the card and the inner corner
                    // radius, 2dp less than the outer one.
                    PlaceholderObject(modifier = Modifier.size(imageSize), brush, cornerRadius = innerCornerRadius)
                    if (subtitleConfiguration.visible || titleConfiguration.visible) {
                        Spacer(modifier = Modifier.width(spacer))
                    }
                }
            }

            // Title label and subtitle label
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (titleConfiguration.visible) {
                    // Title bar of fixed width. Its height comes from titleHeight above.
                    PlaceholderObject(modifier = Modifier.height(titleHeight).width(160.dp), brush, cornerRadius = innerCornerRadius)
                }

                if (subtitleConfiguration.visible) {
                    if (titleConfiguration.visible) {
                        Spacer(modifier = Modifier.height(4.dp))
                    }

                    // The subtitle bar is smaller than the title bar, 16dp high and 60dp wide.
                    PlaceholderObject(modifier = Modifier.height(16.dp).width(60.dp), brush, cornerRadius = innerCornerRadius)
                }
            }

            // An arrow on the right side
            if (titleConfiguration.visible || subtitleConfiguration.visible) {
                // Same chevron rule as the card: it is shown when any text would be, and tinted
                // with the title colour.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    modifier = Modifier
                        .size(chevronSize),
                    contentDescription = null,
                    tint = titleConfiguration.color.colorOrPalette()
                )
            }
        }
    }
}

/**
 * Block clipped to a rounded rectangle and painted with the given brush in the same shape. The 4dp
 * default radius applies only when a caller omits cornerRadius; the skeleton always passes one.
 */
@Composable
private fun PlaceholderObject(modifier: Modifier = Modifier, brush: Brush, cornerRadius: Dp = 4.dp) {
    val shape = RoundedCornerShape(cornerRadius)
    Box(modifier = modifier
        .clip(shape)
        .background(brush, shape))
}

@Preview
@Composable
private fun ArTrackingBarcodeViewPreviewFullSelected() {
        // Each preview starts from the arOverlay item configuration of a newly built
        // SingleScanningMode.
        val configuration = SingleScanningMode().arOverlay.barcodeItemConfiguration
        val data = BarcodeFormattedData(
            uuid = "uid",
            title = "Title",
            subtitle = "Subtitle",
            barcodeImage = "https://images.example/app-mockup.jpg" // URL to an image
        )

        ArTrackingBarcodeView(
            config = configuration,
            barcodeFormattedData = data,
            isSelected = true,
        )
}


@Preview
@Composable
private fun ArTrackingBarcodeViewPreviewFull() {
    val configuration = SingleScanningMode().arOverlay.barcodeItemConfiguration
    val data = BarcodeFormattedData(
        uuid = "uid",
        title = "Title",
        subtitle = "Subtitle",
        barcodeImage = "https://images.example/app-mockup.jpg" // URL to an image
    )

    ArTrackingBarcodeView(
        config = configuration,
        barcodeFormattedData = data,
        isSelected = false
    )
}

@Preview
@Composable
private fun ArTrackingBarcodeViewPreviewNoImage() {
    val configuration = SingleScanningMode().arOverlay.barcodeItemConfiguration
    // With imageVisible false the image row is skipped, and the labels start right after the
    // padding.
    configuration.imageVisible = false
    val data = BarcodeFormattedData(
        uuid = "uid",
        title = "Title",
        subtitle = "Subtitle",
        barcodeImage = "https://images.example/app-mockup.jpg" // URL to an image
    )

    ArTrackingBarcodeView(
        config = configuration,
        barcodeFormattedData = data,
        isSelected = false
    )
}

@Preview
@Composable
private fun ArTrackingBarcodeViewPreviewNoSubtitle() {
    val configuration = SingleScanningMode().arOverlay.barcodeItemConfiguration
    // This hides only the selected-state subtitle, while the view below is drawn with isSelected
    // false and so reads the deselected styles.
    configuration.subtitleSelected.visible = false
    val data = BarcodeFormattedData(
        uuid = "uid",
        title = "Title",
        subtitle = "Subtitle",
        barcodeImage = "https://images.example/app-mockup.jpg" // URL to an image
    )

    ArTrackingBarcodeView(
        config = configuration,
        barcodeFormattedData = data,
        isSelected = false
    )
}

@Preview
@Composable
private fun ArTrackingBarcodeViewPreviewImageNoText() {
    val configuration = SingleScanningMode().arOverlay.barcodeItemConfiguration
    configuration.imageVisible = true
    // With an outer radius of 0.0 the inner radius is (0 − 2) coerced to 0.0, so both shapes are
    // square.
    configuration.backgroundDeselected.cornerRadius = 0.0
    // With all four label flags off, the card shows only the image at 42dp, with no spacer and no
    // chevron.
    configuration.titleDeselected.visible = false
    configuration.subtitleDeselected.visible = false
    configuration.titleSelected.visible = false
    configuration.subtitleSelected.visible = false

    val data = BarcodeFormattedData(
        uuid = "uid",
        title = "Title",
        subtitle = "Subtitle",
        barcodeImage = "https://images.example/app-mockup.jpg" // URL to an image
    )

    ArTrackingBarcodeView(
        config = configuration,
        barcodeFormattedData = data,
        isSelected = false
    )
}

@Preview
@Composable
private fun ArTrackingBarcodeViewPlaceholderPreviewFullSelected() {
    val configuration = SingleScanningMode().arOverlay.barcodeItemConfiguration

    // Preview of the skeleton in the selected state.
    ArTrackingBarcodeViewPlaceholder(
        config = configuration,
        isSelected = true,
    )
}

@Preview
@Composable
private fun ArTrackingBarcodeViewPlaceholderPreviewFull() {
    val configuration = SingleScanningMode().arOverlay.barcodeItemConfiguration

    ArTrackingBarcodeViewPlaceholder(
        config = configuration,
        isSelected = false
    )
}

@Preview
@Composable
private fun ArTrackingBarcodeViewPlaceholderPreviewNoImage() {
    val configuration = SingleScanningMode().arOverlay.barcodeItemConfiguration
    // Skeleton without the image block, so only the label bars and the chevron shimmer.
    configuration.imageVisible = false

    ArTrackingBarcodeViewPlaceholder(
        config = configuration,
        isSelected = false
    )
}

@Preview
@Composable
private fun ArTrackingBarcodeViewPlaceholderImageNoText() {
    val configuration = SingleScanningMode().arOverlay.barcodeItemConfiguration
    // Skeleton with the image block only: no labels, no spacer and no chevron.
    configuration.imageVisible = true
    configuration.titleDeselected.visible = false
    configuration.subtitleDeselected.visible = false
    configuration.titleSelected.visible = false
    configuration.subtitleSelected.visible = false

    ArTrackingBarcodeViewPlaceholder(
        config = configuration,
        isSelected = false
    )
}

@Preview
@Composable
private fun ArTrackingBarcodeViewPlaceholderPreviewNoSubtitle() {
    val configuration = SingleScanningMode().arOverlay.barcodeItemConfiguration
    // Hiding the selected subtitle also changes the title bar height to 24dp, even though this
    // preview is deselected.
    configuration.subtitleSelected.visible = false

    ArTrackingBarcodeViewPlaceholder(
        config = configuration,
        isSelected = false
    )
}

/**
 * 40dp round badge that shows "x" followed by data.count over a tracked barcode. The fill and
 * stroke come from badge, and the text colour comes from counterBadge. Tapping it passes
 * barcodeItem to onBarcodeItemClicked.
 */
@Composable
fun ArOverlayCounterBadge(
    badge: BadgeStyle,
    path: Path,
    overlayPosition: BarcodeItemInfoPosition,
    onBarcodeItemClicked: (BarcodeItem) -> Unit,
    barcodeItem: BarcodeItem,
    data: BarcodeFormattedData,
    counterBadge: BadgeStyle,
) {
    // A border is only built when the width is positive and the colour is not transparent. A null
    // value makes the Surface draw no border.
    val stroke = if (badge.background.strokeWidth > 0.0 && !badge.background.strokeColor.isTransparent()) BorderStroke(
        badge.background.strokeWidth.toFloat().dp,
        badge.background.strokeColor.colorOrPalette()
    ) else null

    Surface(
        modifier = Modifier
            .size(40.dp)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)

                // The layout reports the badge's own size to the parent but places it at an offset
                // taken from the path bounds. Example with bounds centre (300, 500) and a 110px
                // badge: x = 300 − 55 = 245. The default case gives y = 445, centring the badge.
                // With STACKED at density 2, y = 500 − 110 − 16 = 374, so the badge's bottom edge
                // sits 8dp above the centre.
                val boundingRect = path.getBounds()
                val x = boundingRect.center.x - placeable.width / 2
                val y = if (overlayPosition == BarcodeItemInfoPosition.STACKED) {
                    boundingRect.center.y - placeable.height - 8.dp.toPx()
                } else {
                    boundingRect.center.y - placeable.height / 2
                }

                // The reported size equals the measured one, so the offset only moves the drawing
                // and does not enlarge the space taken in the parent. The float offsets are
                // truncated by toInt.
                layout(placeable.width, placeable.height) {
                    placeable.place(x.toInt(), y.toInt())
                }
            }
            .clickable {
                // The click lambda captures barcodeItem from this composition and passes it back
                // to the caller.
                onBarcodeItemClicked(barcodeItem)
            },
        shape = CircleShape,
        color = badge.background.fillColor.colorOrPalette(),
        border = stroke
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = "x" + data.count,
                modifier = Modifier.align(Alignment.Center),
                color = counterBadge.foregroundColor.colorOrPalette(),
                maxLines = 1
            )
        }
    }
}

/**
 * 48dp round badge with a single icon, centred on the path bounds. Tapping it calls onClicked.
 * Unlike ArOverlayCounterBadge, its border only depends on a positive stroke width.
 */
@Composable
fun FindAndPickArOverlayStateBadge(
    badge: BadgeStyle,
    path: Path,
    icon: Painter,
    onClicked: () -> Unit = {},
) {
    val stroke = if (badge.background.strokeWidth > 0.0) BorderStroke(
        badge.background.strokeWidth.toFloat().dp,
        badge.background.strokeColor.colorOrPalette()
    ) else null

    // The interaction source is remembered so the ripple indication keeps the same source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The palette colour object is created once and used only as the ripple colour.
    val surfaceLow = remember { GalleroColor("?sbColorSurfaceLow") }

    Surface(
        modifier = Modifier
            .size(48.dp)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)

                val boundingRect = path.getBounds()
                val x = boundingRect.center.x - placeable.width / 2
                // This badge is always centred on the path; there is no stacked offset here.
                val y = boundingRect.center.y - placeable.height / 2

                layout(placeable.width, placeable.height) {
                    placeable.place(x.toInt(), y.toInt())
                }
            }
            .indication(
                interactionSource,
                ripple(
                    radius = 36.dp,
                    color = surfaceLow.colorOrPalette(),
                )
            )
            .clickable(
                enabled = true,
                onClick = onClicked
            ),
        shape = CircleShape,
        color = badge.background.fillColor.colorOrPalette(),
        border = stroke
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = icon,
                contentDescription = "",
            )
        }
    }
}

/**
 * Badge that shows count out of expectedCount, for example 5 and 10 as "5/10", centred on the path
 * bounds. Tapping it calls onClicked.
 */
@Composable
fun FindAndPickArOverlayCounterBadge(
    badge: BadgeStyle,
    path: Path,
    count: Int,
    expectedCount: Int,
    onClicked: () -> Unit = {},
) {
    val stroke = if (badge.background.strokeWidth > 0.0) BorderStroke(
        badge.background.strokeWidth.toFloat().dp,
        badge.background.strokeColor.colorOrPalette()
    ) else null

    // The minimum size grows with the stroke: a 2.0 stroke width gives a 50dp minimum.
    val badgeSize = 48.dp + badge.background.strokeWidth.toFloat().dp
    val interactionSource = remember { MutableInteractionSource() }
    val surfaceLow = remember { GalleroColor("?sbColorSurfaceLow") }

    // wrapContentSize lets the text set the size, and sizeIn keeps at least badgeSize on each
    // side. Short text gives a circle. Text wider than the minimum gives a pill, since CircleShape
    // rounds the shorter side fully.
    Surface(
        modifier = Modifier
            .wrapContentSize()
            .sizeIn(minWidth = badgeSize, minHeight = badgeSize)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)

                val boundingRect = path.getBounds()
                val x = boundingRect.center.x - placeable.width / 2
                val y = boundingRect.center.y - placeable.height / 2

                layout(placeable.width, placeable.height) {
                    placeable.place(x.toInt(), y.toInt())
                }
            }
            .indication(
                interactionSource,
                ripple(
                    radius = 36.dp,
                    color = surfaceLow.colorOrPalette(),
                )
            )
            .clickable(
                enabled = true,
                onClick = onClicked
            ),
        shape = CircleShape,
        color = badge.background.fillColor.colorOrPalette(),
        border = stroke
    ) {
        Box(
            modifier = Modifier.padding(2.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "$count/$expectedCount",
                modifier = Modifier.align(Alignment.Center),
                color = badge.foregroundColor.colorOrPalette(),
                maxLines = 1,
                style = LocalGalleroTheme.current.typography.subtitle2
            )
        }
    }
}

@Preview
@Composable
private fun FindAndPickArOverlayCounterBadgePreview() {
    // The theme holds the rejected, completed and partially scanned badge styles used below.
    val theme = FindAndPickScanningMode().arOverlay
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same path is passed to all three badges, so each is placed against the same bounds
        // rather than stacked by the Column.
        val path = Path().apply {
            moveTo(200f, 0f)
            moveTo(200f, 220f)
            moveTo(200f, 0f)
        }

        // The icon is passed here by position as the third argument, after badge and path.
        FindAndPickArOverlayStateBadge(
            badge = theme.badge.rejected,
            path = path,
            painterResource(R.drawable.baseline_close_24)
        )
        FindAndPickArOverlayStateBadge(
            badge = theme.badge.completed,
            icon = painterResource(R.drawable.ic_retry),
            path = path
        )
        // A partially scanned badge with 5 of 10 renders the text "5/10".
        FindAndPickArOverlayCounterBadge(
            badge = theme.badge.partiallyScanned,
            path = path,
            count = 5,
            expectedCount = 10
        )
    }
}
