package io.gallero.sdk.ui_v2.di.modules

import coil.fetch.Fetcher

import dagger.Provides

import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.ui_v2.common.utils.GalleroImageFetcher
import io.gallero.sdk.ui_v2.common.utils.GalleroImageUri

/**
 * Supplies the fetcher factory for GalleroImageUri; image reads go through the shared
 * FileIOProcessor.
 */
@dagger.Module
class ImageFetcherFactoryModule {

    /**
     * Unscoped, so each injection gets a new factory; each fetch builds its own fetcher and
     * ignores the image loader argument.
     */
    @Provides
    fun bindImageFetcherFactory(fileIOProcessor: FileIOProcessor): Fetcher.Factory<GalleroImageUri> =
        Fetcher.Factory<GalleroImageUri> { data, options, _ ->
            GalleroImageFetcher(data, fileIOProcessor, options)
        }
}
