/*
 * Dagger component that injects VinScannerActivity from VinScannerModule, two shared modules and
 * the types SDKUIComponent exposes.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.di.modules.VinScannerModule
import io.gallero.sdk.ui.view.vin.VinScannerActivity

@PerActivity
@Component(
    modules = [VinScannerModule::class, ViewModelFactoryModule::class, PermissionsModule::class],
    dependencies = [SDKUIComponent::class],
)
interface VinScannerComponent {
    fun inject(vinScannerActivity: VinScannerActivity)
}
