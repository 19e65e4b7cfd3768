/*
 * Supplies the application Context from an AndroidModule. get() delegates to the static
 * providesContext(), which calls the module and throws from checkNotNullFromProvides if the module
 * returned null. create() builds one factory for each module instance passed to it.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

/**
 * Factory for the application Context that AndroidModule holds.
 */
public final class AndroidModule_ProvidesContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvidesContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static AndroidModule_ProvidesContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
