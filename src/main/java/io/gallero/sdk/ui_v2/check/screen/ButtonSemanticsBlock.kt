/*
 * Supplies a semantics block that sets a fixed content description and the button role, so screen
 * readers announce the element as a button.
 */
package io.gallero.sdk.ui_v2.check.screen

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class ButtonSemanticsBlock(
    private val description: String
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
        receiver.role = Role.Button
    }
}
