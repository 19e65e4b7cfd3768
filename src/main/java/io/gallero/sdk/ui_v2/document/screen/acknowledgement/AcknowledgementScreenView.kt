/*
 * Draws the screen shown after a page is snapped: a top bar with the title, the page image with an
 * optional quality hint, and a bottom bar with retake and accept buttons. The image and progress
 * flows are collected into Compose state, so the screen recomposes when either changes. Config,
 * bar colors and isBadQuality are read as plain values. Both buttons call into the view model and
 * are disabled while progress is true.
 */
package io.gallero.sdk.ui_v2.document.screen.acknowledgement

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.components.GalleroBarButton
import io.gallero.sdk.ui_v2.common.components.safeContentArea
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.document.R

/**
 * The snapped page with a hint when its quality is below the minimum, and the buttons to retake
 * or keep it. Back does nothing here: the page must be retaken or kept.
 */
@Composable
internal fun AcknowledgementScreenView(
    modifier: Modifier = Modifier,
    viewModel: AcknowledgementViewModel,
) {
    val config = viewModel.config
    // The image is null until the view model provides one, and the middle area stays empty until
    // then.
    val image by viewModel.imageState.collectAsState()
    val progress by viewModel.progress.collectAsState()

    Column(modifier = modifier.background(config.backgroundColor.colorOrPalette())) {
        // This bar passes navigationBarPadding = false to safeContentArea, while the bottom bar
        // passes statusBarPadding = false.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(viewModel.topBarBackground.colorOrPalette())
                .safeContentArea(navigationBarPadding = false)
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            if (config.topBarTitle.visible) {
                Text(text = config.topBarTitle.textValue(), color = config.topBarTitle.color.colorOrPalette())
            }
        }

        // The weight gives this box all the height left between the two bars.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            image?.let {
                // Fit scales the page to lie wholly inside the box and keeps its aspect ratio, so
                // no part of it is cropped.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
            }
            // The hint needs both a page below the quality minimum and a visible hint config, so
            // hiding it in config hides it even for a bad page.
            if (viewModel.isBadQuality && config.badImageHint.visible) {
                val hint = config.badImageHint
                // Aligned bottom center and composed after the image, the hint is drawn over the
                // image's lower part.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .background(hint.background.fillColor.colorOrPalette())
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Only the icon depends on its own visibility, and the hint title always shows
                    // inside the hint.
                    if (hint.icon.visible) {
                        Icon(
                            modifier = Modifier.size(24.dp),
                            painter = painterResource(R.drawable.ic_image_warning),
                            contentDescription = null,
                            tint = hint.icon.color.colorOrPalette()
                        )
                    }
                    Text(text = hint.title.textValue(), color = hint.title.color.colorOrPalette())
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(viewModel.bottomBarBackground.colorOrPalette())
                .safeContentArea(statusBarPadding = false)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            GalleroBarButton(
                config = config.bottomBar.retakeButton,
                iconPainter = painterResource(R.drawable.ic_refresh_24),
                enabled = !progress,
                onClick = viewModel::onRetake
            )
            // Only the config changes with quality: a bad page gets acceptWhenNotOkButton and a
            // good one gets acceptWhenOkButton, and both call onAccept.
            GalleroBarButton(
                config = if (viewModel.isBadQuality) config.bottomBar.acceptWhenNotOkButton
                else config.bottomBar.acceptWhenOkButton,
                iconPainter = painterResource(R.drawable.ic_done_24),
                enabled = !progress,
                onClick = viewModel::onAccept
            )
        }
    }
}
