/*
 * Supplies the cropping screen's view model together with the objects it depends on. Among them is
 * an already-built CroppingHostViewModel handed in through the module constructor. The factory
 * unpacks CroppingConfiguration into separate arguments: cropping settings, the analysis mode and
 * the two bar colours. It adds the document scanner, the quality analyzer and the io and
 * background dispatchers. It also passes a Bundle carrying the page id.
 */
package io.gallero.sdk.ui_v2.di.modules

import android.os.Bundle

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.process.DocumentQualityAnalyzer
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.di.ViewModelKey
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.screen.CroppingHostViewModel
import io.gallero.sdk.ui_v2.document.screen.crop.CroppingViewModel

/**
 * The host view model is an existing instance passed in, not created by Dagger, so the cropping
 * view model works against that same host object.
 */
@Module
class CroppingModule(
    private val arguments: Bundle,
    private val baseViewModel: CroppingHostViewModel,
    private val configuration: CroppingConfiguration,
    private val nativeConfiguration: DocumentNativeConfiguration
) {

    @Provides
    @PerComposable
    internal fun provideArgumentsBundle(): Bundle = arguments

    @Provides
    @PerComposable
    internal fun provideConfiguration(): CroppingConfiguration = configuration

    @Provides
    @PerComposable
    internal fun provideNativeConfiguration(): DocumentNativeConfiguration = nativeConfiguration

    /**
     * Scoped with PerComposable, and it returns the constructor field, so injections in this
     * component all get the one host instance.
     */
    @Provides
    @PerComposable
    internal fun provideBaseViewModel(): CroppingHostViewModel = baseViewModel

    @Provides
    @IntoMap
    @ViewModelKey(CroppingViewModel::class)
    fun provideCroppingViewModel(
        baseViewModel: CroppingHostViewModel,
        configuration: CroppingConfiguration,
        detector: DocumentScanner,
        documentQualityAnalyzer: DocumentQualityAnalyzer,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel {
        // Only selected parts of the configuration reach the view model; the whole
        // CroppingConfiguration is not passed on.
        return CroppingViewModel(
            configuration.cropping,
            baseViewModel,
            detector,
            configuration.documentAnalysisMode,
            documentQualityAnalyzer,
            configuration.appearance.bottomBarBackgroundColor,
            configuration.appearance.topBarBackgroundColor,
            dispatchersProvider.io,
            dispatchersProvider.background,
            Bundle().apply {
                // The page id goes under the key "pageIdArg" in a Bundle built here from
                // configuration.pageUuid. This Bundle is separate from the arguments bundle this
                // module provides.
                putString(
                    "pageIdArg",
                    configuration.pageUuid
                )
            }
        )
    }
}
