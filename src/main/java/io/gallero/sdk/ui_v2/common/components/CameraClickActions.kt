package io.gallero.sdk.ui_v2.common.components

import io.gallero.sdk.ui_v2.common.viewmodel.UiAction

/** The flash button of the camera action bar was tapped. */
data object FlashClickAction : UiAction

/** The zoom button of the camera action bar was tapped. */
data object ZoomClickAction : UiAction

/** The flip camera button of the camera action bar was tapped. */
data object CameraModuleClickAction : UiAction
