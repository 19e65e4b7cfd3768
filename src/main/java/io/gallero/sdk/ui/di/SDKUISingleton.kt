package io.gallero.sdk.ui.di

import javax.inject.Scope

/**
 * Scope of the SDK UI component that the screen components depend on.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SDKUISingleton
