/*
 * Gives composables a clipboard helper built from the current Compose Context with an empty clip
 * label.
 */
package nl.bratero.mobile.components.utilities

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun getClipboardHelper(): ClipboardHelper {
    val context = LocalContext.current
    return AndroidClipboardHelper(context)
}
