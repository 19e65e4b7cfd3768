/*
 * Dagger-style factory: get() asks the Context provider on each call and passes the result to
 * newInstance, so every get() builds a new DeviceUtils. create and newInstance are the static
 * entry points used by wiring code.
 */
package io.gallero.sdk.util.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for DeviceUtils, built from the application Context.
 */
public final class DeviceUtils_Factory implements Factory<DeviceUtils> {
  private final Provider<Context> contextProvider;

  public DeviceUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUtils get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceUtils_Factory create(Provider<Context> contextProvider) {
    return new DeviceUtils_Factory(contextProvider);
  }

  public static DeviceUtils newInstance(Context context) {
    return new DeviceUtils(context);
  }
}
