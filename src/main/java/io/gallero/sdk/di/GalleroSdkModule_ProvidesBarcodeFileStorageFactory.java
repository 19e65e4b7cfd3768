/*
 * Supplies BarcodeFileStorage by resolving the Application and passing it to
 * GalleroSdkModule.providesBarcodeFileStorage. Each get() resolves the Application anew and calls
 * the module again, because this factory holds only the module and the provider.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import io.gallero.sdk.persistence.BarcodeFileStorage;

import javax.inject.Provider;

/**
 * Factory for the barcode screens' image storage.
 */
public final class GalleroSdkModule_ProvidesBarcodeFileStorageFactory implements Factory<BarcodeFileStorage> {
  private final GalleroSdkModule module;

  private final Provider<Application> applicationProvider;

  public GalleroSdkModule_ProvidesBarcodeFileStorageFactory(GalleroSdkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BarcodeFileStorage get() {
    // The Application is fetched before the module call, so an exception from its provider stops
    // the call before the module is reached.
    return providesBarcodeFileStorage(module, applicationProvider.get());
  }

  public static GalleroSdkModule_ProvidesBarcodeFileStorageFactory create(GalleroSdkModule module, Provider<Application> applicationProvider) {
    return new GalleroSdkModule_ProvidesBarcodeFileStorageFactory(module, applicationProvider);
  }

  public static BarcodeFileStorage providesBarcodeFileStorage(GalleroSdkModule instance, Application application) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesBarcodeFileStorage(application));
  }
}
