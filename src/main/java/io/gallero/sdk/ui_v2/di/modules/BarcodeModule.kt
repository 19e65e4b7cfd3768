/*
 * Registers the three barcode scanning view models in Dagger's view-model map, each keyed by its
 * own class, and exposes the two configuration objects the module is built with. Each factory gets
 * those configurations back as injected parameters, along with the BarcodeScanner, the dispatcher
 * provider and a Context. It then checks PackageManager for a camera flash and passes the
 * background dispatcher and a new SoundControllerImpl to the view model.
 */
package io.gallero.sdk.ui_v2.di.modules

import android.content.Context
import android.content.pm.PackageManager

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.di.ViewModelKey
import io.gallero.sdk.util.snap.SoundControllerImpl

/**
 * Because this module takes constructor arguments, an instance holding both configurations must be
 * given to the component before the component is built; the two configuration providers below only
 * return these fields.
 */
@Module
class BarcodeModule(
    private val configuration: BarcodeScannerScreenConfiguration,
    private val nativeConfiguration: BarcodeNativeConfiguration
) {

    /**
     * Scoped with PerComposable, and it returns the module's field, so each injection in the
     * component receives this same configuration object.
     */
    @Provides
    @PerComposable
    internal fun provideBarcodeScannerConfiguration(): BarcodeScannerScreenConfiguration = configuration

    @Provides
    @PerComposable
    internal fun provideNativeConfiguration(): BarcodeNativeConfiguration = nativeConfiguration

    /**
     * This method is unscoped, so Dagger runs it and builds a new view model whenever it resolves
     * this map entry.
     */
    @Provides
    @IntoMap
    @ViewModelKey(SingleScanningUseCaseViewModel::class)
    fun provideSingleScanningUseCaseViewModel(
        configuration: BarcodeScannerScreenConfiguration,
        nativeConfiguration: BarcodeNativeConfiguration,
        barcodeScanner: BarcodeScanner,
        dispatchersProvider: IDispatchersProvider,
        context: Context
    ): ViewModel {
        // Flash support is passed as a Boolean read from PackageManager at the moment this factory
        // runs.
        return SingleScanningUseCaseViewModel(
            configuration,
            nativeConfiguration,
            barcodeScanner,
            dispatchersProvider.background,
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
            SoundControllerImpl(context)
        )
    }

    /**
     * Takes the same inputs as the single-scanning factory; only the view-model class and the map
     * key differ.
     */
    @Provides
    @IntoMap
    @ViewModelKey(MultipleScanningUseCaseViewModel::class)
    fun provideMultipleScanningUseCaseViewModel(
        configuration: BarcodeScannerScreenConfiguration,
        nativeConfiguration: BarcodeNativeConfiguration,
        barcodeScanner: BarcodeScanner,
        dispatchersProvider: IDispatchersProvider,
        context: Context
    ): ViewModel {
        return MultipleScanningUseCaseViewModel(
            configuration,
            nativeConfiguration,
            barcodeScanner,
            dispatchersProvider.background,
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
            SoundControllerImpl(context)
        )
    }

    /**
     * The wiring is the same again, but the key is FindAndPickUseCaseViewModel, so a lookup for
     * any of the three classes reaches its own factory.
     */
    @Provides
    @IntoMap
    @ViewModelKey(FindAndPickUseCaseViewModel::class)
    fun provideFindAndPickUseCaseViewModel(
        configuration: BarcodeScannerScreenConfiguration,
        nativeConfiguration: BarcodeNativeConfiguration,
        barcodeScanner: BarcodeScanner,
        dispatchersProvider: IDispatchersProvider,
        context: Context
    ): ViewModel {
        return FindAndPickUseCaseViewModel(
            configuration,
            nativeConfiguration,
            barcodeScanner,
            dispatchersProvider.background,
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
            SoundControllerImpl(context)
        )
    }
}
