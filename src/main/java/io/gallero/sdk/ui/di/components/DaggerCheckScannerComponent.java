/*
 * Builds the object graph that gives a CheckScannerActivity a ViewModelProvider.Factory backed by
 * two view models, the check camera view model and the permission view model. The Builder defaults
 * all four modules when they are not set and requires only the parent SDKUIComponent. The private
 * implementation wires its providers once at construction, taking the check scanner and context
 * from the parent component. inject then hands the cached factory to the activity.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.check.CheckScanner;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.CheckModule;
import io.gallero.sdk.ui.di.modules.CheckModule_ProvideCheckCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.check.BaseCheckScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.check.CheckCameraViewModel;
import io.gallero.sdk.ui.view.check.CheckScannerActivity;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

/**
 * Reached only through builder(), since the private constructor blocks direct instantiation.
 */
public final class DaggerCheckScannerComponent {

  private DaggerCheckScannerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once through checkNotNull. Repeated calls overwrite the earlier
   * value.
   */
  public static final class Builder {
    private CheckModule checkModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder checkModule(CheckModule checkModule) {
      this.checkModule = Preconditions.checkNotNull(checkModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModule);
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
     * Only sDKUIComponent is mandatory, and leaving it unset makes checkBuilderRequirement throw
     * IllegalStateException. checkModule, unlike the barcode modules of the batch component, is
     * defaulted too. Defaults are stored back into the Builder, so repeated builds share those
     * module instances.
     */
    public CheckScannerComponent build() {
      if (checkModule == null) {
        this.checkModule = new CheckModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new CheckScannerComponentImpl(checkModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }

  /**
   * Providers live per component instance, so DoubleCheck caching here means one view model per
   * component.
   */
  private static final class CheckScannerComponentImpl implements CheckScannerComponent {
    private final CheckScannerComponentImpl checkScannerComponentImpl = this;

    private Provider<CheckScanner> provideCheckScannerProvider;

    private Provider<IDispatchersProvider> provideDispatchersProvider;

    private Provider<ViewModel> provideCheckCameraViewModelProvider;

    private Provider<Context> provideContextProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    @SuppressWarnings("rawtypes")
    private Provider viewModelProviderMap;

    private CheckScannerComponentImpl(CheckModule checkModuleParam,
        ViewModelFactoryModule viewModelFactoryModule, PermissionsModule permissionsModuleParam,
        DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {
      initialize(checkModuleParam, viewModelFactoryModule, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CheckModule checkModuleParam,
        final ViewModelFactoryModule viewModelFactoryModule,
        final PermissionsModule permissionsModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // The wrapper asks the parent for the check scanner only when the camera view model is first
      // built.
      this.provideCheckScannerProvider = new CheckScannerProvider(sDKUIComponentParam);
      // Not cached; the camera view model is its only user in this component.
      this.provideDispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      // DoubleCheck keeps the first CheckCameraViewModel, so the factory returns that same
      // instance on every lookup within this component.
      this.provideCheckCameraViewModelProvider = DoubleCheck.provider(CheckModule_ProvideCheckCameraViewModelFactory.create(checkModuleParam, provideCheckScannerProvider, provideDispatchersProvider));
      // The context provider is assigned inline while being passed to the permission use-case
      // factory, which is its only consumer.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider = new ProvideContextProvider(sDKUIComponentParam));
      // Despite the field name, this provider is registered under PermissionViewModel.class in the
      // map and is built by the permissions module from the camera-permission use case.
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // The map is sized for exactly its two entries, each keyed by the view-model class the
      // activity may request.
      this.viewModelProviderMap = MapProviderFactory.builder(2)
        .put(CheckCameraViewModel.class, (Provider) provideCheckCameraViewModelProvider)
        .put(PermissionViewModel.class, (Provider) provideBarcodeCameraViewModelProvider)
        .build();
      // Cached, so every call to inject on this component hands out the same factory.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModule, viewModelProviderMap));
    }

    @Override
    public void inject(CheckScannerActivity activity) {
      injectCheckScannerActivity(activity);
    }

    private CheckScannerActivity injectCheckScannerActivity(CheckScannerActivity instance) {
      // The factory is created on the first injection. The view models stay unbuilt until their
      // map entries are requested.
      BaseCheckScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The provider throws NullPointerException through checkNotNullFromComponent when the parent
     * returns null; the context provider below does the same.
     */
    private static final class CheckScannerProvider implements Provider<CheckScanner> {
      private final SDKUIComponent sDKUIComponent;

      CheckScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public CheckScanner get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.checkScanner());
      }
    }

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
