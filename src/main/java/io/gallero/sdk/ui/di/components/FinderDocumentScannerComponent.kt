/*
 * Dagger component that injects FinderDocumentScannerActivity with bindings from
 * FinderDocumentScannerModule, three shared modules and SDKUIComponent. It is a separate graph
 * from DocumentScannerComponent, so @PerActivity-scoped objects are never shared between the two
 * activities.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.FinderDocumentScannerModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.camera.FinderDocumentScannerActivity

@PerActivity
@Component(
    modules = [
        FinderDocumentScannerModule::class,
        ViewModelFactoryModule::class,
        PermissionsModule::class,
        DispatchersModule::class,
    ],
    dependencies = [SDKUIComponent::class],
)
interface FinderDocumentScannerComponent {

    fun inject(documentScannerActivity: FinderDocumentScannerActivity)
}
