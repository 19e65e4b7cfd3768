/*
 * Sets the ViewModel factory field on a base document scanner activity. injectMembers asks the
 * provider for a value on each call and passes it to injectFactory, which writes the field
 * directly, so that field must be reachable from this package.
 */
package io.gallero.sdk.ui.view.camera;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseDocumentScannerActivity_MembersInjector implements MembersInjector<BaseDocumentScannerActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseDocumentScannerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseDocumentScannerActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseDocumentScannerActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BaseDocumentScannerActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BaseDocumentScannerActivity instance,
      ViewModelProvider.Factory factory) {
    // Plain assignment with no null check; a null factory is stored as is and replaces any earlier
    // one.
    instance.factory = factory;
  }
}
