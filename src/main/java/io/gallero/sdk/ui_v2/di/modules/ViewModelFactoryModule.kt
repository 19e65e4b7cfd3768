/*
 * Turns the class-keyed view model provider map into the ViewModelProvider.Factory.
 */
package io.gallero.sdk.ui_v2.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Provides

import io.gallero.sdk.ui_v2.common.di.modules.ViewModelFactory

import javax.inject.Provider

@dagger.Module
class ViewModelFactoryModule {

    @Provides
    fun bindViewModelFactory(
        providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelProvider.Factory = ViewModelFactory(providers)
}
