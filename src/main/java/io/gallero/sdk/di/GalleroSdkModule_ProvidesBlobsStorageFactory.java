/*
 * Provides BlobsStorage by passing the resolved SharedPreferences to
 * GalleroSdkModule.providesBlobsStorage and checking the result for null.
 * GalleroSdkModule_ProvidesBlobFactoryFactory in this package takes a Provider<BlobsStorage> as
 * one of its inputs.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;
import io.gallero.sdk.connectivity.BlobsStorage;

import javax.inject.Provider;

/**
 * Factory for the blob locations in the assets.
 */
public final class GalleroSdkModule_ProvidesBlobsStorageFactory implements Factory<BlobsStorage> {
  private final GalleroSdkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GalleroSdkModule_ProvidesBlobsStorageFactory(GalleroSdkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BlobsStorage get() {
    // The preferences are resolved on every call, and this factory keeps no result between calls.
    return providesBlobsStorage(module, sharedPreferencesProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlobsStorageFactory create(GalleroSdkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GalleroSdkModule_ProvidesBlobsStorageFactory(module, sharedPreferencesProvider);
  }

  public static BlobsStorage providesBlobsStorage(GalleroSdkModule instance, SharedPreferences sharedPreferences) {
    // Throws a NullPointerException if the module returns null instead of a storage.
    return Preconditions.checkNotNullFromProvides(instance.providesBlobsStorage(sharedPreferences));
  }
}
