/*
 * Builds the dependency graph for the credit card camera screen and gives ViewModelInjector a
 * ViewModel factory. A caller goes through builder(), must supply a CreditCardModule and an
 * SDKUIComponent, and may omit the other two modules. The component constructor wires every
 * provider once in initialize(). After that, each inject() call wraps the single
 * BaseCreditCardViewModel provider in a map and passes it to ViewModelFactoryModule to get the
 * factory. The scanner and Context are fetched from the parent SDKUIComponent on each request,
 * while both configuration objects are cached for the component's lifetime.
 */
package io.gallero.sdk.ui_v2.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.creditcard.CreditCardScanner;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector_MembersInjector;
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardNativeConfiguration;
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.creditcard.screen.BaseCreditCardViewModel;
import io.gallero.sdk.ui_v2.di.modules.CreditCardModule;
import io.gallero.sdk.ui_v2.di.modules.CreditCardModule_ProvideCreditCardScannerConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.CreditCardModule_ProvideCreditCardViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.CreditCardModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;

import java.util.Collections;
import java.util.Map;

public final class DaggerCreditCardCameraComponent {
  /**
   * The class can't be instantiated and holds no state; builder() is the only way in.
   */
  private DaggerCreditCardCameraComponent() {
  }

  /**
   * Each call returns a new Builder, so separate screens can build independent components, each
   * with its own cached configurations.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields stay null until their setter is called. Each setter rejects null at once with
   * NullPointerException, so a missing value is caught here and not in build().
   */
  public static final class Builder {
    private CreditCardModule creditCardModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder creditCardModule(CreditCardModule creditCardModule) {
      this.creditCardModule = Preconditions.checkNotNull(creditCardModule);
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
     * creditCardModule and sDKUIComponent have no defaults and throw IllegalStateException if
     * unset. Because creditCardModule is checked first, a builder missing both reports
     * CreditCardModule. The two optional modules fall back to new instances that are written back
     * to the builder, so a second build() reuses those same module objects.
     */
    public CreditCardCameraComponent build() {
      Preconditions.checkBuilderRequirement(creditCardModule, CreditCardModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new CreditCardCameraComponentImpl(creditCardModule, viewModelFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }

  /**
   * ViewModelInjector is the single injection target of this component; all wiring happens once,
   * in the constructor.
   */
  private static final class CreditCardCameraComponentImpl implements CreditCardCameraComponent {
    /**
     * Kept as a field because viewModelFactory() needs it on every inject call; the other modules
     * are read only during initialize().
     */
    private final ViewModelFactoryModule viewModelFactoryModule;

    private final CreditCardCameraComponentImpl creditCardCameraComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so the module's configuration method runs at most once, and every
     * ViewModel this component builds sees the same instance.
     */
    private Provider<CreditCardScannerScreenConfiguration> provideCreditCardScannerConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<CreditCardNativeConfiguration> provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider;

    private Provider<CreditCardScanner> creditCardScannerProvider;

    /**
     * Supplies the IDispatchersProvider handed to the ViewModel; it is not wrapped in DoubleCheck,
     * so this component does not cache it.
     */
    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Not cached: every get() asks CreditCardModule for a ViewModel again, pulling its inputs from
     * the providers above.
     */
    private Provider<ViewModel> provideCreditCardViewModelProvider;

    private CreditCardCameraComponentImpl(CreditCardModule creditCardModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {

      this.viewModelFactoryModule = viewModelFactoryModuleParam;
      initialize(creditCardModuleParam, viewModelFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);

    }

    /**
     * Returns an unmodifiable one-entry map from BaseCreditCardViewModel.class to the ViewModel
     * provider; the map is rebuilt on each call.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(BaseCreditCardViewModel.class, provideCreditCardViewModelProvider);
    }

    /**
     * A new factory object is created per inject call, but every one of them wraps the same
     * provideCreditCardViewModelProvider.
     */
    private ViewModelProvider.Factory viewModelFactory() {
      return ViewModelFactoryModule_BindViewModelFactoryFactory.bindViewModelFactory(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order matters here: the ViewModel provider is created last because it captures the five
     * providers above as arguments. Building it earlier would hand it null fields.
     */
    private void initialize(final CreditCardModule creditCardModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      this.provideCreditCardScannerConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(CreditCardModule_ProvideCreditCardScannerConfiguration$rtu_ui_v2_bundle_releaseFactory.create(creditCardModuleParam));
      this.provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(CreditCardModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory.create(creditCardModuleParam));
      this.creditCardScannerProvider = new CreditCardScannerProvider(sDKUIComponentParam);
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      this.provideCreditCardViewModelProvider = CreditCardModule_ProvideCreditCardViewModelFactory.create(creditCardModuleParam, provideCreditCardScannerConfiguration$rtu_ui_v2_bundle_releaseProvider, provideNativeConfiguration$rtu_ui_v2_bundle_releaseProvider, creditCardScannerProvider, provideBarcodeCameraViewModelProvider, provideContextProvider);
    }

    @Override
    public void inject(ViewModelInjector viewModelInjector) {
      // Sets a freshly built factory on the injector each time it is called.
      injectViewModelInjector(viewModelInjector);
    }

    private ViewModelInjector injectViewModelInjector(ViewModelInjector instance) {
      ViewModelInjector_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Adapts the parent's creditCardScanner() into a Provider and delegates on every get(), so any
     * sharing of the scanner is decided by the parent. A null from the parent fails with
     * NullPointerException at get() time, not when the component is built.
     */
    private static final class CreditCardScannerProvider implements Provider<CreditCardScanner> {
      private final SDKUIComponent sDKUIComponent;

      CreditCardScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public CreditCardScanner get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.creditCardScanner());
      }
    }

    /**
     * Follows the same pattern for Context: the value is read from the parent lazily, and null is
     * rejected on each get().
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
