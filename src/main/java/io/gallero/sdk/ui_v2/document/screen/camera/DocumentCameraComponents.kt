/*
 * Draws the document camera's bottom controls: an import button, an auto/manual snap-mode toggle,
 * the shutter, a torch toggle and a preview of captured pages. The two bar layouts hold no state
 * of their own. They get flags and counts from the caller and report taps only through the
 * callback lambdas. Both bars hand the preview slot to PagePreview. PagePreview picks a thumbnail,
 * a text button or nothing from the configured PreviewButton subtype. It records where the preview
 * sits on screen by writing its root-relative bounds under "previewRect" in
 * LocalDocumentAnimationMetadata. Badge draws the page counter on the thumbnail.
 */
package io.gallero.sdk.ui_v2.document.screen.camera

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.Constants.Ui
import io.gallero.sdk.ui_v2.common.components.GalleroBarButton
import io.gallero.sdk.ui_v2.common.components.GalleroSnapButton
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import io.gallero.sdk.ui_v2.common.utils.galleroImageFetcherFactory
import io.gallero.sdk.ui_v2.common.utils.GalleroImageUri
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.document.R
import io.gallero.sdk.ui_v2.document.configuration.CameraBottomBar
import io.gallero.sdk.ui_v2.document.configuration.LocalDocumentAnimationMetadata
import io.gallero.sdk.ui_v2.document.configuration.NoButtonMode
import io.gallero.sdk.ui_v2.document.configuration.PagePreviewMode
import io.gallero.sdk.ui_v2.document.configuration.PreviewButton
import io.gallero.sdk.ui_v2.document.configuration.TextButtonMode
import io.gallero.sdk.ui_v2.document.utils.GalleroDocumentPreview

/**
 * Lays the controls out in one row with the shutter in the middle, for a bar along the bottom
 * edge. From left to right they are import, snap mode, shutter, torch and page preview. The side
 * groups get equal weight, so the shutter stays centred however wide the side buttons are. Every
 * flag is read on each recomposition, so the caller must pass fresh values for torch, autosnapping
 * and progress to switch icons.
 */
