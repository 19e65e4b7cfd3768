/*
 * Produces an OcrComposer by gathering five dependencies (blob manager, OCR PDF generator, simple
 * composer, SapManager and OCR settings) and passing them to GalleroSdkModule.provideOcrComposer.
 * Two of those inputs, OcrPdfGenerator and SimpleComposer, are types that other factories in this
 * package build, so requesting an OcrComposer also pulls in their dependency chains. The module
 * instance and all providers are fixed at construction; the work happens in get().
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator;
import io.gallero.sdk.ocr.intelligence.OcrSettings;
import io.gallero.sdk.ocr.process.compose.OcrComposer;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideOcrComposerFactory implements Factory<OcrComposer> {
  private final GalleroSdkModule module;

  private final Provider<BlobManager> blobManagerProvider;

  private final Provider<OcrPdfGenerator> pdfGeneratorProvider;

  private final Provider<SimpleComposer> simpleComposerProvider;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<OcrSettings> ocrSettingsProvider;

  public GalleroSdkModule_ProvideOcrComposerFactory(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider, Provider<OcrPdfGenerator> pdfGeneratorProvider,
      Provider<SimpleComposer> simpleComposerProvider, Provider<SapManager> sapManagerProvider,
      Provider<OcrSettings> ocrSettingsProvider) {
    this.module = module;
    this.blobManagerProvider = blobManagerProvider;
    this.pdfGeneratorProvider = pdfGeneratorProvider;
    this.simpleComposerProvider = simpleComposerProvider;
    this.sapManagerProvider = sapManagerProvider;
    this.ocrSettingsProvider = ocrSettingsProvider;
  }

  @Override
  public OcrComposer get() {
    // Providers are queried in parameter order, left to right, on every call; a provider that
    // throws stops the call before the module method runs.
    return provideOcrComposer(module, blobManagerProvider.get(), pdfGeneratorProvider.get(), simpleComposerProvider.get(), sapManagerProvider.get(), ocrSettingsProvider.get());
  }

  public static GalleroSdkModule_ProvideOcrComposerFactory create(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider, Provider<OcrPdfGenerator> pdfGeneratorProvider,
      Provider<SimpleComposer> simpleComposerProvider, Provider<SapManager> sapManagerProvider,
      Provider<OcrSettings> ocrSettingsProvider) {
    return new GalleroSdkModule_ProvideOcrComposerFactory(module, blobManagerProvider, pdfGeneratorProvider, simpleComposerProvider, sapManagerProvider, ocrSettingsProvider);
  }

  public static OcrComposer provideOcrComposer(GalleroSdkModule instance, BlobManager blobManager,
      OcrPdfGenerator pdfGenerator, SimpleComposer simpleComposer, SapManager sapManager,
      OcrSettings ocrSettings) {
    // Rejects a null OcrComposer from the module with a NullPointerException and otherwise returns
    // it unchanged. It can be called directly with ready-made arguments, bypassing the providers.
    return Preconditions.checkNotNullFromProvides(instance.provideOcrComposer(blobManager, pdfGenerator, simpleComposer, sapManager, ocrSettings));
  }
}
