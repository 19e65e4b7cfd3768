/*
 * Merges VinModule, ViewModelFactoryModule and DispatchersModule with SDKUIComponent's provisions
 * into a @PerComposable graph that fills a ViewModelInjector.
 */
package io.gallero.sdk.ui_v2.di.components

import dagger.Component
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui_v2.di.modules.VinModule

@PerComposable
@Component(
    modules = [
        VinModule::class,
        ViewModelFactoryModule::class,
        DispatchersModule::class,
    ],
    dependencies = [SDKUIComponent::class]
)
internal interface VinCameraComponent {
    fun inject(component: ViewModelInjector)
}
