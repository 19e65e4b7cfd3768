package io.gallero.sdk.ui_v2.common.components

import androidx.compose.ui.platform.ComposeView

/**
 * The view that a screen composes its AR content into ([ComposeView.setContent]) and hands to the
 * camera, which lays it over the camera preview.
 */
typealias ArComposeView = ComposeView
