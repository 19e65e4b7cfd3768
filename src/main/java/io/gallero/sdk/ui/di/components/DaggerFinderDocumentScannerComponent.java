/*
 * Builds the object graph for the finder document scanner screen and injects a
 * ViewModelProvider.Factory into FinderDocumentScannerActivity. Builder collects four optional
 * modules and the required SDKUIComponent, then the component's constructor wires every provider
 * once in initialize. Scanner, storage, processor, cleaner and context objects come from
 * SDKUIComponent; use cases are built from them and fed, with dispatchers, into the camera
 * ViewModel, while the context feeds the permission check and the permission ViewModel. Both
 * ViewModels go into a class-keyed map that backs the factory handed to the activity by inject.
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

import io.gallero.sdk.docprocessing.legacy.DraftPageProcessor;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.FinderDocumentScannerModule;
import io.gallero.sdk.ui.di.modules.FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.camera.BaseFinderDocumentScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel;
import io.gallero.sdk.ui.view.camera.FinderDocumentScannerActivity;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase_Factory;

/**
 * Entry point for creating the component; the private constructor leaves builder() as the only way
 * in.
 */
public final class DaggerFinderDocumentScannerComponent {
  private DaggerFinderDocumentScannerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the provider graph for one component instance; all provider fields are assigned only in
   * initialize, during construction, and are not reassigned afterwards.
   */
  private static final class FinderDocumentScannerComponentImpl
      implements FinderDocumentScannerComponent {
    private final FinderDocumentScannerComponentImpl finderDocumentScannerComponentImpl = this;

    /**
     * Adapter around SDKUIComponent.documentScanner(); it is not cached here, so every get() asks
     * the parent component again.
     */
    private Provider<DocumentScanner> documentScannerProvider;

    private Provider<DraftPageFileStorage> draftPageFileStorageProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() builds a new SaveTakenPictureUseCase from the
     * current draft page storage.
     */
    private Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

    private Provider<DraftPageProcessor> draftPageProcessorProvider;

    private Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider;

    private Provider<Cleaner> provideCleanerProvider;

    private Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

    private Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider;

    private Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

    private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

    /**
     * Memoized with DoubleCheck, so every request through this component returns the same
     * DocumentScannerCameraViewModel instance.
     */
    private Provider<ViewModel> provideDocumentScannerCameraViewModelProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<ViewModel> providePermissionBarcodeCameraViewModelProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Raw Provider whose value is the map from ViewModel class to that class's ViewModel provider.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private FinderDocumentScannerComponentImpl(FinderDocumentScannerModule finderDocumentScannerModuleParam,
        ViewModelFactoryModule viewModelFactoryModuleParam,
        PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
        SDKUIComponent sDKUIComponentParam) {

      initialize(finderDocumentScannerModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

    }

    /**
     * Order matters: each factory captures the provider fields passed to it at creation time, so a
     * dependency must be assigned before the provider that uses it, or a null would be captured.
     * Nothing is fetched from SDKUIComponent here; parent accessors run only when a get() reaches
     * them.
     */
    private void initialize(final FinderDocumentScannerModule finderDocumentScannerModuleParam,
        final ViewModelFactoryModule viewModelFactoryModuleParam,
        final PermissionsModule permissionsModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      this.documentScannerProvider = new DocumentScannerProvider(sDKUIComponentParam);


      this.draftPageFileStorageProvider = new DraftPageFileStorageProvider(sDKUIComponentParam);


      // Must follow the draftPageFileStorageProvider assignment above, since the factory keeps
      // that exact provider reference.
      this.saveTakenPictureUseCaseProvider = SaveTakenPictureUseCase_Factory.create(draftPageFileStorageProvider);


      this.draftPageProcessorProvider = new DraftPageProcessorProvider(sDKUIComponentParam);


      this.filterDraftDocumentPageUseCaseProvider = FilterDraftDocumentPageUseCase_Factory.create(draftPageProcessorProvider);


      this.provideCleanerProvider = new ProvideCleanerProvider(sDKUIComponentParam);


      this.removeDraftPageUseCaseProvider = RemoveDraftPageUseCase_Factory.create(provideCleanerProvider);


      this.draftPageStorageProcessorProvider = new DraftPageStorageProcessorProvider(sDKUIComponentParam);


      this.finalizePagesUseCaseProvider = FinalizePagesUseCase_Factory.create(draftPageStorageProcessorProvider);


      // Supplies the IDispatchersProvider that the camera ViewModel receives, taken from the
      // DispatchersModule instance passed to the builder or defaulted there.
      this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);


      // On the first get(), the module builds the ViewModel from all six providers, which creates
      // the four use cases and reaches into SDKUIComponent for their inputs; later gets reuse that
      // result and build nothing.
      this.provideDocumentScannerCameraViewModelProvider = DoubleCheck.provider(FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory.create(finderDocumentScannerModuleParam, documentScannerProvider, saveTakenPictureUseCaseProvider, filterDraftDocumentPageUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, provideBarcodeCameraViewModelProvider));


      this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);


