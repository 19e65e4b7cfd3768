/*
 * Gives a component a place to set a ViewModelProvider.Factory; reading factory before injection
 * throws UninitializedPropertyAccessException.
 */
package io.gallero.sdk.ui_v2.common.viewmodel

import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Receives the view model factory of a screen component (`component.inject(injector)`).
 */
class ViewModelInjector {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
}