@Composable
internal fun CameraBottomBar(
    modifier: Modifier,
    config: CameraBottomBar,
    autosnapping: Boolean,
    progress: Boolean,
    torch: Boolean,
    importEnabled: Boolean,
    autoSnappingEnabled: Boolean,
    torchEnabled: Boolean,
    torchButtonVisible: Boolean,
    onImportClicked: () -> Unit = {},
    onSnapModeClicked: () -> Unit = {},
    onSnapClicked: () -> Unit = {},
    onTorchClicked: () -> Unit = {},
    onPagesPreviewClicked: () -> Unit = {},
    pagesCount: Int,
    previewUri: Uri? = null,
    showPageCounter: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer padding sets the bar's height around the 52dp-style minimum button sizes, and
        // the three children share the row's full width.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Left group. Weight 1 matches the right group, so the shutter lands in the centre of
            // the row.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
               // Each half-width box pins its button to one edge, so import hugs the start and the
               // snap-mode toggle hugs the shutter side.
               Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.CenterStart) {
                   GalleroBarButton(
                       modifier = Modifier
                           .defaultMinSize(minWidth = Ui.buttonMinHeight, minHeight = Ui.buttonMinHeight),
                       config = config.importButton,
                       iconPainter = painterResource(id = R.drawable.ic_import_page),
                       enabled = importEnabled,
                       onClick = onImportClicked
                   )
                }
                Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.CenterEnd) {
                    // autosnapping picks the configuration and icon, auto or manual, but both
                    // branches share the same enabled flag and click callback, so the caller
                    // decides what the next mode is.
                    if (autosnapping) {
                        GalleroBarButton(
                            modifier = Modifier
                                .defaultMinSize(
                                    minWidth = Ui.buttonMinHeight,
                                    minHeight = Ui.buttonMinHeight
                                ),
                            config = config.autoSnappingModeButton,
                            iconPainter = painterResource(id = R.drawable.ic_camera_auto),
                            enabled = autoSnappingEnabled,
                            onClick = onSnapModeClicked,
                        )
                    } else {
                        GalleroBarButton(
                            modifier = Modifier
                                .defaultMinSize(
                                    minWidth = Ui.buttonMinHeight,
                                    minHeight = Ui.buttonMinHeight
                                ),
                            config = config.manualSnappingModeButton,
                            iconPainter = painterResource(id = R.drawable.ic_camera_manual),
                            enabled = autoSnappingEnabled,
                            onClick = onSnapModeClicked,
                        )
                    }
                }

                // Keeps a 12dp gap between the snap-mode toggle and the shutter, mirrored by the
                // spacer at the start of the right group.
                Spacer(modifier = Modifier.size(12.dp))

            }

            // The shutter is passed enabled = true in every state. While progress is true it is
            // only told to show progress, and the page preview is the control that gets disabled.
            GalleroSnapButton(
                modifier = Modifier.size(Ui.buttonMinHeight),
                enabled = true,
                autoCaptureEnabled = autosnapping,
                progress = progress,
                colorInner = config.shutterButton.innerColor.colorOrPalette(),
                colorOuter = config.shutterButton.outerColor.colorOrPalette(),
                onClicked = onSnapClicked,
                contentDescription = config.shutterButton.accessibilityDescription.textValue(),
            )
            // Right group, mirroring the left: spacer, torch at the start, page preview at the
            // end.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.size(12.dp))
                Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.CenterStart) {
                    // When the torch is hidden the weighted box is still laid out empty, so the
                    // page preview keeps its position instead of sliding toward the shutter.
                    if(torchButtonVisible) {
                        if(torch) {
                            GalleroBarButton(
                                modifier = Modifier
                                    .defaultMinSize(
                                        minWidth = Ui.buttonMinHeight,
                                        minHeight = Ui.buttonMinHeight
                                    ),
                                config = config.torchOnButton,
                                iconPainter = painterResource(id = R.drawable.ic_torch_on),
                                enabled = torchEnabled,
                                onClick = onTorchClicked,
                            )
                        } else {
                            GalleroBarButton(
                                modifier = Modifier
                                    .defaultMinSize(
                                        minWidth = Ui.buttonMinHeight,
                                        minHeight = Ui.buttonMinHeight
                                    ),
                                config = config.torchOffButton,
                                iconPainter = painterResource(id = R.drawable.ic_torch_off),
                                enabled = torchEnabled,
                                onClick = onTorchClicked,
                            )
                        }
                    }
                }

                Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.CenterEnd) {
                    // The preview is disabled while progress is true, so the pages screen cannot
                    // be opened mid-capture.
                    PagePreview(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 52.dp),
                        button = config.previewButton,
                        uri = previewUri,
                        pagesCount = pagesCount,
                        showPageCounter = showPageCounter,
                        enabled = !progress,
                        onClicked = { onPagesPreviewClicked() }
                    )
                }
            }
        }
    }
}

/**
 * Places the same controls and callbacks as CameraBottomBar in a 125dp-wide column, for a bar
 * along a side edge. From top to bottom they are preview, torch, shutter, snap mode and import.
 * That is the row bar's left-to-right order reversed. The two weighted sub-columns take equal
 * shares of the height, so the shutter sits at the vertical centre.
 */