      // Depends on provideContextProvider, which is why the context adapter is assigned just
      // above.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);


      this.providePermissionBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));


      // The map is sized for exactly the two entries put here; a ViewModel class that is not one
      // of these two keys has no entry.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(DocumentScannerCameraViewModel.class, provideDocumentScannerCameraViewModelProvider).put(PermissionViewModel.class, providePermissionBarcodeCameraViewModelProvider).build();


      // Memoized, so every activity injected by this component receives the same factory instance.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(FinderDocumentScannerActivity finderDocumentScannerActivity) {
      injectFinderDocumentScannerActivity(finderDocumentScannerActivity);
    }

    private FinderDocumentScannerActivity injectFinderDocumentScannerActivity(
        FinderDocumentScannerActivity instance) {
      // Resolving the factory here can trigger the first build of the memoized providers it
      // depends on.
      BaseFinderDocumentScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * checkNotNullFromComponent throws a NullPointerException if the parent component returns
     * null, instead of letting null flow into a ViewModel.
     */
    private static final class DocumentScannerProvider implements Provider<DocumentScanner> {
      private final SDKUIComponent sDKUIComponent;

      DocumentScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DocumentScanner get() {
        return checkNotNullFromComponent(sDKUIComponent.documentScanner());
      }
    }

    private static final class DraftPageFileStorageProvider implements Provider<DraftPageFileStorage> {
      private final SDKUIComponent sDKUIComponent;

      DraftPageFileStorageProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DraftPageFileStorage get() {
        return checkNotNullFromComponent(sDKUIComponent.draftPageFileStorage());
      }
    }

    private static final class DraftPageProcessorProvider implements Provider<DraftPageProcessor> {
      private final SDKUIComponent sDKUIComponent;

      DraftPageProcessorProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DraftPageProcessor get() {
        return checkNotNullFromComponent(sDKUIComponent.draftPageProcessor());
      }
    }

    private static final class ProvideCleanerProvider implements Provider<Cleaner> {
      private final SDKUIComponent sDKUIComponent;

      ProvideCleanerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public Cleaner get() {
        return checkNotNullFromComponent(sDKUIComponent.provideCleaner());
      }
    }

    private static final class DraftPageStorageProcessorProvider implements Provider<DraftPageStorageProcessor> {
      private final SDKUIComponent sDKUIComponent;

      DraftPageStorageProcessorProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public DraftPageStorageProcessor get() {
        return checkNotNullFromComponent(sDKUIComponent.draftPageStorageProcessor());
      }
    }

    /**
     * Adapter for the parent's Context; it is used only by the camera permission check.
     */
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
   * Collects modules before building; setters can be called in any order and repeated, with the
   * last call winning.
   */
  public static final class Builder {
    private FinderDocumentScannerModule finderDocumentScannerModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder finderDocumentScannerModule(
        FinderDocumentScannerModule finderDocumentScannerModule) {
      // checkNotNull rejects null with a NullPointerException, so a setter cannot be used to clear
      // a module.
      this.finderDocumentScannerModule = checkNotNull(finderDocumentScannerModule);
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

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = checkNotNull(dispatchersModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = checkNotNull(sDKUIComponent);
      return this;
    }

    /**
     * Any module left unset is replaced by a default instance, so only SDKUIComponent has to be
     * supplied.
     */
    public FinderDocumentScannerComponent build() {
      if (finderDocumentScannerModule == null) {
        this.finderDocumentScannerModule = new FinderDocumentScannerModule();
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
      // Throws IllegalStateException if sDKUIComponent(...) was never called.
      checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      // Every build() call returns a new component with its own caches, so ViewModels are not
      // shared between components.
      return new FinderDocumentScannerComponentImpl(finderDocumentScannerModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }
}
