/*
 * Pairs DocumentBaseModule with the view model factory, image fetcher and dispatcher modules in a
 * @PerComposable graph over SDKUIComponent. From that graph it injects either a
 * GalleroImageFetcherFactoryInjector or a ViewModelInjector.
 */
package io.gallero.sdk.ui_v2.di.components

import dagger.Component
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.utils.GalleroImageFetcherFactoryInjector
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule
import io.gallero.sdk.ui_v2.di.modules.DocumentBaseModule
import io.gallero.sdk.ui_v2.di.modules.ImageFetcherFactoryModule
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule

@PerComposable
@Component(
    modules = [
        DocumentBaseModule::class,
        ViewModelFactoryModule::class,
        ImageFetcherFactoryModule::class,
        DispatchersModule::class,
    ],
    dependencies = [SDKUIComponent::class]
)
internal interface DocumentBaseComponent {
    fun inject(galleroImageFetcherFactoryInjector: GalleroImageFetcherFactoryInjector)
    fun inject(component: ViewModelInjector)
}
