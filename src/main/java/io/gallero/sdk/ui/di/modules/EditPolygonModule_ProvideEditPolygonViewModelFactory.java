/*
 * Adapts EditPolygonModule to Dagger's Factory<ViewModel>, holding the module and providers for
 * the crop, detect and dispatchers dependencies. Each get() pulls one value from every provider
 * and passes them with the module to the static provideEditPolygonViewModel. That method is the
 * one place that calls the module and rejects a null result.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import javax.inject.Provider;

/**
 * Builds the edit polygon ViewModel via EditPolygonModule from the module's page, the crop and
 * detect use cases and the dispatchers provider.
 */
public final class EditPolygonModule_ProvideEditPolygonViewModelFactory implements Factory<ViewModel> {
  private final EditPolygonModule module;

  /**
   * The three providers are read only inside get(), so building this factory creates none of the
   * use cases.
   */
  private final Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider;

  private final Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public EditPolygonModule_ProvideEditPolygonViewModelFactory(EditPolygonModule module,
      Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider,
      Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.cropAndRotateUseCaseProvider = cropAndRotateUseCaseProvider;
    this.detectPolygonOnPageUseCaseProvider = detectPolygonOnPageUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ViewModel get() {
    // The providers are asked in argument order (crop, detect, then dispatchers) on every call;
    // whether they return shared instances is up to their own bindings.
    return provideEditPolygonViewModel(module, cropAndRotateUseCaseProvider.get(),
        detectPolygonOnPageUseCaseProvider.get(), dispatchersProvider.get());
  }

  /**
   * create only wraps the constructor and calls no provider.
   */
  public static EditPolygonModule_ProvideEditPolygonViewModelFactory create(EditPolygonModule module,
      Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider,
      Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new EditPolygonModule_ProvideEditPolygonViewModelFactory(module, cropAndRotateUseCaseProvider,
        detectPolygonOnPageUseCaseProvider, dispatchersProvider);
  }

  public static ViewModel provideEditPolygonViewModel(EditPolygonModule instance,
      CropAndRotateUseCase cropAndRotateUseCase, DetectPolygonOnPageUseCase detectPolygonOnPageUseCase,
      IDispatchersProvider dispatchersProvider) {
    // A null ViewModel from the module throws a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideEditPolygonViewModel(cropAndRotateUseCase,
        detectPolygonOnPageUseCase, dispatchersProvider));
  }
}
