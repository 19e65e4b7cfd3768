/*
 * Assembles the object graph that gives a BatchBarcodeScannerActivity its
 * ViewModelProvider.Factory. A Builder collects module instances and the parent SDKUIComponent.
 * Three of them are required and three fall back to defaults, and all are handed to a private
 * implementation. That implementation wires a chain of Dagger providers once, in its constructor:
 * the scanner, file storage and image IO come from the parent component, and use cases and view
 * models are built on top of them. Three view-model providers are gathered into a class-keyed map
 * that backs the factory, and inject fetches that factory and sets it on the activity.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.barcode.BarcodeScanner;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.BarcodeModule;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity;
import io.gallero.sdk.ui.view.barcode.batch.entity.FormattedBarcodeDataMapper;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase_Factory;

/**
 * The only way in is builder(), since the private constructor blocks direct instantiation.
 */
public final class DaggerBatchBarcodeCameraComponent {

  private DaggerBatchBarcodeCameraComponent() {
  }

  /**
   * Returns a new Builder on each call, so separate builders never share module fields.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order and more than once, and the last value wins. Each passes
   * its argument through checkNotNull, so an explicit null fails at the setter rather than later
   * at build.
   */
  public static final class Builder {
    private BarcodeModule barcodeModule;

    private BatchBarcodeModule batchBarcodeModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder barcodeModule(BarcodeModule barcodeModule) {
      this.barcodeModule = Preconditions.checkNotNull(barcodeModule);
      return this;
    }

