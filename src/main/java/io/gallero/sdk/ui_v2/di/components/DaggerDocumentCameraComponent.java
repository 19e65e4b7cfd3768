/*
 * Builds the document-scanning screens' view models from a DocumentModule, a DispatchersModule, a
 * ViewModelFactoryModule and a parent SDKUIComponent. The Builder collects those inputs and
 * constructs DocumentCameraComponentImpl, whose initialize step builds the whole provider graph
 * once. After that, each inject call hands a ViewModelInjector a fresh ViewModelProvider.Factory
 * backed by a class-to-provider map of five view models. The host view model, scanning flow and
 * arguments Bundle are memoized per component, so every view model made through one component
 * shares them. Scanner, analyzer, tracker, Context and file processor are asked of the parent
 * component on each request.
 */
package io.gallero.sdk.ui_v2.di.components;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.analytics.IGalleroAnalyticsTracker;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.process.DocumentQualityAnalyzer;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector_MembersInjector;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentModule;
import io.gallero.sdk.ui_v2.di.modules.DocumentModule_ProvideAcknowledgementViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentModule_ProvideArgumentsBundle$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentModule_ProvideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentModule_ProvideCroppingViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentModule_ProvideDocumentScanningCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentModule_ProvideReorderViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DocumentModule_ProvideReviewViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow;
import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostViewModel;
import io.gallero.sdk.ui_v2.document.screen.acknowledgement.AcknowledgementViewModel;
import io.gallero.sdk.ui_v2.document.screen.camera.DocumentCameraViewModel;
import io.gallero.sdk.ui_v2.document.screen.crop.CroppingViewModel;
import io.gallero.sdk.ui_v2.document.screen.reorder.ReorderViewModel;
import io.gallero.sdk.ui_v2.document.screen.review.ReviewViewModel;

import java.util.Map;

/**
 * Holder for the builder entry point only; the private constructor blocks instances, so builder()
 * is the one way to obtain a component.
 */
public final class DaggerDocumentCameraComponent {
  private DaggerDocumentCameraComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Owns the provider graph for one component instance; memoized values are cached per instance,
   * so two components built separately never share a host view model, flow or Bundle.
   */
  private static final class DocumentCameraComponentImpl implements DocumentCameraComponent {
    /**
     * Kept as a field because viewModelProviderFactory needs it on every inject call, long after
     * the constructor has returned.
     */
    private final ViewModelFactoryModule viewModelFactoryModule;

    private final DocumentCameraComponentImpl documentCameraComponentImpl = this;

    /**
     * Memoized in initialize, so all five view model providers receive this same host view model
     * for the whole life of the component.
     */
    private Provider<DocumentScannerHostViewModel> provideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseProvider;

    private Provider<DocumentScanningFlow> provideDocumentScanningFlow$rtu_ui_v2_bundle_releaseProvider;

    private Provider<DocumentScanner> documentScannerProvider;

    private Provider<DocumentQualityAnalyzer> documentQualityAnalyzerProvider;

    /**
     * Not memoized, so each get goes back to the DispatchersModule-backed factory.
     */
    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    private Provider<IGalleroAnalyticsTracker> analyticsTrackerProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Memoized like the host view model and flow, so one Bundle reaches the camera,
     * acknowledgement, cropping and review view models; the reorder provider does not take it.
     */
    private Provider<Bundle> provideArgumentsBundle$rtu_ui_v2_bundle_releaseProvider;

    private Provider<ViewModel> provideDocumentScanningCameraViewModelProvider;

    private Provider<ViewModel> provideAcknowledgementViewModelProvider;

    private Provider<ViewModel> provideReorderViewModelProvider;

    private Provider<ViewModel> provideCroppingViewModelProvider;

    private Provider<FileIOProcessor> fileIOProcessorProvider;

    private Provider<ViewModel> provideReviewViewModelProvider;

