/*
 * Combines DocumentDataModule with the view model factory and dispatcher modules in a
 * @PerComposable graph. SDK-level types reach this graph only through SDKUIComponent's provision
 * methods, because no other dependency is listed.
 */
package io.gallero.sdk.ui_v2.di.components

import dagger.Component
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule
import io.gallero.sdk.ui_v2.di.modules.DocumentDataModule
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule

@PerComposable
@Component(
    modules = [
        DocumentDataModule::class,
        ViewModelFactoryModule::class,
        DispatchersModule::class,
    ],
    dependencies = [SDKUIComponent::class]
)
internal interface DocumentDataCameraComponent {
    fun inject(component: ViewModelInjector)
}
