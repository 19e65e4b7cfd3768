/*
 * Turns TextPatternScannerCameraViewModule's provider method into a Dagger Factory of ViewModel,
 * taking its single TextPatternScanner dependency from a Provider. The static create and provide
 * methods let callers build the factory, or call the module directly, without holding a factory
 * instance. get combines them by reading the provider and then calling the static method.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.textpattern.TextPatternScanner;

import javax.inject.Provider;

public final class TextPatternScannerCameraViewModule_ProvideTextPatternScannerViewModelFactory implements Factory<ViewModel> {
  private final TextPatternScannerCameraViewModule module;

  private final Provider<TextPatternScanner> textPatternScannerProvider;

  public TextPatternScannerCameraViewModule_ProvideTextPatternScannerViewModelFactory(
      TextPatternScannerCameraViewModule module,
      Provider<TextPatternScanner> textPatternScannerProvider) {
    this.module = module;
    this.textPatternScannerProvider = textPatternScannerProvider;
  }

  @Override
  public ViewModel get() {
    // The scanner is requested from its provider on each call and is not cached in this factory.
    return provideTextPatternScannerViewModel(module, textPatternScannerProvider.get());
  }

  public static TextPatternScannerCameraViewModule_ProvideTextPatternScannerViewModelFactory create(
      TextPatternScannerCameraViewModule module,
      Provider<TextPatternScanner> textPatternScannerProvider) {
    return new TextPatternScannerCameraViewModule_ProvideTextPatternScannerViewModelFactory(module, textPatternScannerProvider);
  }

  public static ViewModel provideTextPatternScannerViewModel(
      TextPatternScannerCameraViewModule instance, TextPatternScanner textPatternScanner) {
    // A null ViewModel from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTextPatternScannerViewModel(textPatternScanner));
  }
}
