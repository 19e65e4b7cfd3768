/*
 * Declares every finder setting a configuration may give the camera view, all optional. It covers
 * colours, stroke and corner radius, aspect ratio and preferred maximum sizes, and preview and
 * safe-area insets. It also covers composable slots, where the two layers receive the finder's
 * pixel rectangle as an IntRect.
 */
package io.gallero.sdk.ui_v2.common.camera

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import io.gallero.sdk.common.AspectRatio

/**
 * The finder of the camera view: its look and size, and the content drawn above, inside and
 * below it. A null value leaves the view's own setting.
 */
interface IFinderConfiguration {
    val strokeColor: Color?
    val overlayColor: Color?
    val strokeWidth: Dp?
    val cornerRadius: Dp?
    val aspectRatio: AspectRatio?
    val previewInsets: PaddingValues?
    val preferredMaxWidth: Dp?
    val preferredMaxHeight: Dp?
    val safeAreaInsets: PaddingValues?
    val topLayer: (@Composable (IntRect) -> Unit)?
    val bottomLayer: (@Composable (IntRect) -> Unit)?
    val topContent: (@Composable () -> Unit)?
    val finderContent: (@Composable () -> Unit)?
    val bottomContent: (@Composable () -> Unit)?
}
