/*
 * Dagger component that injects BarcodeScannerActivity from four modules plus the bindings
 * SDKUIComponent exposes. Its @PerActivity scope keeps scoped bindings only for as long as one
 * built component instance is held.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity

@PerActivity
@Component(
    modules = [BarcodeModule::class, ViewModelFactoryModule::class, PermissionsModule::class, DispatchersModule::class],

    dependencies = [SDKUIComponent::class]
)
interface BarcodeCameraComponent {
    fun inject(barcodeActivity: BarcodeScannerActivity)
}
