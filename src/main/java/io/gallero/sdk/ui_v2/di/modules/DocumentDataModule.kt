/*
 * Wires the document data extractor screen. The two configuration objects passed in at
 * construction are re-exposed as bindings, so the view model provider can take them as parameters
 * next to the extractor, dispatchers and context that come from the wider graph. The finished view
 * model joins the class-keyed map that ViewModelFactoryModule turns into a
 * ViewModelProvider.Factory.
 */
package io.gallero.sdk.ui_v2.di.modules

import android.content.Context
import android.content.pm.PackageManager

import androidx.lifecycle.ViewModel

import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.documentdata.DocumentDataExtractor
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.di.ViewModelKey
import io.gallero.sdk.ui_v2.documentdata.configuration.DocumentDataExtractorNativeConfiguration
import io.gallero.sdk.ui_v2.documentdata.screen.BaseDocumentDataExtractorViewModel
import io.gallero.sdk.ui_v2.documentdata.screen.DocumentDataExtractorViewModel
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration
import io.gallero.sdk.util.snap.SoundControllerImpl

@dagger.Module
class DocumentDataModule(
    private val configuration: DocumentDataExtractorScreenConfiguration,
    private val nativeConfiguration: DocumentDataExtractorNativeConfiguration
) {

    @Provides
    @PerComposable
    internal fun provideExtractorConfiguration(): DocumentDataExtractorScreenConfiguration =
        configuration

    @Provides
    @PerComposable
    internal fun provideNativeConfiguration(): DocumentDataExtractorNativeConfiguration =
        nativeConfiguration

    /**
     * The entry is keyed by BaseDocumentDataExtractorViewModel but holds the concrete
     * DocumentDataExtractorViewModel. The method is unscoped, so each Provider call builds a new
     * view model and SoundControllerImpl. It reads the flash flag from the package manager at that
     * moment and passes only the background dispatcher.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BaseDocumentDataExtractorViewModel::class)
    fun provideDataExtractorViewModel(
        configuration: DocumentDataExtractorScreenConfiguration,
        nativeConfiguration: DocumentDataExtractorNativeConfiguration,
        dataExtractor: DocumentDataExtractor,
        dispatchersProvider: IDispatchersProvider,
        context: Context
    ): ViewModel = DocumentDataExtractorViewModel(
        configuration,
        nativeConfiguration,
        dataExtractor,
        dispatchersProvider.background,
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
        SoundControllerImpl(context)
    )
}
