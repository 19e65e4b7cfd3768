/*
 * Fills the cropping activity's view model factory and SapManager fields from two providers.
 * injectMembers gets one instance from each provider and passes it to the static setter for that
 * field, factory first and then SapManager. The setters write the fields directly, so those fields
 * cannot be private.
 */
package io.gallero.sdk.ui.view.edit;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import io.gallero.sap.SapManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseCroppingActivity_MembersInjector implements MembersInjector<BaseCroppingActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  // get() runs on every injection, so whether instances are shared depends on the provider's
  // scope.
  private final Provider<SapManager> sapManagerProvider;

  public BaseCroppingActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<SapManager> sapManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.sapManagerProvider = sapManagerProvider;
  }

  public static MembersInjector<BaseCroppingActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<SapManager> sapManagerProvider) {
    return new BaseCroppingActivity_MembersInjector(factoryProvider, sapManagerProvider);
  }

  @Override
  public void injectMembers(BaseCroppingActivity instance) {
    injectFactory(instance, factoryProvider.get());
    injectSapManager(instance, sapManagerProvider.get());
  }

  public static void injectFactory(BaseCroppingActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectSapManager(BaseCroppingActivity instance, SapManager sapManager) {
    instance.sapManager = sapManager;
  }
}
