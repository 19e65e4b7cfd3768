/*
 * Registers a VinScannerViewModel, created from the VinScanner alone, in the ViewModel map under
 * its class key so the shared factory can build it when that class is requested.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.vin.VinScannerViewModel
import io.gallero.sdk.vin.VinScanner

@Module
class VinScannerModule {

    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(VinScannerViewModel::class)
    fun provideVinScannerViewModel(
        vinScanner: VinScanner
    ): ViewModel {
        return VinScannerViewModel(vinScanner)
    }

}
