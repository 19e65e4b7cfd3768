package io.gallero.sdk.ui_v2.common.components

import io.gallero.sdk.ui_v2.common.GalleroAlertDialog

/**
 * An alert dialog that a view model asks its screen to show, with what each of its buttons does.
 *
 * @param shouldLock when set, a back press does not close the dialog
 */
data class GalleroDialogHandler(
    val config: GalleroAlertDialog,
    val shouldLock: Boolean = false,
    val okButtonClick: () -> Unit = {},
    val actionButtonClick: () -> Unit = {},
    val cancelButtonClick: () -> Unit = {},
)
