/*
 * Builds the cropping screen's navigation route for one page, URL-encoding the page id into the
 * path.
 */
package io.gallero.sdk.ui_v2.document.screen

import android.net.Uri

class Cropping(private val pageId: String) : ScannerSessionRoute {

    companion object {
        const val destination = "cropping"
        const val pageIdArg = "pageIdArg"
        const val route = "$destination/{$pageIdArg}"
    }

    override fun toString(): String {
        return "$destination/${Uri.encode(pageId)}"
    }
}
