/*
 * Builds the object graph for the VIN camera screen. Builder collects the modules and the
 * SDKUIComponent, and build() fills in defaults and checks that the required parts are present.
 * The private implementation wires its providers once, in initialize, during construction. Each
 * inject call gives the ViewModelInjector a ViewModelProvider.Factory backed by a one-entry map
 * from BaseVinViewModel to a provider. That provider assembles the view model from the VIN
 * configuration, the VinScanner, the dispatchers provider and the Context. The scanner and the
 * Context are fetched from the SDKUIComponent on every request, while the configuration is
 * computed at most once per component instance.
 */
package io.gallero.sdk.ui_v2.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector_MembersInjector;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui_v2.di.modules.VinModule;
import io.gallero.sdk.ui_v2.di.modules.VinModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.VinModule_ProvideViewModelFactory;
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.vin.screen.BaseVinViewModel;
import io.gallero.sdk.vin.VinScanner;

import java.util.Collections;
import java.util.Map;

public final class DaggerVinCameraComponent {
  private DaggerVinCameraComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The component implementation; its provider fields are assigned once inside the constructor and
   * are then shared by every later injection.
   */
  private static final class VinCameraComponentImpl implements VinCameraComponent {
    private final VinCameraComponentImpl vinCameraComponentImpl = this;

    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    private Provider<Context> provideContextProvider;

    private Provider<VinScannerScreenConfiguration> provideConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<VinScanner> vinScannerProvider;

    private Provider<ViewModel> provideViewModelProvider;

    private final ViewModelFactoryModule viewModelFactoryModule;

    private VinCameraComponentImpl(VinModule vinModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {

      // The module is kept in a field because viewModelProviderFactory needs it again on each
      // inject call, long after initialize has returned.
      this.viewModelFactoryModule = viewModelFactoryModuleParam;
      initialize(vinModuleParam, viewModelFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);

    }

    /**
     * The map has one entry keyed by BaseVinViewModel.class, so that is the only class this
     * component can supply. The cast lets the Dagger provider sit where a javax.inject provider of
     * ViewModel is expected.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(BaseVinViewModel.class, (javax.inject.Provider) provideViewModelProvider);
    }

    /**
     * A new map and a new factory are built on every call, so each inject call receives its own
     * factory instance, while the providers behind it stay shared.
     */
    private ViewModelProvider.Factory viewModelProviderFactory() {
      return ViewModelFactoryModule_BindViewModelFactoryFactory.bindViewModelFactory(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VinModule vinModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final DispatchersModule dispatchersModuleParam,
        final SDKUIComponent sDKUIComponentParam) {
      // Wrapping in DoubleCheck makes the configuration lazy and computed at most once per
      // component, however many view models are later created.
      this.provideConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(VinModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory.create(vinModuleParam));
      // The scanner is not cached here; each get() asks the SDKUIComponent again.
      this.vinScannerProvider = new VinScannerProvider(sDKUIComponentParam);
      // Not wrapped in DoubleCheck, so each view model creation calls the dispatchers module
      // again.
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // This must come last because create captures the four providers assigned above as
      // references; if it ran earlier it would receive nulls. It is not wrapped in DoubleCheck, so
      // each get() yields a new view model.
      this.provideViewModelProvider = VinModule_ProvideViewModelFactory.create(vinModuleParam, provideConfiguration$rtu_ui_v2_bundle_releaseProvider, vinScannerProvider, provideBarcodeCameraViewModelProvider, provideContextProvider);
    }

    @Override
    public void inject(ViewModelInjector viewModelInjector) {
      injectViewModelInjector(viewModelInjector);
    }

    /**
     * Sets the factory on the injector through its members injector and returns the same instance
     * it was given.
     */
    private ViewModelInjector injectViewModelInjector(ViewModelInjector instance) {
      ViewModelInjector_MembersInjector.injectFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private static final class VinScannerProvider implements Provider<VinScanner> {
      private final SDKUIComponent sDKUIComponent;

      VinScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public VinScanner get() {
        // checkNotNullFromComponent throws if the parent component returns null, so a missing
        // scanner fails here rather than inside the view model.
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.vinScanner());
      }
    }

    private static final class ProvideContextProvider implements Provider<Context> {
      private final SDKUIComponent sDKUIComponent;

      ProvideContextProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public Context get() {
        // The same null check applies to the Context, and it runs on every request, not once.
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
      }
    }
  }

  public static final class Builder {
    private VinModule vinModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder vinModule(VinModule vinModule) {
      // Each setter rejects null at once, so a bad argument fails at the call site instead of at
      // build().
      this.vinModule = Preconditions.checkNotNull(vinModule);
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
     * vinModule and sDKUIComponent are required, and a missing one makes checkBuilderRequirement
     * throw IllegalStateException. The two other modules fall back to instances made with
     * no-argument constructors when they were not set.
     */
    public VinCameraComponent build() {
      Preconditions.checkBuilderRequirement(vinModule, VinModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new VinCameraComponentImpl(vinModule, viewModelFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }
}
