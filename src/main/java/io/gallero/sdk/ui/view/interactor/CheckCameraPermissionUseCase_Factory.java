/*
 * Creates the camera permission check for Dagger. get takes a context from the provider and passes
 * it to newInstance, so each call returns a new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of CheckCameraPermissionUseCase from the application context.
 */
public final class CheckCameraPermissionUseCase_Factory implements Factory<CheckCameraPermissionUseCase> {
  /**
   * Resolved on each get call, not at construction.
   */
  private final Provider<Context> contextProvider;

  public CheckCameraPermissionUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckCameraPermissionUseCase get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only wraps the provider; no context is fetched here.
   */
  public static CheckCameraPermissionUseCase_Factory create(Provider<Context> contextProvider) {
    return new CheckCameraPermissionUseCase_Factory(contextProvider);
  }

  public static CheckCameraPermissionUseCase newInstance(Context context) {
    return new CheckCameraPermissionUseCase(context);
  }
}
