/*
 * Provides the document scanning host view model and exposes the DocumentScanningFlow and native
 * configuration the module is built with. The factory passes both configurations to
 * DocumentScannerHostViewModel. It adds document and page storage, the file I/O processor and
 * DocumentApi, plus the io, background and main dispatchers from the injected provider.
 */
package io.gallero.sdk.ui_v2.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.docprocessing.DocumentApi
import io.gallero.sdk.persistence.document.DocumentStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileStorage
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.di.ViewModelKey
import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostViewModel

/**
 * The constructor arguments mean the component needs an instance of this module, carrying both
 * configurations, before it is built.
 */
@Module
class DocumentBaseModule(
    private val configuration: DocumentScanningFlow,
    private val nativeConfiguration: DocumentNativeConfiguration
) {

    @Provides
    @PerComposable
    internal fun provideDocumentScanningFlow(): DocumentScanningFlow = configuration

    @Provides
    @PerComposable
    internal fun provideNativeConfiguration(): DocumentNativeConfiguration = nativeConfiguration

    /**
     * The binding is unscoped, so Dagger calls this factory and builds a new host view model
     * whenever it resolves this map key.
     */
    @Provides
    @IntoMap
    @ViewModelKey(DocumentScannerHostViewModel::class)
    fun provideDocumentScanningBaseViewModel(
        configuration: DocumentScanningFlow,
        nativeConfiguration: DocumentNativeConfiguration,
        dispatchersProvider: IDispatchersProvider,
        documentStorage: DocumentStorage,
        pageFileStorage: PageFileStorage,
        fileIOProcessor: FileIOProcessor,
        documentApi: DocumentApi
    ): ViewModel {
        // The arguments follow the constructor's order, not the method's: documentApi comes after
        // fileIOProcessor, and the dispatchers come last in io, background, main order.
        return DocumentScannerHostViewModel(
            configuration,
            nativeConfiguration,
            documentStorage,
            pageFileStorage,
            fileIOProcessor,
            documentApi,
            dispatchersProvider.io,
            dispatchersProvider.background,
            dispatchersProvider.main
        )
    }
}
