/*
 * Hands out the OcrSettings that GalleroSdkModule.provideOcrSettings returns. It needs nothing but
 * the module itself and fails fast with a NullPointerException if that method returns null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ocr.intelligence.OcrSettings;

/**
 * Factory for the OCR settings that GalleroSDKInitializer set.
 */
public final class GalleroSdkModule_ProvideOcrSettingsFactory implements Factory<OcrSettings> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideOcrSettingsFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public OcrSettings get() {
    // There are no dependencies to resolve, so get() is a direct call into the module each time.
    return provideOcrSettings(module);
  }

  public static GalleroSdkModule_ProvideOcrSettingsFactory create(GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideOcrSettingsFactory(module);
  }

  public static OcrSettings provideOcrSettings(GalleroSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOcrSettings());
  }
}
