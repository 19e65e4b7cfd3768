/*
 * Supplies a PdfImagesExtractor by passing a FileIOProcessor and the Application to
 * GalleroSdkModule.providePdfImagesExtractor. It asks for the Application type rather than a plain
 * Context, so the graph must bind Application for this factory to resolve.
 */
package io.gallero.sdk.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.pdf.PdfImagesExtractor;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidePdfImagesExtractorFactory implements Factory<PdfImagesExtractor> {
  private final GalleroSdkModule module;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<Application> applicationProvider;

  public GalleroSdkModule_ProvidePdfImagesExtractorFactory(GalleroSdkModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PdfImagesExtractor get() {
    // The file I/O processor is fetched before the Application; neither value is cached, so
    // repeated calls re-run the module method.
    return providePdfImagesExtractor(module, fileIOProcessorProvider.get(), applicationProvider.get());
  }

  public static GalleroSdkModule_ProvidePdfImagesExtractorFactory create(GalleroSdkModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider, Provider<Application> applicationProvider) {
    return new GalleroSdkModule_ProvidePdfImagesExtractorFactory(module, fileIOProcessorProvider, applicationProvider);
  }

  public static PdfImagesExtractor providePdfImagesExtractor(GalleroSdkModule instance,
      FileIOProcessor fileIOProcessor, Application application) {
    // Throws NullPointerException rather than returning a null extractor.
    return Preconditions.checkNotNullFromProvides(instance.providePdfImagesExtractor(fileIOProcessor, application));
  }
}
