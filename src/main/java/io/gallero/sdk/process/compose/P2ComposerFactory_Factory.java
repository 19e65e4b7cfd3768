/*
 * Builds P2ComposerFactory instances for Dagger. create wraps four dependency providers, and get
 * takes a value from each and passes them to newInstance, which calls the constructor. This class
 * caches nothing, so any scoping comes from the providers.
 */
package io.gallero.sdk.process.compose;

import dagger.internal.Factory;
import io.gallero.sdk.docprocessing.compose.JpegComposer;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.ocr.process.compose.OcrComposer;
import io.gallero.sdk.util.device.DeviceUtils;
import javax.inject.Provider;

/**
 * Factory for P2ComposerFactory; every get() builds a new one from its four providers.
 */
public final class P2ComposerFactory_Factory implements Factory<P2ComposerFactory> {
  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<OcrComposer> ocrComposerProvider;

  private final Provider<SimpleComposer> simpleComposerProvider;

  private final Provider<JpegComposer> jpegComposerProvider;

  public P2ComposerFactory_Factory(Provider<DeviceUtils> deviceUtilsProvider,
      Provider<OcrComposer> ocrComposerProvider, Provider<SimpleComposer> simpleComposerProvider,
      Provider<JpegComposer> jpegComposerProvider) {
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.ocrComposerProvider = ocrComposerProvider;
    this.simpleComposerProvider = simpleComposerProvider;
    this.jpegComposerProvider = jpegComposerProvider;
  }

  @Override
  public P2ComposerFactory get() {
    // The providers are asked in constructor parameter order, and each decides for itself whether
    // to return a new object or a shared one.
    return newInstance(deviceUtilsProvider.get(), ocrComposerProvider.get(), simpleComposerProvider.get(), jpegComposerProvider.get());
  }

  public static P2ComposerFactory_Factory create(Provider<DeviceUtils> deviceUtilsProvider,
      Provider<OcrComposer> ocrComposerProvider, Provider<SimpleComposer> simpleComposerProvider,
      Provider<JpegComposer> jpegComposerProvider) {
    return new P2ComposerFactory_Factory(deviceUtilsProvider, ocrComposerProvider, simpleComposerProvider, jpegComposerProvider);
  }

  /**
   * Lets code that already holds the four dependencies build one without any providers.
   */
  public static P2ComposerFactory newInstance(DeviceUtils deviceUtils, OcrComposer ocrComposer,
      SimpleComposer simpleComposer, JpegComposer jpegComposer) {
    return new P2ComposerFactory(deviceUtils, ocrComposer, simpleComposer, jpegComposer);
  }
}
