package io.gallero.sdk.ui_v2.vin.screen

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/** Semantics for the intro button: sets content description and button role. */
internal class IntroButtonSemantics(
    private val description: String
) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Role.Button lets accessibility services announce the icon as a button, and the description
     * replaces the icon's own empty one.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = description
        semantics.role = Role.Button
    }
}
