/*
 * Builds the single document data extractor view model from a DocumentDataModule, a
 * DispatchersModule, a ViewModelFactoryModule and a parent SDKUIComponent. The Builder checks its
 * inputs and constructs DocumentDataCameraComponentImpl, whose initialize step wires the providers
 * once. Each later inject call gives a ViewModelInjector a new ViewModelProvider.Factory whose map
 * has exactly one entry. Both configuration objects are memoized per component, while the
 * extractor and Context are asked of the parent component on every request.
 */
package io.gallero.sdk.ui_v2.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.documentdata.DocumentDataExtractor;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector_MembersInjector;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentDataModule;
import io.gallero.sdk.ui_v2.di.modules.DocumentDataModule_ProvideDataExtractorViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentDataModule_ProvideExtractorConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentDataModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui_v2.documentdata.configuration.DocumentDataExtractorNativeConfiguration;
import io.gallero.sdk.ui_v2.documentdata.screen.BaseDocumentDataExtractorViewModel;
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration;

import java.util.Collections;
import java.util.Map;

/**
 * Holder for the builder entry point; the private constructor prevents instances.
 */
public final class DaggerDocumentDataCameraComponent {
  private DaggerDocumentDataCameraComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * One instance per build call, each with its own cached configurations.
   */
  private static final class DocumentDataCameraComponentImpl implements DocumentDataCameraComponent {
    /**
     * Retained for viewModelProviderFactory, which runs on every inject call.
     */
    private final ViewModelFactoryModule viewModelFactoryModule;

    private final DocumentDataCameraComponentImpl documentDataCameraComponentImpl = this;

    /**
     * Memoized, so repeated view model creation within one component reuses the same screen
     * configuration.
     */
    private Provider<DocumentDataExtractorScreenConfiguration> provideExtractorConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<DocumentDataExtractorNativeConfiguration> provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<DocumentDataExtractor> documentDataExtractorProvider;

    /**
     * Not memoized; each get returns to the DispatchersModule-backed factory.
     */
    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    private Provider<Context> provideContextProvider;

    private Provider<ViewModel> provideDataExtractorViewModelProvider;

    /**
     * Only the factory module is kept as a field; the rest lives inside the providers built by
     * initialize.
     */
    private DocumentDataCameraComponentImpl(DocumentDataModule documentDataModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.viewModelFactoryModule = viewModelFactoryModuleParam;

      initialize(documentDataModuleParam, viewModelFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);

    }

    /**
     * singletonMap yields an immutable map with exactly one key,
     * BaseDocumentDataExtractorViewModel; the value is a provider, so nothing is built until the
     * factory asks for it.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(BaseDocumentDataExtractorViewModel.class, provideDataExtractorViewModelProvider);
    }

    /**
     * A new factory and map per injection, both over the same shared providers.
     */
    private ViewModelProvider.Factory viewModelProviderFactory() {
      return ViewModelFactoryModule_BindViewModelFactoryFactory.bindViewModelFactory(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The view model provider must be created last, because it captures the five provider fields
     * assigned before it.
     */
    private void initialize(final DocumentDataModule documentDataModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // DoubleCheck runs the module method at most once per component and returns that result
      // thereafter.
      this.provideExtractorConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(DocumentDataModule_ProvideExtractorConfiguration$rtu_ui_v2_bundle_releaseFactory.create(documentDataModuleParam));
      this.provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(DocumentDataModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory.create(documentDataModuleParam));
      // Parent-backed and unwrapped, so each get calls the SDKUIComponent again.
      this.documentDataExtractorProvider = new DocumentDataExtractorProvider(sDKUIComponentParam);
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Not memoized: each get builds a new view model from both cached configurations, the
      // extractor, the dispatchers provider and Context.
      this.provideDataExtractorViewModelProvider = DocumentDataModule_ProvideDataExtractorViewModelFactory.create(documentDataModuleParam, provideExtractorConfiguration$rtu_ui_v2_bundle_releaseProvider, provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider, documentDataExtractorProvider, provideBarcodeCameraViewModelProvider, provideContextProvider);
    }

    /**
     * Sets the injector's factory member; the returned instance is discarded.
     */
    @Override
    public void inject(ViewModelInjector viewModelInjector) {
      injectViewModelInjector(viewModelInjector);
    }

    private ViewModelInjector injectViewModelInjector(ViewModelInjector instance) {
      ViewModelInjector_MembersInjector.injectFactory(instance, viewModelProviderFactory());
      return instance;
    }

    /**
     * Returns the parent's documentDataExtractor(), throwing NullPointerException if the parent
     * supplies null.
     */
    private static final class DocumentDataExtractorProvider implements Provider<DocumentDataExtractor> {
      private final SDKUIComponent sDKUIComponent;

      DocumentDataExtractorProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DocumentDataExtractor get() {
        DocumentDataExtractor p = sDKUIComponent.documentDataExtractor();
        return Preconditions.checkNotNullFromComponent(p);
      }
    }

    /**
     * Same null check for the Context taken from the parent component.
     */
    private static final class ProvideContextProvider implements Provider<Context> {
      private final SDKUIComponent sDKUIComponent;

      ProvideContextProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public Context get() {
        Context p = sDKUIComponent.provideContext();
        return Preconditions.checkNotNullFromComponent(p);
      }
    }
  }

  /**
   * documentDataModule and sDKUIComponent are required; the two other modules get default
   * instances when left unset.
   */
  public static final class Builder {
    private DocumentDataModule documentDataModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Null is rejected immediately, so a missing module surfaces only in build.
     */
    public Builder documentDataModule(DocumentDataModule documentDataModule) {
      this.documentDataModule = Preconditions.checkNotNull(documentDataModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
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
     * Fails with IllegalStateException naming DocumentDataModule or SDKUIComponent, in that order,
     * when either was never set; defaults are stored in the Builder, so a later build reuses them.
     */
    public DocumentDataCameraComponent build() {
      Preconditions.checkBuilderRequirement(documentDataModule, DocumentDataModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DocumentDataCameraComponentImpl(documentDataModule, viewModelFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }
}
