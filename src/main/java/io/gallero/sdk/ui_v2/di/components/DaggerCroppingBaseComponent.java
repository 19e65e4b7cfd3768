/*
 * Wires the cropping screen's dependencies from a required CroppingBaseModule and parent
 * SDKUIComponent; three more modules get defaults when omitted. Four storage and processing
 * services come from the parent on each request, and the cropping configuration is the one value
 * cached inside the component. A single ViewModel provider combines all of these and is registered
 * under CroppingHostViewModel.class for the factory that inject(ViewModelInjector) hands out. The
 * image fetcher path does not use that provider graph and asks the parent for FileIOProcessor
 * directly.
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
import io.gallero.sdk.ui_v2.di.modules.CroppingBaseModule;
import io.gallero.sdk.ui_v2.di.modules.CroppingBaseModule_ProvideCroppingBaseViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.CroppingBaseModule_ProvideCroppingConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.ImageFetcherFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ImageFetcherFactoryModule_BindImageFetcherFactoryFactory;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration;
import io.gallero.sdk.ui_v2.document.screen.CroppingHostViewModel;

import java.util.Collections;
import java.util.Map;

/**
 * Assembles the cropping graph. It serves two injection targets: ViewModelInjector gets a
 * ViewModel factory, and GalleroImageFetcherFactoryInjector gets a Coil Fetcher.Factory for
 * GalleroImageUri.
 */
public final class DaggerCroppingBaseComponent {
  private DaggerCroppingBaseComponent() {
  }