@Composable
internal fun CameraBottomBarHorizontal(
    modifier: Modifier,
    config: CameraBottomBar,
    autosnapping: Boolean,
    progress: Boolean,
    torch: Boolean,
    importEnabled: Boolean,
    autoSnappingEnabled: Boolean,
    torchEnabled: Boolean,
    torchButtonVisible: Boolean,
    onImportClicked: () -> Unit = {},
    onSnapModeClicked: () -> Unit = {},
    onSnapClicked: () -> Unit = {},
    onTorchClicked: () -> Unit = {},
    onPagesPreviewClicked: () -> Unit = {},
    pagesCount: Int,
    previewUri: Uri? = null,
    showPageCounter: Boolean,
) {
    // Padding is applied before width, so the 125dp is the inner width left after the 24dp
    // horizontal padding.
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .padding(top = 12.dp)
            .width(125.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Upper half. Its two half-weight boxes push the preview to the top edge and the torch
        // toward the shutter.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An argument-less graphicsLayer gives the slot its own drawing layer without changing
            // how it looks.
            Box(modifier = Modifier.weight(0.5f).graphicsLayer(), contentAlignment = Alignment.TopCenter) {
                PagePreview(
                    modifier = Modifier.defaultMinSize(minWidth = 52.dp),
                    button = config.previewButton,
                    uri = previewUri,
                    pagesCount = pagesCount,
                    showPageCounter = showPageCounter,
                    enabled = !progress,
                    onClicked = { onPagesPreviewClicked() }
                )
            }
            Box(modifier = Modifier.weight(0.5f).graphicsLayer(), contentAlignment = Alignment.BottomCenter) {
                // As in the row bar, a hidden torch leaves its box empty, so the preview above
                // keeps its place.
                if(torchButtonVisible) {
                    if(torch) {
                        GalleroBarButton(
                            modifier = Modifier
                                .defaultMinSize(
                                    minWidth = Ui.buttonMinHeight,
                                    minHeight = Ui.buttonMinHeight
                                )
                                .graphicsLayer(),
                            config = config.torchOnButton,
                            iconPainter = painterResource(id = R.drawable.ic_torch_on),
                            enabled = torchEnabled,
                            onClick = onTorchClicked,
                        )
                    } else {
                        GalleroBarButton(
                            modifier = Modifier
                                .defaultMinSize(
                                    minWidth = Ui.buttonMinHeight,
                                    minHeight = Ui.buttonMinHeight
                                ),
                            config = config.torchOffButton,
                            iconPainter = painterResource(id = R.drawable.ic_torch_off),
                            enabled = torchEnabled,
                            onClick = onTorchClicked,
                        )
                    }
                }
            }
            // The 12dp spacer above the shutter pairs with the one at the top of the lower column,
            // keeping equal gaps around it.
            Spacer(modifier = Modifier.size(12.dp))
        }

        // Same shutter setup as the row bar: always enabled, with progress shown on the button
        // itself.
        GalleroSnapButton(
            modifier = Modifier.size(Ui.buttonMinHeight),
            enabled = true,
            autoCaptureEnabled = autosnapping,
            progress = progress,
            colorInner = config.shutterButton.innerColor.colorOrPalette(),
            colorOuter = config.shutterButton.outerColor.colorOrPalette(),
            onClicked = onSnapClicked,
            contentDescription = config.shutterButton.accessibilityDescription.textValue(),
        )

        // Lower half. The snap-mode toggle sits next to the shutter and import sits at the bottom
        // edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.size(12.dp))
            Box(modifier = Modifier.weight(0.5f).graphicsLayer(), contentAlignment = Alignment.TopCenter) {
                // autosnapping only chooses between the auto and manual configurations and icons.
                // Both branches share the same enabled flag and callback.
                if (autosnapping) {
                    GalleroBarButton(
                        modifier = Modifier
                            .defaultMinSize(
                                minWidth = Ui.buttonMinHeight,
                                minHeight = Ui.buttonMinHeight
                            )
                            .graphicsLayer(),
                        config = config.autoSnappingModeButton,
                        iconPainter = painterResource(id = R.drawable.ic_camera_auto),
                        enabled = autoSnappingEnabled,
                        onClick = onSnapModeClicked,
                    )
                } else {
                    GalleroBarButton(
                        modifier = Modifier
                            .defaultMinSize(
                                minWidth = Ui.buttonMinHeight,
                                minHeight = Ui.buttonMinHeight
                            )
                            .graphicsLayer(),
                        config = config.manualSnappingModeButton,
                        iconPainter = painterResource(id = R.drawable.ic_camera_manual),
                        enabled = autoSnappingEnabled,
                        onClick = onSnapModeClicked,
                    )
                }
            }
            // The import button is aligned to the bottom so it ends up at the far end of the bar.
            Box(modifier = Modifier.weight(0.5f).graphicsLayer(), contentAlignment = Alignment.BottomCenter) {
                GalleroBarButton(
                    modifier = Modifier
                        .defaultMinSize(minWidth = Ui.buttonMinHeight, minHeight = Ui.buttonMinHeight)
                        .graphicsLayer(),
                    config = config.importButton,
                    iconPainter = painterResource(id = R.drawable.ic_import_page),
                    enabled = importEnabled,
                    onClick = onImportClicked
                )
            }
        }

    }
}

