/*
 * Builds the Dagger graph for the MRZ camera screen and hands a ViewModelProvider.Factory to a
 * ViewModelInjector. The Builder collects MrzModule and SDKUIComponent, which are required. It
 * also takes ViewModelFactoryModule and DispatchersModule, which default to new instances, and
 * build passes all four to MrzCameraComponentImpl. Its constructor wires the providers once in
 * initialize. The two screen configurations are memoized per component, while the scanner and
 * Context are fetched from SDKUIComponent on each request. inject then installs a factory whose
 * only map entry creates BaseMrzViewModel from those providers.
 */
package io.gallero.sdk.ui_v2.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.mrz.MrzScanner;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector_MembersInjector;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.MrzModule;
import io.gallero.sdk.ui_v2.di.modules.MrzModule_ProvideMrzScannerConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.MrzModule_ProvideMrzViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.MrzModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui_v2.mrz.configuration.MrzNativeConfiguration;
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.mrz.screen.BaseMrzViewModel;

import java.util.Collections;
import java.util.Map;

/**
 * Serves only as the static entry point to the builder; the private constructor keeps it from
 * being instantiated.
 */
public final class DaggerMrzCameraComponent {
  private DaggerMrzCameraComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MrzModule mrzModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once through Preconditions.checkNotNull, so a bad argument fails
     * here rather than in build; calling a setter twice keeps the last value.
     */
    public Builder mrzModule(MrzModule mrzModule) {
      this.mrzModule = Preconditions.checkNotNull(mrzModule);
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
     * Throws IllegalStateException naming the class if MrzModule or SDKUIComponent was never set.
     * The two optional modules get no-argument instances, and those defaults stay in the builder,
     * so a later build on the same builder reuses them. Each call creates a new component.
     */
    public MrzCameraComponent build() {
      Preconditions.checkBuilderRequirement(mrzModule, MrzModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new MrzCameraComponentImpl(mrzModule, viewModelFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }

  private static final class MrzCameraComponentImpl implements MrzCameraComponent {
    private final MrzCameraComponentImpl mrzCameraComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so MrzModule is asked for the native configuration at most once per
     * component and every later get returns that same object.
     */
    private Provider<MrzNativeConfiguration> provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<MrzScannerScreenConfiguration> provideMrzScannerConfiguration$rtu_ui_v2_bundle_releaseProvider;

    /**
     * Not cached: each get calls SDKUIComponent.mrzScanner() again.
     */
    private Provider<MrzScanner> mrzScannerProvider;

    /**
     * Not wrapped in DoubleCheck, so nothing here caches the IDispatchersProvider between get
     * calls.
     */
    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    private Provider<Context> provideContextProvider;

    private Provider<ViewModel> provideMrzViewModelProvider;

    /**
     * Kept so viewModelProviderFactory can bind a factory on any inject call made after
     * construction.
     */
    private ViewModelFactoryModule viewModelFactoryModule;

    private MrzCameraComponentImpl(MrzModule mrzModule,
        ViewModelFactoryModule viewModelFactoryModuleParam, DispatchersModule dispatchersModuleParam,
        SDKUIComponent sDKUIComponentParam) {
      this.viewModelFactoryModule = viewModelFactoryModuleParam;
      initialize(mrzModule, viewModelFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);
    }

    /**
     * Returns a one-entry map keyed by BaseMrzViewModel.class, so this map holds no provider for
     * any other ViewModel class. The raw cast lets the dagger.internal Provider fill the
     * javax.inject.Provider value slot.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(BaseMrzViewModel.class, (javax.inject.Provider) provideMrzViewModelProvider);
    }

    /**
     * Calls bindViewModelFactory again with a new map on every call instead of storing the result,
     * so each inject goes back through ViewModelFactoryModule.
     */
    private ViewModelProvider.Factory viewModelProviderFactory() {
      return ViewModelFactoryModule_BindViewModelFactoryFactory.bindViewModelFactory(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order matters: every provider passed to MrzModule_ProvideMrzViewModelFactory.create must
     * already be assigned. The factory keeps the references it receives, so a field still null at
     * that moment would stay null inside it.
     */
    private void initialize(final MrzModule mrzModule,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      this.provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(MrzModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory.create(mrzModule));
      this.provideMrzScannerConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(MrzModule_ProvideMrzScannerConfiguration$rtu_ui_v2_bundle_releaseFactory.create(mrzModule));
      this.mrzScannerProvider = new MrzScannerProvider(sDKUIComponentParam);
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Not wrapped in DoubleCheck, so each get calls into MrzModule again. It passes the two
      // cached configurations together with a freshly fetched scanner, Context and dispatchers.
      this.provideMrzViewModelProvider = MrzModule_ProvideMrzViewModelFactory.create(mrzModule, provideMrzScannerConfiguration$rtu_ui_v2_bundle_releaseProvider, provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider, mrzScannerProvider, provideBarcodeCameraViewModelProvider, provideContextProvider);
    }

    @Override
    public void inject(ViewModelInjector target) {
      injectViewModelInjector(target);
    }

    /**
     * Sets the injector's factory member and returns the same instance; inject ignores that return
     * value.
     */
    private ViewModelInjector injectViewModelInjector(ViewModelInjector instance) {
      ViewModelInjector_MembersInjector.injectFactory(instance, viewModelProviderFactory());
      return instance;
    }

    /**
     * Throws NullPointerException through checkNotNullFromComponent when SDKUIComponent returns
     * null, so the failure appears at lookup time rather than inside the view model.
     */
    private static final class MrzScannerProvider implements Provider<MrzScanner> {
      private final SDKUIComponent sDKUIComponent;

      MrzScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public MrzScanner get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.mrzScanner());
      }
    }

    /**
     * Same pattern as MrzScannerProvider: each get asks SDKUIComponent for the Context anew and
     * rejects a null result.
     */
    private static final class ProvideContextProvider implements Provider<Context> {
      private final SDKUIComponent sDKUIComponent;

      ProvideContextProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
      }
    }
  }
}
