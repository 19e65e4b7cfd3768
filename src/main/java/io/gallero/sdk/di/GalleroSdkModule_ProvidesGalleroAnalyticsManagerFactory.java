/*
 * Supplies an IGalleroAnalyticsManager straight from the module, with no inputs resolved from the
 * graph.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.analytics.IGalleroAnalyticsManager;

/**
 * Factory for IGalleroAnalyticsManager. It needs nothing but the module, so it holds no providers.
 */
public final class GalleroSdkModule_ProvidesGalleroAnalyticsManagerFactory implements Factory<IGalleroAnalyticsManager> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvidesGalleroAnalyticsManagerFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public IGalleroAnalyticsManager get() {
    // Each call reaches the module anew; any reuse of a single manager depends on what the module
    // returns, not on this factory.
    return providesGalleroAnalyticsManager(module);
  }

  public static GalleroSdkModule_ProvidesGalleroAnalyticsManagerFactory create(
      GalleroSdkModule module) {
    return new GalleroSdkModule_ProvidesGalleroAnalyticsManagerFactory(module);
  }

  /**
   * Rejects a null manager with NullPointerException.
   */
  public static IGalleroAnalyticsManager providesGalleroAnalyticsManager(GalleroSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesGalleroAnalyticsManager());
  }
}
