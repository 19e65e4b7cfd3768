/*
 * Builds the dependency graph that hands TextPatternScannerActivity its ViewModelProvider.Factory.
 * The Builder takes three modules, creating a default for each one not supplied, and a required
 * SDKUIComponent that supplies the TextPatternScanner and the Context. Construction only wires
 * providers: the scanner feeds the text-pattern view model, and the Context feeds the
 * camera-permission use case and then the permission view model. Both view models go into a
 * two-entry class-keyed map handed to the factory provider, and inject passes that cached factory
 * into the activity.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.textpattern.TextPatternScanner;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.TextPatternScannerCameraViewModule;
import io.gallero.sdk.ui.di.modules.TextPatternScannerCameraViewModule_ProvideTextPatternScannerViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.textpattern.BaseTextPatternScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.textpattern.TextPatternScannerActivity;
import io.gallero.sdk.ui.view.textpattern.TextPatternScannerCameraViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTextPatternScannerComponent {
  private DaggerTextPatternScannerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TextPatternScannerCameraViewModule textPatternScannerCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    /**
     * The only required input: it has no default, so build() fails if this setter was never
     * called.
     */
    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder textPatternScannerCameraViewModule(
        TextPatternScannerCameraViewModule textPatternScannerCameraViewModule) {
      // A null module is rejected here at once; to get the default module, leave the setter
      // uncalled instead.
      this.textPatternScannerCameraViewModule = Preconditions.checkNotNull(textPatternScannerCameraViewModule);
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

    public TextPatternScannerComponent build() {
      // A module is created only when its field is still null, so calling build() twice on one
      // Builder reuses the same default module instances.
      if (textPatternScannerCameraViewModule == null) {
        this.textPatternScannerCameraViewModule = new TextPatternScannerCameraViewModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      // Checked after the defaults because the modules can always be created here but the parent
      // component cannot.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new TextPatternScannerComponentImpl(textPatternScannerCameraViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }

  private static final class TextPatternScannerComponentImpl implements TextPatternScannerComponent {
    private final TextPatternScannerComponentImpl textPatternScannerComponentImpl = this;

    private Provider<TextPatternScanner> textPatternScannerProvider;

    private Provider<ViewModel> provideTextPatternScannerViewModelProvider;

    private Provider<Context> provideContextProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    /**
     * Raw-typed map from view-model class to provider, assigned inside the statement that builds
     * the factory provider.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private TextPatternScannerComponentImpl(TextPatternScannerCameraViewModule textPatternScannerCameraViewModule,
        ViewModelFactoryModule viewModelFactoryModule, PermissionsModule permissionsModule,
        SDKUIComponent sDKUIComponentParam) {

      initialize(textPatternScannerCameraViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponentParam);

    }

    /**
     * Order matters: each provider is passed as an argument to the next factory, so moving a line
     * above the one that creates its input would pass null.
     */
    private void initialize(final TextPatternScannerCameraViewModule textPatternScannerCameraViewModule,
        final ViewModelFactoryModule viewModelFactoryModule, final PermissionsModule permissionsModule,
        final SDKUIComponent sDKUIComponentParam) {
      this.textPatternScannerProvider = new TextPatternScannerProvider(sDKUIComponentParam);
      // DoubleCheck keeps the first result, so every request through this component gets the same
      // view model, while a separately built component gets its own.
      this.provideTextPatternScannerViewModelProvider = DoubleCheck.provider(TextPatternScannerCameraViewModule_ProvideTextPatternScannerViewModelFactory.create(textPatternScannerCameraViewModule, textPatternScannerProvider));
      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
      // Not cached, so each get() makes a new use case; within this component its only consumer is
      // the cached permission view model provider on the next line.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModule, checkCameraPermissionUseCaseProvider));
      // The map has exactly two keys, TextPatternScannerCameraViewModel and PermissionViewModel,
      // each pointing at a provider rather than an instance, so neither view model is built just
      // by creating the map. The factory provider itself is cached.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModule, mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(TextPatternScannerCameraViewModel.class, provideTextPatternScannerViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build()));
    }

    @Override
    public void inject(TextPatternScannerActivity textPatternScannerActivity) {
      injectTextPatternScannerActivity(textPatternScannerActivity);
    }

    /**
     * The factory comes from a cached provider, so every activity injected by one component
     * receives the same factory instance.
     */
    private TextPatternScannerActivity injectTextPatternScannerActivity(
        TextPatternScannerActivity instance) {
      BaseTextPatternScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Asks the parent component for the scanner on every get(). Caching happens in the view model
     * provider that consumes it, and checkNotNullFromComponent throws if the parent returns null.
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
