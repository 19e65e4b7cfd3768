/*
 * Assembles the crop and polygon-editing screen and injects CroppingActivity with a
 * ViewModelProvider.Factory and the sapManager value. Data flows from SDKUIComponent accessors
 * through small provider wrappers into the crop-and-rotate and polygon-detection use cases from
 * EditPolygonModule. Those feed a DoubleCheck-wrapped EditPolygonViewModel in a one-entry class
 * map, which backs the wrapped factory. Unlike the other modules, EditPolygonModule has no default
 * and must be passed to the Builder. The component keeps SDKUIComponent itself because injection
 * reads sapManager directly.
 */
package io.gallero.sdk.ui.di.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.docprocessing.legacy.PageProcessor;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.persistence.page.legacy.PageFileStorage;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideCropAndRotateUseCaseFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideEditPolygonViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.edit.BaseCroppingActivity_MembersInjector;
import io.gallero.sdk.ui.view.edit.CroppingActivity;
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

public final class DaggerEditPolygonComponent {
    /**
     * The private constructor leaves builder() as the only way to obtain a component.
     */
    private DaggerEditPolygonComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter rejects null through checkNotNull and returns the Builder for chaining. A
     * repeated call overwrites the earlier module.
     */
    public static final class Builder {
        private ViewModelFactoryModule viewModelFactoryModule;

        private EditPolygonModule editPolygonModule;

        private DispatchersModule dispatchersModule;

        private SDKUIComponent sDKUIComponent;

        private Builder() {
        }

        public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
            this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
            return this;
        }

        public Builder editPolygonModule(EditPolygonModule editPolygonModule) {
            this.editPolygonModule = Preconditions.checkNotNull(editPolygonModule);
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
         * ViewModelFactoryModule and DispatchersModule fall back to new instances, while
         * EditPolygonModule and SDKUIComponent are required. The checks run in this order, so with
         * both required values missing the IllegalStateException names EditPolygonModule first.
         */
        public EditPolygonComponent build() {
            if (viewModelFactoryModule == null) {
                this.viewModelFactoryModule = new ViewModelFactoryModule();
            }
            Preconditions.checkBuilderRequirement(editPolygonModule, EditPolygonModule.class);
            if (dispatchersModule == null) {
                this.dispatchersModule = new DispatchersModule();
            }
            Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
            return new EditPolygonComponentImpl(viewModelFactoryModule, editPolygonModule, dispatchersModule, sDKUIComponent);
        }
    }

    /**
     * Wires a single ViewModel. Its provider and the factory provider are DoubleCheck-wrapped, so
     * one component instance shares one EditPolygonViewModel and one factory across all inject
     * calls.
     */
    private static final class EditPolygonComponentImpl implements EditPolygonComponent {
        private final EditPolygonComponentImpl editPolygonComponentImpl = this;

        /**
         * Kept as a field because injectCroppingActivity calls sapManager() directly instead of
         * through a provider built in initialize.
         */
        private final SDKUIComponent sDKUIComponent;

        private Provider<PageProcessor> pageProcessorProvider;

        private Provider<CropAndRotateUseCase> provideCropAndRotateUseCaseProvider;

        private Provider<DocumentScanner> documentScannerProvider;

        private Provider<PageFileStorage> pageFileStorageProvider;

        private Provider<DetectPolygonOnPageUseCase> provideDetectPolygonOnPageUseCaseProvider;

        private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

        private Provider<ViewModel> provideEditPolygonViewModelProvider;

        private Provider mapOfClassOfAndProviderOfViewModelProvider;

        private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

