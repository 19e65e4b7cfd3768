package io.gallero.sdk.ui.di

import javax.inject.Scope

/**
 * Scope of the screen components: one instance per activity.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
