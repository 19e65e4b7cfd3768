/*
 * Supplies the DocumentDataExtractorScreenConfiguration by delegating to DocumentDataModule's
 * provideExtractorConfiguration$rtu_ui_v2_bundle_release, with the module as its only dependency.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration;

@SuppressWarnings("nullness")
public final class DocumentDataModule_ProvideExtractorConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<DocumentDataExtractorScreenConfiguration> {
  private final DocumentDataModule module;

  public DocumentDataModule_ProvideExtractorConfiguration$rtu_ui_v2_bundle_releaseFactory(
      DocumentDataModule module) {
    this.module = module;
  }

  @Override
  public DocumentDataExtractorScreenConfiguration get() {
    // Nothing is cached: each get() asks the module again, so the result is only as shared as the
    // module makes it.
    return provideExtractorConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static DocumentDataModule_ProvideExtractorConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      DocumentDataModule module) {
    return new DocumentDataModule_ProvideExtractorConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static DocumentDataExtractorScreenConfiguration provideExtractorConfiguration$rtu_ui_v2_bundle_release(
      DocumentDataModule instance) {
    // A null from the module becomes a NullPointerException here rather than reaching the screen's
    // ViewModel.
    return Preconditions.checkNotNullFromProvides(instance.provideExtractorConfiguration$rtu_ui_v2_bundle_release());
  }
}
