/*
 * Exposes a single component of type C for callers to inject from.
 */
package io.gallero.sdk.ui.di

/**
 * A screen that holds the Dagger component its parts are injected from.
 */
interface HasComponent<C> {
    val component: C
}
