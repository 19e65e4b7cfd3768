/*
 * Wires the barcode camera's dependency graph so that a ViewModelInjector receives a
 * ViewModelProvider.Factory able to build the single scanning, multiple scanning and find-and-pick
 * view models. The Builder collects the modules and the parent SDKUIComponent, and build() checks
 * the required ones and hands them to the private implementation. That implementation's
 * initialize() links configuration, scanner, dispatcher and Context providers into the three view
 * model providers. The scanner and Context are fetched from the parent component on each request,
 * while the two configurations are cached per implementation instance.
 */
package io.gallero.sdk.ui_v2.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.barcode.BarcodeScanner;
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.common.SingleScanningUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector_MembersInjector;
import io.gallero.sdk.ui_v2.di.modules.BarcodeModule;
import io.gallero.sdk.ui_v2.di.modules.BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the barcode camera graph on top of an SDKUIComponent; each built instance holds its own
 * providers, so scoped values are shared only within that instance.
 */
public final class DaggerBarcodeCameraComponent {
  /**
   * Never instantiated; the class only offers builder().
   */
  private DaggerBarcodeCameraComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * BarcodeModule and SDKUIComponent must be supplied before build(); the other two modules fall
   * back to default instances when left unset.
   */
  public static final class Builder {
    private BarcodeModule barcodeModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder barcodeModule(BarcodeModule barcodeModule) {
      // A null argument throws NullPointerException right here, so an explicit null never reaches
      // the default-or-require logic in build().
      this.barcodeModule = Preconditions.checkNotNull(barcodeModule);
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

    public BarcodeCameraComponent build() {
      // Throws IllegalStateException naming BarcodeModule if its setter was never called; both
      // configuration providers are created from this module, so there is nothing to fall back on.
      Preconditions.checkBuilderRequirement(barcodeModule, BarcodeModule.class);
      // A default is created only when none was set, so a caller-supplied module always wins.
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      // Checked after the defaults are filled in, so a missing parent component is reported only
      // once BarcodeModule has passed.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      // Every build() creates a new implementation with its own cached configurations; calling it
      // twice on one Builder gives two independent graphs over the same module objects.
      return new BarcodeCameraComponentImpl(barcodeModule, viewModelFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }

  /**
   * Holds the providers wired once in initialize(); a ViewModel factory is assembled anew on each
   * inject call.
   */
  private static final class BarcodeCameraComponentImpl implements BarcodeCameraComponent {
    private final BarcodeCameraComponentImpl barcodeCameraComponentImpl = this;

    private Provider<BarcodeScannerScreenConfiguration> provideBarcodeScannerConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<BarcodeNativeConfiguration> provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<BarcodeScanner> barcodeScannerProvider;

    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() asks BarcodeModule again rather than returning a
     * cached view model.
     */
    private Provider<ViewModel> provideSingleScanningUseCaseViewModelProvider;

    private Provider<ViewModel> provideMultipleScanningUseCaseViewModelProvider;

    private Provider<ViewModel> provideFindAndPickUseCaseViewModelProvider;

    /**
     * Kept past construction because viewModelProviderFactory() needs it on every inject call; the
     * other modules are read only inside initialize().
     */
    private ViewModelFactoryModule viewModelFactoryModule;

    private BarcodeCameraComponentImpl(BarcodeModule barcodeModule,
        ViewModelFactoryModule viewModelFactoryModuleParam, DispatchersModule dispatchersModuleParam,
        SDKUIComponent sDKUIComponentParam) {
      this.viewModelFactoryModule = viewModelFactoryModuleParam;
      initialize(barcodeModule, viewModelFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);
    }

    /**
     * One entry per use case view model, keyed by its class; the raw cast bridges the Dagger
     * Provider type to the javax.inject type the map expects.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Rebuilt on each call; LinkedHashMap keeps insertion order and is sized for exactly these
      // three entries.
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> map = new LinkedHashMap<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>(3);
      map.put(SingleScanningUseCaseViewModel.class, (javax.inject.Provider) provideSingleScanningUseCaseViewModelProvider);
      map.put(MultipleScanningUseCaseViewModel.class, (javax.inject.Provider) provideMultipleScanningUseCaseViewModelProvider);
      map.put(FindAndPickUseCaseViewModel.class, (javax.inject.Provider) provideFindAndPickUseCaseViewModelProvider);
      // A ViewModel class outside these three keys has no entry, so the factory has nothing to
      // build it from.
      return map;
    }

    /**
     * Each call yields a fresh factory over a fresh map, but all of them sit on the same
     * providers, including the cached configurations.
     */
    private ViewModelProvider.Factory viewModelProviderFactory() {
      return ViewModelFactoryModule_BindViewModelFactoryFactory.bindViewModelFactory(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final BarcodeModule barcodeModule,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // DoubleCheck keeps the first result, so the screen configuration is computed once per
      // implementation and the same object reaches every view model built here.
      this.provideBarcodeScannerConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_bundle_releaseFactory.create(barcodeModule));
      this.provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory.create(barcodeModule));
      // Uncached: each view model creation calls the parent component for the scanner again.
      this.barcodeScannerProvider = new BarcodeScannerProvider(sDKUIComponentParam);
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Must follow the five assignments above, because create() receives those provider fields as
      // arguments and would get null for any not yet set; all three use case providers take the
      // same arguments in the same order.
      this.provideSingleScanningUseCaseViewModelProvider = BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory.create(barcodeModule, provideBarcodeScannerConfiguration$rtu_ui_v2_bundle_releaseProvider, provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider, barcodeScannerProvider, provideBarcodeCameraViewModelProvider, provideContextProvider);
      this.provideMultipleScanningUseCaseViewModelProvider = BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory.create(barcodeModule, provideBarcodeScannerConfiguration$rtu_ui_v2_bundle_releaseProvider, provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider, barcodeScannerProvider, provideBarcodeCameraViewModelProvider, provideContextProvider);
      this.provideFindAndPickUseCaseViewModelProvider = BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory.create(barcodeModule, provideBarcodeScannerConfiguration$rtu_ui_v2_bundle_releaseProvider, provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider, barcodeScannerProvider, provideBarcodeCameraViewModelProvider, provideContextProvider);
    }

    @Override
    public void inject(ViewModelInjector target) {
      // Injection only sets the factory; no view model exists until the factory is asked for one.
      injectViewModelInjector(target);
    }

    private ViewModelInjector injectViewModelInjector(ViewModelInjector instance) {
      ViewModelInjector_MembersInjector.injectFactory(instance, viewModelProviderFactory());
      return instance;
    }

    /**
     * Adapts the parent's barcodeScanner() to a Provider, deferring the call until a view model
     * needs the scanner.
     */
    private static final class BarcodeScannerProvider implements Provider<BarcodeScanner> {
      private final SDKUIComponent sDKUIComponent;

      BarcodeScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public BarcodeScanner get() {
        // A null from barcodeScanner() throws here, during view model creation; build() itself
        // never calls the parent.
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeScanner());
      }
    }

    private static final class ProvideContextProvider implements Provider<Context> {
      private final SDKUIComponent sDKUIComponent;

      ProvideContextProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public Context get() {
        // Same deferral for the Context; a null from provideContext() throws at the moment a view
        // model asks for it.
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
      }
    }
  }
}
