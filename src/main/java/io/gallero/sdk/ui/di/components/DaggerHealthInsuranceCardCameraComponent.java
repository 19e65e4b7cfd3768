/*
 * Builds the object graph for the health insurance card scanner screen and injects a
 * ViewModelProvider.Factory into HealthInsuranceCardScannerActivity. Builder takes three optional
 * modules plus the required SDKUIComponent; the constructor wires providers once in initialize.
 * The parent's scanner feeds the card camera ViewModel, and the parent's Context feeds the camera
 * permission check behind the permission ViewModel. Both ViewModels, keyed by class, back the
 * memoized factory that inject passes to the activity.
 */
package io.gallero.sdk.ui.di.components;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Provider;

import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule;
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.hic.BaseHealthInsuranceCardScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

/**
 * Entry point for creating the component; its private constructor means builder() is the only way
 * to get one.
 */
public final class DaggerHealthInsuranceCardCameraComponent {
  private DaggerHealthInsuranceCardCameraComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one instance's provider graph; provider fields are set only in initialize, during
   * construction.
   */
  private static final class HealthInsuranceCardCameraComponentImpl
      implements HealthInsuranceCardCameraComponent {
    private final HealthInsuranceCardCameraComponentImpl healthInsuranceCardCameraComponentImpl = this;

    /**
     * Adapter over SDKUIComponent.ehicScanner(); it is not cached, so each get() calls the parent
     * again.
     */
    private Provider<HealthInsuranceCardScanner> ehicScannerProvider;

    private Provider<ViewModel> provideHealthInsuranceCardCameraViewModelProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<ViewModel> providePermissionBarcodeCameraViewModelProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Raw Provider whose value maps each ViewModel class to its provider.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private HealthInsuranceCardCameraComponentImpl(
        HealthInsuranceCardCameraModule healthInsuranceCardCameraModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {

      initialize(healthInsuranceCardCameraModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);

    }

    /**
     * Each factory keeps the provider references passed to it when created, so dependencies are
     * assigned first; the context adapter comes before the permission use case for that reason. No
     * parent accessor runs during wiring.
     */
    private void initialize(
        final HealthInsuranceCardCameraModule healthInsuranceCardCameraModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
      this.ehicScannerProvider = new EhicScannerProvider(sDKUIComponentParam);


      // Memoized: the first get() asks the module for the ViewModel, pulling the scanner from the
      // parent, and later gets return that same instance.
      this.provideHealthInsuranceCardCameraViewModelProvider = DoubleCheck.provider(HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory.create(healthInsuranceCardCameraModuleParam, ehicScannerProvider));


      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);


      // Not memoized, so a new CheckCameraPermissionUseCase is created whenever the permission
      // ViewModel provider actually builds one, which DoubleCheck limits to once.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);


      this.providePermissionBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));


      // Exactly two keys; a ViewModel class outside these two has no entry in the map.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(HealthInsuranceCardCameraViewModel.class, provideHealthInsuranceCardCameraViewModelProvider).put(PermissionViewModel.class, providePermissionBarcodeCameraViewModelProvider).build();


      // Memoized, so all activities injected by this component share one factory.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(HealthInsuranceCardScannerActivity healthInsuranceCardScannerActivity) {
      injectHealthInsuranceCardScannerActivity(healthInsuranceCardScannerActivity);
    }

    private HealthInsuranceCardScannerActivity injectHealthInsuranceCardScannerActivity(
        HealthInsuranceCardScannerActivity instance) {
      // Fetching the factory may trigger the first build of the memoized providers behind it.
      BaseHealthInsuranceCardScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * checkNotNullFromComponent throws a NullPointerException if the parent returns null.
     */
    private static final class EhicScannerProvider implements Provider<HealthInsuranceCardScanner> {
      private final SDKUIComponent sDKUIComponent;

      EhicScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public HealthInsuranceCardScanner get() {
        return checkNotNullFromComponent(sDKUIComponent.ehicScanner());
      }
    }

    private static final class ProvideContextProvider implements Provider<Context> {
      private final SDKUIComponent sDKUIComponent;

      ProvideContextProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public Context get() {
        return checkNotNullFromComponent(sDKUIComponent.provideContext());
      }
    }
  }

  /**
   * Setters may be called in any order or repeated; the last value wins.
   */
  public static final class Builder {
    private HealthInsuranceCardCameraModule healthInsuranceCardCameraModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder healthInsuranceCardCameraModule(
        HealthInsuranceCardCameraModule healthInsuranceCardCameraModule) {
      // checkNotNull throws a NullPointerException on null, so modules cannot be cleared once set.
      this.healthInsuranceCardCameraModule = checkNotNull(healthInsuranceCardCameraModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = checkNotNull(permissionsModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = checkNotNull(sDKUIComponent);
      return this;
    }

    /**
     * Unset modules get default instances; only SDKUIComponent is mandatory.
     */
    public HealthInsuranceCardCameraComponent build() {
      if (healthInsuranceCardCameraModule == null) {
        this.healthInsuranceCardCameraModule = new HealthInsuranceCardCameraModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      // Throws IllegalStateException when sDKUIComponent(...) was not supplied.
      checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      // Each call creates a separate component with its own cached ViewModels and factory.
      return new HealthInsuranceCardCameraComponentImpl(healthInsuranceCardCameraModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}
