/*
 * Defines a composable lambda that renders `ReviewScreenView` with a fresh configuration, a red
 * placeholder color and no preview actions.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.compose.runtime.Composable
import io.gallero.sdk.ui_v2.common.utils.GalleroRed
import io.gallero.sdk.ui_v2.document.configuration.ReviewScreenConfiguration
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * `onCancel` does nothing, and `onSave` throws `NotImplementedError` if it is invoked. A new
 * `MutableSharedFlow` is created whenever this lambda composes.
 */
val lambda1: @Composable () -> Unit = {
    ReviewScreenView(
        screenConfiguration = ReviewScreenConfiguration(),
        displayingPagePosition = 3,
        imagePlaceholderColor = GalleroRed(),
        previewActions = listOf(),
        useCancelSaveButtons = true,
        pagesCount = 0,
        onCancel = {
        },
        onSave = {
            throw NotImplementedError()
        },
        isRenderFilteredPreview = null,
        actions = MutableSharedFlow(),
    )
}
