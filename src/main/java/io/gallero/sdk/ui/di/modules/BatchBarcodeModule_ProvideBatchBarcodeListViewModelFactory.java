/*
 * Builds the batch barcode list ViewModel. get resolves the data mapper, the scanning session and
 * the dispatchers provider, in that order, and passes them with BatchBarcodeModule to the static
 * provideBatchBarcodeListViewModel. That method calls the module and refuses a null result.
 * Instances come from create or the constructor, and both only store references.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.barcode.batch.entity.FormattedBarcodeDataMapper;

import javax.inject.Provider;

public final class BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory implements Factory<ViewModel> {
  private final BatchBarcodeModule module;

  private final Provider<FormattedBarcodeDataMapper> dataMapperProvider;

  private final Provider<BarcodeScanningSession> barcodeScanningSessionProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory(BatchBarcodeModule module,
      Provider<FormattedBarcodeDataMapper> dataMapperProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    // Nothing is checked or resolved here, so a null provider fails on the first get rather than
    // at construction.
    this.module = module;
    this.dataMapperProvider = dataMapperProvider;
    this.barcodeScanningSessionProvider = barcodeScanningSessionProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ViewModel get() {
    // Each call asks all three providers again and invokes the module again, so two get calls mean
    // two module calls.
    return provideBatchBarcodeListViewModel(module, dataMapperProvider.get(), barcodeScanningSessionProvider.get(), dispatchersProvider.get());
  }

  public static BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory create(
      BatchBarcodeModule module, Provider<FormattedBarcodeDataMapper> dataMapperProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory(module, dataMapperProvider, barcodeScanningSessionProvider, dispatchersProvider);
  }

  /**
   * A null from the module becomes a NullPointerException here, rather than a null ViewModel
   * reaching the caller.
   */
  public static ViewModel provideBatchBarcodeListViewModel(BatchBarcodeModule instance,
      FormattedBarcodeDataMapper dataMapper, BarcodeScanningSession barcodeScanningSession,
      IDispatchersProvider dispatchersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideBatchBarcodeListViewModel(dataMapper, barcodeScanningSession, dispatchersProvider));
  }
}
