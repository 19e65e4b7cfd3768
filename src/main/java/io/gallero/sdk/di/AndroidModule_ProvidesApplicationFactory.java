/*
 * Exposes the AndroidModule's Application as a Factory. get() and the static providesApplication()
 * both call the module and pass its value through checkNotNullFromProvides, which throws on null.
 * create() wraps one module, and that module returns the Application it was constructed with each
 * time.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;

/**
 * Factory for the Application that AndroidModule holds.
 */
public final class AndroidModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AndroidModule module;

  public AndroidModule_ProvidesApplicationFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return providesApplication(module);
  }

  public static AndroidModule_ProvidesApplicationFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
