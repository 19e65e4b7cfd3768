/*
 * Supplies the SapManager by passing the resolved Application to
 * GalleroSdkModule.providesSapManager and rejecting a null result. The composer factory in this
 * package takes a Provider<SapManager> and resolves it eagerly on each of its own get() calls.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import io.gallero.sap.SapManager;

import javax.inject.Provider;

/**
 * Factory for the SapManager, the one SapSingleton holds.
 */
public final class GalleroSdkModule_ProvidesSapManagerFactory implements Factory<SapManager> {
  private final GalleroSdkModule module;

  private final Provider<Application> applicationProvider;

  public GalleroSdkModule_ProvidesSapManagerFactory(GalleroSdkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SapManager get() {
    // Enters the module again on every call, because this class holds no SapManager of its own.
    return providesSapManager(module, applicationProvider.get());
  }

  public static GalleroSdkModule_ProvidesSapManagerFactory create(GalleroSdkModule module, Provider<Application> applicationProvider) {
    return new GalleroSdkModule_ProvidesSapManagerFactory(module, applicationProvider);
  }

  public static SapManager providesSapManager(GalleroSdkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesSapManager(application));
  }
}