    public Builder batchBarcodeModule(BatchBarcodeModule batchBarcodeModule) {
      this.batchBarcodeModule = Preconditions.checkNotNull(batchBarcodeModule);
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
     * barcodeModule, batchBarcodeModule and sDKUIComponent must have been set, or
     * checkBuilderRequirement throws IllegalStateException naming the missing class. The other
     * three modules are created with no-argument constructors when absent. Those defaults are
     * written back into the Builder's fields, so a second build() on the same Builder reuses the
     * same module instances.
     */
    public BatchBarcodeCameraComponent build() {
      Preconditions.checkBuilderRequirement(barcodeModule, BarcodeModule.class);
      Preconditions.checkBuilderRequirement(batchBarcodeModule, BatchBarcodeModule.class);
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
      return new BatchBarcodeCameraComponentImpl(barcodeModule, batchBarcodeModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }

  /**
   * Each component instance holds its own providers, so anything cached through DoubleCheck is
   * shared within one component but not across components.
   */
  private static final class BatchBarcodeCameraComponentImpl implements BatchBarcodeCameraComponent {
    private final BatchBarcodeCameraComponentImpl batchBarcodeCameraComponentImpl = this;

    private Provider<BarcodeScanner> provideBarcodeScannerProvider;

    private Provider<BarcodeFileStorage> provideBarcodeFileStorageProvider;

    private Provider<ImageFileIOProcessor> provideImageFileIOProcessorProvider;

    private Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

    private Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

    private Provider<BarcodeScanningSession> provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider;

    private Provider<IDispatchersProvider> provideDispatchersProvider;

    private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

    private Provider<FormattedBarcodeDataMapper> provideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseProvider;

    private Provider<ViewModel> provideBatchBarcodeListViewModelProvider;

    private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    private Provider<Context> provideContextProvider;

    /**
     * This provider is registered under PermissionViewModel.class in the map below and comes from
     * the permissions module, not the barcode module.
     */
    private Provider<ViewModel> provideBarcodeCameraViewModelProvider2;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    /**
     * Raw type because MapProviderFactory yields a provider of a map keyed by view-model class; it
     * is only passed on to the factory binding, where the unchecked casts in initialize meet it.
     */
    @SuppressWarnings("rawtypes")
    private Provider viewModelProviderMap;

    private BatchBarcodeCameraComponentImpl(BarcodeModule barcodeModule,
        BatchBarcodeModule batchBarcodeModuleParam, ViewModelFactoryModule viewModelFactoryModule,
        PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
        SDKUIComponent sDKUIComponentParam) {
      initialize(barcodeModule, batchBarcodeModuleParam, viewModelFactoryModule, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);
    }

    /**
     * Fields are assigned in dependency order because each factory captures the provider objects
     * handed to it at creation. A provider read before its assignment would be captured as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BarcodeModule barcodeModule,
        final BatchBarcodeModule batchBarcodeModuleParam,
        final ViewModelFactoryModule viewModelFactoryModule,
        final PermissionsModule permissionsModuleParam,
        final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
      // These three wrappers ask the parent component on every get(), so nothing is fetched from
      // it until a dependent object is first built.
      this.provideBarcodeScannerProvider = new BarcodeScannerProvider(sDKUIComponentParam);
      this.provideBarcodeFileStorageProvider = new BarcodeFileStorageProvider(sDKUIComponentParam);
      this.provideImageFileIOProcessorProvider = new ImageFileIOProcessorProvider(sDKUIComponentParam);
      // Neither use-case provider is wrapped in DoubleCheck here, so no caching is added at this
      // level. Both share the same storage and image IO providers.
      this.saveBarcodeTakenPictureUseCaseProvider = SaveBarcodeTakenPictureUseCase_Factory.create(provideBarcodeFileStorageProvider, provideImageFileIOProcessorProvider);
      this.saveBarcodePreviewFrameUseCaseProvider = SaveBarcodePreviewFrameUseCase_Factory.create(provideBarcodeFileStorageProvider, provideImageFileIOProcessorProvider);
      // DoubleCheck keeps the first instance. Because the camera view model and the batch list
      // view model are both given this same provider, they receive one shared
      // BarcodeScanningSession per component.
      this.provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory.create(barcodeModule));
      // Not cached here; the same dispatchers provider is passed to both the camera and the batch
      // list view models.
      this.provideDispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
      // Cached, so every lookup of BarcodeCameraViewModel within this component yields one
      // instance, built from the scanner, both save use cases, the shared session and the
      // dispatchers.
      this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeCameraViewModelFactory.create(barcodeModule, provideBarcodeScannerProvider, saveBarcodeTakenPictureUseCaseProvider, saveBarcodePreviewFrameUseCaseProvider, provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider, provideDispatchersProvider));
      // The mapper is cached and used only by the batch list view model below.
      this.provideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory.create(batchBarcodeModuleParam));
      this.provideBatchBarcodeListViewModelProvider = DoubleCheck.provider(BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory.create(batchBarcodeModuleParam, provideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseProvider, provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider, provideDispatchersProvider));
      // The context provider is created and stored in its field inline, as the argument to the
      // permission use-case factory. It is the only consumer of the context in this graph.
      this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider = new ProvideContextProvider(sDKUIComponentParam));
      this.provideBarcodeCameraViewModelProvider2 = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
      // The map is sized for exactly three entries. Each view-model class is paired with its
      // cached provider, so repeated lookups of one class return the same instance.
      this.viewModelProviderMap = MapProviderFactory.builder(3)
        .put(BarcodeCameraViewModel.class, (Provider) provideBarcodeCameraViewModelProvider)
        .put(BatchBarcodeListViewModel.class, (Provider) provideBatchBarcodeListViewModelProvider)
        .put(PermissionViewModel.class, (Provider) provideBarcodeCameraViewModelProvider2)
        .build();
      // Cached, so every injection from this component receives the same factory and, through the
      // map, the same view models.
      this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModule, viewModelProviderMap));
    }

    @Override
    public void inject(BatchBarcodeScannerActivity activity) {
      injectBatchBarcodeScannerActivity(activity);
    }

    private BatchBarcodeScannerActivity injectBatchBarcodeScannerActivity(
        BatchBarcodeScannerActivity instance) {
      // Calling get() here builds the factory on first injection. The view models behind the map
      // are created only when their own providers are asked for.
      BaseBarcodeScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The provider throws NullPointerException through checkNotNullFromComponent if the parent
     * component returns null. The three wrappers below behave the same way for their own parent
     * methods.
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

    private static final class ImageFileIOProcessorProvider implements Provider<ImageFileIOProcessor> {
      private final SDKUIComponent sDKUIComponent;

      ImageFileIOProcessorProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public ImageFileIOProcessor get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.imageFileIOProcessor());
      }
    }

    private static final class BarcodeFileStorageProvider implements Provider<BarcodeFileStorage> {
      private final SDKUIComponent sDKUIComponent;

      BarcodeFileStorageProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public BarcodeFileStorage get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeFileStorage());
      }
    }

    /**
     * Read lazily: the parent's scanner is requested only when the camera view model is first
     * built.
     */
    private static final class BarcodeScannerProvider implements Provider<BarcodeScanner> {
      private final SDKUIComponent sDKUIComponent;

      BarcodeScannerProvider(SDKUIComponent sDKUIComponent) {
        this.sDKUIComponent = sDKUIComponent;
      }

      @Override
      public BarcodeScanner get() {
        return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeScanner());
      }
    }
  }
}
