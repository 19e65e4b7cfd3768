/*
 * Loads SDK image files for Coil through FileIOProcessor and carries the fetcher factory from
 * dependency injection into composition, where pages read it from a composition local.
 */
package io.gallero.sdk.ui_v2.common.utils

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import java.io.IOException
import javax.inject.Inject

/**
 * An image file of the SDK's storage, loaded through [GalleroImageFetcher] (the storage may be
 * encrypted, so the file is not handed to the image loader directly).
 */
data class GalleroImageUri(val uri: Uri?)

/**
 * Reads a [GalleroImageUri] through the SDK's [FileIOProcessor].
 */
class GalleroImageFetcher(
    private val data: GalleroImageUri,
    private val fileIOProcessor: FileIOProcessor,
    private val options: Options
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        // A null uri, or no bitmap from readImage, ends in an IOException that fails the image
        // request.
        val bitmap = data.uri?.let { fileIOProcessor.readImage(it) }
            ?: throw IOException("Cannot read the image ${data.uri}")
        // Wrapped with the context's resources so the drawable uses the screen density; false
        // marks it as not sampled, and the source is reported as disk.
        return DrawableResult(BitmapDrawable(options.context.resources, bitmap), false, DataSource.DISK)
    }
}

/**
 * Receives the fetcher factory of a screen component (`component.inject(injector)`).
 */
class GalleroImageFetcherFactoryInjector {
    /**
     * Reading this before the component injects it throws, as for any lateinit property.
     */
    @Inject
    lateinit var imageFetcherFactory: Fetcher.Factory<GalleroImageUri>
}

/**
 * The fetcher factory that the screen's host view provides to its pages.
 */
val LocalGalleroImageFetcherFactory = staticCompositionLocalOf<Fetcher.Factory<GalleroImageUri>> {
    error("No image fetcher factory provided")
}

/**
 * Must run in composition below a provider, or the default factory throws.
 */
@Composable
fun galleroImageFetcherFactory(): Fetcher.Factory<GalleroImageUri> = LocalGalleroImageFetcherFactory.current
