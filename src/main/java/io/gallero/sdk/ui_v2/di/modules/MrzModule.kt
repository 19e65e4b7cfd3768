/*
 * Wires the MRZ scanner screen. The screen and native configurations given at construction become
 * bindings, and one provider combines them with the scanner, dispatchers and context into a view
 * model. That view model is placed in the class-keyed map read by ViewModelFactoryModule.
 */
package io.gallero.sdk.ui_v2.di.modules

import android.content.Context
import android.content.pm.PackageManager

import androidx.lifecycle.ViewModel

import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.di.ViewModelKey
import io.gallero.sdk.ui_v2.mrz.configuration.MrzNativeConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration
import io.gallero.sdk.ui_v2.mrz.screen.BaseMrzViewModel
import io.gallero.sdk.ui_v2.mrz.screen.MrzViewModel
import io.gallero.sdk.util.snap.SoundControllerImpl

@dagger.Module
class MrzModule(
    private val configuration: MrzScannerScreenConfiguration,
    private val nativeConfiguration: MrzNativeConfiguration
) {

    @Provides
    @PerComposable
    internal fun provideMrzScannerConfiguration(): MrzScannerScreenConfiguration = configuration

    @Provides
    @PerComposable
    internal fun provideNativeConfiguration(): MrzNativeConfiguration = nativeConfiguration

    /**
     * Registered under BaseMrzViewModel while building MrzViewModel. It is unscoped, so each
     * Provider call creates a new instance, a new SoundControllerImpl and a fresh flash-feature
     * check, and it gets only the background dispatcher.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BaseMrzViewModel::class)
    fun provideMrzViewModel(
        configuration: MrzScannerScreenConfiguration,
        nativeConfiguration: MrzNativeConfiguration,
        scanner: MrzScanner,
        dispatchersProvider: IDispatchersProvider,
        context: Context
    ): ViewModel = MrzViewModel(
        configuration,
        nativeConfiguration,
        scanner,
        dispatchersProvider.background,
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
        SoundControllerImpl(context)
    )
}
