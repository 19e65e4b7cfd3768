/*
 * Exposes the credit card native configuration from CreditCardModule through a Factory. get and
 * the static provide method both call the module on every use and reject null.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardNativeConfiguration;

public final class CreditCardModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<CreditCardNativeConfiguration> {
  private final CreditCardModule module;

  public CreditCardModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(
      CreditCardModule module) {
    this.module = module;
  }

  @Override
  public CreditCardNativeConfiguration get() {
    // No value is kept between calls, so repeated get calls reach the module each time.
    return provideNativeConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static CreditCardModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      CreditCardModule module) {
    return new CreditCardModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static CreditCardNativeConfiguration provideNativeConfiguration$rtu_ui_v2_bundle_release(
      CreditCardModule module) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException instead of
    // passing null to dependents.
    return Preconditions.checkNotNullFromProvides(module.provideNativeConfiguration$rtu_ui_v2_bundle_release());
  }
}
