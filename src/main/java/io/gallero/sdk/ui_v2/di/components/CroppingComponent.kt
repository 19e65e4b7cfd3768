/*
 * Assembles a per-composable graph of CroppingModule, ViewModelFactoryModule and
 * DispatchersModule. Anything these modules need beyond their own bindings must come from an
 * SDKUIComponent provision method.
 */
package io.gallero.sdk.ui_v2.di.components

import dagger.Component
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.modules.CroppingModule
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule

@PerComposable
@Component(
    modules = [
        CroppingModule::class,
        ViewModelFactoryModule::class,
        DispatchersModule::class,
    ],
    dependencies = [SDKUIComponent::class]
)
internal interface CroppingComponent {
    fun inject(component: ViewModelInjector)
}
