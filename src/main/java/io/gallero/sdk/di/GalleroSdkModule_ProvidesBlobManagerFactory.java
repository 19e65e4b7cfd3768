/*
 * Supplies a BlobManager built from the BlobStoreStrategy, the AssetManager and a BlobFactory, all
 * resolved in get() and handed to GalleroSdkModule.providesBlobManager. The BlobFactory arrives
 * through its own provider. Building it, along with whatever inputs it needs, therefore becomes
 * part of building the manager, unless that provider returns an instance it already holds.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.res.AssetManager;
import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

/**
 * Factory for the BlobManager.
 */
public final class GalleroSdkModule_ProvidesBlobManagerFactory implements Factory<BlobManager> {
  private final GalleroSdkModule module;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<BlobFactory> blobFactoryProvider;

  public GalleroSdkModule_ProvidesBlobManagerFactory(GalleroSdkModule module, Provider<BlobStoreStrategy> blobStoreStrategyProvider, Provider<AssetManager> assetManagerProvider, Provider<BlobFactory> blobFactoryProvider) {
    this.module = module;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.blobFactoryProvider = blobFactoryProvider;
  }

  @Override
  public BlobManager get() {
    // All three inputs are resolved eagerly on each call, in argument order, before the module
    // runs. None is passed on as a Lazy or a Provider, so the module always receives built
    // instances.
    return providesBlobManager(module, blobStoreStrategyProvider.get(), assetManagerProvider.get(), blobFactoryProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlobManagerFactory create(GalleroSdkModule module, Provider<BlobStoreStrategy> blobStoreStrategyProvider, Provider<AssetManager> assetManagerProvider, Provider<BlobFactory> blobFactoryProvider) {
    return new GalleroSdkModule_ProvidesBlobManagerFactory(module, blobStoreStrategyProvider, assetManagerProvider, blobFactoryProvider);
  }

  public static BlobManager providesBlobManager(GalleroSdkModule instance, BlobStoreStrategy blobStoreStrategy, AssetManager assetManager, BlobFactory blobFactory) {
    // A null BlobManager from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesBlobManager(blobStoreStrategy, assetManager, blobFactory));
  }
}
