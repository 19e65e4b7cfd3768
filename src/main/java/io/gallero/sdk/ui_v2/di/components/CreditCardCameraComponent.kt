/*
 * Combines CreditCardModule, ViewModelFactoryModule and DispatchersModule with SDKUIComponent's
 * provisions into a @PerComposable graph whose only entry point fills a ViewModelInjector.
 */
package io.gallero.sdk.ui_v2.di.components

import dagger.Component
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.modules.CreditCardModule
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule

/**
 * This scope has to stay different from SDKUIComponent's, because Dagger rejects a scoped
 * component that depends on one with the same scope.
 */
@PerComposable
@Component(
    modules = [
        CreditCardModule::class,
        ViewModelFactoryModule::class,
        DispatchersModule::class,
    ],
    dependencies = [SDKUIComponent::class]
)
internal interface CreditCardCameraComponent {
    fun inject(component: ViewModelInjector)
}
