package nl.bratero.mobile.components.utilities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.annotation.VisibleForTesting

/**
 * Helper class for interacting with the native clipboard.
 *
 * Usage can be simplified with [getClipboardHelper], which creates the helper class for you in a Composable scope.
 */
@VisibleForTesting
internal class AndroidClipboardHelper(val context: Context, val label: String = "") : ClipboardHelper {
    /**
     * Copy the given string to the clipboard.
     *
     * @param text The text to copy to the clipboard.
     */
    override fun copyToClipboard(text: String) {
        // Any failure, such as the service being unavailable, is only logged, so a copy can fail
        // without the caller knowing.
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label defaults to empty and is shown to the user only on some platform versions.
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
