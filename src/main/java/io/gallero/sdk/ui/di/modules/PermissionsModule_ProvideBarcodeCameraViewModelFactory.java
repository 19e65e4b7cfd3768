/*
 * Adapts PermissionsModule to Dagger's Factory<ViewModel>. Each get() fetches a
 * CheckCameraPermissionUseCase from its provider and passes it, with the module, to
 * provideBarcodeCameraViewModel. That static helper calls the module and null-checks what it
 * returns. The factory keeps no state beyond the module and the provider.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;

import javax.inject.Provider;

/**
 * Dagger factory that supplies the permission ViewModel, despite the barcode in its name. The name
 * follows the module method it calls.
 */
public final class PermissionsModule_ProvideBarcodeCameraViewModelFactory implements Factory<ViewModel> {
  private final PermissionsModule module;

  /**
   * Consulted on every get(), never at construction.
   */
  private final Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  public PermissionsModule_ProvideBarcodeCameraViewModelFactory(PermissionsModule module,
      Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider) {
    this.module = module;
    this.checkCameraPermissionUseCaseProvider = checkCameraPermissionUseCaseProvider;
  }

  @Override
  public ViewModel get() {
    return provideBarcodeCameraViewModel(module, checkCameraPermissionUseCaseProvider.get());
  }

  public static PermissionsModule_ProvideBarcodeCameraViewModelFactory create(
      PermissionsModule module,
      Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider) {
    return new PermissionsModule_ProvideBarcodeCameraViewModelFactory(module, checkCameraPermissionUseCaseProvider);
  }

  public static ViewModel provideBarcodeCameraViewModel(PermissionsModule instance,
      CheckCameraPermissionUseCase checkCameraPermissionUseCase) {
    // A null from the module ends here with a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeCameraViewModel(checkCameraPermissionUseCase));
  }
}
