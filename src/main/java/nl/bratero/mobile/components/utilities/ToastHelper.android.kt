/*
 * Supplies a ToastHelper backed by the Android context of the current composition.
 */
package nl.bratero.mobile.components.utilities

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
public fun getToastHelper(): ToastHelper {
    val context = LocalContext.current
    return AndroidToastHelper(context = context)
}
