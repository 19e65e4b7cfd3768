/*
 * Assembles the document-scanner screen's dependencies and injects a ViewModelProvider.Factory
 * into DocumentScannerActivity. The Builder collects four modules, replacing any unset one with a
 * new instance, and requires an SDKUIComponent. The nested provider classes read the scanner,
 * draft-page storage, processors, cleaner and Context from that component. initialize chains those
 * providers into use-case factories, then into two DoubleCheck-wrapped ViewModel providers keyed
 * by class in a map, which in turn feeds the wrapped factory binding. build must come before
 * inject, and inject only reads the factory binding.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sdk.docprocessing.legacy.DraftPageProcessor;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.DocumentScannerModule;
import io.gallero.sdk.ui.di.modules.DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.camera.BaseDocumentScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity;
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel;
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

public final class DaggerDocumentScannerComponent {
    /**
     * The private constructor leaves builder() as the only way to obtain a component.
     */
    private DaggerDocumentScannerComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fluent collector of modules. Every setter passes its argument through checkNotNull, so null
     * cannot be used to clear a module. Calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private DocumentScannerModule documentScannerModule;

        private ViewModelFactoryModule viewModelFactoryModule;

        private PermissionsModule permissionsModule;

        private DispatchersModule dispatchersModule;

        private SDKUIComponent sDKUIComponent;

        private Builder() {
        }

        public Builder documentScannerModule(DocumentScannerModule documentScannerModule) {
            this.documentScannerModule = Preconditions.checkNotNull(documentScannerModule);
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
         * The four modules are optional and get a fresh default when unset. The defaults are
         * stored back into the Builder's fields, so a second build call reuses the same module
         * objects while still creating a new component.
         */
        public DocumentScannerComponent build() {
            if (documentScannerModule == null) {
                this.documentScannerModule = new DocumentScannerModule();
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
            // SDKUIComponent has no default. Calling build without sDKUIComponent(...) fails here
            // with an IllegalStateException, after the module defaults have already been filled
            // in.
            Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
            return new DocumentScannerComponentImpl(documentScannerModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
        }
    }

    /**
     * Holds one provider per binding, all assigned once in initialize and never reassigned. Two of
     * the ViewModel providers and the factory provider are DoubleCheck-wrapped, so each component
     * instance caches its own copies of those objects.
     */
    private static final class DocumentScannerComponentImpl implements DocumentScannerComponent {
        private final DocumentScannerComponentImpl documentScannerComponentImpl = this;

        private Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

        private Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

        private Provider<DraftPageFileStorage> draftPageFileStorageProvider;

        private Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider;

        private Provider<DraftPageProcessor> draftPageProcessorProvider;

        private Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

        private Provider<Cleaner> provideCleanerProvider;

        private Provider<DocumentScanner> documentScannerProvider;

        private Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider;

        private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

        private Provider<ViewModel> provideDocumentScannerCameraViewModelProvider;

        private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

        private Provider<Context> provideContextProvider;

        private Provider<ViewModel> provideBarcodeCameraPermissionViewModelProvider;

        /**
         * Raw Provider whose get yields a Map from ViewModel class to Provider<ViewModel>, as
         * built by MapProviderFactory in initialize.
         */
        private Provider mapOfClassOfAndProviderOfViewModelProvider;

        private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

        private DocumentScannerComponentImpl(DocumentScannerModule documentScannerModuleParam,
                ViewModelFactoryModule viewModelFactoryModuleParam,
                PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
                SDKUIComponent sDKUIComponentParam) {

            // The constructor only delegates; every provider field is assigned in initialize.
            initialize(documentScannerModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

        }

        /**
         * The order of assignments is required. Each create call receives provider fields assigned
         * above it, so moving a line below its consumer would pass a null provider. The nested
         * providers call sDKUIComponent only inside their get methods, not during this wiring.
         */
        private void initialize(final DocumentScannerModule documentScannerModuleParam,
                final ViewModelFactoryModule viewModelFactoryModuleParam,
                final PermissionsModule permissionsModuleParam,
                final DispatchersModule dispatchersModuleParam,
                final SDKUIComponent sDKUIComponentParam) {

            this.documentScannerProvider = new DocumentScannerProvider(sDKUIComponentParam);

            this.draftPageFileStorageProvider = new DraftPageFileStorageProvider(sDKUIComponentParam);

            this.saveTakenPictureUseCaseProvider = SaveTakenPictureUseCase_Factory.create(draftPageFileStorageProvider);

            this.draftPageProcessorProvider = new DraftPageProcessorProvider(sDKUIComponentParam);

            this.filterDraftDocumentPageUseCaseProvider = FilterDraftDocumentPageUseCase_Factory.create(draftPageProcessorProvider);

            this.provideCleanerProvider = new ProvideCleanerProvider(sDKUIComponentParam);

            this.removeDraftPageUseCaseProvider = RemoveDraftPageUseCase_Factory.create(provideCleanerProvider);

            this.draftPageStorageProcessorProvider = new DraftPageStorageProcessorProvider(sDKUIComponentParam);

            this.finalizePagesUseCaseProvider = FinalizePagesUseCase_Factory.create(draftPageStorageProcessorProvider);

            // Not wrapped in DoubleCheck here; it is handed to the camera ViewModel factory below
            // as a provider.
            this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);

            // DoubleCheck memoizes the first result. The first get builds the
            // DocumentScannerCameraViewModel from the six providers, and later gets on this
            // component return that same instance.
            this.provideDocumentScannerCameraViewModelProvider = DoubleCheck.provider(DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory.create(documentScannerModuleParam, documentScannerProvider, saveTakenPictureUseCaseProvider, filterDraftDocumentPageUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, provideBarcodeCameraViewModelProvider));

            this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);

            // The permission use case receives Context through ProvideContextProvider rather than
            // holding a Context taken at wiring time.
            this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);

            // Also memoized by DoubleCheck, so every lookup within this component yields one
            // permission ViewModel instance.
            this.provideBarcodeCameraPermissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));

            // The expected size 2 matches the two put calls. Only
            // DocumentScannerCameraViewModel.class and PermissionViewModel.class have entries, and
            // each maps to its memoized provider.
            this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(DocumentScannerCameraViewModel.class, provideDocumentScannerCameraViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraPermissionViewModelProvider).build();

            // Memoized as well: repeated inject calls on one component pass the same factory
            // object, backed by the map above.
            this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
        }

        @Override
        public void inject(DocumentScannerActivity activity) {
            injectDocumentScannerActivity(activity);
        }

        /**
         * The first call to bindViewModelFactoryProvider.get() creates the factory. Later calls
         * reuse it. The returned instance is the argument itself and is ignored by inject.
         */
        private DocumentScannerActivity injectDocumentScannerActivity(
                DocumentScannerActivity instance) {
            BaseDocumentScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Each get forwards to sDKUIComponent.documentScanner() on every call without caching.
         * checkNotNullFromComponent throws NullPointerException if that accessor returns null.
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
         * Supplies the draft-page storage that SaveTakenPictureUseCase_Factory receives. It
         * re-reads the component on each get, and a null result throws.
         */
        private static final class DraftPageFileStorageProvider implements Provider<DraftPageFileStorage> {
            private final SDKUIComponent sDKUIComponent;

            DraftPageFileStorageProvider(SDKUIComponent sDKUIComponent) {
                this.sDKUIComponent = sDKUIComponent;
            }

            @Override
            public DraftPageFileStorage get() {
                return Preconditions.checkNotNullFromComponent(sDKUIComponent.draftPageFileStorage());
            }
        }

        /**
         * Backs FilterDraftDocumentPageUseCase with the component's draftPageProcessor(). A null
         * result throws from checkNotNullFromComponent.
         */
        private static final class DraftPageProcessorProvider implements Provider<DraftPageProcessor> {
            private final SDKUIComponent sDKUIComponent;

            DraftPageProcessorProvider(SDKUIComponent sDKUIComponent) {
                this.sDKUIComponent = sDKUIComponent;
            }

            @Override
            public DraftPageProcessor get() {
                return Preconditions.checkNotNullFromComponent(sDKUIComponent.draftPageProcessor());
            }
        }

        /**
         * Feeds FinalizePagesUseCase from draftPageStorageProcessor() on each get. A null result
         * throws.
         */
        private static final class DraftPageStorageProcessorProvider implements Provider<DraftPageStorageProcessor> {
            private final SDKUIComponent sDKUIComponent;

            DraftPageStorageProcessorProvider(SDKUIComponent sDKUIComponent) {
                this.sDKUIComponent = sDKUIComponent;
            }

            @Override
            public DraftPageStorageProcessor get() {
                return Preconditions.checkNotNullFromComponent(sDKUIComponent.draftPageStorageProcessor());
            }
        }

        /**
         * Supplies the Cleaner used by RemoveDraftPageUseCase. Each get calls provideCleaner()
         * again and rejects null.
         */
        private static final class ProvideCleanerProvider implements Provider<Cleaner> {
            private final SDKUIComponent sDKUIComponent;

            ProvideCleanerProvider(SDKUIComponent sDKUIComponent) {
                this.sDKUIComponent = sDKUIComponent;
            }

            @Override
            public Cleaner get() {
                return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideCleaner());
            }
        }

        /**
         * Supplies Context to CheckCameraPermissionUseCase. Each get calls provideContext() again
         * and throws NullPointerException on null.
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
