/*
 * Lets an element record its on-screen bounds under a key, so that a zoom overlay elsewhere in the
 * tree can read them from the shared scope.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.toSize

/**
 * Where each zoomable element was last shown: its top-left corner in the root and its size, in
 * pixels, by the element's key. A zoom overlay starts from there.
 */
class GalleroZoomElementScope {
    /**
     * A snapshot state map, so readers recompose when bounds change; the modifier only ever
     * overwrites entries by key.
     */
    val mapOf = mutableStateMapOf<String, Pair<Offset, Size>>()
}

val LocalGalleroZoomElementScope = compositionLocalOf { GalleroZoomElementScope() }

/**
 * Records the bounds of this element under [key] in [LocalGalleroZoomElementScope].
 */
fun Modifier.sharedZoomImage(key: String): Modifier = composed {
    val scope = LocalGalleroZoomElementScope.current
    // Every position change rewrites the entry, and two elements with the same key overwrite each
    // other.
    onGloballyPositioned { scope.mapOf[key] = it.positionInRoot() to it.size.toSize() }
}
