/*
 * Supplies the text pattern scanner screen configuration by calling TextPatternModule whenever get
 * runs. The module is the only dependency held. A null from the module becomes a
 * NullPointerException instead of reaching the ViewModel factory that consumes this configuration.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration;

public final class TextPatternModule_ProvideTextPatternScannerConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<TextPatternScannerScreenConfiguration> {
  private final TextPatternModule module;

  public TextPatternModule_ProvideTextPatternScannerConfiguration$rtu_ui_v2_bundle_releaseFactory(
      TextPatternModule module) {
    this.module = module;
  }

  @Override
  public TextPatternScannerScreenConfiguration get() {
    // Each call reaches the module again. Repeated get calls may therefore return different
    // configuration objects unless the module or the scoping of this factory shares one.
    return provideTextPatternScannerConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static TextPatternModule_ProvideTextPatternScannerConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      TextPatternModule module) {
    return new TextPatternModule_ProvideTextPatternScannerConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static TextPatternScannerScreenConfiguration provideTextPatternScannerConfiguration$rtu_ui_v2_bundle_release(
      TextPatternModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTextPatternScannerConfiguration$rtu_ui_v2_bundle_release());
  }
}
