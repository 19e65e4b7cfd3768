package io.gallero.sdk.ui_v2.common.di

import javax.inject.Scope

/**
 * Scope of the components built for one screen composable: one instance per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerComposable
