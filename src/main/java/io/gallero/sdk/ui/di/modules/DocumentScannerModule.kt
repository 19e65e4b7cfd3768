/*
 * Adds a DocumentScannerCameraViewModel to the multibound ViewModel map. It is built from the
 * document scanner, the use cases for saving a taken picture, filtering a draft page, removing a
 * draft page and finalizing pages, and a dispatchers provider. The map key is the view model
 * class.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase

@Module
class DocumentScannerModule {

    /**
     * FinderDocumentScannerModule binds this same key. Dagger rejects duplicate map keys, so only
     * one of the two modules can be installed in a given component.
     */
    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(DocumentScannerCameraViewModel::class)
    fun provideDocumentScannerCameraViewModel(
        documentScanner: DocumentScanner,
        saveTakenPictureUseCase: SaveTakenPictureUseCase,
        filterDraftDocumentPageUseCase: FilterDraftDocumentPageUseCase,
        removeDraftPageUseCase: RemoveDraftPageUseCase,
        finalizePagesUseCase: FinalizePagesUseCase,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel {
        return DocumentScannerCameraViewModel(
            documentScanner,
            saveTakenPictureUseCase,
            filterDraftDocumentPageUseCase,
            removeDraftPageUseCase,
            finalizePagesUseCase,
            dispatchersProvider
        )
    }
}
