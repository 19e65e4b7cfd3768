/*
 * Supplies the Bundle of arguments by calling DocumentModule's
 * provideArgumentsBundle$rtu_ui_v2_bundle_release, with the module as its sole input.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * TypeParameterUnusedInFormals is silenced along with nullness; the Bundle is still checked for
 * null at run time below.
 */
@SuppressWarnings({"nullness","TypeParameterUnusedInFormals"})
public final class DocumentModule_ProvideArgumentsBundle$rtu_ui_v2_bundle_releaseFactory implements Factory<Bundle> {
  private final DocumentModule module;

  public DocumentModule_ProvideArgumentsBundle$rtu_ui_v2_bundle_releaseFactory(
      DocumentModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    return provideArgumentsBundle$rtu_ui_v2_bundle_release(module);
  }

  public static DocumentModule_ProvideArgumentsBundle$rtu_ui_v2_bundle_releaseFactory create(
      DocumentModule module) {
    return new DocumentModule_ProvideArgumentsBundle$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static Bundle provideArgumentsBundle$rtu_ui_v2_bundle_release(DocumentModule instance) {
    // A null Bundle from the module throws a NullPointerException, so a case with no arguments
    // must yield an empty Bundle, not null.
    return Preconditions.checkNotNullFromProvides(instance.provideArgumentsBundle$rtu_ui_v2_bundle_release());
  }
}