    /**
     * Only the factory module is stored; the other modules and the parent component survive solely
     * inside the providers that initialize creates.
     */
    private DocumentCameraComponentImpl(DocumentModule documentModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {
      this.viewModelFactoryModule = viewModelFactoryModuleParam;

      initialize(documentModuleParam, viewModelFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);

    }

    /**
     * A new map is built on every call, with exactly five entries keyed by view model class. Its
     * values are providers, not instances, so no view model is created here.
     * DocumentScannerHostViewModel has no key of its own and is reachable only as a dependency of
     * the five.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>newMapBuilder(5)
          .put(DocumentCameraViewModel.class, provideDocumentScanningCameraViewModelProvider)
          .put(AcknowledgementViewModel.class, provideAcknowledgementViewModelProvider)
          .put(ReorderViewModel.class, provideReorderViewModelProvider)
          .put(CroppingViewModel.class, provideCroppingViewModelProvider)
          .put(ReviewViewModel.class, provideReviewViewModelProvider)
          .build();
    }

    /**
     * Runs once per injection, so each injected ViewModelInjector gets its own factory and map,
     * while the providers behind them, and their memoized values, stay shared.
     */
    private ViewModelProvider.Factory viewModelProviderFactory() {
      return ViewModelFactoryModule_BindViewModelFactoryFactory.bindViewModelFactory(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order matters here: each view model factory captures the provider fields as they stand when
     * it is created, so every provider it depends on must be assigned on an earlier line or it
     * would capture null. For example, fileIOProcessorProvider is set just before
     * provideReviewViewModelProvider, its only consumer.
     */
    private void initialize(final DocumentModule documentModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // DoubleCheck.provider caches the first result, so the module method behind it runs at most
      // once per component.
      this.provideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(DocumentModule_ProvideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseFactory.create(documentModuleParam));
      this.provideDocumentScanningFlow$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(DocumentModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory.create(documentModuleParam));
      // Parent-backed providers are not wrapped in DoubleCheck, so every get calls the
      // SDKUIComponent again.
      this.documentScannerProvider = new DocumentScannerProvider(sDKUIComponentParam);
      this.documentQualityAnalyzerProvider = new DocumentQualityAnalyzerProvider(sDKUIComponentParam);
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(sDKUIComponentParam);
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      this.provideArgumentsBundle$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(DocumentModule_ProvideArgumentsBundle$rtu_ui_v2_bundle_releaseFactory.create(documentModuleParam));
      // The camera view model takes the widest input set, eight providers including scanner,
      // quality analyzer, tracker and Context; this provider is not memoized, so each get builds a
      // new instance around the shared host view model, flow and Bundle.
      this.provideDocumentScanningCameraViewModelProvider = DocumentModule_ProvideDocumentScanningCameraViewModelFactory.create(documentModuleParam, provideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseProvider, provideDocumentScanningFlow$rtu_ui_v2_bundle_releaseProvider, documentScannerProvider, documentQualityAnalyzerProvider, provideBarcodeCameraViewModelProvider, analyticsTrackerProvider, provideContextProvider, provideArgumentsBundle$rtu_ui_v2_bundle_releaseProvider);
      this.provideAcknowledgementViewModelProvider = DocumentModule_ProvideAcknowledgementViewModelFactory.create(documentModuleParam, provideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseProvider, provideDocumentScanningFlow$rtu_ui_v2_bundle_releaseProvider, provideBarcodeCameraViewModelProvider, analyticsTrackerProvider, provideArgumentsBundle$rtu_ui_v2_bundle_releaseProvider);
      // Reorder needs only the host view model, flow and dispatchers provider, and no Bundle.
      this.provideReorderViewModelProvider = DocumentModule_ProvideReorderViewModelFactory.create(documentModuleParam, provideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseProvider, provideDocumentScanningFlow$rtu_ui_v2_bundle_releaseProvider, provideBarcodeCameraViewModelProvider);
      this.provideCroppingViewModelProvider = DocumentModule_ProvideCroppingViewModelFactory.create(documentModuleParam, provideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseProvider, provideDocumentScanningFlow$rtu_ui_v2_bundle_releaseProvider, documentScannerProvider, documentQualityAnalyzerProvider, provideBarcodeCameraViewModelProvider, provideArgumentsBundle$rtu_ui_v2_bundle_releaseProvider);
      this.fileIOProcessorProvider = new FileIOProcessorProvider(sDKUIComponentParam);
      this.provideReviewViewModelProvider = DocumentModule_ProvideReviewViewModelFactory.create(documentModuleParam, provideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseProvider, provideDocumentScanningFlow$rtu_ui_v2_bundle_releaseProvider, provideBarcodeCameraViewModelProvider, fileIOProcessorProvider, provideArgumentsBundle$rtu_ui_v2_bundle_releaseProvider);
    }

    /**
     * Besides build, this is the only public behaviour; it sets the injector's factory member and
     * drops the returned instance.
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
     * Adapts the parent's documentScanner() to a Provider; checkNotNullFromComponent throws a
     * NullPointerException when the parent returns null, so null never reaches a view model.
     */
    private static final class DocumentScannerProvider implements Provider<DocumentScanner> {
      private final SDKUIComponent sDKUIComponent;

      DocumentScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DocumentScanner get() {
        DocumentScanner p = sDKUIComponent.documentScanner();
        return Preconditions.checkNotNullFromComponent(p);
      }
    }

    /**
     * Same pattern for the quality analyzer, used by both the camera and cropping view models.
     */
    private static final class DocumentQualityAnalyzerProvider implements Provider<DocumentQualityAnalyzer> {
      private final SDKUIComponent sDKUIComponent;

      DocumentQualityAnalyzerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DocumentQualityAnalyzer get() {
        DocumentQualityAnalyzer p = sDKUIComponent.documentQualityAnalyzer();
        return Preconditions.checkNotNullFromComponent(p);
      }
    }

    /**
     * Tracker source for the camera and acknowledgement view models; a null from the parent fails
     * at get time.
     */
    private static final class AnalyticsTrackerProvider implements Provider<IGalleroAnalyticsTracker> {
      private final SDKUIComponent sDKUIComponent;

      AnalyticsTrackerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public IGalleroAnalyticsTracker get() {
        IGalleroAnalyticsTracker p = sDKUIComponent.analyticsTracker();
        return Preconditions.checkNotNullFromComponent(p);
      }
    }

    /**
     * Context comes from the parent component; only the camera view model depends on it.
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

    /**
     * Used only by the review view model; looked up anew on every get.
     */
    private static final class FileIOProcessorProvider implements Provider<FileIOProcessor> {
      private final SDKUIComponent sDKUIComponent;

      FileIOProcessorProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public FileIOProcessor get() {
        FileIOProcessor p = sDKUIComponent.fileIOProcessor();
        return Preconditions.checkNotNullFromComponent(p);
      }
    }
  }

  /**
   * documentModule and sDKUIComponent are required, while the two other modules are optional and
   * default to new instances in build.
   */
  public static final class Builder {
    private DocumentModule documentModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with a NullPointerException, so a module left unset is only
     * detected when build runs.
     */
    public Builder documentModule(DocumentModule documentModule) {
      this.documentModule = Preconditions.checkNotNull(documentModule);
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
     * Throws IllegalStateException naming the missing class, checking documentModule first. For
     * example, a Builder given only sDKUIComponent fails with DocumentModule in the message.
     * Defaults are written into the Builder's own fields, so a second build reuses those module
     * instances.
     */
    public DocumentCameraComponent build() {
      Preconditions.checkBuilderRequirement(documentModule, DocumentModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DocumentCameraComponentImpl(documentModule, viewModelFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }
}
