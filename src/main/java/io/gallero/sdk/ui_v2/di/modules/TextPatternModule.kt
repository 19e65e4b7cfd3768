/*
 * Wires the text pattern scanner screen from a single screen configuration, with no native
 * configuration. That configuration is re-exposed as a binding and combined with the scanner,
 * dispatchers and context into a view model, which is added to the class-keyed view model map.
 */
package io.gallero.sdk.ui_v2.di.modules

import android.content.Context
import android.content.pm.PackageManager

import androidx.lifecycle.ViewModel

import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.di.ViewModelKey
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import io.gallero.sdk.ui_v2.textpattern.screen.BaseTextPatternViewModel
import io.gallero.sdk.ui_v2.textpattern.screen.TextPatternViewModel
import io.gallero.sdk.util.snap.SoundControllerImpl

@dagger.Module
class TextPatternModule(
    private val configuration: TextPatternScannerScreenConfiguration
) {

    @Provides
    @PerComposable
    internal fun provideTextPatternScannerConfiguration(): TextPatternScannerScreenConfiguration =
        configuration

    /**
     * Keyed by BaseTextPatternViewModel but returns TextPatternViewModel. Every Provider call
     * yields a new view model with its own SoundControllerImpl and a flash flag read at that time.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BaseTextPatternViewModel::class)
    fun provideTextPatternViewModel(
        configuration: TextPatternScannerScreenConfiguration,
        scanner: TextPatternScanner,
        dispatchersProvider: IDispatchersProvider,
        context: Context
    ): ViewModel = TextPatternViewModel(
        configuration,
        scanner,
        dispatchersProvider.background,
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
        SoundControllerImpl(context)
    )
}
