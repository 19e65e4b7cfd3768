/*
 * Supplies a TextPatternScanner whose only input is a SapManager, resolved on each get() and
 * passed to GalleroSdkModule.provideTextPatternScanner. The VinScanner and CheckScanner factories
 * follow the same single-input pattern with the same SapManager type.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.textpattern.TextPatternScanner;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideTextPatternScannerFactory implements Factory<TextPatternScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvideTextPatternScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public TextPatternScanner get() {
    // No result is kept, so each call asks the SapManager provider and the module again.
    return provideTextPatternScanner(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideTextPatternScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvideTextPatternScannerFactory(module, sapManagerProvider);
  }

  public static TextPatternScanner provideTextPatternScanner(GalleroSdkModule instance,
      SapManager sapManager) {
    // A null scanner from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTextPatternScanner(sapManager));
  }
}
