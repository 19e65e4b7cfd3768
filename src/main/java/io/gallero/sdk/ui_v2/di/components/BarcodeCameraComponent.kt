/*
 * Assembles a Dagger graph from BarcodeModule, ViewModelFactoryModule, DispatchersModule and the
 * provision methods of SDKUIComponent, and uses it to populate a ViewModelInjector.
 */
package io.gallero.sdk.ui_v2.di.components

import dagger.Component
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.modules.BarcodeModule
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule

@PerComposable
@Component(
    modules = [
        BarcodeModule::class,
        ViewModelFactoryModule::class,
        DispatchersModule::class,
    ],
    dependencies = [SDKUIComponent::class]
)
internal interface BarcodeCameraComponent {
    fun inject(component: ViewModelInjector)
}
