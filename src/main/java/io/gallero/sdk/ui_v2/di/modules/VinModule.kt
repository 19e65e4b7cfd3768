/*
 * Wires the VIN scanner screen into Dagger. The configuration handed to the module's constructor
 * is exposed as a per-composable binding. That binding then feeds the view model provider, which
 * registers its result in a map under the BaseVinViewModel key.
 */
package io.gallero.sdk.ui_v2.di.modules

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.di.ViewModelKey
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration
import io.gallero.sdk.ui_v2.vin.screen.BaseVinViewModel
import io.gallero.sdk.ui_v2.vin.screen.VinViewModel
import io.gallero.sdk.util.snap.SoundControllerImpl
import io.gallero.sdk.vin.VinScanner

@Module
internal class VinModule(private val configuration: VinScannerScreenConfiguration) {

    @Provides
    @PerComposable
    internal fun provideConfiguration(): VinScannerScreenConfiguration = configuration

    /**
     * Flash support is read from the package manager at the moment the view model is built. Each
     * view model gets a new SoundControllerImpl created from the injected context, and its scope
     * is the dispatcher provider's background value.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BaseVinViewModel::class)
    fun provideViewModel(
        configuration: VinScannerScreenConfiguration,
        scanner: VinScanner,
        dispatchersProvider: IDispatchersProvider,
        context: Context
    ): ViewModel =
        VinViewModel(
            initialConfiguration = configuration,
            vinScanner = scanner,
            scope = dispatchersProvider.background,

            hasFlash = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
            soundController = SoundControllerImpl(context),
        )
}
