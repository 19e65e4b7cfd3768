/*
 * Adapts ViewModelFactoryModule to Dagger's Factory<ViewModelProvider.Factory>, keeping the module
 * and a provider of the class-keyed map. get() passes the module and the map to the static
 * bindViewModelFactory, which calls the module's binding method. Nothing is cached, so each get()
 * yields a separate result from the module.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger factory that builds the ViewModelProvider.Factory from the map of ViewModel providers
 * keyed by class, delegating to the module's binding method.
 */
public final class ViewModelFactoryModule_BindViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final ViewModelFactoryModule module;

  /**
   * The map's values are Providers themselves, so fetching the map creates no ViewModel; instances
   * appear only when a value's get() runs.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;

  public ViewModelFactoryModule_BindViewModelFactoryFactory(ViewModelFactoryModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    this.module = module;
    this.providersProvider = providersProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The map is fetched from its provider on every call, so each get() passes the current
    // bindings to the module.
    return bindViewModelFactory(module, providersProvider.get());
  }

  /**
   * Stores the arguments only; the map is first read when get() runs.
   */
  public static ViewModelFactoryModule_BindViewModelFactoryFactory create(ViewModelFactoryModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    return new ViewModelFactoryModule_BindViewModelFactoryFactory(module, providersProvider);
  }

  public static ViewModelProvider.Factory bindViewModelFactory(ViewModelFactoryModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
    // A null result from the module fails here at once, not later when a ViewModel is requested.
    return Preconditions.checkNotNullFromProvides(instance.bindViewModelFactory(providers));
  }
}
