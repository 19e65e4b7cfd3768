/*
 * Supplies DocumentDataExtractorNativeConfiguration from DocumentDataModule's
 * provideNativeConfiguration$rtu_ui_v2_bundle_release; it shares that method name with the
 * DocumentBaseModule factory but delegates to a different module and yields a different type.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.documentdata.configuration.DocumentDataExtractorNativeConfiguration;

@SuppressWarnings("nullness")
public final class DocumentDataModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<DocumentDataExtractorNativeConfiguration> {
  private final DocumentDataModule module;

  public DocumentDataModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(
      DocumentDataModule module) {
    this.module = module;
  }

  @Override
  public DocumentDataExtractorNativeConfiguration get() {
    // Forwards to the static method so both routes run the same null check.
    return provideNativeConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static DocumentDataModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      DocumentDataModule module) {
    return new DocumentDataModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static DocumentDataExtractorNativeConfiguration provideNativeConfiguration$rtu_ui_v2_bundle_release(
      DocumentDataModule instance) {
    // Throws a NullPointerException if the module returns null; otherwise the value is passed
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideNativeConfiguration$rtu_ui_v2_bundle_release());
  }
}
