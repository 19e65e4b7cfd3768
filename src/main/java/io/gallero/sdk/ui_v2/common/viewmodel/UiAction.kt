package io.gallero.sdk.ui_v2.common.viewmodel

/**
 * An action that a screen's view hands to its view model.
 */
interface UiAction
