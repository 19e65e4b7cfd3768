/*
 * Supplies the view model factory to a text pattern scanner activity through Dagger members
 * injection. The injector only stores the provider when built, either directly or through create.
 * A factory is pulled only when injectMembers is invoked, and it is passed on to injectFactory.
 */
package io.gallero.sdk.ui.view.textpattern;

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
public final class BaseTextPatternScannerActivity_MembersInjector implements MembersInjector<BaseTextPatternScannerActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  // The provider must be non-null, because injectMembers dereferences it without a check.
  public BaseTextPatternScannerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  // Returns the injector typed as the MembersInjector interface, so callers do not depend on this
  // class.
  public static MembersInjector<BaseTextPatternScannerActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseTextPatternScannerActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BaseTextPatternScannerActivity instance) {
    // A fresh factory is fetched from the provider on each injection, so scoping is whatever the
    // provider defines.
    injectFactory(instance, factoryProvider.get());
  }

  // Writes the field directly, so it must stay non-private and is only set once injectMembers or
  // this method is called.
  public static void injectFactory(BaseTextPatternScannerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
