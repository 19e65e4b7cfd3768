/*
 * Supplies the DocumentNativeConfiguration from DocumentBaseModule's
 * provideNativeConfiguration$rtu_ui_v2_bundle_release method; it needs only the module, so there
 * are no providers to resolve and get() simply forwards to the static method.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration;

@SuppressWarnings("nullness")
public final class DocumentBaseModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<DocumentNativeConfiguration> {
  private final DocumentBaseModule module;

  public DocumentBaseModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(
      DocumentBaseModule module) {
    this.module = module;
  }

  @Override
  public DocumentNativeConfiguration get() {
    return provideNativeConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static DocumentBaseModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      DocumentBaseModule module) {
    return new DocumentBaseModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static DocumentNativeConfiguration provideNativeConfiguration$rtu_ui_v2_bundle_release(
      DocumentBaseModule instance) {
    // Throws a NullPointerException if the module returns null, so callers of get() can rely on a
    // non-null configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideNativeConfiguration$rtu_ui_v2_bundle_release());
  }
}
