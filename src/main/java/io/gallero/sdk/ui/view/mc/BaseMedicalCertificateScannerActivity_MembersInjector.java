/*
 * Sets the medical certificate activity's view model factory from a provider. Dagger calls
 * injectMembers with the activity, which takes one factory and passes it to the static
 * injectFactory, where it is assigned. The constructor and create only store the provider, so no
 * factory is obtained until injection runs.
 */
package io.gallero.sdk.ui.view.mc;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the view model factory field on the activity after it is
 * created.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseMedicalCertificateScannerActivity_MembersInjector implements MembersInjector<BaseMedicalCertificateScannerActivity> {
  // The provider is kept unresolved, so a factory is obtained only at injection time.
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseMedicalCertificateScannerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseMedicalCertificateScannerActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    // Each call wraps the given provider in a new injector, so injectors do not share state.
    return new BaseMedicalCertificateScannerActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BaseMedicalCertificateScannerActivity instance) {
    // A fresh factory is fetched from the provider on each injection, so scoping is whatever the
    // provider defines.
    injectFactory(instance, factoryProvider.get());
  }

  // Writes the field directly, so it must stay non-private and is only set once injectMembers or
  // this method is called.
  public static void injectFactory(BaseMedicalCertificateScannerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
