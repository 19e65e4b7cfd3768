/*
 * Supplies the DocumentNativeConfiguration by calling DocumentModule on every get. The factory
 * holds only the module reference and takes no other dependencies.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration;

public final class DocumentModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<DocumentNativeConfiguration> {
  private final DocumentModule module;

  public DocumentModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(
      DocumentModule module) {
    this.module = module;
  }

  @Override
  public DocumentNativeConfiguration get() {
    return provideNativeConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static DocumentModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      DocumentModule module) {
    return new DocumentModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static DocumentNativeConfiguration provideNativeConfiguration$rtu_ui_v2_bundle_release(
      DocumentModule instance) {
    // The module's return value is passed back as is when non-null. A null return makes
    // checkNotNullFromProvides throw NullPointerException at the point of injection.
    return Preconditions.checkNotNullFromProvides(instance.provideNativeConfiguration$rtu_ui_v2_bundle_release());
  }
}
