/*
 * Finds out whether an optional feature package is present by trying to load one of its classes.
 * The lookup runs again on every call.
 */
package io.gallero.sdk.di

/**
 * Tells which feature packages of the SDK the app was built with.
 */
object DependencyCheckUtils {

    /**
     * Whether the OCR feature package (package 2) is in the app, found by its resources class.
     */
    @JvmStatic
    fun isSdkP2(): Boolean = try {
        Class.forName("io.gallero.sdk.package2.R")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
