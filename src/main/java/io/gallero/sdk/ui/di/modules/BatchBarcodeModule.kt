/*
 * Creates the batch barcode list view model, optionally with a data mapper instantiated by
 * reflection from a class given at module construction. The mapper binding is nullable end to end.
 * A null class yields a null mapper, and that null is passed unchanged into
 * BatchBarcodeListViewModel.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.exceptions.barcode.BatchBarcodesConfigurationException
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel
import io.gallero.sdk.ui.view.barcode.batch.entity.FormattedBarcodeDataMapper

@Module
class BatchBarcodeModule(private val formattedBarcodeDataMapperClass: Class<out FormattedBarcodeDataMapper>?) {

    @Provides
    @PerActivity
    internal fun provideFormattedBarcodeDataMapper(): FormattedBarcodeDataMapper? {
        // Looks up the no-argument constructor. A Kotlin inner or Java non-static nested class has
        // none, because its constructor takes the enclosing instance, so the lookup throws
        // NoSuchMethodException, which is rethrown as a configuration exception. Other reflection
        // failures are not caught here and propagate as they are.
        return try {
            formattedBarcodeDataMapperClass?.getDeclaredConstructor()?.newInstance()
        } catch (e: NoSuchMethodException) {
            throw BatchBarcodesConfigurationException("Cannot instantiate callback: make sure that class implementing io.gallero.sdk.ui.view.barcode.batch.entity.FormattedBarcodeDataMapper is static (java) or non-inner (Kotlin), has default (empty) constructor and does not touch members of enclosing method or class. See example: https://examples.example/ready-to-use-ui-demo/MainActivity.kt")
        }
    }

    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(BatchBarcodeListViewModel::class)
    fun provideBatchBarcodeListViewModel(
        dataMapper: FormattedBarcodeDataMapper?,
        barcodeScanningSession: BarcodeScanningSession,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel {
        return BatchBarcodeListViewModel(
            dataMapper,
            barcodeScanningSession,
            dispatchersProvider
        )
    }

}
