/*
 * Provides the cropping host view model and the cropping and native document configurations it is
 * built around. The factory combines the CroppingConfiguration with document and page storage, the
 * file I/O processor and DocumentApi. It also passes three coroutine dispatchers taken from the
 * injected provider: io, background and main.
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
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.screen.CroppingHostViewModel

/**
 * Both configurations come in through the constructor, so the component needs this module instance
 * before it can be built.
 */
@Module
class CroppingBaseModule(
    private val configuration: CroppingConfiguration,
    private val nativeConfiguration: DocumentNativeConfiguration
) {

    @Provides
    @PerComposable
    internal fun provideCroppingConfiguration(): CroppingConfiguration = configuration

    @Provides
    @PerComposable
    internal fun provideNativeConfiguration(): DocumentNativeConfiguration = nativeConfiguration

    /**
     * The binding is unscoped, so Dagger builds a new CroppingHostViewModel whenever it resolves
     * this map entry.
     */
    @Provides
    @IntoMap
    @ViewModelKey(CroppingHostViewModel::class)
    fun provideCroppingBaseViewModel(
        configuration: CroppingConfiguration,
        dispatchersProvider: IDispatchersProvider,
        documentStorage: DocumentStorage,
        documentApi: DocumentApi,
        pageFileStorage: PageFileStorage,
        fileIOProcessor: FileIOProcessor
    ): ViewModel {
        // The constructor's argument order differs from the method's parameter order: documentApi
        // comes after fileIOProcessor here. Edits must follow the constructor, not the signature
        // above.
        return CroppingHostViewModel(
            configuration,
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
