/*
 * Exposes the default SharedPreferences of the module's Application. get() forwards to the static
 * providesSharedPreferences(), which calls the module's method and throws through
 * checkNotNullFromProvides on null. The factory itself caches nothing; reuse comes from the
 * @Singleton scope on the binding.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

/**
 * Factory for the app's default SharedPreferences.
 */
public final class AndroidModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;

  public AndroidModule_ProvidesSharedPreferencesFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences(module);
  }

  public static AndroidModule_ProvidesSharedPreferencesFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesSharedPreferencesFactory(module);
  }

  public static SharedPreferences providesSharedPreferences(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferences());
  }
}
