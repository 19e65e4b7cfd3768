/*
 * Declares what the scanning session's screens share: access to the document, control of the
 * progress indicator, going back, progress kinds, navigation routes and import requests.
 */
package io.gallero.sdk.ui_v2.document.screen

import android.net.Uri
import io.gallero.sdk.docprocessing.Document
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the document that the screens of a scanning session work on.
 */
interface IDocumentHolder {
    val document: Document
}

/**
 * Shows and hides the session's progress indicator.
 */
interface IProgressAware {
    val progressShowing: StateFlow<ProgressType?>
    fun showProgress(progressType: ProgressType)
    fun hideProgress()
}

interface ICanGoBack {
    fun goBack()
}

/**
 * What the progress indicator is shown for.
 */
enum class ProgressType {
    ReviewRotate,
    DocumentSubmit,
}

/**
 * A destination of the scanning session's navigation; its string form is the route.
 */
interface ScannerSessionRoute

/**
 * The review screen, opened on the page with the id (or on the default page).
 */
class Review(private val pageId: String?) : ScannerSessionRoute {
    /**
     * Review(null) gives "review", and Review("a b") gives "review?pageIdArg=a%20b". Uri.encode
     * keeps characters in the id from breaking the route.
     */
    override fun toString(): String =
        if (pageId == null) destination else "$destination?$pageIdArg=${Uri.encode(pageId)}"

    companion object {
        const val destination = "review"
        const val pageIdArg = "pageIdArg"
        /**
         * This is the template the graph registers, and it matches both forms that toString
         * produces.
         */
        const val route = "$destination?$pageIdArg={$pageIdArg}"
    }
}

/**
 * Asks the screen to import images from the gallery.
 */
sealed interface ImportAction

/**
 * As a data object it has a readable toString and equality by type.
 */
data object ImportSingle : ImportAction
