/*
 * Supplies a TiffGenerator by resolving an Android Context and a FileIOProcessor and passing both
 * to the module's providesTiffWriter, whose result must not be null.
 */
package io.gallero.sdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.tiff.TiffGenerator;

import javax.inject.Provider;

/**
 * Named after providesTiffWriter, but the type it yields is TiffGenerator.
 */
public final class GalleroSdkModule_ProvidesTiffWriterFactory implements Factory<TiffGenerator> {
  private final GalleroSdkModule module;

  /**
   * Resolved per get() like the file I/O provider, so the Context is looked up only when a
   * generator is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public GalleroSdkModule_ProvidesTiffWriterFactory(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public TiffGenerator get() {
    // The Context provider is called before the file I/O provider because arguments are evaluated
    // left to right.
    return providesTiffWriter(module, contextProvider.get(), fileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidesTiffWriterFactory create(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new GalleroSdkModule_ProvidesTiffWriterFactory(module, contextProvider, fileIOProcessorProvider);
  }

  /**
   * Callable directly with both collaborators; a null from the module raises NullPointerException.
   */
  public static TiffGenerator providesTiffWriter(GalleroSdkModule instance, Context context,
      FileIOProcessor fileIOProcessor) {
    return Preconditions.checkNotNullFromProvides(instance.providesTiffWriter(context, fileIOProcessor));
  }
}
