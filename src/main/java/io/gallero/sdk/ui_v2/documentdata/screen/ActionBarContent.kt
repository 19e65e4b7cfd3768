/*
 * Wraps the action bar in a callable object, so the screen renders the full-width document
 * extractor action bar by invoking an instance that holds the screen configuration and view model.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration

internal class ActionBarContent(
    private val config: DocumentDataExtractorScreenConfiguration,
    private val viewModel: BaseDocumentDataExtractorViewModel
) {
    @Composable
    operator fun invoke() {
        // The view model is passed as the bar's model, so the bar's actions go back to the same
        // view model as the other screen parts.
        DocumentExtractorActionBar(
            modifier = Modifier.fillMaxWidth(),
            configuration = config,
            model = viewModel
        )
    }
}
