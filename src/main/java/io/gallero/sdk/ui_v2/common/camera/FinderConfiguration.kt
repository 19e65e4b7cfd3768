package io.gallero.sdk.ui_v2.common.camera

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import io.gallero.sdk.common.AspectRatio

/**
 * The finder that [GalleroComposeCamera] draws over the preview: a hole of [aspectRatio] in the
 * [overlayColor], inset by [insetPadding] and [contentPadding], with [content] inside it, the info
 * slots above and below it and the overlays over the whole camera area.
 */
data class FinderConfiguration(
    val overlayColor: Color,
    val background: Color,
    val cornerRadius: Dp,
    val preferredHeight: Dp?,
    val aspectRatio: AspectRatio,
    val insetPadding: PaddingValues,
    val contentPadding: PaddingValues,
    val topInfo: @Composable () -> Unit = {},
    val bottomInfo: @Composable () -> Unit = {},
    val topOverlay: @Composable (IntRect) -> Unit = {},
    val bottomOverlay: @Composable (IntRect) -> Unit = {},
    val content: @Composable () -> Unit = {},
)
