/*
 * Assembles a BlobFactory from three resolved dependencies, the BlobStoreStrategy, the
 * BlobsStorage and the AssetManager, and passes them to GalleroSdkModule.providesBlobFactory in
 * that order. get() resolves all three on each call and then asks the module, which must not
 * return null. GalleroSdkModule_ProvidesBlobManagerFactory in this package takes a
 * Provider<BlobFactory> as one of its inputs.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.res.AssetManager;
import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.connectivity.BlobsStorage;
import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

/**
 * Factory for the BlobFactory.
 */
public final class GalleroSdkModule_ProvidesBlobFactoryFactory implements Factory<BlobFactory> {
  private final GalleroSdkModule module;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  private final Provider<BlobsStorage> blobsStorageProvider;

  private final Provider<AssetManager> assetManagerProvider;

  public GalleroSdkModule_ProvidesBlobFactoryFactory(GalleroSdkModule module, Provider<BlobStoreStrategy> blobStoreStrategyProvider, Provider<BlobsStorage> blobsStorageProvider, Provider<AssetManager> assetManagerProvider) {
    this.module = module;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
    this.blobsStorageProvider = blobsStorageProvider;
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override
  public BlobFactory get() {
    // Java evaluates the arguments left to right, so the strategy is resolved first, then the
    // storage, then the asset manager. If one provider throws, the later ones are not asked and
    // the module is not called.
    return providesBlobFactory(module, blobStoreStrategyProvider.get(), blobsStorageProvider.get(), assetManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesBlobFactoryFactory create(GalleroSdkModule module, Provider<BlobStoreStrategy> blobStoreStrategyProvider, Provider<BlobsStorage> blobsStorageProvider, Provider<AssetManager> assetManagerProvider) {
    return new GalleroSdkModule_ProvidesBlobFactoryFactory(module, blobStoreStrategyProvider, blobsStorageProvider, assetManagerProvider);
  }

  public static BlobFactory providesBlobFactory(GalleroSdkModule instance, BlobStoreStrategy blobStoreStrategy, BlobsStorage blobsStorage, AssetManager assetManager) {
    // A null from the module is turned into a NullPointerException at once, so no null BlobFactory
    // leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.providesBlobFactory(blobStoreStrategy, blobsStorage, assetManager));
  }
}
