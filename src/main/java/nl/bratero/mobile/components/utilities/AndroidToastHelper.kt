/*
 * Shows a text as a short Android toast on the context given at construction; every call creates
 * and shows a new toast.
 */
package nl.bratero.mobile.components.utilities

import android.content.Context
import android.widget.Toast

/**
 * Helper class for showing native toast messages.
 *
 * Usage can be simplified with [getToastHelper], which creates the helper class for you in a Composable scope.
 */
internal class AndroidToastHelper(val context: Context) : ToastHelper {
    /**
     * Show the given text in a short toast.
     *
     * @param text The text to show.
     */
    override fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
