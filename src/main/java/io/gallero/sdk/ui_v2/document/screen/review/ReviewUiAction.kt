/*
 * The review screen's user actions form a closed set of UiAction types, so a `when` over them can
 * be exhaustive. Each action is a singleton object, except CurrentPageChanged, which carries the
 * page index.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import io.gallero.sdk.ui_v2.common.viewmodel.UiAction

internal sealed interface ReviewUiAction : UiAction {

    data object GoBack : ReviewUiAction

    data object CroppingClick : ReviewUiAction

    data object SubmitClick : ReviewUiAction

    data object RetakeClick : ReviewUiAction

    data object GoPreviousPage : ReviewUiAction

    data object GoNextPage : ReviewUiAction

    data object PageZoomClick : ReviewUiAction

    data object ZoomCloseClick : ReviewUiAction

    data object RotateClick : ReviewUiAction

    data object AddClick : ReviewUiAction

    data object DeleteClick : ReviewUiAction

    /**
     * This is a plain class, not a data class, so two instances with the same index are not equal.
     * The index is not range-checked here.
     */
    class CurrentPageChanged(val index: Int) : ReviewUiAction

    data object ToolbarMoreMenuReorder : ReviewUiAction

    data object ToolbarMoreMenuDeleteAll : ReviewUiAction
}