/**
 * Renders the preview slot for the mode chosen in PreviewButton. PagePreviewMode gives a tappable
 * thumbnail with an optional counter badge. TextButtonMode gives a text button whose label is
 * formatted with the page count. NoButtonMode draws nothing inside the box. In the first two modes
 * the composed bounds are stored as "previewRect" in LocalDocumentAnimationMetadata, and they are
 * refreshed each time the element is placed.
 */
@Composable
private fun PagePreview(
    modifier: Modifier,
    button: PreviewButton,
    uri: Uri?,
    pagesCount: Int,
    showPageCounter: Boolean,
    enabled: Boolean = true,
    onClicked: () -> Unit,
) {
    // Read once per composition, so every position callback below writes into the same metadata
    // object provided by the enclosing screen.
    val localMetadata = LocalDocumentAnimationMetadata.current
    if (button !is PagePreviewMode) {
        modifier.onGloballyPositioned { localMetadata["previewRect"] = it.boundsInRoot() }
    }
    // The caller's modifier sizes this box. CenterEnd keeps the thumbnail or text against the
    // bar's outer side.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterEnd
    ) {
        // The when is exhaustive over the three modes handled here. A new PreviewButton subtype
        // would need its own branch.
        button.let { previewDisplay ->
            when (previewDisplay) {
                is PagePreviewMode -> {
                    // Resolved during composition so the semantics block below only captures a
                    // plain string.
                    val previewDescription = previewDisplay.accessibilityDescription.textValue()
                    // ConstraintLayout lets the counter badge be placed relative to the
                    // thumbnail's corner, which a Box or Row cannot express.
                    ConstraintLayout {
                        // imageRef anchors the thumbnail and counterRef places the badge against
                        // it.
                        val (imageRef, counterRef) = createRefs()
                        // The modifier order matters. Bounds are recorded before clipping, the
                        // border is drawn over the background, and clickable comes last so the
                        // whole 40 by 56dp area takes taps.
                        Box(
                            modifier = Modifier
                                .size(width = 40.dp, height = 56.dp)
                                .constrainAs(imageRef) {

                                }
                                .onGloballyPositioned { localMetadata["previewRect"] = it.boundsInRoot() }
                                .clip(RoundedCornerShape(2.dp))
                                .background(color = previewDisplay.imagePlaceholderColor.colorOrPalette())
                                .border(
                                    width = 1.dp,
                                    color = paletteColor { it.sbColorOutline },
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .then(
                                    if (pagesCount > 0) Modifier
                                        .semantics(mergeDescendants = false) {
                                            // With pages present the description is exposed. With
                                            // zero pages the semantics are cleared instead, so an
                                            // empty thumbnail is not given the preview
                                            // description.
                                            contentDescription = previewDescription
                                        } else Modifier.clearAndSetSemantics { }
                                )
                                .clickable(
                                    enabled = enabled,
                                    role = Role.Button,
                                    onClick = { onClicked() }
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // With no URI the box shows only the placeholder colour and border.
                            if (uri != null) {
                                // Read inside the non-null branch because ImageRequest.Builder
                                // needs a Context.
                                val context = LocalContext.current
                                // The URI is wrapped in GalleroImageUri so that Coil routes it
                                // through the fetcher registered for that class. The request size
                                // of 240 by 336 pixels keeps the thumbnail's 40:56 aspect ratio,
                                // six times over (40×6=240, 56×6=336), so Crop trims little or
                                // nothing. No content description is passed because the enclosing
                                // box carries it.
                                AsyncImage(model = ImageRequest.Builder(context)
                                    .data(GalleroImageUri(uri))
                                    .crossfade(true)
                                    .fetcherFactory(
                                        galleroImageFetcherFactory(),
                                        GalleroImageUri::class.java
                                    )
                                    .size(240, 336)
                                    .build(), null, modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop)
                            }
                        }
                        // The counter is shown only when requested. Badge also checks its own
                        // visible flag, so both must be true for anything to be drawn.
                        if (showPageCounter) {
                            Badge(
                                modifier = Modifier.constrainAs(counterRef) {
                                    top.linkTo(imageRef.top)
                                    bottom.linkTo(imageRef.top)
                                    start.linkTo(imageRef.end)
                                    end.linkTo(imageRef.end)
                                },
                                config = previewDisplay.pageCounter,
                                value = pagesCount
                            )
                        }
                    }
                }

                is TextButtonMode -> {
                    // Resolved here so the semantics lambda below captures a ready string.
                    val previewDescription = previewDisplay.accessibilityDescription.textValue()
                    // The configured title is used as a format pattern with pagesCount as its only
                    // argument. For example, a title of "%d pages" with 2 pages shows "2 pages".
                    val previewTitle = previewDisplay.style.text.textValue()
                    // The first frame shows the formatted value straight away, so the label is
                    // never blank while the effect below has not run yet.
                    val formattedString =
                        remember { mutableStateOf(String.format(previewTitle, pagesCount)) }
                    // Re-format the title whenever the page count changes
                    LaunchedEffect(pagesCount) {
                        // Assigning the state triggers a recomposition of the Text below with the
                        // new label.
                        formattedString.value =
                            String.format(previewTitle, pagesCount)
                    }
                    // The button can still be tapped while progress is true, unlike the thumbnail
                    // mode.
                    TextButton(
                        onClick = onClicked,
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                // The description replaces the label for accessibility services,
                                // and role marks it as a button.
                                contentDescription = previewDescription
                                role = Role.Button
                            }
                            .onGloballyPositioned { localMetadata["previewRect"] = it.boundsInRoot() },
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
                    ) {
                        // The theme's body2 style is copied only to apply the configured text
                        // colour.
                        Text(
                            text = formattedString.value,
                            style = LocalGalleroTheme.current.typography.body2.copy(color = previewDisplay.style.color.colorOrPalette())
                        )
                    }
                }

                is NoButtonMode -> {

                }
            }
        }
    }
}

