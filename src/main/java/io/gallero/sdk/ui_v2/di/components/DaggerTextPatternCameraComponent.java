/*
 * Builds the Dagger graph for the text pattern camera screen and gives a ViewModelInjector a
 * ViewModelProvider.Factory that creates BaseTextPatternViewModel. The Builder needs
 * TextPatternModule and SDKUIComponent, and supplies default ViewModelFactoryModule and
 * DispatchersModule instances when those are not set. The constructor wires the providers once in
 * initialize. The screen configuration is memoized per component, while the TextPatternScanner and
 * Context are looked up from SDKUIComponent on every request. Unlike the MRZ component it has no
 * native configuration, so the view model provider receives four dependencies besides the module.
 */
package io.gallero.sdk.ui_v2.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.textpattern.TextPatternScanner;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector;
import io.gallero.sdk.ui_v2.common.viewmodel.ViewModelInjector_MembersInjector;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule;
import io.gallero.sdk.ui_v2.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.TextPatternModule;
import io.gallero.sdk.ui_v2.di.modules.TextPatternModule_ProvideTextPatternScannerConfiguration$rtu_ui_v2_bundle_releaseFactory;
import io.gallero.sdk.ui_v2.di.modules.TextPatternModule_ProvideTextPatternViewModelFactory;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui_v2.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.textpattern.screen.BaseTextPatternViewModel;

import java.util.Collections;
import java.util.Map;

/**
 * Serves only as the static entry point to the builder; the private constructor prevents
 * instances.
 */
public final class DaggerTextPatternCameraComponent {
  private DaggerTextPatternCameraComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TextPatternModule textPatternModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null immediately through checkNotNull; calling one twice keeps the last
     * value.
     */
    public Builder textPatternModule(TextPatternModule textPatternModule) {
      this.textPatternModule = Preconditions.checkNotNull(textPatternModule);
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
     * Throws IllegalStateException naming the class when TextPatternModule or SDKUIComponent is
     * missing. The optional modules get no-argument defaults that remain in the builder for any
     * later build, and each call creates a new component.
     */
    public TextPatternCameraComponent build() {
      Preconditions.checkBuilderRequirement(textPatternModule, TextPatternModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new TextPatternCameraComponentImpl(textPatternModule, viewModelFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }

  private static final class TextPatternCameraComponentImpl implements TextPatternCameraComponent {
    private final TextPatternCameraComponentImpl textPatternCameraComponentImpl = this;

    /**
     * DoubleCheck memoizes this, so TextPatternModule builds the screen configuration at most once
     * per component and all later gets share it.
     */
    private Provider<TextPatternScannerScreenConfiguration> provideTextPatternScannerConfiguration$rtu_ui_v2_bundle_releaseProvider;

    /**
     * Not cached: each get calls SDKUIComponent.textPatternScanner() again.
     */
    private Provider<TextPatternScanner> textPatternScannerProvider;

    /**
     * Left unwrapped, so nothing here caches the IDispatchersProvider between get calls.
     */
    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    private Provider<Context> provideContextProvider;

    private Provider<ViewModel> provideTextPatternViewModelProvider;

    /**
     * Stored so viewModelProviderFactory can bind a factory whenever inject runs after
     * construction.
     */
    private ViewModelFactoryModule viewModelFactoryModule;

    private TextPatternCameraComponentImpl(TextPatternModule textPatternModule,
        ViewModelFactoryModule viewModelFactoryModuleParam, DispatchersModule dispatchersModuleParam,
        SDKUIComponent sDKUIComponentParam) {
      this.viewModelFactoryModule = viewModelFactoryModuleParam;
      initialize(textPatternModule, viewModelFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);
    }

    /**
     * The map has exactly one key, BaseTextPatternViewModel.class, so it holds no provider for any
     * other class. The raw cast adapts the dagger.internal Provider to the javax.inject.Provider
     * value type.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(BaseTextPatternViewModel.class, (javax.inject.Provider) provideTextPatternViewModelProvider);
    }

    /**
     * Recomputes the factory and a new map on every call rather than storing one, so repeated
     * inject calls each go through ViewModelFactoryModule again.
     */
    private ViewModelProvider.Factory viewModelProviderFactory() {
      return ViewModelFactoryModule_BindViewModelFactoryFactory.bindViewModelFactory(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The four providers must be assigned before
     * TextPatternModule_ProvideTextPatternViewModelFactory.create runs, because the factory keeps
     * the references it is given. Any field still null at that point would remain null inside it.
     */
    private void initialize(final TextPatternModule textPatternModule,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      this.provideTextPatternScannerConfiguration$rtu_ui_v2_bundle_releaseProvider = DoubleCheck.provider(TextPatternModule_ProvideTextPatternScannerConfiguration$rtu_ui_v2_bundle_releaseFactory.create(textPatternModule));
      this.textPatternScannerProvider = new TextPatternScannerProvider(sDKUIComponentParam);
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Not memoized, so each get calls TextPatternModule again with the cached configuration and
      // a fresh scanner, dispatchers and Context.
      this.provideTextPatternViewModelProvider = TextPatternModule_ProvideTextPatternViewModelFactory.create(textPatternModule, provideTextPatternScannerConfiguration$rtu_ui_v2_bundle_releaseProvider, textPatternScannerProvider, provideBarcodeCameraViewModelProvider, provideContextProvider);
    }

    @Override
    public void inject(ViewModelInjector target) {
      injectViewModelInjector(target);
    }

    /**
     * Installs the factory into the injector and returns the same instance; inject discards that
     * return value.
     */
    private ViewModelInjector injectViewModelInjector(ViewModelInjector instance) {
      ViewModelInjector_MembersInjector.injectFactory(instance, viewModelProviderFactory());
      return instance;
    }

    /**
     * checkNotNullFromComponent turns a null scanner from SDKUIComponent into a
     * NullPointerException at lookup time.
     */
    private static final class TextPatternScannerProvider implements Provider<TextPatternScanner> {
      private final SDKUIComponent sDKUIComponent;

      TextPatternScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public TextPatternScanner get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.textPatternScanner());
      }
    }

    /**
     * Like TextPatternScannerProvider, it fetches the Context anew on every get and rejects null.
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
