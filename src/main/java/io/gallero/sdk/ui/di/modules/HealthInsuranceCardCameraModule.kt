/*
 * Adds a HealthInsuranceCardCameraViewModel to the ViewModel map under its class key. It is built
 * only from the health insurance card scanner and takes no dispatchers provider.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel

@Module
class HealthInsuranceCardCameraModule {

    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(HealthInsuranceCardCameraViewModel::class)
    fun provideHealthInsuranceCardCameraViewModel(
        healthInsuranceCardScanner: HealthInsuranceCardScanner,
    ): ViewModel {
        return HealthInsuranceCardCameraViewModel(
            healthInsuranceCardScanner
        )
    }

}
