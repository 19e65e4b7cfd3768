/*
 * Supplies an IGalleroAnalyticsTracker by calling the module's no-argument
 * providesGalleroAnalyticsTracker.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.analytics.IGalleroAnalyticsTracker;

/**
 * Factory for IGalleroAnalyticsTracker. It depends only on the module.
 */
public final class GalleroSdkModule_ProvidesGalleroAnalyticsTrackerFactory implements Factory<IGalleroAnalyticsTracker> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvidesGalleroAnalyticsTrackerFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public IGalleroAnalyticsTracker get() {
    // Nothing is stored between calls, so every get() invokes the module method again.
    return providesGalleroAnalyticsTracker(module);
  }

  public static GalleroSdkModule_ProvidesGalleroAnalyticsTrackerFactory create(
      GalleroSdkModule module) {
    return new GalleroSdkModule_ProvidesGalleroAnalyticsTrackerFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null, so the tracker is never injected as
   * null.
   */
  public static IGalleroAnalyticsTracker providesGalleroAnalyticsTracker(GalleroSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesGalleroAnalyticsTracker());
  }
}
