/*
 * Registers the credit card scanner screen's view model in the view-model map and exposes the
 * screen and native configurations that the module is constructed with. The factory feeds those
 * configurations, the CreditCardScanner, the background dispatcher, a camera-flash flag read from
 * PackageManager and a new SoundControllerImpl into CreditCardViewModel.
 */
package io.gallero.sdk.ui_v2.di.modules

import android.content.Context
import android.content.pm.PackageManager

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.creditcard.CreditCardScanner
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.di.ViewModelKey
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardNativeConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration
import io.gallero.sdk.ui_v2.creditcard.screen.BaseCreditCardViewModel
import io.gallero.sdk.ui_v2.creditcard.screen.CreditCardViewModel
import io.gallero.sdk.util.snap.SoundControllerImpl

@Module
class CreditCardModule(
    private val configuration: CreditCardScannerScreenConfiguration,
    private val nativeConfiguration: CreditCardNativeConfiguration
) {

    @Provides
    @PerComposable
    internal fun provideCreditCardScannerConfiguration(): CreditCardScannerScreenConfiguration = configuration

    @Provides
    @PerComposable
    internal fun provideNativeConfiguration(): CreditCardNativeConfiguration = nativeConfiguration

    /**
     * The entry is keyed by BaseCreditCardViewModel while the returned instance is
     * CreditCardViewModel, so code asking for the base class gets this implementation.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BaseCreditCardViewModel::class)
    fun provideCreditCardViewModel(
        configuration: CreditCardScannerScreenConfiguration,
        nativeConfiguration: CreditCardNativeConfiguration,
        scanner: CreditCardScanner,
        dispatchersProvider: IDispatchersProvider,
        context: Context
    ): ViewModel {
        // The flash flag is a Boolean taken when the factory runs, from
        // PackageManager.FEATURE_CAMERA_FLASH.
        return CreditCardViewModel(
            configuration,
            nativeConfiguration,
            scanner,
            dispatchersProvider.background,
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
            SoundControllerImpl(context)
        )
    }
}
