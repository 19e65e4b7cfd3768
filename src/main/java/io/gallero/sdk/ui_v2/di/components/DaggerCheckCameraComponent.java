/*
 * Wires the check camera's dependency graph. The Builder gathers the check module, the optional
 * factory and dispatcher modules and the parent SDKUIComponent, and build() passes them to a
 * private implementation. Its initialize() turns these into configuration, scanner, dispatcher and
 * Context providers and feeds them into a single provider for BaseCheckScannerViewModel. On each
 * inject call that provider is placed in a map, wrapped in a ViewModelProvider.Factory and set on
 * the given ViewModelInjector, which the screen then uses to create its view model.
 */
package io.gallero.sdk.ui_v2.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.check.CheckScanner;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector_MembersInjector;
import io.gallero.sdk.ui_v2.check.configuration.CheckNativeConfiguration;
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.check.screen.BaseCheckScannerViewModel;
import io.gallero.sdk.ui_v2.di.modules.CheckModule;
import io.gallero.sdk.ui_v2.di.modules.CheckModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.CheckModule_ProvideScannerConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.CheckModule_ProvideViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Assembles the check camera graph. Its only job is to give a ViewModelInjector a
 * ViewModelProvider.Factory that can build BaseCheckScannerViewModel.
 */
public final class DaggerCheckCameraComponent {
  /**
   * Private and empty, so no instance is ever made; only builder() is used.
   */
  private DaggerCheckCameraComponent() {
  }

  public static Builder builder() {
    // A new Builder on every call, starting with every module unset.
    return new Builder();
  }

  public static final class Builder {
    private CheckModule checkModule;

    /**
     * Stays null unless set; build() then substitutes a new default instance.
     */
    private ViewModelFactoryModule viewModelFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder checkModule(CheckModule checkModule) {
      // An explicit null throws NullPointerException here, so build() only ever sees a real module
      // or an unset field.
      this.checkModule = Preconditions.checkNotNull(checkModule);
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

    public CheckCameraComponent build() {
      // The check module has no default and must be supplied, so build() fails here if it
      // was never set. The factory and dispatcher modules below are created fresh when omitted.
      Preconditions.checkBuilderRequirement(checkModule, CheckModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      // The parent SDKUIComponent is also required. Scanner and Context come from it, so building
      // without it fails at once instead of on first use.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      // Each build() makes a separate implementation, so its cached configurations are never
      // shared with another built component.
      return new CheckCameraComponentImpl(checkModule, viewModelFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }

  private static final class CheckCameraComponentImpl implements CheckCameraComponent {
    private final ViewModelFactoryModule viewModelFactoryModule;

    /**
     * Self-reference kept only for symmetry with the other components. No provider in this class
     * reads it.
     */
    private final CheckCameraComponentImpl checkCameraComponentImpl = this;

    private Provider<CheckScannerScreenConfiguration> provideScannerConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<CheckNativeConfiguration> provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<CheckScanner> checkScannerProvider;

    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Feeds the single map entry; each get() asks CheckModule for a view model built from the
     * other five providers.
     */
    private Provider<ViewModel> provideViewModelProvider;

    /**
     * The factory module is stored because viewModelFactory() runs on every inject call. The other
     * modules are used only once, in initialize().
     */
    private CheckCameraComponentImpl(CheckModule checkModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {

      this.viewModelFactoryModule = viewModelFactoryModuleParam;
      // Every provider field is assigned inside this call, so none is null once the constructor
      // returns.
      initialize(checkModuleParam, viewModelFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);

    }

    /**
     * singletonMap is immutable, so a put on it throws UnsupportedOperationException; a new one is
     * created on every call.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The map has exactly one entry, so the factory can build BaseCheckScannerViewModel only. Any
      // other ViewModel class has no provider here.
      return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(BaseCheckScannerViewModel.class, provideViewModelProvider);
    }

    /**
     * Each call builds a new factory over the same providers, so two injected targets never share
     * a factory instance.
     */
    private ViewModelProvider.Factory viewModelFactory() {
      return ViewModelFactoryModule_BindViewModelFactoryFactory.bindViewModelFactory(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final CheckModule checkModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // Both configurations are wrapped in DoubleCheck, so each is computed once per component and
      // then shared by every ViewModel it builds.
      this.provideScannerConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(CheckModule_ProvideScannerConfiguration$rtu_ui_v2_bundle_releaseFactory.create(checkModuleParam));
      this.provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(CheckModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory.create(checkModuleParam));
      // Scanner, dispatchers and Context are not cached. Each ViewModel creation asks the parent
      // component or module again.
      this.checkScannerProvider = new CheckScannerProvider(sDKUIComponentParam);
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Must run last, because it captures the provider fields assigned above. Moving it earlier
      // would pass null providers into the ViewModel factory.
      this.provideViewModelProvider = CheckModule_ProvideViewModelFactory.create(checkModuleParam, provideScannerConfiguration$rtu_ui_v2_bundle_releaseProvider, provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider, checkScannerProvider, provideBarcodeCameraViewModelProvider, provideContextProvider);
    }

    @Override
    public void inject(ViewModelInjector viewModelInjector) {
      // Only the factory is set here; the check view model is created later, when the screen
      // requests it from that factory.
      injectViewModelInjector(viewModelInjector);
    }

    private ViewModelInjector injectViewModelInjector(ViewModelInjector instance) {
      // The factory is built at this moment; injecting the same injector twice overwrites its
      // factory field with a new one.
      ViewModelInjector_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Wraps the parent's checkScanner() so that it is called on each get() rather than once at
     * build time.
     */
    private static final class CheckScannerProvider implements Provider<CheckScanner> {
      private final SDKUIComponent sDKUIComponent;

      CheckScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public CheckScanner get() {
        // A null from the parent component fails here when the ViewModel is created, not when the
        // graph is built.
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.checkScanner());
      }
    }

    /**
     * Same deferred lookup for the Context, which comes from the parent component rather than from
     * this graph.
     */
    private static final class ProvideContextProvider implements Provider<Context> {
      private final SDKUIComponent sDKUIComponent;

      ProvideContextProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public Context get() {
        // A null from provideContext() throws NullPointerException here, at view model creation.
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
      }
    }
  }
}
