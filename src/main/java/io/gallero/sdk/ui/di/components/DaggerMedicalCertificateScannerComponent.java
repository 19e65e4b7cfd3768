/*
 * Builds the object graph for the medical certificate scanner screen, taking the scanner and the
 * Android context from an outer SDKUIComponent. The Builder accepts four modules and the outer
 * component, but only SDKUIComponent is mandatory; build() creates a default for each module left
 * unset. initialize() wires providers in dependency order: scanner and dispatchers feed the
 * medical certificate view model, and the context feeds the permission use case and then the
 * permission view model. Both view models are cached and registered under their classes in a map
 * that backs one cached ViewModelProvider.Factory, which inject() places into a
 * MedicalCertificateScannerActivity.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.mc.MedicalCertificateScanner;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.MedicalCertificateCameraViewModule;
import io.gallero.sdk.ui.di.modules.MedicalCertificateCameraViewModule_ProvideMedicalCertificateScannerViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.mc.BaseMedicalCertificateScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel;
import io.gallero.sdk.ui.view.mc.MedicalCertificateScannerActivity;

/**
 * The private constructor leaves builder() as the only way to obtain a component.
 */
public final class DaggerMedicalCertificateScannerComponent {
  private DaggerMedicalCertificateScannerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider field belongs to this instance, so cached view models and the factory live
   * exactly as long as the component object does.
   */
  private static final class MedicalCertificateScannerComponentImpl implements MedicalCertificateScannerComponent {
    private final MedicalCertificateScannerComponentImpl medicalCertificateScannerComponentImpl = this;

    private Provider<Context> provideContextProvider;

    /**
     * Filled with a McScannerProvider, which re-reads the scanner from SDKUIComponent on every
     * get().
     */
    private Provider<MedicalCertificateScanner> mcScannerProvider;

    /**
     * Not cached: each get() asks the dispatchers module's factory for a value again.
     */
    private Provider<IDispatchersProvider> dispatchersProvider;

    private Provider<ViewModel> provideMedicalCertificateScannerViewModelProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<ViewModel> permissionViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    /**
     * Raw-typed holder for the class-to-provider map, assigned inside the expression that creates
     * the factory provider.
     */
    private Provider viewModelProvidersProvider;

    private MedicalCertificateScannerComponentImpl(
        MedicalCertificateCameraViewModule medicalCertificateCameraViewModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
        SDKUIComponent sDKUIComponentParam) {

      // Construction only assembles providers; the scanner, dispatchers and view models are
      // obtained lazily on first get().
      initialize(medicalCertificateCameraViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

    }

    private void initialize(
        final MedicalCertificateCameraViewModule medicalCertificateCameraViewModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final PermissionsModule permissionsModuleParam, final DispatchersModule dispatchersModuleParam,
        final SDKUIComponent sDKUIComponentParam) {
      // The scanner and dispatchers providers are set first because the view-model factory on the
      // following lines keeps the references it receives.
      this.mcScannerProvider = new McScannerProvider(sDKUIComponentParam);
      this.dispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      // DoubleCheck ensures the view model is built once, so the scanner and dispatchers are read
      // only on that first get().
      this.provideMedicalCertificateScannerViewModelProvider = DoubleCheck.provider(MedicalCertificateCameraViewModule_ProvideMedicalCertificateScannerViewModelFactory.create(medicalCertificateCameraViewModuleParam, mcScannerProvider, dispatchersProvider));
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Each get() creates a new CheckCameraPermissionUseCase, and each such creation reads the
      // context through ProvideContextProvider.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      // Cached, so the permission use case is built once, when this view model is first requested.
      this.permissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // The map has two keys, MedicalCertificateCameraViewModel.class and
      // PermissionViewModel.class; the cached factory means every injection through this component
      // shares those same view-model instances.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, viewModelProvidersProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MedicalCertificateCameraViewModel.class, provideMedicalCertificateScannerViewModelProvider).put(PermissionViewModel.class, permissionViewModelProvider).build()));
    }

    @Override
    public void inject(MedicalCertificateScannerActivity medicalCertificateScannerActivity) {
      injectMedicalCertificateScannerActivity(medicalCertificateScannerActivity);
    }

    private MedicalCertificateScannerActivity injectMedicalCertificateScannerActivity(
        MedicalCertificateScannerActivity instance) {
      // Calling get() here creates the factory on the first injection and reuses it for any later
      // activity injected by the same component.
      BaseMedicalCertificateScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Wraps SDKUIComponent.provideContext() as a Provider; a null context throws
     * NullPointerException when get() runs, not when the component is built.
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

    /**
     * Same pattern as the context adapter, but for the medical certificate scanner taken from
     * mcScanner().
     */
    private static final class McScannerProvider implements Provider<MedicalCertificateScanner> {
      private final SDKUIComponent sDKUIComponent;

      McScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public MedicalCertificateScanner get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.mcScanner());
      }
    }
  }

  public static final class Builder {
    private MedicalCertificateCameraViewModule medicalCertificateCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder medicalCertificateCameraViewModule(
        MedicalCertificateCameraViewModule medicalCertificateCameraViewModule) {
      // Passing null throws NullPointerException here, so an unset module is only ever represented
      // by the field staying null.
      this.medicalCertificateCameraViewModule = Preconditions.checkNotNull(medicalCertificateCameraViewModule);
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
     * All four modules fall back to fresh instances, so builder().sDKUIComponent(c).build() is
     * enough; leaving out sDKUIComponent throws IllegalStateException.
     */
    public MedicalCertificateScannerComponent build() {
      if (medicalCertificateCameraViewModule == null) {
        this.medicalCertificateCameraViewModule = new MedicalCertificateCameraViewModule();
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
      // Checked after the defaults are filled in, so a missing outer component still fails before
      // any provider is created.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new MedicalCertificateScannerComponentImpl(medicalCertificateCameraViewModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }
}
