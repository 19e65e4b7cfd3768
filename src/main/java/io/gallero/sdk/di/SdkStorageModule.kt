/*
 * Chooses the storage and file IO implementations for the SDK's Dagger graph. The document, draft
 * page and legacy page storages each switch to a custom variant when the app's default
 * SharedPreferences contains the key CUSTOM_SDK_FILES_PATH, and use an internal variant otherwise.
 * File IO follows the file storage settings held in the companion object: with encryption on, it
 * uses a caller-supplied processor or an encrypted one, and with it off, a default one. Because
 * every binding is @Singleton, the preferences and companion settings are read only the first time
 * each binding is resolved. The companion setters therefore have to run before the component first
 * requests these objects, and later changes do not reach instances that already exist.
 */
package io.gallero.sdk.di

import android.app.Application
import android.preference.PreferenceManager

import dagger.Module
import dagger.Provides

import io.gallero.sdk.exceptions.crypto.EncryptionInitException
import io.gallero.sdk.persistence.FileStorageSettings
import io.gallero.sdk.persistence.document.CustomDocumentStorage
import io.gallero.sdk.persistence.document.DocumentStorage
import io.gallero.sdk.persistence.document.InternalDocumentStorage
import io.gallero.sdk.persistence.fileio.DefaultFileIOProcessor
import io.gallero.sdk.persistence.fileio.EncryptedFileIOProcessor
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.persistence.page.DocumentPageStorage
import io.gallero.sdk.persistence.page.DocumentPageStorageImpl
import io.gallero.sdk.persistence.page.DocumentPageStorageProcessor
import io.gallero.sdk.persistence.page.PageStorageSettings
import io.gallero.sdk.persistence.page.legacy.CustomPageStorage
import io.gallero.sdk.persistence.page.legacy.InternalPageStorage
import io.gallero.sdk.persistence.page.legacy.LegacyPageStorage
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.sdk.persistence.page.legacy.draft.CustomDraftPageStorage
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorage
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor
import io.gallero.sdk.persistence.page.legacy.draft.InternalDraftPageStorage

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
class SdkStorageModule(private val application: Application) {

    /**
     * Both inputs are singletons, so page storage uses the same DocumentStorage that
     * provideDocumentStorage selected.
     */
    @Provides
    @Singleton
    fun provideDocumentPageStorage(
            pageStorageSettings: PageStorageSettings,
            documentStorage: DocumentStorage
    ): DocumentPageStorage = DocumentPageStorageImpl(pageStorageSettings, documentStorage)

    /**
     * Only the presence of the key is checked and its value is not read here. A stored key with
     * any value selects CustomDocumentStorage.
     */
    @Provides
    @Singleton
    fun provideDocumentStorage(): DocumentStorage = when {
        PreferenceManager.getDefaultSharedPreferences(application).contains("CUSTOM_SDK_FILES_PATH") -> CustomDocumentStorage(application)
        else -> InternalDocumentStorage(application)
    }

    @Provides
    @Singleton
    fun provideDraftPageFileStorage(
            draftPageStorageProcessor: DraftPageStorageProcessor,
            draftPageStorage: DraftPageStorage,
            fileIOProcessor: FileIOProcessor
    ): DraftPageFileStorage = DraftPageFileStorage(draftPageStorageProcessor, draftPageStorage, fileIOProcessor)

    @Provides
    @Singleton
    fun provideDraftPageStorage(
            pageStorageSettings: PageStorageSettings
    ): DraftPageStorage = when {
        PreferenceManager.getDefaultSharedPreferences(application).contains("CUSTOM_SDK_FILES_PATH") -> CustomDraftPageStorage(application, pageStorageSettings)
        else -> InternalDraftPageStorage(application, pageStorageSettings)
    }

    /**
     * Reads the companion's fileStorageSettings when the binding is first resolved, so encryption
     * settings stored afterwards do not replace the cached processor.
     */
    @Provides
    @Singleton
    fun provideFileIOProcessor(): FileIOProcessor {
        return when {
            fileStorageSettings.encryptionEnabled -> fileStorageSettings.customFileIOProcessor
                    ?: try {
                        EncryptedFileIOProcessor(application)
                    } catch (e: NoClassDefFoundError) {
                        throw EncryptionInitException("""Could not initialize an encrypted image storage! Please, check that you added dependency on io.gallero:bundle[barcode]-sdk-crypto-persistence:VERSION""")
                    }
            else -> DefaultFileIOProcessor(application)
        }
    }

    @Provides
    @Singleton
    fun provideLegacyPageFileStorage(
            pageStorageProcessor: PageStorageProcessor,
            pageStorage: LegacyPageStorage,
            fileIOProcessor: FileIOProcessor
    ): PageFileStorage = PageFileStorage(pageStorageProcessor, pageStorage, fileIOProcessor)

    @Provides
    @Singleton
    fun provideLegacyPageStorage(
            pageStorageSettings: PageStorageSettings
    ): LegacyPageStorage = when {
        PreferenceManager.getDefaultSharedPreferences(application).contains("CUSTOM_SDK_FILES_PATH") -> CustomPageStorage(application, pageStorageSettings)
        else -> InternalPageStorage(application, pageStorageSettings)
    }

    /**
     * The return type is fully qualified because the PageFileStorage imported at the top is the
     * legacy one.
     */
    @Provides
    @Singleton
    fun providePageFileStorage(
            pageStorageProcessor: DocumentPageStorageProcessor,
            pageStorage: DocumentPageStorage,
            fileIOProcessor: FileIOProcessor
    ): io.gallero.sdk.persistence.page.PageFileStorage = io.gallero.sdk.persistence.page.PageFileStorage(pageStorageProcessor, pageStorage, fileIOProcessor)

    @Provides
    @Singleton
    fun providePageStorageSettings(): PageStorageSettings = pageStorageSettings?: PageStorageSettings.Builder().build()

    @Provides
    @Singleton
    fun provideImageFileIOProcessor(
            fileIOProcessor: FileIOProcessor
    ): ImageFileIOProcessor = fileIOProcessor

    /**
     * The companion's settings are static, so they are shared by every SdkStorageModule instance
     * and outlive any single component.
     */
    companion object {
        private var pageStorageSettings: PageStorageSettings? = null
        /**
         * With encryption off by default, provideFileIOProcessor yields DefaultFileIOProcessor
         * unless setFileStorageSettings is called first.
         */
        private var fileStorageSettings: FileStorageSettings = FileStorageSettings.Builder().useFileEncryption(false).build()

        @JvmStatic
        fun setFileStorageSettings(fileStorageSettings: FileStorageSettings) {
            this.fileStorageSettings = fileStorageSettings
        }

        @JvmStatic
        fun setPageStorageSettings(pageStorageSettings: PageStorageSettings){
            this.pageStorageSettings = pageStorageSettings
        }
    }
}
