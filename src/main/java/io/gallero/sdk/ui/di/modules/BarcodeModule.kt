/*
 * Builds the barcode camera screen's view model around a scanning session supplied when the module
 * is constructed, so that session must exist before the component is assembled. The session is
 * re-exposed as a binding and then injected, with the scanner, both save use cases and the
 * dispatchers provider, into a BarcodeCameraViewModel. That view model is added to the ViewModel
 * map under its own class.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase

@Module
class BarcodeModule(private val barcodeScanningSession: BarcodeScanningSession) {

    /**
     * Hands back the constructor argument itself, so consumers in this component share the
     * caller's session instead of a new one.
     */
    @Provides
    @PerActivity
    internal fun provideBarcodeScanningSession(): BarcodeScanningSession {
        return barcodeScanningSession
    }

    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(BarcodeCameraViewModel::class)
    fun provideBarcodeCameraViewModel(
        scanner: BarcodeScanner,
        saveBarcodeTakenPictureUseCase: SaveBarcodeTakenPictureUseCase,
        saveBarcodePreviewFrameUseCase: SaveBarcodePreviewFrameUseCase,
        barcodeScanningSession: BarcodeScanningSession,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel {
        return BarcodeCameraViewModel(
            scanner,
            saveBarcodeTakenPictureUseCase,
            saveBarcodePreviewFrameUseCase,
            barcodeScanningSession,
            dispatchersProvider
        )
    }

}
