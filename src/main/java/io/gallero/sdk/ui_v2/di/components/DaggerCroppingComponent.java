/*
 * Wires the cropping screen's dependencies and gives a ViewModelInjector a view-model factory that
 * can build CroppingViewModel. The Builder collects the modules and the parent SDKUIComponent, and
 * build() fills in default modules before creating CroppingComponentImpl. That component's
 * initialize() builds the provider graph once, and each inject() call wraps that graph in a newly
 * bound ViewModelProvider.Factory. The scanner and quality analyzer are fetched from the parent
 * component on every request, while the host view model and the configuration are memoized per
 * component instance.
 */
package io.gallero.sdk.ui_v2.di.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.process.DocumentQualityAnalyzer;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector_MembersInjector;
import io.gallero.sdk.ui_v2.di.modules.CroppingModule;
import io.gallero.sdk.ui_v2.di.modules.CroppingModule_ProvideBaseViewModel$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.CroppingModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.CroppingModule_ProvideCroppingViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration;
import io.gallero.sdk.ui_v2.document.screen.CroppingHostViewModel;
import io.gallero.sdk.ui_v2.document.screen.crop.CroppingViewModel;

import java.util.Collections;
import java.util.Map;

public final class DaggerCroppingComponent {
  private DaggerCroppingComponent() {
  }

  /**
   * Returns a new, empty Builder on each call, so nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the provider graph for one cropping session. Its fields are assigned once in
   * initialize() and only read afterwards, so every injection through this instance shares the
   * same memoized host view model and configuration.
   */
  private static final class CroppingComponentImpl implements CroppingComponent {
    private final ViewModelFactoryModule viewModelFactoryModule;

    private final CroppingComponentImpl croppingComponentImpl = this;

    private Provider<DocumentScanner> documentScannerProvider;

    private Provider<DocumentQualityAnalyzer> documentQualityAnalyzerProvider;

    /**
     * Supplies the IDispatchersProvider from DispatchersModule to the cropping view model
     * provider, and is not wrapped in DoubleCheck here.
     */
    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    private Provider<CroppingConfiguration> provideConfiguration$rtu_ui_v2_bundle_releaseProvider;

    /**
     * Typed as a plain ViewModel so it can go straight into the class-to-provider map. It is not
     * wrapped in DoubleCheck, so this component does not cache the view model it yields.
     */
    private Provider<ViewModel> provideCroppingViewModelProvider;

    private Provider<CroppingHostViewModel> provideBaseViewModel$rtu_ui_v2_bundle_releaseProvider;

    private CroppingComponentImpl(CroppingModule croppingModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam, DispatchersModule dispatchersModuleParam,
        SDKUIComponent sDKUIComponentParam) {
      // The factory module is kept because viewModelProviderFactory() needs it on every inject()
      // call, long after construction. The other modules are used only inside initialize().
      this.viewModelFactoryModule = viewModelFactoryModuleParam;
      initialize(croppingModuleParam, viewModelFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);

    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Only CroppingViewModel is registered, so the bound factory can build just that class from
      // this component. The raw cast adapts the dagger.internal.Provider field to the
      // javax.inject.Provider value type the map declares. The map is rebuilt on each call but
      // holds the same provider instance.
      return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(CroppingViewModel.class, ((Provider) provideCroppingViewModelProvider));
    }

    private ViewModelProvider.Factory viewModelProviderFactory() {
      // A new factory is bound on each call; shared state lives in the providers, not in the
      // factory.
      return ViewModelFactoryModule_BindViewModelFactoryFactory.bindViewModelFactory(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CroppingModule croppingModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // DoubleCheck makes the module's host view model and configuration lazy and computed at most
      // once for this component instance, so every CroppingViewModel built here sees the same
      // objects.
      this.provideBaseViewModel$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(CroppingModule_ProvideBaseViewModel$rtu_ui_v2_bundle_releaseFactory.create(croppingModuleParam));
      this.provideConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(CroppingModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory.create(croppingModuleParam));
      this.documentScannerProvider = new DocumentScannerProvider(sDKUIComponentParam);
      this.documentQualityAnalyzerProvider = new DocumentQualityAnalyzerProvider(sDKUIComponentParam);
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      // Must run after the five providers above are assigned, because it captures their current
      // references. Moving it earlier would pass nulls into the factory.
      this.provideCroppingViewModelProvider = CroppingModule_ProvideCroppingViewModelFactory.create(croppingModuleParam, provideBaseViewModel$rtu_ui_v2_bundle_releaseProvider, provideConfiguration$rtu_ui_v2_bundle_releaseProvider, documentScannerProvider, documentQualityAnalyzerProvider, provideBarcodeCameraViewModelProvider);
    }

    @Override
    public void inject(ViewModelInjector viewModelInjector) {
      injectViewModelInjector(viewModelInjector);
    }

    private ViewModelInjector injectViewModelInjector(ViewModelInjector instance) {
      // Sets the injector's factory field. Calling inject() again replaces it with a newly bound
      // factory backed by the same providers.
      ViewModelInjector_MembersInjector.injectFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private static final class DocumentScannerProvider implements Provider<DocumentScanner> {
      private final SDKUIComponent sDKUIComponent;

      DocumentScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DocumentScanner get() {
        // Reads from the parent component on each get(), with no caching here. A null from the
        // parent raises a NullPointerException instead of reaching the view model.
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.documentScanner());
      }
    }

    private static final class DocumentQualityAnalyzerProvider implements Provider<DocumentQualityAnalyzer> {
      private final SDKUIComponent sDKUIComponent;

      DocumentQualityAnalyzerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DocumentQualityAnalyzer get() {
        // Same pass-through as DocumentScannerProvider: a fresh lookup on each get(), with null
        // rejected.
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.documentQualityAnalyzer());
      }
    }
  }

  public static final class Builder {
    private CroppingModule croppingModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder croppingModule(CroppingModule croppingModule) {
      // Every setter rejects null at once with a NullPointerException, so a missing module is
      // caught at the call site rather than in build().
      this.croppingModule = Preconditions.checkNotNull(croppingModule);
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

    public CroppingComponent build() {
      // CroppingModule and SDKUIComponent have no defaults, so build() throws
      // IllegalStateException if either was never set. The other two modules are created with
      // their no-argument constructors.
      Preconditions.checkBuilderRequirement(croppingModule, CroppingModule.class);
      if (viewModelFactoryModule == null) {
        // The default is stored back into the Builder, so a second build() reuses this same module
        // instance.
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new CroppingComponentImpl(croppingModule, viewModelFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }
}
