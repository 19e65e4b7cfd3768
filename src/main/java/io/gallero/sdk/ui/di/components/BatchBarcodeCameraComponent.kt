/*
 * Dagger component that fills the injected fields of BatchBarcodeScannerActivity from five modules
 * and SDKUIComponent's provisions. BarcodeModule is installed next to BatchBarcodeModule, so
 * bindings from both are visible, and a type bound in both would fail Dagger's duplicate-binding
 * check when compiling.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity

@PerActivity
@Component(
    modules = [BarcodeModule::class, BatchBarcodeModule::class, ViewModelFactoryModule::class, PermissionsModule::class, DispatchersModule::class],

    dependencies = [SDKUIComponent::class]
)
interface BatchBarcodeCameraComponent {
    fun inject(batchBarcodeActivity: BatchBarcodeScannerActivity)
}
