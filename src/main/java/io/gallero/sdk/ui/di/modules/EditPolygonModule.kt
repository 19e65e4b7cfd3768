/*
 * Builds the polygon editing view model for the one page given at module construction, together
 * with the two use cases it needs, which this module also provides. The page is held as a public
 * property and passed as-is into EditPolygonViewModel. The crop-and-rotate use case wraps the page
 * processor, and the detection use case combines the document scanner with page file storage.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.docprocessing.legacy.PageProcessor
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase

@Module
class EditPolygonModule(val page: Page) {

    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(EditPolygonViewModel::class)
    fun provideEditPolygonViewModel(
        cropAndRotateUseCase: CropAndRotateUseCase,
        detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel {
        return EditPolygonViewModel(
            page,
            cropAndRotateUseCase,
            detectPolygonOnPageUseCase,
            dispatchersProvider
        )
    }

    /**
     * Carries no scope annotation, so Dagger builds a fresh use case each time one is requested.
     */
    @Provides
    fun provideCropAndRotateUseCase(pageProcessor: PageProcessor) =
        CropAndRotateUseCase(pageProcessor)

    @Provides
    fun provideDetectPolygonOnPageUseCase(
        documentScanner: DocumentScanner,
        pageFileStorage: PageFileStorage
    ) = DetectPolygonOnPageUseCase(documentScanner, pageFileStorage)
}
