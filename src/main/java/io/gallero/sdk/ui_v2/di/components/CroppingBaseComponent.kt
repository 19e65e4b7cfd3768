/*
 * Builds a @PerComposable Dagger graph from CroppingBaseModule, ViewModelFactoryModule,
 * ImageFetcherFactoryModule and DispatchersModule, layered on SDKUIComponent. It offers two
 * members-injection entry points, one for GalleroImageFetcherFactoryInjector and one for
 * ViewModelInjector.
 */
package io.gallero.sdk.ui_v2.di.components

import dagger.Component
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.utils.GalleroImageFetcherFactoryInjector
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector
import io.gallero.sdk.ui_v2.di.modules.CroppingBaseModule
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule
import io.gallero.sdk.ui_v2.di.modules.ImageFetcherFactoryModule
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule

@PerComposable
@Component(
    modules = [
        CroppingBaseModule::class,
        ViewModelFactoryModule::class,
        ImageFetcherFactoryModule::class,
        DispatchersModule::class,
    ],
    dependencies = [SDKUIComponent::class]
)
internal interface CroppingBaseComponent {
    /**
     * Dagger tells these overloads apart by parameter type. Scoped bindings that both targets need
     * resolve to one instance per component object.
     */
    fun inject(galleroImageFetcherFactoryInjector: GalleroImageFetcherFactoryInjector)
    fun inject(component: ViewModelInjector)
}
