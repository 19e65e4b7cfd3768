/*
 * Provides a MedicalCertificateScanner by resolving a SapManager and passing it to the module's
 * providesMedicalCertificateScanner, with a null check on the result.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.mc.MedicalCertificateScanner;

import javax.inject.Provider;

/**
 * Caches no scanner, so each get() resolves a SapManager and calls the module again.
 */
public final class GalleroSdkModule_ProvidesMedicalCertificateScannerFactory implements Factory<MedicalCertificateScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvidesMedicalCertificateScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public MedicalCertificateScanner get() {
    return providesMedicalCertificateScanner(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesMedicalCertificateScannerFactory create(
      GalleroSdkModule module, Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvidesMedicalCertificateScannerFactory(module, sapManagerProvider);
  }

  /**
   * For callers already holding a SapManager; checkNotNullFromProvides throws NullPointerException
   * if the module returns null.
   */
  public static MedicalCertificateScanner providesMedicalCertificateScanner(
      GalleroSdkModule instance, SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesMedicalCertificateScanner(sapManager));
  }
}
