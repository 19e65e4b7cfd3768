/*
 * Assembles the document scanning host's dependency graph for two injection targets. A
 * ViewModelInjector receives a factory that can build DocumentScannerHostViewModel, and a
 * GalleroImageFetcherFactoryInjector receives a fetcher factory built around the parent's
 * FileIOProcessor. The Builder gathers the DocumentBaseModule and the parent SDKUIComponent,
 * supplies defaults for the other three modules, and constructs DocumentBaseComponentImpl. Its
 * initialize() wires all providers once. Storage, page files, file IO and the document API are
 * looked up from the parent component on every request, while the scanning flow and native
 * configuration are memoized per component instance.
 */
package io.gallero.sdk.ui_v2.di.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import coil.fetch.Fetcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.docprocessing.DocumentApi;
import io.gallero.sdk.persistence.document.DocumentStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.PageFileStorage;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.common.utils.GalleroImageFetcherFactoryInjector;
import io.gallero.sdk.ui_v2.common.utils.GalleroImageFetcherFactoryInjector_MembersInjector;
import io.gallero.sdk.ui_v2.common.utils.GalleroImageUri;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector_MembersInjector;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentBaseModule;
import io.gallero.sdk.ui_v2.di.modules.DocumentBaseModule_ProvideDocumentScanningBaseViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentBaseModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentBaseModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.ImageFetcherFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ImageFetcherFactoryModule_BindImageFetcherFactoryFactory;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration;
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow;
import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostViewModel;

import java.util.Collections;
import java.util.Map;

/**
 * Dagger component for the document scanning flow. Beyond view model injection, it also injects
 * the image fetcher factory for GalleroImageUri.
 */
public final class DaggerDocumentBaseComponent {
  private DaggerDocumentBaseComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * One instance exists per built component. Its providers are assigned once in initialize() and
   * shared by every later inject() call, so the memoized scanning flow and native configuration
   * are the same objects for every view model it builds.
   */
  private static final class DocumentBaseComponentImpl implements DocumentBaseComponent {
    private final ViewModelFactoryModule viewModelFactoryModule;

    /**
     * Kept, like viewModelFactoryModule, because fetcherFactoryOfGalleroImageUri() binds through
     * it on each image-fetcher injection.
     */
    private final ImageFetcherFactoryModule imageFetcherFactoryModule;

    /**
     * Kept after construction because fetcherFactoryOfGalleroImageUri reads fileIOProcessor() from
     * it on each image-fetcher injection.
     */
    private final SDKUIComponent sDKUIComponent;

    private final DocumentBaseComponentImpl documentBaseComponentImpl = this;

    /**
     * Supplies the IDispatchersProvider from DispatchersModule to the host view model provider,
     * and is not wrapped in DoubleCheck here.
     */
    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    private Provider<DocumentNativeConfiguration> provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<DocumentScanningFlow> provideDocumentScanningFlow$rtu_ui_v2_bundle_releaseProvider;

    /**
     * This and the next three providers (page files, file IO, document API) defer to
     * SDKUIComponent on each get() and cache nothing.
     */
    private Provider<DocumentStorage> documentStorageProvider;

    private Provider<PageFileStorage> pageFileStorageProvider;

    private Provider<FileIOProcessor> fileIOProcessorProvider;

    private Provider<DocumentApi> documentApiProvider;

    /**
     * Keyed under DocumentScannerHostViewModel in the factory map. Because it is not wrapped in
     * DoubleCheck, this component caches nothing for it.
     */
    private Provider<ViewModel> provideDocumentScanningBaseViewModelProvider;

    private DocumentBaseComponentImpl(DocumentBaseModule documentBaseModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        ImageFetcherFactoryModule imageFetcherFactoryModuleParam,
        DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.viewModelFactoryModule = viewModelFactoryModuleParam;
      this.sDKUIComponent = sDKUIComponentParam;
      this.imageFetcherFactoryModule = imageFetcherFactoryModuleParam;
      // Every field that later methods read is assigned before initialize() runs, although
      // initialize() itself uses only its parameters.
      initialize(documentBaseModuleParam, viewModelFactoryModuleParam, imageFetcherFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);

    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The single-entry map means the bound factory knows only DocumentScannerHostViewModel. The
      // raw cast bridges the field's dagger.internal.Provider type to the map's
      // javax.inject.Provider values, and @SuppressWarnings covers that unchecked conversion.
      return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(DocumentScannerHostViewModel.class, ((Provider) provideDocumentScanningBaseViewModelProvider));
    }

    private ViewModelProvider.Factory viewModelProviderFactory() {
      // Bound anew on each injection; shared state lives in the providers the map points to.
      return ViewModelFactoryModule_BindViewModelFactoryFactory.bindViewModelFactory(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModel());
    }

