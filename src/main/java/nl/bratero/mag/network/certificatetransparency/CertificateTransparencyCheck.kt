/*
 * Adds two network interceptors to an OkHttp builder: the per-host revocation check first, then
 * the certificate transparency check, in the order they run. The transparency log list is fetched
 * with the supplied client factory if given, otherwise the library default, and is cached on disk.
 */
package nl.bratero.mag.network.certificatetransparency

import android.content.Context
import com.appmattus.certificatetransparency.certificateTransparencyInterceptor
import com.appmattus.certificatetransparency.cache.AndroidDiskCache
import com.appmattus.certificatetransparency.loglist.LogListDataSourceFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.enableCertificateTransparency(
    context: Context,
    logListHttpClientBuilder: (() -> OkHttpClient)? = null,
): OkHttpClient.Builder {
    addNetworkInterceptor(createRevocationCheckInterceptor())
    addNetworkInterceptor(createCertificateTransparencyCheckInterceptor(context, logListHttpClientBuilder))
    return this
}

private fun createCertificateTransparencyCheckInterceptor(
    context: Context,
    clientBuilder: (() -> OkHttpClient)?,
) = certificateTransparencyInterceptor {
    setLogListService(
        if (clientBuilder != null) LogListDataSourceFactory.createLogListService(okHttpClient = clientBuilder())
        else LogListDataSourceFactory.createLogListService()
    )

    @Suppress("DEPRECATION")
    diskCache = AndroidDiskCache(context)
}
