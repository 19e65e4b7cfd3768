package nl.bratero.mobile.components.utilities

/**
 * Helper class for interacting with the native clipboard.
 *
 * Usage can be simplified with [getClipboardHelper], which creates the helper class for you in a Composable scope.
 */
interface ClipboardHelper {
    /**
     * Copy the given string to the clipboard.
     *
     * @param text The text to copy to the clipboard.
     */
    fun copyToClipboard(text: String) {}
}
