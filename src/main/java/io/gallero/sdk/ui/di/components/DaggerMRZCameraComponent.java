/*
 * Builds the object graph for the MRZ scanner screen, drawing the scanner and the Android context
 * from an outer SDKUIComponent. The Builder collects modules, and build() insists on MrzModule and
 * SDKUIComponent while creating default ViewModelFactoryModule and PermissionsModule instances
 * when they are left out. initialize() chains providers: the scanning session and both view models
 * are cached once per component, placed in a map keyed by view-model class, and that map backs one
 * cached ViewModelProvider.Factory. inject() hands that factory to an MRZScannerActivity, and
 * nothing is created until that factory is first requested.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.mrz.MrzScanner;
import io.gallero.sdk.ui.di.modules.MrzModule;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.mrz.BaseMRZScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity;
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

/**
 * The private constructor leaves builder() as the only way in.
 */
public final class DaggerMRZCameraComponent {
  private DaggerMRZCameraComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each instance holds its own cached providers, so two separately built components never share a
   * session, view model or factory.
   */
  private static final class MRZCameraComponentImpl implements MRZCameraComponent {
    private final MRZCameraComponentImpl mRZCameraComponentImpl = this;

    private Provider<Context> provideContextProvider;

    private Provider<MrzScanner> mrzScannerProvider;

    private Provider<MrzScanningSession> provideMrzScanningSession$rtu_ui_bundle_releaseProvider;

    private Provider<ViewModel> provideMrzCameraViewModelProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    /**
     * Raw-typed holder for the class-to-provider map, assigned inline while the factory provider
     * is created in initialize().
     */
    private Provider viewModelProvidersProvider;

    private MRZCameraComponentImpl(MrzModule mrzModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {

      // Only provider objects are wired here; no scanner, session or view model exists until
      // something calls get().
      initialize(mrzModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);

    }

    private void initialize(final MrzModule mrzModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // Not cached: each get() asks SDKUIComponent.mrzScanner() again, and a null result throws
      // NullPointerException at that moment.
      this.mrzScannerProvider = new MrzScannerProvider(sDKUIComponentParam);
      // DoubleCheck makes every get() return the same session, so the view model and any later
      // caller share one instance.
      this.provideMrzScanningSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory.create(mrzModuleParam));
      // The scanner and session providers must already be assigned, because the factory keeps the
      // references passed in at this point; reordering would hand it null.
      this.provideMrzCameraViewModelProvider = DoubleCheck.provider(MrzModule_ProvideMrzCameraViewModelFactory.create(mrzModuleParam, mrzScannerProvider, provideMrzScanningSession$rtu_ui_bundle_releaseProvider));
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Not cached, so every get() builds a fresh CheckCameraPermissionUseCase around the context.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // The map holds two entries, MrzCameraViewModel.class and PermissionViewModel.class; because
      // both view-model providers are cached, the factory returns the same instance per class for
      // the life of this component.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, viewModelProvidersProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MrzCameraViewModel.class, provideMrzCameraViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build()));
    }

    @Override
    public void inject(MRZScannerActivity mrzScannerActivity) {
      injectMRZScannerActivity(mrzScannerActivity);
    }

    /**
     * The first call creates the cached factory; later injections on this component receive that
     * same factory.
     */
    private MRZScannerActivity injectMRZScannerActivity(MRZScannerActivity instance) {
      BaseMRZScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Adapts the outer component's context method to a Provider, checking for null on each get().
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
  }

  public static final class Builder {
    private MrzModule mrzModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder mrzModule(MrzModule mrzModule) {
      // Null is rejected immediately with NullPointerException rather than deferred to build().
      this.mrzModule = Preconditions.checkNotNull(mrzModule);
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

    /**
     * For example, builder().mrzModule(m).sDKUIComponent(c).build() succeeds with default factory
     * and permission modules, while omitting mrzModule throws IllegalStateException.
     */
    public MRZCameraComponent build() {
      Preconditions.checkBuilderRequirement(mrzModule, MrzModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new MRZCameraComponentImpl(mrzModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}
