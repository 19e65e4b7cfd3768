/*
 * Dagger component that performs members injection on DocumentScannerActivity. It draws on
 * DocumentScannerModule, the shared view model, permission and dispatcher modules, and whatever
 * SDKUIComponent exposes through its provision methods.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.DocumentScannerModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity

@PerActivity
@Component(
    modules = [DocumentScannerModule::class, ViewModelFactoryModule::class, PermissionsModule::class, DispatchersModule::class],

    dependencies = [SDKUIComponent::class]
)
interface DocumentScannerComponent {
    fun inject(documentScannerActivity: DocumentScannerActivity)
}
