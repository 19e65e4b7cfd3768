/*
 * Adapts DispatchersModule to Dagger's Factory<IDispatchersProvider>. get() forwards the held
 * module to the static helper, which calls the module's method and null-checks the result. No
 * instance is kept, and the module method builds a DispatchersProvider on every call, so each
 * get() returns a new one.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;

/**
 * Dagger factory that supplies the IDispatchersProvider, despite the ViewModel in its name. The
 * name follows the module method it calls.
 */
public final class DispatchersModule_ProvideBarcodeCameraViewModelFactory implements Factory<IDispatchersProvider> {
  private final DispatchersModule module;

  public DispatchersModule_ProvideBarcodeCameraViewModelFactory(DispatchersModule module) {
    this.module = module;
  }

  @Override
  public IDispatchersProvider get() {
    return provideBarcodeCameraViewModel(module);
  }

  public static DispatchersModule_ProvideBarcodeCameraViewModelFactory create(
      DispatchersModule module) {
    return new DispatchersModule_ProvideBarcodeCameraViewModelFactory(module);
  }

  public static IDispatchersProvider provideBarcodeCameraViewModel(DispatchersModule instance) {
    // A null dispatchers provider from the module throws a NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeCameraViewModel());
  }
}
