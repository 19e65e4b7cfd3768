/*
 * Adds a CheckCameraViewModel, built from the check scanner and a dispatchers provider, to the
 * multibound ViewModel map under its own class key, so the shared view model factory can create it
 * when that class is requested.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.check.CheckCameraViewModel

@Module
class CheckModule {

    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(CheckCameraViewModel::class)
    fun provideCheckCameraViewModel(
        checkScanner: CheckScanner,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel {
        return CheckCameraViewModel(
            checkScanner,
            dispatchersProvider
        )
    }

}
