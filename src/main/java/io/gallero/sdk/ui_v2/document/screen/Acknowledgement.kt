/*
 * Builds the navigation route to the acknowledgement screen for one page, URI-encoding the page id
 * to fill the single path argument.
 */
package io.gallero.sdk.ui_v2.document.screen

import android.net.Uri

internal class Acknowledgement(private val pageId: String) : ScannerSessionRoute {
    override fun toString(): String = "${Acknowledgement.destination}/${Uri.encode(pageId)}"

    companion object {
        const val destination = "acknowledgement"
        const val pageIdArg = "pageIdArg"
        const val route = "$destination/{$pageIdArg}"
    }
}
