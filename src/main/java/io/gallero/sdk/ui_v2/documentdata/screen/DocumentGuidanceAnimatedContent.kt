/*
 * Renders one frame of guidance for the bottom hint's AnimatedContent. It resolves a text for the
 * extraction state and, when one exists, shows it in a GalleroCameraHint styled from
 * scanStatusUserGuidance.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.gallero.sdk.ui_v2.common.components.GalleroCameraHint
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration

internal class DocumentGuidanceAnimatedContent(
    private val config: DocumentDataExtractorScreenConfiguration
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, state: DocumentExtractionState) {
        when(val guidanceString = getUserGuidanceString(state, config)) {
            // A null string means this state has no guidance, so nothing is drawn and the animated
            // slot stays empty.
            null -> Unit
            else -> {
                // Only the text is replaced, in a copy of the configured title. Visibility,
                // background and all other title styling stay as configured.
                GalleroCameraHint(
                    modifier = Modifier.wrapContentHeight(),
                    visible = config.scanStatusUserGuidance.visibility,
                    background = config.scanStatusUserGuidance.background,
                    text = config.scanStatusUserGuidance.title.copy(text = guidanceString)
                )
            }
        }
    }
}
