/*
 * Copies a view model factory into a ViewModelInjector. injectMembers pulls one factory from the
 * provider on each call, while the static injectFactory lets a component set a factory it has
 * already built.
 */
package io.gallero.sdk.ui_v2.common.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the view model factory on a ViewModelInjector.
 */
public final class ViewModelInjector_MembersInjector implements MembersInjector<ViewModelInjector> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ViewModelInjector_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ViewModelInjector> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ViewModelInjector_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ViewModelInjector instance) {
    // The provider is asked again on every call, so each instance receives whatever the provider
    // returns at that moment.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ViewModelInjector instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
