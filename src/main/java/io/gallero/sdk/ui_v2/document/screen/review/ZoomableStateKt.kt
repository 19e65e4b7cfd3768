/*
 * Creates a ZoomableState once and restores it through ZoomableState.saver when the state is
 * recreated.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
internal fun rememberZoomableState(
    minScale: Float = 1f,
    maxScale: Float = Float.MAX_VALUE,
    initialTranslateX: Float = 0f,
    initialTranslateY: Float = 0f,
): ZoomableState {
    // The arguments are read only when the state is first created, so later changes to them do not
    // update the remembered state.
    return rememberSaveable(saver = ZoomableState.saver) {
        ZoomableState(minScale, maxScale, initialTranslateX, initialTranslateY)
    }
}
