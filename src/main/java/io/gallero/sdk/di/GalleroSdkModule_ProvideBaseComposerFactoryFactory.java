/*
 * Supplies the BaseComposerFactory. Each get() asks both providers for a SimpleComposer and a
 * JpegComposer and passes them to the module's provideBaseComposerFactory, and
 * checkNotNullFromProvides throws if the module returned null. Neither composer binding is scoped,
 * so every call builds fresh composers and a fresh factory. providesComposerFactory reaches this
 * factory only through Lazy, so it runs only when the OCR package is missing or OCR is not
 * licensed.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.compose.BaseComposerFactory;
import io.gallero.sdk.docprocessing.compose.JpegComposer;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;

import javax.inject.Provider;

/**
 * Factory for the composer factory that needs no OCR.
 */
public final class GalleroSdkModule_ProvideBaseComposerFactoryFactory implements Factory<BaseComposerFactory> {
  private final GalleroSdkModule module;

  /**
   * These are Provider fields rather than instances, so the composers are built when get() runs,
   * not when the factory is created.
   */
  private final Provider<SimpleComposer> simpleComposerProvider;

  private final Provider<JpegComposer> jpegComposerProvider;

  public GalleroSdkModule_ProvideBaseComposerFactoryFactory(GalleroSdkModule module, Provider<SimpleComposer> simpleComposerProvider, Provider<JpegComposer> jpegComposerProvider) {
    this.module = module;
    this.simpleComposerProvider = simpleComposerProvider;
    this.jpegComposerProvider = jpegComposerProvider;
  }

  @Override
  public BaseComposerFactory get() {
    return provideBaseComposerFactory(module, simpleComposerProvider.get(), jpegComposerProvider.get());
  }

  public static GalleroSdkModule_ProvideBaseComposerFactoryFactory create(GalleroSdkModule module, Provider<SimpleComposer> simpleComposerProvider, Provider<JpegComposer> jpegComposerProvider) {
    return new GalleroSdkModule_ProvideBaseComposerFactoryFactory(module, simpleComposerProvider, jpegComposerProvider);
  }

  public static BaseComposerFactory provideBaseComposerFactory(GalleroSdkModule instance, SimpleComposer simpleComposer, JpegComposer jpegComposer) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseComposerFactory(simpleComposer, jpegComposer));
  }
}
