/*
 * Semantics block for the intro button: sets the given text as the content description and gives
 * the node the Button role for accessibility services.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class IntroButtonSemantics(
    private val description: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = description
        semantics.role = Role.Button
    }
}