/**
 * Draws a rounded badge showing an integer. It renders nothing when config.visible is false. It
 * has public visibility, unlike the other composables here, so it can be used outside this file.
 */
@Composable
fun Badge(
    modifier: Modifier = Modifier,
    config: BadgeStyle,
    value: Int,
) {
    // When the badge is hidden, no layout node is emitted, so a constrained badge leaves no space
    // behind.
    if (config.visible) {
        // The 12dp radius is half of the 24dp minimum size. A one-digit value therefore gives a
        // circle, and longer values stretch it into a pill.
        val round = RoundedCornerShape(12.dp)
        // 24dp minimum in both directions, so short values like "2" still get a full-size round
        // badge.
        val minSize = 12.dp*2
        // clearAndSetSemantics hides the number from accessibility services, leaving the
        // thumbnail's own description as the announcement. Background, border and clip all use the
        // same shape so their edges line up.
        Box(
            modifier = modifier
                .clearAndSetSemantics { }
                .defaultMinSize(minWidth = minSize, minHeight = minSize)
                .background(color = config.background.fillColor.colorOrPalette(), round)
                .border(config.background.strokeWidth.dp, config.background.strokeColor.colorOrPalette(), round)
                .clip(round)
                .padding(horizontal = 4.dp, vertical = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            // maxLines = 1 keeps large counts on one line, and the 4dp horizontal padding lets the
            // badge grow wider instead of wrapping.
            Text(
                text = value.toString(),
                color = config.foregroundColor.colorOrPalette(),
                style = LocalGalleroTheme.current.typography.caption1,
                maxLines = 1
            )
        }
    }
}

/**
 * IDE preview of the row bar with a default configuration in manual snap mode, the torch off, two
 * pages and no image, so the thumbnail shows only its placeholder colour and the counter.
 */
@Preview
@Composable
private fun verticalCameraBar() {
    // The preview wrapper supplies the composition locals this bar reads, such as the theme and
    // animation metadata.
    GalleroDocumentPreview {
        CameraBottomBar(
            modifier = Modifier,
            config = CameraBottomBar(),
            autosnapping = false,
            progress = false,
            torch = false,
            importEnabled = true,
            autoSnappingEnabled = true,
            torchEnabled = true,
            torchButtonVisible = true,
            onImportClicked ={},
            onSnapModeClicked = {},
            onSnapClicked ={},
            onTorchClicked ={},
            onPagesPreviewClicked = {},
            pagesCount =  2,
            previewUri = null,
            showPageCounter = true
        )
    }
}
