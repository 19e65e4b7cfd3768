/*
 * Carries the page to crop as a Parcelable native setting, and yields it as a parameter when it is
 * set.
 */
package io.gallero.sdk.ui.view.edit.configuration.json

import android.os.Parcelable
import io.gallero.sdk.persistence.page.legacy.Page
import kotlinx.parcelize.Parcelize

/**
 * The cropping screen's settings that JSON does not carry: the page to crop.
 */
@Parcelize
data class CroppingNativeConfiguration(var page: Page? = null) : Parcelable

/** The native settings of the cropping screen. */
sealed class CroppingNativeParam {
    /**
     * Wraps a non-null page; getIterator returns an empty list when page is null.
     */
    class PageParam(val page: Page) : CroppingNativeParam()
}

/** The native settings that are set. */
fun CroppingNativeConfiguration.getIterator(): List<CroppingNativeParam> =
    listOfNotNull(page?.let { CroppingNativeParam.PageParam(it) })
