/*
 * Exposes the Measurer as the designInfoProvider semantics property, so anything reading this
 * node's semantics can get design information from it.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemantics(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
