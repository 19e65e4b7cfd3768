/*
 * Supplies the credit card scanner screen configuration by delegating to CreditCardModule. Callers
 * either build an instance with create and call get, or call the static provide method directly,
 * and both paths run the same module method and reject a null result.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration;

public final class CreditCardModule_ProvideCreditCardScannerConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<CreditCardScannerScreenConfiguration> {
  private final CreditCardModule module;

  public CreditCardModule_ProvideCreditCardScannerConfiguration$rtu_ui_v2_bundle_releaseFactory(
      CreditCardModule module) {
    this.module = module;
  }

  @Override
  public CreditCardScannerScreenConfiguration get() {
    // Nothing is cached in this class, so each get call asks the module again and returns whatever
    // it produces at that moment.
    return provideCreditCardScannerConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static CreditCardModule_ProvideCreditCardScannerConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      CreditCardModule module) {
    return new CreditCardModule_ProvideCreditCardScannerConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static CreditCardScannerScreenConfiguration provideCreditCardScannerConfiguration$rtu_ui_v2_bundle_release(
      CreditCardModule module) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing configuration fails at injection time instead of later inside the screen.
    return Preconditions.checkNotNullFromProvides(module.provideCreditCardScannerConfiguration$rtu_ui_v2_bundle_release());
  }
}
