/*
 * Assembles a @PerComposable graph from MrzModule, ViewModelFactoryModule and DispatchersModule,
 * plus the types that SDKUIComponent exposes.
 */
package io.gallero.sdk.ui_v2.di.components

import dagger.Component
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule
import io.gallero.sdk.ui_v2.di.modules.MrzModule
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule

@PerComposable
@Component(
    modules = [
        MrzModule::class,
        ViewModelFactoryModule::class,
        DispatchersModule::class,
    ],
    dependencies = [SDKUIComponent::class]
)
/**
 * Dagger reports a missing binding at compile time if a module here needs a type that
 * SDKUIComponent does not expose.
 */
internal interface MrzCameraComponent {
    fun inject(component: ViewModelInjector)
}
