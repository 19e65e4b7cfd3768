/*
 * Registers PermissionViewModel, built from the camera permission check use case, in the ViewModel
 * map under its class key.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase

@Module
class PermissionsModule {

    /**
     * The entry is keyed by PermissionViewModel whatever the provider method is called, so the
     * factory resolves it by that class.
     */
    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(PermissionViewModel::class)
    fun provideBarcodeCameraViewModel(checkCameraPermissionUseCase: CheckCameraPermissionUseCase): ViewModel {
        return PermissionViewModel(checkCameraPermissionUseCase)
    }

}
