/*
 * Shows one page's preview file as an image that can be pinched, panned and double tapped. Every
 * gesture goes into the shared ZoomableState, and the state's scale and translation are read back
 * when the image layer is drawn. The gestures sit on the outer Box, while the transform is applied
 * only to the image inside it, so the touch area stays the whole box however far the image is
 * zoomed or moved.
 */
package io.gallero.sdk.ui_v2.document.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import io.gallero.sdk.docprocessing.Page
import io.gallero.sdk.ui_v2.common.utils.GalleroImageUri
import io.gallero.sdk.ui_v2.common.utils.galleroImageFetcherFactory
import io.gallero.sdk.ui_v2.document.screen.review.ZoomableState
import kotlinx.coroutines.launch

/**
 * The page's image under pinch, pan and double tap zoom. The image keeps [outerBoxSize], the size
 * in pixels at which the page was shown before, or fills the box when that is not known; a double
 * tap zooms to [doubleTapTargetScale] and back to [minScale].
 */
@Composable
internal fun ZoomablePageImage(
    modifier: Modifier = Modifier,
    page: Page,
    zoomState: ZoomableState,
    minScale: Float,
    doubleTapTargetScale: Float,
    outerBoxSize: Size?,
) {
    // Gesture callbacks are not suspend functions. This scope, tied to the composable's lifetime,
    // is what lets them call ZoomableState's suspending methods.
    val scope = rememberCoroutineScope()
    // A known size in pixels is converted to dp through the current density: 1080 × 1440 px at
    // density 3.0 gives 360 × 480 dp.
    val imageModifier = outerBoxSize?.let {
        with(LocalDensity.current) { Modifier.size(it.width.toDp(), it.height.toDp()) }
    } ?: Modifier.fillMaxSize()

    // Both pointerInput blocks restart only when zoomState changes. Until then they keep the
    // minScale and doubleTapTargetScale values of the composition in which they started.
    Box(
        modifier = modifier
            .pointerInput(zoomState) {
                detectTapGestures(onDoubleTap = {
                    scope.launch {
                        // The double tap is a toggle. At scale 1.0 with minScale 1.0 the image
                        // animates to doubleTapTargetScale, and any scale above minScale, whether
                        // reached by a tap or a pinch, animates back to minScale.
                        zoomState.animateScaleTo(if (zoomState.scale > minScale) minScale else doubleTapTargetScale)
                    }
                })
            }
            .pointerInput(zoomState) {
                // Only pan and zoom are passed on, and the centroid and rotation arguments are
                // dropped. Each gesture event launches its own coroutine.
                detectTransformGestures { _, pan, zoom, _ -> scope.launch { zoomState.onTransform(pan, zoom) } }
            },
        contentAlignment = Alignment.Center
    ) {
        // Disk and memory caching are both disabled, so the page is read through the Gallero
        // fetcher each time the request is made and is never served from Coil's caches.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(GalleroImageUri(page.documentPreviewFileUri))
                .diskCachePolicy(CachePolicy.DISABLED)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .fetcherFactory(galleroImageFetcherFactory(), GalleroImageUri::class.java)
                .build(),
            contentDescription = "",
            modifier = imageModifier.graphicsLayer {
                // The scale applies to both axes about the layer's centre, the default transform
                // origin. The translation, in pixels, is not scaled.
                scaleX = zoomState.scale
                scaleY = zoomState.scale
                translationX = zoomState.translateX
                translationY = zoomState.translateY
            },
            contentScale = ContentScale.Fit
        )
    }
}
