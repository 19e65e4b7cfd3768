/*
 * Builds paths for generated output as generated/<documentId>/<name> under the SDK files
 * directory. Paths are only computed and nothing is created, so a writer must make the folders
 * first.
 */
package io.gallero.sdk.persistence.document

import android.content.Context
import android.content.SharedPreferences
import io.gallero.sdk.persistence.sdkFilesDirectory
import java.io.File

/**
 * Where generated documents (PDF, TIFF...) are written: one folder per document id in the
 * "generated" folder of the SDK's files directory.
 */
class DocumentStoreStrategy(private val context: Context, private val preferences: SharedPreferences) {

    /** The folder of the generated documents. */
    fun getDocumentsDir(): File = File(sdkFilesDirectory(context, preferences), "generated")

    fun getDocumentDir(documentId: String): File = File(getDocumentsDir(), documentId)

    /**
     * For example, id "abc" and name "doc.pdf" give <sdk files>/generated/abc/doc.pdf.
     */
    fun getDocumentFile(documentId: String, name: String): File = File(getDocumentDir(documentId), name)
}
