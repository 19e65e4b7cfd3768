/*
 * Lays out the cropping screen from the view model's flows and sends every edit back to it: the
 * confirm, detect, rotate and reset buttons call its methods, and a drag on the page replaces the
 * whole polygon through croppingState. The polygon is kept in points normalised to 0..1 of the
 * image, so CroppingPage scales it to the canvas size for drawing and scales drag offsets back
 * before reporting them.
 */
package io.gallero.sdk.ui_v2.document.screen.crop

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.components.GalleroBarButton
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * The cropping screen: the page's image with its polygon, whose corners are dragged, a top bar to
 * cancel or apply the changes, and a bottom bar to detect, rotate and reset.
 */
@Composable
internal fun CroppingScreenView(
    modifier: Modifier = Modifier,
    viewModel: CroppingViewModel,
    onCancel: () -> Unit,
) {
    val config = viewModel.config
    // Each value recomposes the screen when its flow emits; the page area stays empty while the
    // image is null.
    val image by viewModel.imageState.collectAsState()
    val polygon by viewModel.croppingState.polygon.collectAsState()
    val rotation by viewModel.croppingState.rotation.collectAsState()
    val progress by viewModel.progress.collectAsState()
    val detectEnabled by viewModel.detectEnabled.collectAsState()
    val resetEnabled by viewModel.resetEnabled.collectAsState()

    Column(modifier.fillMaxSize().background(config.backgroundColor.colorOrPalette())) {
        Row(
            Modifier.fillMaxWidth().background(viewModel.topBarBackground.colorOrPalette()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GalleroButton(config = config.topBarBackButton, onClick = onCancel)
            Text(
                text = config.topBarTitle.textValue(),
                color = config.topBarTitle.color.colorOrPalette(),
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
            )
            // Confirm is disabled while progress is true, so applyCrop cannot be started twice
            // from this button; back stays active.
            GalleroButton(config = config.topBarConfirmButton, enabled = !progress, onClick = viewModel::applyCrop)
        }
        Box(Modifier.weight(1f).fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            image?.let { bitmap ->
                CroppingPage(bitmap, polygon, rotation, config) { viewModel.croppingState.onPolygonChanged(it) }
            }
        }
        Row(
            Modifier.fillMaxWidth().background(viewModel.bottomBarBackground.colorOrPalette()),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            GalleroBarButton(config = config.bottomBar.detectButton, enabled = detectEnabled, onClick = viewModel::detectPolygon)
            GalleroBarButton(config = config.bottomBar.rotateButton, onClick = viewModel::rotate)
            GalleroBarButton(config = config.bottomBar.resetButton, enabled = resetEnabled, onClick = viewModel::resetPolygon)
        }
    }
}

/**
 * The image, turned by [rotation] degrees, with the polygon (points normalised to the image) over
 * it; dragging moves the corner nearest to where the drag starts.
 */
@Composable
private fun CroppingPage(
    bitmap: Bitmap,
    polygon: List<PointF>,
    rotation: Int,
    config: io.gallero.sdk.ui_v2.document.configuration.CroppingScreenConfiguration,
    onPolygonChanged: (List<PointF>) -> Unit
) {
    // pointerInput is keyed on Unit and never restarts, so the drag callbacks read the latest
    // polygon through this state rather than the one captured at first composition.
    val currentPolygon by rememberUpdatedState(polygon)
    val lineColor = config.croppingPolygonColor.colorOrPalette()
    val handleColor = config.croppingHandlerColor.colorOrPalette()
    // The box takes the bitmap's aspect ratio so the canvas matches the image and normalised
    // points land on it; the rotation is a layer transform that turns drawing and touch
    // coordinates together, so stored points stay relative to the unrotated image.
    Box(
        Modifier
            .aspectRatio(bitmap.width.toFloat() / bitmap.height)
            .graphicsLayer { rotationZ = rotation.toFloat() }
    ) {
        Image(bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize())
        Canvas(
            Modifier
                .fillMaxSize()
                .testTag("croppingPolygon")
                .pointerInput(Unit) {
                    // Index of the corner being dragged, chosen anew at each drag start; -1 means
                    // none, which is also the result for an empty polygon, so such drags change
                    // nothing.
                    var corner = -1
                    // On drag start each point is scaled to pixels, for example (0.5, 0.25) on a
                    // 200 by 400 canvas becomes (100, 100), and the one closest to the touch is
                    // taken, however far away it is.
                    detectDragGestures(
                        onDragStart = { start ->
                            corner = currentPolygon.indices.minByOrNull { i ->
                                (Offset(currentPolygon[i].x * size.width, currentPolygon[i].y * size.height) - start).getDistance()
                            } ?: -1
                        },
                        onDrag = { change, drag ->
                            change.consume()
                            if (corner >= 0) {
                                // The pixel delta is turned back into a fraction and clamped to
                                // the image: on a 200 px wide canvas a drag of 20 px adds 0.1, so
                                // x 0.95 would reach 1.05 and is held at 1. A new list goes out
                                // each time, the other points unchanged.
                                onPolygonChanged(currentPolygon.mapIndexed { i, p ->
                                    if (i != corner) p else PointF(
                                        (p.x + drag.x / size.width).coerceIn(0f, 1f),
                                        (p.y + drag.y / size.height).coerceIn(0f, 1f)
                                    )
                                })
                            }
                        }
                    )
                }
        ) {
            // An empty polygon draws nothing; without this return points[0] would throw.
            if (polygon.isEmpty()) return@Canvas
            val points = polygon.map { Offset(it.x * size.width, it.y * size.height) }
            // Points are joined in list order and the path closes back to the first, so the list
            // order decides the outline.
            val path = Path().apply {
                moveTo(points[0].x, points[0].y)
                points.drop(1).forEach { lineTo(it.x, it.y) }
                close()
            }
            drawPath(path, lineColor, style = Stroke(2.dp.toPx()))
            // Each corner gets a filled handle of radius 8 dp over the 2 dp outline.
            points.forEach { drawCircle(handleColor, 8.dp.toPx(), it) }
        }
    }
}
