/*
 * Provides the BlobStoreStrategy by resolving the Application and the SharedPreferences and
 * passing both to GalleroSdkModule.providesBlobStoreStrategy, which must not return null. Both the
 * BlobFactory and BlobManager factories in this package take a Provider<BlobStoreStrategy> among
 * their inputs.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import android.content.SharedPreferences;
import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

/**
 * Factory for the blob locations on the device.
 */
public final class GalleroSdkModule_ProvidesBlobStoreStrategyFactory implements Factory<BlobStoreStrategy> {
  private final GalleroSdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GalleroSdkModule_ProvidesBlobStoreStrategyFactory(GalleroSdkModule module, Provider<Application> applicationProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BlobStoreStrategy get() {
    // The Application is resolved before the preferences. Each call resolves both again and enters
    // the module again.
    return providesBlobStoreStrategy(module, applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlobStoreStrategyFactory create(GalleroSdkModule module, Provider<Application> applicationProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GalleroSdkModule_ProvidesBlobStoreStrategyFactory(module, applicationProvider, sharedPreferencesProvider);
  }

  public static BlobStoreStrategy providesBlobStoreStrategy(GalleroSdkModule instance, Application application, SharedPreferences sharedPreferences) {
    // A null strategy from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesBlobStoreStrategy(application, sharedPreferences));
  }
}
