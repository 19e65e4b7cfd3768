/*
 * Dagger component that injects MRZScannerActivity. Only MrzModule, ViewModelFactoryModule and
 * PermissionsModule are installed, together with the types SDKUIComponent exposes.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.modules.MrzModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity

@PerActivity
@Component(
    modules = [MrzModule::class, ViewModelFactoryModule::class, PermissionsModule::class],

    dependencies = [SDKUIComponent::class]
)
interface MRZCameraComponent {
    fun inject(mrzScannerActivity: MRZScannerActivity)
}
