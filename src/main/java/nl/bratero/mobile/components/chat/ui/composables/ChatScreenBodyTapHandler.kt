/*
 * Listens for taps on the area it is attached to. On each tap it asks the software keyboard to
 * hide, but only when the shared `platform` value is iOS.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import nl.bratero.mobile.components.chat.ui.util.Platform
import nl.bratero.mobile.components.chat.ui.util.platform

/**
 * Hides the keyboard on iOS on plain taps anywhere on the chat body.
 */
internal class ChatScreenBodyTapHandler(
    private val keyboardController: SoftwareKeyboardController?
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // `detectTapGestures` keeps suspending and handling taps until the pointer input is
        // cancelled, so one call covers every tap.
        detectTapGestures(
            onTap = {
                if (platform == Platform.IOS) {
                    // The safe call makes a tap do nothing when no keyboard controller is
                    // available.
                    keyboardController?.hide()
                }
            }
        )
    }
}
