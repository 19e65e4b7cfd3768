/*
 * Builds a graph from DocumentModule, ViewModelFactoryModule and DispatchersModule over
 * SDKUIComponent. The generated builder or factory needs the SDKUIComponent instance before inject
 * can fill a ViewModelInjector.
 */
package io.gallero.sdk.ui_v2.di.components

import dagger.Component
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule
import io.gallero.sdk.ui_v2.di.modules.DocumentModule
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule

@PerComposable
@Component(
    modules = [
        DocumentModule::class,
        ViewModelFactoryModule::class,
        DispatchersModule::class,
    ],
    dependencies = [SDKUIComponent::class]
)
internal interface DocumentCameraComponent {
    fun inject(component: ViewModelInjector)
}
