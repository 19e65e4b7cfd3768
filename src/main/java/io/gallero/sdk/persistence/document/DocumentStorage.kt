/*
 * Resolves the folder layout of the Document API. An implementation names only the root, and the
 * default methods derive each document's folder and the list of stored ids from that root. The two
 * classes differ only in the root's parent: the internal SDK folder, or the configurable SDK files
 * directory looked up through the default shared preferences.
 */
package io.gallero.sdk.persistence.document

import android.content.Context
import android.preference.PreferenceManager
import io.gallero.sdk.persistence.internalSdkFilesDirectory
import io.gallero.sdk.persistence.sdkFilesDirectory
import java.io.File

/**
 * Where the documents of the Document API are kept: one folder per document, under
 * [getDocumentsDirectory].
 */
interface DocumentStorage {

    /** The folder that holds every document's folder. */
    fun getDocumentsDirectory(): File

    /** The folder of the document with [documentId]. */
    fun getDocumentDirectory(documentId: String): File = File(getDocumentsDirectory(), documentId)

    /** The ids of the stored documents. */
    fun getStoredDocuments(): List<String> =
        getDocumentsDirectory().listFiles()?.filter { it.isDirectory }?.map { it.name } ?: emptyList()
}

/**
 * Documents in the app's internal files directory.
 */
class InternalDocumentStorage(private val context: Context) : DocumentStorage {
    override fun getDocumentsDirectory(): File = File(internalSdkFilesDirectory(context), "documents")
}

/**
 * Documents in the directory given with `GalleroSDKInitializer.sdkFilesDirectory()`.
 */
class CustomDocumentStorage(private val context: Context) : DocumentStorage {
    /**
     * The path is rebuilt on every call from freshly fetched default shared preferences rather
     * than kept in a field.
     */
    override fun getDocumentsDirectory(): File =
        File(sdkFilesDirectory(context, PreferenceManager.getDefaultSharedPreferences(context)), "documents")
}
