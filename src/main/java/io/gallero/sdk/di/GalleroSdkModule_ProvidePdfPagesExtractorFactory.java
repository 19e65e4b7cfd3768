/*
 * Provides a PdfPagesExtractor built by GalleroSdkModule.providePdfPagesExtractor from page file
 * storage, a file I/O processor and the Application. Its FileIOProcessor and Application inputs
 * are the same types the PdfImagesExtractor factory takes, and its PageFileStorage input is shared
 * with the composer factories, so those bindings feed several consumers. Construction only records
 * the providers; get() does the resolving.
 */
package io.gallero.sdk.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.PdfPagesExtractor;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.legacy.PageFileStorage;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidePdfPagesExtractorFactory implements Factory<PdfPagesExtractor> {
  private final GalleroSdkModule module;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<Application> applicationProvider;

  public GalleroSdkModule_ProvidePdfPagesExtractorFactory(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PdfPagesExtractor get() {
    // Dependencies are resolved in parameter order on every call, and a new module call follows
    // each time.
    return providePdfPagesExtractor(module, pageFileStorageProvider.get(), fileIOProcessorProvider.get(), applicationProvider.get());
  }

  public static GalleroSdkModule_ProvidePdfPagesExtractorFactory create(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<Application> applicationProvider) {
    return new GalleroSdkModule_ProvidePdfPagesExtractorFactory(module, pageFileStorageProvider, fileIOProcessorProvider, applicationProvider);
  }

  public static PdfPagesExtractor providePdfPagesExtractor(GalleroSdkModule instance,
      PageFileStorage pageFileStorage, FileIOProcessor fileIOProcessor, Application application) {
    // Static entry point usable without providers; a null from the module surfaces as a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePdfPagesExtractor(pageFileStorage, fileIOProcessor, application));
  }
}
