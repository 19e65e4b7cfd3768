/*
 * Gives GalleroSdkModule.providesComposerFactory a resolved SapManager plus two Lazy handles, one
 * for BaseComposerFactory and one for P2ComposerFactory, and returns the non-null ComposerFactory
 * the module produces. The SapManager is built eagerly on every get(). A candidate's provider runs
 * only if the module calls get() on that candidate's Lazy.
 * GalleroSdkModule_ProvidesSapManagerFactory in this package supplies the SapManager type taken
 * here.
 */
package io.gallero.sdk.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.docprocessing.compose.BaseComposerFactory;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.process.compose.P2ComposerFactory;

import javax.inject.Provider;

/**
 * Factory for the ComposerFactory. The two candidate factories are handed in lazily, so only the
 * one that the module picks is built.
 */
public final class GalleroSdkModule_ProvidesComposerFactoryFactory implements Factory<ComposerFactory> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BaseComposerFactory> baseComposerFactoryProvider;

  private final Provider<P2ComposerFactory> p2ComposerFactoryProvider;

  public GalleroSdkModule_ProvidesComposerFactoryFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<BaseComposerFactory> baseComposerFactoryProvider,
      Provider<P2ComposerFactory> p2ComposerFactoryProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.baseComposerFactoryProvider = baseComposerFactoryProvider;
    this.p2ComposerFactoryProvider = p2ComposerFactoryProvider;
  }

  @Override
  public ComposerFactory get() {
    // DoubleCheck.lazy wraps each provider so that its first get() builds and stores the value
    // under a lock, and later calls return that same value. Unless a provider is already a Lazy,
    // new wrappers are made on every call here, so that stored value lasts only for this one
    // module call.
    return providesComposerFactory(module, sapManagerProvider.get(), DoubleCheck.lazy(baseComposerFactoryProvider), DoubleCheck.lazy(p2ComposerFactoryProvider));
  }

  public static GalleroSdkModule_ProvidesComposerFactoryFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<BaseComposerFactory> baseComposerFactoryProvider,
      Provider<P2ComposerFactory> p2ComposerFactoryProvider) {
    return new GalleroSdkModule_ProvidesComposerFactoryFactory(module, sapManagerProvider, baseComposerFactoryProvider, p2ComposerFactoryProvider);
  }

  public static ComposerFactory providesComposerFactory(GalleroSdkModule instance,
      SapManager sapManager, Lazy<BaseComposerFactory> baseComposerFactory,
      Lazy<P2ComposerFactory> p2ComposerFactory) {
    // The module's result is checked for null only after the module has read, or skipped, the Lazy
    // handles. A null still ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesComposerFactory(sapManager, baseComposerFactory, p2ComposerFactory));
  }
}
