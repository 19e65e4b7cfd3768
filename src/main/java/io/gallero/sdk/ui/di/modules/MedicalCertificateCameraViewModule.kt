/*
 * Adds a MedicalCertificateCameraViewModel to the ViewModel map under its class key, passing the
 * medical certificate scanner and the dispatchers provider in that constructor order.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel

@Module
class MedicalCertificateCameraViewModule {

    /**
     * Dagger keys the entry by the annotation's class, not by the method name, so the factory
     * finds it under MedicalCertificateCameraViewModel.
     */
    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(MedicalCertificateCameraViewModel::class)
    fun provideMedicalCertificateScannerViewModel(
        medicalCertificateScanner: MedicalCertificateScanner,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel {
        return MedicalCertificateCameraViewModel(
            medicalCertificateScanner,
            dispatchersProvider
        )
    }
}
