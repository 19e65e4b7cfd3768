/*
 * Provides a CropAndRotateUseCase by resolving a PageProcessor and passing it to
 * EditPolygonModule.provideCropAndRotateUseCase. A null result from the module is turned into a
 * NullPointerException.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.legacy.PageProcessor;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;

import javax.inject.Provider;

public final class EditPolygonModule_ProvideCropAndRotateUseCaseFactory implements Factory<CropAndRotateUseCase> {
  private final EditPolygonModule module;

  private final Provider<PageProcessor> pageProcessorProvider;

  public EditPolygonModule_ProvideCropAndRotateUseCaseFactory(EditPolygonModule module,
      Provider<PageProcessor> pageProcessorProvider) {
    this.module = module;
    this.pageProcessorProvider = pageProcessorProvider;
  }

  @Override
  public CropAndRotateUseCase get() {
    // The PageProcessor provider is asked anew on each call, and the module is then invoked again
    // with whatever it returns.
    return provideCropAndRotateUseCase(module, pageProcessorProvider.get());
  }

  public static EditPolygonModule_ProvideCropAndRotateUseCaseFactory create(EditPolygonModule module,
      Provider<PageProcessor> pageProcessorProvider) {
    return new EditPolygonModule_ProvideCropAndRotateUseCaseFactory(module, pageProcessorProvider);
  }

  /**
   * Callers holding a PageProcessor can use this directly, which skips the provider step but keeps
   * the null check.
   */
  public static CropAndRotateUseCase provideCropAndRotateUseCase(EditPolygonModule instance,
      PageProcessor pageProcessor) {
    return Preconditions.checkNotNullFromProvides(instance.provideCropAndRotateUseCase(pageProcessor));
  }
}
