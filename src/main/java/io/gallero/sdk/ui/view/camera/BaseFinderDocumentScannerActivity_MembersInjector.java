/*
 * Writes the ViewModel factory field on a finder-based document scanner activity. Each
 * injectMembers call pulls one value from the provider and hands it to the static injectFactory,
 * which can also be called directly with a factory obtained elsewhere.
 */
package io.gallero.sdk.ui.view.camera;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseFinderDocumentScannerActivity_MembersInjector implements MembersInjector<BaseFinderDocumentScannerActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseFinderDocumentScannerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseFinderDocumentScannerActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseFinderDocumentScannerActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BaseFinderDocumentScannerActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BaseFinderDocumentScannerActivity instance,
      ViewModelProvider.Factory factory) {
    // Overwrites any factory already set, so repeated injection keeps only the latest value.
    instance.factory = factory;
  }
}
