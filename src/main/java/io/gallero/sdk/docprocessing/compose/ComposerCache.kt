/*
 * Places the composers' scratch directory under the app's cache directory; clear removes it with
 * everything in it.
 */
package io.gallero.sdk.docprocessing.compose

import android.content.Context
import java.io.File

/**
 * The directory where composers keep temporary copies of page images while they write a document.
 */
class ComposerCache(private val context: Context) {

    fun getCacheDir(): File = File(context.cacheDir, "galleroComposer")

    /** Deletes the temporary copies. */
    fun clear() {
        getCacheDir().deleteRecursively()
    }
}
