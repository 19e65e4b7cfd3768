/*
 * Builds the per-composable graph for TextPatternModule alongside ViewModelFactoryModule and
 * DispatchersModule. Its single method injects a ViewModelInjector using those bindings and
 * SDKUIComponent's provisions.
 */
package io.gallero.sdk.ui_v2.di.components

import dagger.Component
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule
import io.gallero.sdk.ui_v2.di.modules.TextPatternModule
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule

@PerComposable
@Component(
    modules = [
        TextPatternModule::class,
        ViewModelFactoryModule::class,
        DispatchersModule::class,
    ],
    dependencies = [SDKUIComponent::class]
)
internal interface TextPatternCameraComponent {
    fun inject(component: ViewModelInjector)
}
