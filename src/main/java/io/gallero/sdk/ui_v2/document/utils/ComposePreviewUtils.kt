/*
 * Wraps composable preview content in GalleroPreview, taking the palette and string map from a
 * default DocumentScanningFlow whenever the caller leaves them out.
 */
package io.gallero.sdk.ui_v2.document.utils

import androidx.compose.runtime.Composable
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.utils.GalleroPreview
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.configuration.mappedStrings

/**
 * Created once and shared as the default source for every call's palette and localized strings.
 */
private val config = DocumentScanningFlow()

/**
 * Only for internal usages.
 */
@Composable
@Suppress("FunctionNaming")
internal fun GalleroDocumentPreview(
    palette: Palette = config.palette,
    map: Map<String, String> = config.localization.mappedStrings(),
    content: @Composable () -> Unit,
) {
    GalleroPreview(
        palette,
        map,
        content,
    )
}