  /**
   * Each call starts a new, empty Builder, so each built component has its own cached
   * configuration.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters reject null immediately with NullPointerException; whether required values are present
   * is checked only in build().
   */
  public static final class Builder {
    private CroppingBaseModule croppingBaseModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private ImageFetcherFactoryModule imageFetcherFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder croppingBaseModule(CroppingBaseModule croppingBaseModule) {
      this.croppingBaseModule = Preconditions.checkNotNull(croppingBaseModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder imageFetcherFactoryModule(
        ImageFetcherFactoryModule imageFetcherFactoryModule) {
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

    /**
     * CroppingBaseModule is checked before SDKUIComponent, and each throws IllegalStateException
     * if unset, so a builder missing both reports CroppingBaseModule. Defaults for the three
     * optional modules are stored back on the builder, so repeated build() calls share those
     * module instances.
     */
    public CroppingBaseComponent build() {
      Preconditions.checkBuilderRequirement(croppingBaseModule, CroppingBaseModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (imageFetcherFactoryModule == null) {
        this.imageFetcherFactoryModule = new ImageFetcherFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new CroppingBaseComponentImpl(croppingBaseModule, viewModelFactoryModule, imageFetcherFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }

  /**
   * Offers two inject overloads, and each builds a fresh object for its target on every call.
   */
  private static final class CroppingBaseComponentImpl implements CroppingBaseComponent {
    /**
     * Both modules are kept because viewModelFactory() and fetcherFactoryOfGalleroImageUri() use
     * them on every inject call.
     */
    private final ViewModelFactoryModule viewModelFactoryModule;

    private final ImageFetcherFactoryModule imageFetcherFactoryModule;

    /**
     * The parent component is kept as a field, unlike in the credit card graph, because
     * fetcherFactoryOfGalleroImageUri() reads it on every inject call. initialize() alone is not
     * enough.
     */
    private final SDKUIComponent sDKUIComponent;

    private final CroppingBaseComponentImpl croppingBaseComponentImpl = this;

    /**
     * This is the only DoubleCheck in this graph: the configuration is computed once per component
     * and shared by every CroppingHostViewModel the component creates.
     */
    private Provider<CroppingConfiguration> provideCroppingConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    /**
     * This provider and the three after it delegate to the parent on each get(), so any caching
     * belongs to the parent.
     */
    private Provider<DocumentStorage> documentStorageProvider;

    private Provider<DocumentApi> documentApiProvider;

    private Provider<PageFileStorage> pageFileStorageProvider;

    private Provider<FileIOProcessor> fileIOProcessorProvider;

    /**
     * Unscoped, so each get() produces a new ViewModel from the module, using the current values
     * of the providers it was given.
     */
    private Provider<ViewModel> provideCroppingBaseViewModelProvider;

    private CroppingBaseComponentImpl(CroppingBaseModule croppingBaseModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        ImageFetcherFactoryModule imageFetcherFactoryModuleParam,
        DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {

      this.viewModelFactoryModule = viewModelFactoryModuleParam;
      this.imageFetcherFactoryModule = imageFetcherFactoryModuleParam;
      this.sDKUIComponent = sDKUIComponentParam;
      initialize(croppingBaseModuleParam, viewModelFactoryModuleParam, imageFetcherFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);

    }

    /**
     * Returns an unmodifiable one-entry map from CroppingHostViewModel.class to the provider built
     * in initialize(); the map is rebuilt on every call.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(CroppingHostViewModel.class, provideCroppingBaseViewModelProvider);
    }

    /**
     * Creates a new factory on each call, always over the same single provider.
     */
    private ViewModelProvider.Factory viewModelFactory() {
      return ViewModelFactoryModule_BindViewModelFactoryFactory.bindViewModelFactory(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Reads FileIOProcessor from the parent at call time instead of through
     * fileIOProcessorProvider. A null result therefore throws NullPointerException inside
     * inject(GalleroImageFetcherFactoryInjector) itself.
     */
    private Fetcher.Factory<GalleroImageUri> fetcherFactoryOfGalleroImageUri() {
      return ImageFetcherFactoryModule_BindImageFetcherFactoryFactory.bindImageFetcherFactory(imageFetcherFactoryModule, Preconditions.checkNotNullFromComponent(sDKUIComponent.fileIOProcessor()));
    }

    /**
     * Every dependency provider must be assigned before the last statement, because
     * CroppingBaseModule_ProvideCroppingBaseViewModelFactory.create captures them as arguments.
     * Moving that line up would pass null fields.
     */
    private void initialize(final CroppingBaseModule croppingBaseModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final ImageFetcherFactoryModule imageFetcherFactoryModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      this.provideCroppingConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(CroppingBaseModule_ProvideCroppingConfiguration$rtu_ui_v2_bundle_releaseFactory.create(croppingBaseModuleParam));
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      this.documentStorageProvider = new DocumentStorageProvider(sDKUIComponentParam);
      this.documentApiProvider = new DocumentApiProvider(sDKUIComponentParam);
      this.pageFileStorageProvider = new PageFileStorageProvider(sDKUIComponentParam);
      this.fileIOProcessorProvider = new FileIOProcessorProvider(sDKUIComponentParam);
      this.provideCroppingBaseViewModelProvider = CroppingBaseModule_ProvideCroppingBaseViewModelFactory.create(croppingBaseModuleParam, provideCroppingConfiguration$rtu_ui_v2_bundle_releaseProvider, provideBarcodeCameraViewModelProvider, documentStorageProvider, documentApiProvider, pageFileStorageProvider, fileIOProcessorProvider);
    }

    @Override
    public void inject(ViewModelInjector viewModelInjector) {
      injectViewModelInjector(viewModelInjector);
    }

    /**
     * Java picks between the two inject overloads by the argument's static type.
     */
    @Override
    public void inject(GalleroImageFetcherFactoryInjector galleroImageFetcherFactoryInjector) {
      injectGalleroImageFetcherFactoryInjector(galleroImageFetcherFactoryInjector);
    }

    /**
     * Sets a newly built ViewModel factory on the injector on every call.
     */
    private ViewModelInjector injectViewModelInjector(ViewModelInjector instance) {
      ViewModelInjector_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Sets the image fetcher factory on the injector; it is rebuilt from the parent's current
     * FileIOProcessor each time.
     */
    private GalleroImageFetcherFactoryInjector injectGalleroImageFetcherFactoryInjector(
        GalleroImageFetcherFactoryInjector instance) {
      GalleroImageFetcherFactoryInjector_MembersInjector.injectImageFetcherFactory(instance, fetcherFactoryOfGalleroImageUri());
      return instance;
    }

    /**
     * This adapter and the three below share one pattern: they hold the parent, call its accessor
     * on each get(), and turn a null return into NullPointerException at that moment.
     */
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

    private static final class DocumentApiProvider implements Provider<DocumentApi> {
      private final SDKUIComponent sDKUIComponent;

      DocumentApiProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DocumentApi get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.documentApi());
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

    /**
     * Used as an input to the ViewModel provider; the image fetcher path calls the parent's
     * fileIOProcessor() on its own.
     */
    private static final class FileIOProcessorProvider implements Provider<FileIOProcessor> {
      private final SDKUIComponent sDKUIComponent;

      FileIOProcessorProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public FileIOProcessor get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.fileIOProcessor());
      }
    }
  }
}
