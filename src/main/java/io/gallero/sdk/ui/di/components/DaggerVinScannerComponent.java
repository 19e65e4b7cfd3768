/*
 * Builds the dependency graph that gives VinScannerActivity its ViewModelProvider.Factory. The
 * Builder collects three modules, creating defaults where none is set, plus a mandatory
 * SDKUIComponent that supplies the VinScanner and the Context. Providers are wired once in the
 * component's constructor: the VIN view model is built from the scanner, and the permission view
 * model from a camera-permission use case built from the Context. Both sit in a two-entry map
 * keyed by class, which feeds the cached factory that inject sets on the activity.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.di.modules.VinScannerModule;
import io.gallero.sdk.ui.di.modules.VinScannerModule_ProvideVinScannerViewModelFactory;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.vin.BaseVinScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.vin.VinScannerActivity;
import io.gallero.sdk.ui.view.vin.VinScannerViewModel;
import io.gallero.sdk.vin.VinScanner;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerVinScannerComponent {
  private DaggerVinScannerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private VinScannerModule vinScannerModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    /**
     * Has no default, unlike the three modules; build() refuses to proceed while it is null.
     */
    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder vinScannerModule(VinScannerModule vinScannerModule) {
      // Null fails here immediately; skipping the setter is how the default module is chosen.
      this.vinScannerModule = Preconditions.checkNotNull(vinScannerModule);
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

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    public VinScannerComponent build() {
      // Fills only fields still null, so a module passed in by the caller is never replaced.
      if (vinScannerModule == null) {
        this.vinScannerModule = new VinScannerModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      // Done last, once every module field is guaranteed non-null, leaving the parent component as
      // the one input build() cannot supply itself.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new VinScannerComponentImpl(vinScannerModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }

  private static final class VinScannerComponentImpl implements VinScannerComponent {
    private final VinScannerComponentImpl vinScannerComponentImpl = this;

    private Provider<VinScanner> vinScannerProvider;

    private Provider<ViewModel> provideVinScannerViewModelProvider;

    private Provider<Context> provideContextProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private VinScannerComponentImpl(VinScannerModule vinScannerModule,
        ViewModelFactoryModule viewModelFactoryModule, PermissionsModule permissionsModule,
        SDKUIComponent sDKUIComponentParam) {

      initialize(vinScannerModule, viewModelFactoryModule, permissionsModule, sDKUIComponentParam);

    }

    /**
     * Each line consumes providers created on earlier lines, so statements cannot be reordered
     * without passing null into a factory.
     */
    private void initialize(final VinScannerModule vinScannerModule,
        final ViewModelFactoryModule viewModelFactoryModule,
        final PermissionsModule permissionsModule, final SDKUIComponent sDKUIComponentParam) {
      this.vinScannerProvider = new VinScannerProvider(sDKUIComponentParam);
      // Cached by DoubleCheck: the first get() builds the VinScannerViewModel and later calls
      // return that same object for the life of this component.
      this.provideVinScannerViewModelProvider = DoubleCheck.provider(VinScannerModule_ProvideVinScannerViewModelFactory.create(vinScannerModule, vinScannerProvider));
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Uncached, so it would build a fresh use case per get(); its only consumer here is the
      // cached provider that follows.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModule, checkCameraPermissionUseCaseProvider));
      // Two entries, VinScannerViewModel and PermissionViewModel, each mapped to a cached
      // provider; the map stores providers, so building it creates no view model. The resulting
      // factory provider is also cached.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(VinScannerViewModel.class, provideVinScannerViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build()));
    }

    @Override
    public void inject(VinScannerActivity vinScannerActivity) {
      injectVinScannerActivity(vinScannerActivity);
    }

    /**
     * Because the factory provider is cached, repeated inject calls on one component set the same
     * factory instance on each activity.
     */
    private VinScannerActivity injectVinScannerActivity(VinScannerActivity instance) {
      BaseVinScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Reads the scanner from the parent component on each get(), throwing via
     * checkNotNullFromComponent if the parent yields null.
     */
    private static final class VinScannerProvider implements Provider<VinScanner> {
      private final SDKUIComponent sDKUIComponent;

      VinScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public VinScanner get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.vinScanner());
      }
    }

    /**
     * Delegates to the parent component's provideContext() on every call, with the same null check
     * as the scanner provider.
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
