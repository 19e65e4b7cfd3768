/*
 * Exposes an ImageProcessorBitmapBinarizer under the OcrPdfGenerator.BitmapBinarizer type by
 * routing it through GalleroSdkModule.providesBitmapBinarizer. Consumers such as the
 * OcrPdfGenerator factory depend on the nested type, so this binding is what links them to the
 * concrete binarizer.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer;
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesBitmapBinarizerFactory implements Factory<OcrPdfGenerator.BitmapBinarizer> {
  private final GalleroSdkModule module;

  private final Provider<ImageProcessorBitmapBinarizer> bitmapBinarizerProvider;

  public GalleroSdkModule_ProvidesBitmapBinarizerFactory(GalleroSdkModule module,
      Provider<ImageProcessorBitmapBinarizer> bitmapBinarizerProvider) {
    this.module = module;
    this.bitmapBinarizerProvider = bitmapBinarizerProvider;
  }

  @Override
  public OcrPdfGenerator.BitmapBinarizer get() {
    // Resolves the concrete binarizer first, then lets the module decide what to return for the
    // nested type.
    return providesBitmapBinarizer(module, bitmapBinarizerProvider.get());
  }

  public static GalleroSdkModule_ProvidesBitmapBinarizerFactory create(GalleroSdkModule module,
      Provider<ImageProcessorBitmapBinarizer> bitmapBinarizerProvider) {
    return new GalleroSdkModule_ProvidesBitmapBinarizerFactory(module, bitmapBinarizerProvider);
  }

  public static OcrPdfGenerator.BitmapBinarizer providesBitmapBinarizer(GalleroSdkModule instance,
      ImageProcessorBitmapBinarizer bitmapBinarizer) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesBitmapBinarizer(bitmapBinarizer));
  }
}
