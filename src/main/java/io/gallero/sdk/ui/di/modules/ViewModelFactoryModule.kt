/*
 * Exposes one ViewModelProvider.Factory built over the class-to-provider map that the @IntoMap
 * view model bindings fill.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Module
import dagger.Provides

import io.gallero.sdk.ui.di.PerActivity

import javax.inject.Provider

@Module
class ViewModelFactoryModule {

    @PerActivity
    @Provides
    fun bindViewModelFactory(providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelProvider.Factory {
        return ViewModelFactory(
            providers
        )
    }
}