        private EditPolygonComponentImpl(ViewModelFactoryModule viewModelFactoryModuleParam,
                EditPolygonModule editPolygonModuleParam,
                DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {
            // Assigned before initialize, although initialize itself works only from its
            // parameters. The field matters only once inject runs.
            this.sDKUIComponent = sDKUIComponentParam;
            initialize(viewModelFactoryModuleParam, editPolygonModuleParam, dispatchersModuleParam, sDKUIComponentParam);

        }

        /**
         * Each create call takes provider fields assigned above it, so reordering these steps
         * would pass null providers into the factories.
         */
        private void initialize(final ViewModelFactoryModule viewModelFactoryModuleParam,
                final EditPolygonModule editPolygonModuleParam,
                final DispatchersModule dispatchersModuleParam,
                final SDKUIComponent sDKUIComponentParam) {

            this.pageProcessorProvider = new PageProcessorProvider(sDKUIComponentParam);

            // Crop-and-rotate is built by EditPolygonModule from the page processor. It is not
            // DoubleCheck-wrapped at this level.
            this.provideCropAndRotateUseCaseProvider = EditPolygonModule_ProvideCropAndRotateUseCaseFactory.create(editPolygonModuleParam, pageProcessorProvider);

            this.documentScannerProvider = new DocumentScannerProvider(sDKUIComponentParam);

            this.pageFileStorageProvider = new PageFileStorageProvider(sDKUIComponentParam);

            // Polygon detection combines the document scanner and page file storage providers,
            // both read from SDKUIComponent.
            this.provideDetectPolygonOnPageUseCaseProvider = EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory.create(editPolygonModuleParam, documentScannerProvider, pageFileStorageProvider);

            this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);

            // The first get builds the EditPolygonViewModel from the three providers. DoubleCheck
            // returns that same instance on every later get of this component.
            this.provideEditPolygonViewModelProvider = DoubleCheck.provider(EditPolygonModule_ProvideEditPolygonViewModelFactory.create(editPolygonModuleParam, provideCropAndRotateUseCaseProvider, provideDetectPolygonOnPageUseCaseProvider, provideBarcodeCameraViewModelProvider));

            // The expected size 1 matches the single put. EditPolygonViewModel.class is the only
            // key in the map.
            this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(EditPolygonViewModel.class, provideEditPolygonViewModelProvider).build();

            // Memoized, so the factory and its map are created once per component on the first
            // injection.
            this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
        }

        @Override
        public void inject(CroppingActivity activity) {
            injectCroppingActivity(activity);
        }

        /**
         * Injection sets the factory first, then sapManager. Unlike the factory, sapManager is
         * fetched from SDKUIComponent again on every call, and a null value throws
         * NullPointerException from checkNotNullFromComponent before the method returns.
         */
        private CroppingActivity injectCroppingActivity(CroppingActivity instance) {
            BaseCroppingActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
            BaseCroppingActivity_MembersInjector.injectSapManager(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.sapManager()));
            return instance;
        }

        /**
         * Each get calls pageProcessor() on the component without caching, and throws if it
         * returns null. It feeds the crop-and-rotate use case.
         */
        private static final class PageProcessorProvider implements Provider<PageProcessor> {
            private final SDKUIComponent sDKUIComponent;

            PageProcessorProvider(SDKUIComponent sDKUIComponent) {
                this.sDKUIComponent = sDKUIComponent;
            }

            @Override
            public PageProcessor get() {
                return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageProcessor());
            }
        }

        /**
         * Reads documentScanner() on every get for polygon detection. A null result throws
         * NullPointerException.
         */
        private static final class DocumentScannerProvider implements Provider<DocumentScanner> {
            private final SDKUIComponent sDKUIComponent;

            DocumentScannerProvider(SDKUIComponent sDKUIComponent) {
                this.sDKUIComponent = sDKUIComponent;
            }

            @Override
            public DocumentScanner get() {
                return Preconditions.checkNotNullFromComponent(sDKUIComponent.documentScanner());
            }
        }

        /**
         * Reads pageFileStorage() on every get for polygon detection, and rejects a null result in
         * the same way.
         */
        private static final class PageFileStorageProvider implements Provider<PageFileStorage> {
            private final SDKUIComponent sDKUIComponent;

            PageFileStorageProvider(SDKUIComponent sDKUIComponent) {
                this.sDKUIComponent = sDKUIComponent;
            }

            @Override
            public PageFileStorage get() {
                return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageFileStorage());
            }
        }
    }
}
