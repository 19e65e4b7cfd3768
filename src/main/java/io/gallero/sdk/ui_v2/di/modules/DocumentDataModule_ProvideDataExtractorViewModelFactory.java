/*
 * Creates the data extractor ViewModel: get() pulls a screen configuration, a native
 * configuration, a DocumentDataExtractor, a dispatchers provider and an Android Context from five
 * providers and passes them to DocumentDataModule's provideDataExtractorViewModel. The module does
 * the construction, and the static helper rejects a null result with a NullPointerException.
 * Fields are assigned once in the constructor and only read afterwards.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.documentdata.DocumentDataExtractor;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.documentdata.configuration.DocumentDataExtractorNativeConfiguration;
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class DocumentDataModule_ProvideDataExtractorViewModelFactory implements Factory<ViewModel> {
  private final DocumentDataModule module;

  private final Provider<DocumentDataExtractorScreenConfiguration> configurationProvider;

  private final Provider<DocumentDataExtractorNativeConfiguration> nativeConfigurationProvider;

  private final Provider<DocumentDataExtractor> dataExtractorProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  /**
   * The Context passed on is whatever this provider yields; this class places no rule on its kind
   * or lifetime.
   */
  private final Provider<Context> contextProvider;

  public DocumentDataModule_ProvideDataExtractorViewModelFactory(DocumentDataModule module,
      Provider<DocumentDataExtractorScreenConfiguration> configurationProvider,
      Provider<DocumentDataExtractorNativeConfiguration> nativeConfigurationProvider,
      Provider<DocumentDataExtractor> dataExtractorProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.nativeConfigurationProvider = nativeConfigurationProvider;
    this.dataExtractorProvider = dataExtractorProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModel get() {
    // Arguments are evaluated left to right, so the two configuration providers are queried before
    // the extractor, the dispatchers and the Context; if any provider throws, the later ones are
    // not called and the module method is never reached.
    return provideDataExtractorViewModel(module, configurationProvider.get(), nativeConfigurationProvider.get(), dataExtractorProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }

  /**
   * Static alternative to the constructor with the same argument order.
   */
  public static DocumentDataModule_ProvideDataExtractorViewModelFactory create(
      DocumentDataModule module,
      Provider<DocumentDataExtractorScreenConfiguration> configurationProvider,
      Provider<DocumentDataExtractorNativeConfiguration> nativeConfigurationProvider,
      Provider<DocumentDataExtractor> dataExtractorProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    return new DocumentDataModule_ProvideDataExtractorViewModelFactory(module, configurationProvider, nativeConfigurationProvider, dataExtractorProvider, dispatchersProvider, contextProvider);
  }

  public static ViewModel provideDataExtractorViewModel(DocumentDataModule instance,
      DocumentDataExtractorScreenConfiguration configuration,
      DocumentDataExtractorNativeConfiguration nativeConfiguration,
      DocumentDataExtractor dataExtractor, IDispatchersProvider dispatchersProvider,
      Context context) {
    // Returns the module's ViewModel as is, failing with a NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataExtractorViewModel(configuration, nativeConfiguration, dataExtractor, dispatchersProvider, context));
  }
}