    private Fetcher.Factory<GalleroImageUri> fetcherFactoryOfGalleroImageUri() {
      // Fetches fileIOProcessor() straight from the parent component on each call rather than
      // going through fileIOProcessorProvider. A null result fails with a NullPointerException
      // before the module is asked to bind.
      return ImageFetcherFactoryModule_BindImageFetcherFactoryFactory.bindImageFetcherFactory(imageFetcherFactoryModule, Preconditions.checkNotNullFromComponent(sDKUIComponent.fileIOProcessor()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DocumentBaseModule documentBaseModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final ImageFetcherFactoryModule imageFetcherFactoryModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // The flow and native configuration are wrapped in DoubleCheck, so the module's provide
      // methods run lazily and at most once for this component, however many host view models are
      // built.
      this.provideDocumentScanningFlow$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(DocumentBaseModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory.create(documentBaseModuleParam));
      this.provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(DocumentBaseModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory.create(documentBaseModuleParam));
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      this.documentStorageProvider = new DocumentStorageProvider(sDKUIComponentParam);
      this.pageFileStorageProvider = new PageFileStorageProvider(sDKUIComponentParam);
      this.fileIOProcessorProvider = new FileIOProcessorProvider(sDKUIComponentParam);
      this.documentApiProvider = new DocumentApiProvider(sDKUIComponentParam);
      // Must come last, because it captures the seven providers assigned above by reference at
      // this moment; reordering would hand it nulls. The module is passed first, followed by the
      // providers in the order the factory's create method takes them.
      this.provideDocumentScanningBaseViewModelProvider = DocumentBaseModule_ProvideDocumentScanningBaseViewModelFactory.create(documentBaseModuleParam, provideDocumentScanningFlow$rtu_ui_v2_bundle_releaseProvider, provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider, provideBarcodeCameraViewModelProvider, documentStorageProvider, pageFileStorageProvider, fileIOProcessorProvider, documentApiProvider);
    }

    @Override
    public void inject(ViewModelInjector viewModelInjector) {
      injectViewModelInjector(viewModelInjector);
    }

    /**
     * The two inject overloads are independent; either can be called alone, and each call binds
     * its own new factory.
     */
    @Override
    public void inject(GalleroImageFetcherFactoryInjector galleroImageFetcherFactoryInjector) {
      injectGalleroImageFetcherFactoryInjector(galleroImageFetcherFactoryInjector);
    }

    private ViewModelInjector injectViewModelInjector(ViewModelInjector instance) {
      // Overwrites the injector's factory field with a newly bound factory each time.
      ViewModelInjector_MembersInjector.injectFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private GalleroImageFetcherFactoryInjector injectGalleroImageFetcherFactoryInjector(
        GalleroImageFetcherFactoryInjector instance) {
      // Each call builds a new fetcher factory, which means a fresh fileIOProcessor() lookup on
      // the parent.
      GalleroImageFetcherFactoryInjector_MembersInjector.injectImageFetcherFactory(instance, fetcherFactoryOfGalleroImageUri());
      return instance;
    }

    private static final class DocumentApiProvider implements Provider<DocumentApi> {
      private final SDKUIComponent sDKUIComponent;

      DocumentApiProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DocumentApi get() {
        // Passes through to the parent on every get() and rejects a null result with a
        // NullPointerException. The storage, page-file and file-IO providers below behave the same
        // way.
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.documentApi());
      }
    }

    private static final class DocumentStorageProvider implements Provider<DocumentStorage> {
      private final SDKUIComponent sDKUIComponent;

      DocumentStorageProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DocumentStorage get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.documentStorage());
      }
    }

    private static final class PageFileStorageProvider implements Provider<PageFileStorage> {
      private final SDKUIComponent sDKUIComponent;

      PageFileStorageProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public PageFileStorage get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageFileStorage());
      }
    }

    private static final class FileIOProcessorProvider implements Provider<FileIOProcessor> {
      private final SDKUIComponent sDKUIComponent;

      FileIOProcessorProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public FileIOProcessor get() {
        // Used only by the host view model provider; the image fetcher path reads the parent
        // directly.
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.fileIOProcessor());
      }
    }
  }

  public static final class Builder {
    private DocumentBaseModule documentBaseModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private ImageFetcherFactoryModule imageFetcherFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder documentBaseModule(DocumentBaseModule documentBaseModule) {
      // Null is rejected here with a NullPointerException, as in every setter of this Builder.
      this.documentBaseModule = Preconditions.checkNotNull(documentBaseModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder imageFetcherFactoryModule(ImageFetcherFactoryModule imageFetcherFactoryModule) {
      this.imageFetcherFactoryModule = Preconditions.checkNotNull(imageFetcherFactoryModule);
      return this;
    }

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    public DocumentBaseComponent build() {
      // DocumentBaseModule and SDKUIComponent are mandatory, so build() throws
      // IllegalStateException if either was never set. Because the module is checked first, a
      // builder missing both reports DocumentBaseModule.
      Preconditions.checkBuilderRequirement(documentBaseModule, DocumentBaseModule.class);
      if (viewModelFactoryModule == null) {
        // Defaults are written back into the Builder, so repeated build() calls share these module
        // instances, just as they share the two required ones.
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (imageFetcherFactoryModule == null) {
        this.imageFetcherFactoryModule = new ImageFetcherFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DocumentBaseComponentImpl(documentBaseModule, viewModelFactoryModule, imageFetcherFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }
}
