/*
 * Turns AndroidModule.providesAssetManager() into a Factory. get() forwards to the static method,
 * which reads the application's assets through the module and rejects null via
 * checkNotNullFromProvides. The factory keeps only the module, so each get() asks the module
 * again.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.res.AssetManager;

/**
 * Factory for the app's AssetManager.
 */
public final class AndroidModule_ProvidesAssetManagerFactory implements Factory<AssetManager> {
  private final AndroidModule module;

  public AndroidModule_ProvidesAssetManagerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public AssetManager get() {
    return providesAssetManager(module);
  }

  public static AndroidModule_ProvidesAssetManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesAssetManagerFactory(module);
  }

  public static AssetManager providesAssetManager(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAssetManager());
  }
}
